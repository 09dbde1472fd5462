package com.ralvetro.uploader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DocumentUploaderTest {

    private final List<String> calls = new ArrayList<>();
    private FragmentActivity activity;
    private DocumentUploader uploader;
    private View view;

    @Before
    public void openDialog() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, String> categories = new HashMap<>();
        categories.put("Passport", "P1");
        categories.put("Bill", "B2");
        uploader = new DocumentUploader(activity, categories, new DocumentUploader.DocumentCallback() {
            @Override
            public void onOpen() {
                calls.add("open");
            }

            @Override
            public void doUpload(File imageFile, String category, String text, DocumentUploader uploader) {
                calls.add("upload " + imageFile.getName() + " " + category + " " + text);
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        }, true);
        uploader.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        view = ((UploadDialog) activity.getSupportFragmentManager().findFragmentByTag(DocumentUploader.TAG)).getView();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private File image(String name, int width, int height) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Picks a picture through the gallery button, as the user would, and waits for its preview. */
    private void pick(File picture) throws Exception {
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.findViewById(R.id.secondButton).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView preview = view.findViewById(R.id.previewImage);
        waitFor(() -> preview.getDrawable() != null);
    }

    @Test
    public void aPickedPictureWithCategoryAndCommentIsSubmittedToTheCallback() throws Exception {
        Spinner spinner = view.findViewById(R.id.categorySpinner);
        assertEquals("Bill", spinner.getAdapter().getItem(0));
        assertEquals("Passport", spinner.getAdapter().getItem(1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.commentEditText).getVisibility());
        assertFalse(view.findViewById(R.id.submitButton).isEnabled());

        File picture = image("id.png", 300, 200);
        pick(picture);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(uploader.imageFile.toPath()));
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) view.findViewById(R.id.commentEditText)).setText("  front side ");
        assertTrue(view.findViewById(R.id.submitButton).isEnabled());
        view.findViewById(R.id.submitButton).performClick();

        assertEquals(List.of("open", "upload upload.png P1 front side"), calls);
        assertEquals(View.VISIBLE, view.findViewById(R.id.progressContainer).getVisibility());
        view.findViewById(R.id.dismissView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close", calls.get(2));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DocumentUploader.TAG));
    }

    @Test
    public void aPictureOverTheSideOrSizeLimitIsReencoded() throws Exception {
        pick(image("wide.png", 3600, 1800));
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) view.findViewById(R.id.previewImage)).getDrawable();
        assertTrue(preview.getBitmap().getWidth() <= 1700);
        assertEquals(new File(activity.getCacheDir(), "upload.png"), uploader.imageFile);

        uploader.setMaxSizeKb(10);
        BufferedImage noise = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        File large = new File(activity.getFilesDir(), "noise.png");
        ImageIO.write(noise, "png", large);
        assertTrue(large.length() > 10 * 1024);
        pick(large);
        assertFalse(Arrays.equals(Files.readAllBytes(large.toPath()), Files.readAllBytes(uploader.imageFile.toPath())));
    }

    @Test
    public void aSizeLimitBelowTenKbFallsBackToTheDefault() {
        uploader.setMaxSizeKb(5);
        assertEquals(4096, uploader.maxSizeKb);
        uploader.setMaxSizeKb(10);
        assertEquals(10, uploader.maxSizeKb);
    }

    @Test
    public void withoutStoragePermissionNoPictureIsChosenAndPermissionsAreAsked() {
        // The document picker needs no permission: the gallery button opens it anyway.
        view.findViewById(R.id.secondButton).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        view.findViewById(R.id.firstButton).performClick();

        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.intent.getAction());
        }
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(uploader.imageFile);
    }
}
