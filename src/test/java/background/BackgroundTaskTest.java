package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundTaskTest {

    static class Recorder extends BackgroundTask {
        final List<String> calls = new ArrayList<>();
        final CountDownLatch release = new CountDownLatch(1);
        volatile String backgroundThread;

        @Override
        public void onPreExecute() {
            calls.add("pre:" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public Object doInBackground(Object... params) {
            backgroundThread = Thread.currentThread().getName();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return null;
            }
            return "done:" + params[0];
        }

        @Override
        public void onPostExecute(Object result) {
            calls.add("post:" + result + ":" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onCancelled(boolean b) {
            calls.add("cancelled");
        }
    }

    private static void runMainUntil(Recorder task, int calls) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (task.calls.size() < calls && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void runsBackgroundWorkOffTheMainThreadAndDeliversTheResultOnIt() throws Exception {
        Recorder task = new Recorder();
        task.execute("x");
        runMainUntil(task, 1);
        assertTrue(task.getStatus());
        task.release.countDown();
        runMainUntil(task, 2);

        assertEquals(List.of("pre:true", "post:done:x:true"), task.calls);
        assertFalse(Thread.currentThread().getName().equals(task.backgroundThread));
        assertFalse(task.getStatus());
        assertEquals("done:x", task.getResult());
    }

    @Test
    public void cancelStopsTheTaskBeforeItsResultIsDelivered() throws Exception {
        Recorder task = new Recorder();
        task.execute("y");
        runMainUntil(task, 1);
        task.cancel(true);
        task.release.countDown();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("pre:true", "cancelled"), task.calls);
        assertFalse(task.getStatus());
    }
}
