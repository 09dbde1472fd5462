package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BrandBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the app as Android would, with Robolectric playing Android's part: the application from the
 * manifest, then the launcher activity through its lifecycle to resumed; the main looper and the
 * background tasks run their course, then the screen is saved to target/start-screen.png and its
 * visible texts are printed. README says how to run it.
 */
public class StartApp {

    static final String APPLICATION = "com.dalmenia.cas_wrapper_partycasino_nj.BetdroidApplicationWrapper";
    static final File SCREENSHOT = new File("target/start-screen.png");

    public static void main(String[] args) {
        try {
            Class.forName(APPLICATION);
        } catch (ClassNotFoundException e) {
            System.out.println("The app cannot start yet: its classes (the app group: betdroid_lib, the wrapper,"
                    + " geolocation, com.pos.gvc) do not compile, so they are not in the build.");
            return;
        }
        Result result;
        try (BrandBackend backend = new BrandBackend(BrandBackend.PORT)) {
            System.out.println("Backend stand-in: " + backend.url());
            result = JUnitCore.runClasses(Launch.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + context.getClass().getName());
            if (!Boolean.getBoolean("offline")) {
                connectNetwork(context);
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity shown = show(launcher, intent);
            // An activity that the one on screen starts comes to the front, as Android would show it.
            for (int i = 0; i < 5; i++) {
                Intent next = shadowOf(shown).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                System.out.println(shown.getClass().getName() + " started " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextClass =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = show(nextClass, next);
            }
            System.out.println("Screen: " + shown.getClass().getName());
            WebView webView = find(shown.getWindow().getDecorView(), WebView.class);
            if (webView != null) {
                System.out.println("Web view loaded: " + shadowOf(webView).getLastLoadedUrl());
            }
            View root = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            SCREENSHOT.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(SCREENSHOT)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + SCREENSHOT.getAbsolutePath()
                    + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
            System.out.println("Texts on the screen:");
            printTexts(root);
        }

        private static Activity show(Class<? extends Activity> activityClass, Intent intent) throws InterruptedException {
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // A splash stays until the page reports it is ready, or until the screen's own time-out.
            int splash = activity.getResources().getIdentifier("layout_splash", "id", activity.getPackageName());
            for (int i = 0; i < 100 || (i < 600 && isShown(activity.findViewById(splash))); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            return activity;
        }

        private static boolean isShown(View view) {
            return view != null && view.isShown();
        }

        /** The device's network is up and reaches the internet, and says so as Android does. */
        private static void connectNetwork(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            System.out.println("Network: up");
        }

        private static <T extends View> T find(View view, Class<T> type) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = find(group.getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    System.out.println("  " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
