/*
 * Handles UPLOAD_DOC messages. It reads a URL from the parameters, takes document_type, source and
 * showComment from its query, and opens a DocumentUploader dialog. DocUploaderCallback uploads the
 * chosen file through PosManager on a background thread. Back on the main thread it either closes
 * the dialog and reloads the container's URL with doc_upload_status added, or keeps the dialog
 * open and shows a toast. Nothing opens without a PosManager instance, a WebContainerCallback and
 * a document_type value.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import webcontainer.ContainerCallbacks;
import webcontainer.MessageHandler;

import com.ralvetro.uploader.DocumentUploader;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDocHandler extends MessageHandler {

    private static final String TAG = UploadDocHandler.class.getSimpleName();

    private HomeActivity mHomeActivity;

    public UploadDocHandler(HomeActivity activity) {
        mHomeActivity = activity;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    private boolean isUploadDocEvent(JSONObject ccbData) {
        try {
            String eventName = ccbData.getString("eventName");
            if (eventName.equalsIgnoreCase("UPLOAD_DOC"))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when PosManager has no instance.
     */
    private void onInterceptDocRequirement(final ContainerCallbacks.WebContainerCallback webContainerCallback, Uri uri) {
        if (PosManager.instance() != null) {
            try {
                // Define query constants
                String[] query = new String[3];
                query[0] = "document_type";
                query[1] = "source";
                query[2] = "showComment";

                // Fetch the value for each query on the uri
                String values[] = new String[3];

                // Any query parameter missing from the URL leaves null in its slot.
                for (int i = 0; i < 3; i++) {
                    values[i] = uri.getQueryParameter(query[i]);
                }

                // Create document categories from the document types fetched above
                if (values[0] != null) {
                    Map<String, String> categories = new HashMap<>();

                    // document_type must hold a JSON array of objects with id and description;
                    // [{"id":"7","description":"Passport"}] maps "Passport" to "7".
                    JSONArray docTypes = new JSONArray(values[0]);
                    for (int i = 0; i < docTypes.length(); i++) {
                        JSONObject json = docTypes.getJSONObject(i);
                        String typeId = json.getString("id");
                        String typeName = json.getString("description");
                        // The map is keyed by description, so when two entries share a
                        // description, the later id replaces the earlier one.
                        categories.put(typeName, typeId);
                    }

                    // Fetching the value for showComment attribute
                    boolean showComment = Boolean.parseBoolean(values[2]);

                    // Create DocumentUploader for uploading the doc
                    final DocumentUploader uploader = new DocumentUploader(mHomeActivity, categories, new DocUploaderCallback(mHomeActivity, values[1], webContainerCallback), showComment);

                    // Initialize document max size
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on its own single-thread executor, so showDialog below does not
                            // wait for the size lookup.
                            uploader.setMaxSizeKb(PosManager.instance().getDocumentMaxSize());
                        }
                    });

                    // Proceed to show the document uploader
                    uploader.showDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void messageFromWeb(JSONObject ccbData) {
        if (!isUploadDocEvent(ccbData)) {
            return;
        }

        try {

            JSONObject jObj = ccbData.getJSONObject("parameters");
            // A message without URL throws here, and the catch ends handling without opening a
            // dialog.
            Uri uri = Uri.parse(jObj.getString("URL"));

            // Comes from the MessageHandler base; when it is null, no dialog is opened.
            ContainerCallbacks.WebContainerCallback webContainerCallback = getWebContainerCallback();
            if (uri != null && webContainerCallback != null) {
                onInterceptDocRequirement(webContainerCallback, uri);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the file chosen in the dialog, uploads it, and reports the outcome to the page or
     * the user.
     */
    public static class DocUploaderCallback implements DocumentUploader.DocumentCallback {
        private static final String TAG = DocUploaderCallback.class.getCanonicalName();

        private Context mContext;

        /**
         * Value of the source query parameter, passed to every upload; it can be null when the
         * query lacked it.
         */
        private final String source;

        private final ContainerCallbacks.WebContainerCallback webContainerCallback;

        public DocUploaderCallback(Context context, String source, ContainerCallbacks.WebContainerCallback webContainerCallback) {
            mContext = context;
            this.source = source;
            this.webContainerCallback = webContainerCallback;
        }

        @Override
        public void doUpload(final File file, String type, String comment, final DocumentUploader uploader) {
            // The URL is read on the calling thread before the background work, so the reload uses
            // the page URL from the moment of upload.
            final String url = webContainerCallback.getURL();

            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The upload is a blocking call, so it runs off the main thread, and its
                    // result string selects the UI outcome.
                    final String response = PosManager.instance().uploadFile(file, type, source, comment);

                    // Posting to the main looper keeps the dialog, toast and page load calls on
                    // the UI thread, as Android views require.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Uri.Builder builder = Uri.parse(url).buildUpon();
                            switch (response) {
                                case "success": // On success
                                    uploader.dismissDialog();
                                    // For a page URL of /docs?x=1, this loads
                                    // /docs?x=1&doc_upload_status=success.
                                    builder.appendQueryParameter("doc_upload_status", "success");
                                    webContainerCallback.loadUrl(builder.build().toString());
                                    break;

                                case "failed": // On failure
                                    // These three results keep the dialog open with its progress
                                    // hidden and do not reload the page.
                                    uploader.hideProgress();
                                    Toast.makeText(mContext, "Operation failed! Try again later", Toast.LENGTH_LONG).show();
                                    break;

                                case "file_not_found": // on file not found
                                    uploader.hideProgress();
                                    Toast.makeText(mContext, "Operation failed! Image file not found", Toast.LENGTH_LONG).show();
                                    break;

                                case "no_connection": // On no connection
                                    uploader.hideProgress();
                                    Toast.makeText(mContext, "Operation failed! No connection", Toast.LENGTH_LONG).show();
                                    break;

                                default:
                                    uploader.dismissDialog();
                                    // Any other result string goes back to the page as the error;
                                    // for example "too_large" gives
                                    // doc_upload_status=failed&doc_upload_error=too_large.
                                    builder.appendQueryParameter("doc_upload_status", "failed").appendQueryParameter("doc_upload_error", response);
                                    webContainerCallback.loadUrl(builder.build().toString());
                                    break;
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onClose() {
            // The open and close callbacks only log.
            Logger.i(Logger.Type.Web, TAG + ".onClose()");
        }

        @Override
        public void onOpen() {
            Logger.i(Logger.Type.Web, TAG + ".onOpen()");
        }
    }
}
