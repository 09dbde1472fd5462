/*
 * Drives an upload dialog in which the user chooses a category, may type a note, and supplies an
 * image from the camera or from a document picker, then hands all three to a DocumentCallback. The
 * shared fields imageFile, selectedType and inputText are filled by the dialog's listeners, and
 * the submit button is enabled only once both a category and an image exist. Each new image passes
 * through PreviewBitmapTask, which downscales and re-encodes it off the main thread before it
 * replaces imageFile. Camera and picker results come back through onActivityResult. showDialog
 * must run before any button handler, since those handlers use the dialog field.
 */
package com.ralvetro.uploader;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public final class DocumentUploader {

    public static final String TAG = DocumentUploader.class.getName();

    public FragmentActivity activity;
    /**
     * Maps the labels shown in the spinner to the values passed to doUpload as the category. Its
     * sorted keys fill the dialog.
     */
    public final Map categories;
    public DocumentCallback callback;
    public File imageFile;
    /**
     * Holds the image that was current before a camera launch, so a cancelled capture can bring it
     * back.
     */
    private File previousImageFile;
    public String selectedType;
    public UploadDialog dialog;
    public boolean dialogReady;
    public String inputText = "";
    /**
     * Upload size limit in kilobytes. The default 4096 is 4 MB, or 4,194,304 bytes in the task's
     * check.
     */
    public int maxSizeKb = 4096;
    public final boolean retainSelection;

    public DocumentUploader(FragmentActivity activity, Map categories, DocumentCallback callback, boolean retainEditTextInput) {
        this.activity = activity;
        this.categories = categories;
        // A null callback is replaced by a no-op implementation, so the later calls to onOpen,
        // doUpload and onClose need no null checks.
        if (callback == null) {
            this.callback = new DocumentCallback() {
                @Override
                public void onOpen() {

                }

                @Override
                public void doUpload(File imageFile, String category, String text, DocumentUploader uploader) {

                }

                @Override
                public void onClose() {

                }
            };
        } else {
            this.callback = callback;
        }

        this.retainSelection = retainEditTextInput;

        final FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        this.activity.getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Whenever the back stack changes, this looks up the dialog again by TAG and
                // reconfigures it. A recreated dialog instance is then bound to this uploader's
                // listeners and categories.
                dialog = (UploadDialog) fragmentManager.findFragmentByTag(TAG);
                dialogReady = dialog != null;

                if (dialogReady) {
                    dialog.configure(DocumentUploader.this, new TreeSet(categories.keySet()));
                }
            }

            @Override
            public void onBackStackChangeStarted(Fragment f, boolean pop) {
                // Both of these overrides only call the interface defaults.
                FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(f, pop);
            }

            @Override
            public void onBackStackChangeCommitted(Fragment f, boolean pop) {
                FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(f, pop);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A camera capture has already written to the imageFile that takePhoto created, so
            // here only the preview needs to run.
            if (requestCode == Constants.REQUEST_CODE_IMAGE_CAPTURE) {
                showPreview();
            }
            if (requestCode == Constants.REQUEST_CODE_IMAGE_PICK && data != null) {
                Uri pickedImage = data.getData();
                try {
                    // The picked content is copied into the app's cache so that the resize task
                    // can read it as a plain file path.
                    imageFile = copyUriToFile(activity.getContentResolver(), pickedImage);
                    showPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Constants.REQUEST_CODE_IMAGE_CAPTURE) {
            // A cancelled or failed capture restores the image that takePhoto replaced before
            // launching the camera.
            imageFile = previousImageFile;
        }
    }

    public void showDialog() {
        dialog = new UploadDialog();
        // The dialog is configured before it is shown, and setEditVisible runs after show.
        dialog.configure(this, new TreeSet(categories.keySet()));
        dialog.setRetainInstance(true);
        // The dialog cannot be cancelled, so closing it goes through the dismissView click and
        // dismissDialog, which also fires onClose.
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        dialog.setEditVisible(retainSelection);
        callback.onOpen();
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the view id. Submit sends whatever category, text and image the shared
            // fields hold at that moment.
            if (v.getId() == R.id.firstButton){
                takePhoto();
            } else if (v.getId() == R.id.secondButton){
                pickImage();
            } else if (v.getId() == R.id.submitButton){
                upload(selectedType, inputText, imageFile);
            } else if (v.getId() == R.id.dismissView){
                dismissDialog();
            }
        }
    };

    public final void takePhoto() {
        // Capturing requires both the storage and the camera permission. If either is missing, the
        // user sees a toast and the dialog is asked to request them.
        int result1 = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int result2 = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        if (result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            try {
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                    // imageFile is switched to the new empty target before launch. The old file is
                    // kept in previousImageFile in case the capture is cancelled.
                    previousImageFile = imageFile;
                    imageFile = createImageFile();

                    // The authority is the package name plus ".provider". A FileProvider must be
                    // declared under that authority, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The intent is launched from the dialog fragment, so the result is delivered
                    // to that fragment.
                    dialog.startActivityForResult(takePictureIntent, Constants.REQUEST_CODE_IMAGE_CAPTURE);
                }
            } catch (IOException e) {
                Toast.makeText(activity, R.string.imageFileError, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, R.string.permissionDenied, Toast.LENGTH_SHORT).show();
            dialog.ensurePermissions();
        }
    }

    public final void pickImage() {
        int result1 = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        // On Android 10 (Q) and later the storage permission is not checked before opening the
        // document picker.
        if (result1 == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            dialog.startActivityForResult(Intent.createChooser(intent, "Select picture"), Constants.REQUEST_CODE_IMAGE_PICK);
        } else {
            Toast.makeText(activity, R.string.permissionDenied, Toast.LENGTH_SHORT).show();
            dialog.ensurePermissions();
        }
    }

    public final File copyUriToFile(ContentResolver resolver, Uri uri) {
        // Each pick writes to the same cache name, so every pick overwrites the previous copy. If
        // copying fails, the error is logged and the file is still returned.
        File file = new File(activity.getCacheDir(), "upload.png");

        try (OutputStream output = new FileOutputStream(file)) {
            try (InputStream input = resolver.openInputStream(uri)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    public final void showPreview() {
        if (imageFile != null) {
            new PreviewBitmapTask(dialog).execute(imageFile);
        }
    }

    public void setMaxSizeKb(int kb) {
        // Values below 10 fall back to the default. For example, 5 becomes 4096, while 10 is kept
        // as it is.
        if (kb < 10) {
            maxSizeKb = 4096;
        } else {
            maxSizeKb = kb;
        }
    }

    /**
     * Decodes the chosen image and shrinks it to at most 1700 pixels on its longer side. It writes
     * the result as a JPEG in the cache and keeps the decoded bitmap for the preview. It captures
     * the dialog when it is created, so a later change to the outer dialog field does not affect
     * it.
     */
    public class PreviewBitmapTask extends AsyncTask<File, Void, File> {
        public Bitmap bitmap;
        public UploadDialog dialog;

        public PreviewBitmapTask(UploadDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public File doInBackground(File... params) {
            File file = params[0];

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only decode reads the image dimensions without allocating pixel memory.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);

            final int h = bounds.outHeight;
            final int w = bounds.outWidth;
            boolean orientation = h > w;
            // fraction is height divided by width. For a 4000x3000 image it is 0.75, and the image
            // is landscape.
            float fraction = (float) h / w;

            // Large images are subsampled by ceil(longest side / 1700). For 4000x3000 that is
            // ceil(2.35) = 3. RGB_565 halves the per-pixel memory compared with ARGB_8888.
            if (h > 1700 || w > 1700 || file.length() >= (maxSizeKb * 1024)) {
                int outWidth = (int) Math.ceil((float) Math.max(bounds.outHeight, bounds.outWidth) / 1700.0F);
                if (outWidth < 1) {
                    outWidth = 1;
                }
                bounds.inSampleSize = outWidth;
                bounds.inJustDecodeBounds = false;
                bounds.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            } else {
                // Small images that are under the size limit are decoded only for the preview. The
                // original file is returned unchanged.
                bitmap = BitmapFactory.decodeFile(file.getPath());
                return file;
            }

            // After the full decode, bounds.outWidth and bounds.outHeight hold the decoded size.
            // Any side still above 1700 is scaled down with the aspect ratio kept. For example, a
            // decoded width of 2000 with fraction 0.75 becomes 1700x1275.
            if (bitmap == null) {
                return null;
            } else {
                if (orientation) {
                    if (bounds.outHeight > 1700) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (1700.0F / fraction), 1700, false);
                    }
                } else {
                    if (bounds.outWidth > 1700) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1700, (int) (1700.0F * fraction), false);
                    }
                }
            }

            try {
                // The output keeps the source's file name inside the cache directory. For a picked
                // image this is the same upload.png that was just copied and read.
                File f = new File(activity.getCacheDir(), file.getName());
                FileOutputStream fos = new FileOutputStream(f);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    System.out.println("Bytes compressed #1: " + ((float) f.length() / 1048576.0F));
                    System.out.println("MAX SIZE: " + maxSizeKb);
                    // If the quality-100 JPEG is larger than the limit, the file is reopened,
                    // which truncates it, and rewritten at quality 80.
                    if ((f.length() / 1024L) > maxSizeKb) {
                        FileOutputStream fos2 = new FileOutputStream(f);
                        // starting with 100 was too large
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos2)) {
                            System.out.println("Bytes compressed #2: " + ((float) f.length() / 1048576.0F));
                        }
                        fos2.close();
                    }
                    fos.close();
                    return f;
                }
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A null result means that decoding or writing the image failed.
            return null;
        }

        @Override
        public void onPostExecute(File result) {
            super.onPostExecute(result);
            // The dialog's view can be gone by the time the task finishes, so all UI updates are
            // skipped in that case.
            boolean viewReady = dialog.getView() != null;
            if (bitmap != null) {
                // imageFile becomes the task's result. That result is null when the write failed,
                // which leaves submit disabled.
                imageFile = result;
                if (viewReady) {
                    dialog.setImageBitmap(bitmap);
                }
            } else {
                if (viewReady) {
                    dialog.showToast("Failed to get a picture!");
                }
            }
            if (viewReady) {
                updateSubmitButton();
                dialog.setContainerVisible(false);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // imageFile is cleared while processing runs, so a submit cannot send a file that is
            // only half processed. The progress container is shown until onPostExecute.
            imageFile = null;
            dialog.setContainerVisible(true);
            dialog.clearImage();
        }
    }

    public final File createImageFile() throws IOException {
        // The US locale keeps the timestamp digits in ASCII. createTempFile adds random characters
        // to the name, so two shots taken in the same second do not collide.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(
                new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
    }

    public final void updateSubmitButton() {
        // Submit is enabled only when both a category has been mapped and a processed image
        // exists.
        dialog.setSubmitEnabled(selectedType != null && imageFile != null);
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.setContainerVisible(false);
        }
    }

    public final void upload(String selectedType, String text, File imageFile) {
        // The progress container stays visible after this call. The callback receives this
        // uploader and can call hideProgress when it is finished.
        dialog.setContainerVisible(true);
        callback.doUpload(imageFile, selectedType, text, this);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // onClose fires even if no dialog was ever shown.
        callback.onClose();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions outside the category range are ignored. The adapter item at that position
            // is used as a key into categories, and the value it maps to is stored as the selected
            // type.
            if (-1 < position && position < categories.size()) {
                SpinnerArrayAdapter adapter = (SpinnerArrayAdapter) parent.getAdapter();
                selectedType = (String) categories.get(adapter.getItem(position));
                updateSubmitButton();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public AdapterView.OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The note is stored trimmed, so "  abc " is kept as "abc".
            inputText = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public interface DocumentCallback {

        void onOpen();

        void doUpload(File imageFile, String category, String text, DocumentUploader uploader);

        void onClose();
    }
}
