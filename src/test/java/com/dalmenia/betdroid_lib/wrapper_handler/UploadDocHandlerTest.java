package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.Spinner;

import com.dalmenia.betdroid_lib.environments.PosUrls;
import com.dalmenia.betdroid_lib.pos.Pos;
import com.dalmenia.betdroid_lib.pos.PosImpl;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.ralvetro.uploader.DocumentUploader;
import com.ralvetro.uploader.UploadDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Document uploads the page asks for: the uploader's dialog, then the page told how it went. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class)
public class UploadDocHandlerTest {

    private static final String PAGE = "https://casino.example/en/my-account/documents";

    @Test
    public void thePageOpensTheUploaderWithItsDocumentTypes() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        String types = "[{\"id\":\"7\",\"description\":\"Passport\"},{\"id\":\"9\",\"description\":\"Utility bill\"}]";

        HomeScreen.post(home, "UPLOAD_DOC", "{\"URL\":" + JSONObject.quote(
                PAGE + "?document_type=" + Uri.encode(types) + "&source=kyc&showComment=true") + "}");

        UploadDialog dialog = (UploadDialog) home.getSupportFragmentManager().findFragmentByTag(DocumentUploader.TAG);
        Spinner categories = dialog.getView().findViewById(com.ralvetro.uploader.R.id.categorySpinner);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Passport", categories.getAdapter().getItem(0));
        assertEquals("Utility bill", categories.getAdapter().getItem(1));
    }

    @Test
    public void anUploadReloadsThePageItBeganOnWithItsStatusAndAMissingFileOnlyWarns() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();
        home.webContainer.getWebView().loadUrl(PAGE);
        DocumentUploader uploader = new DocumentUploader(home, Collections.singletonMap("Passport", "7"), null, false);
        UploadDocHandler.DocUploaderCallback callback = new UploadDocHandler.DocUploaderCallback(home, "kyc", home.webContainer);
        String[] received = new String[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                received[0] = exchange.getRequestURI().getPath();
                received[1] = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Pos previous = posDelegate();
        try {
            String local = "http://127.0.0.1:" + server.getAddress().getPort();
            PosManager.instance().configure(home, new PosImpl(new PosUrls(local, local, "partner"), "test"));
            File scan = File.createTempFile("scan", ".jpg");
            Files.write(scan.toPath(), new byte[] {1, 2, 3});

            callback.doUpload(scan, "7", "front page", uploader);
            String reloaded = waitForPageLoad(home);

            assertEquals(PAGE + "?doc_upload_status=success", reloaded);
            assertTrue(received[0], received[0].endsWith("/Upload.svc/Document"));
            JSONObject sent = new JSONObject(received[1]);
            assertEquals("7", sent.getString("documentTypeId"));
            assertEquals("kyc", sent.getString("source"));

            callback.doUpload(new File(scan.getParentFile(), "gone.jpg"), "7", "", uploader);
            waitForToast();
            assertEquals("Operation failed! Image file not found", ShadowToast.getTextOfLatestToast());
            assertEquals(reloaded, shadowOf(home.webContainer.getWebView()).getLastLoadedUrl());
        } finally {
            PosManager.instance().configure(home, previous);
            server.stop(0);
        }
    }

    private static String waitForPageLoad(HomeActivityCWPCNJ home) throws InterruptedException {
        for (int i = 0; i < 100 && PAGE.equals(shadowOf(home.webContainer.getWebView()).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            HomeScreen.idle();
        }
        return shadowOf(home.webContainer.getWebView()).getLastLoadedUrl();
    }

    private static void waitForToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            HomeScreen.idle();
        }
    }

    private static Pos posDelegate() throws ReflectiveOperationException {
        Field delegate = PosManager.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        return (Pos) delegate.get(PosManager.instance());
    }
}
