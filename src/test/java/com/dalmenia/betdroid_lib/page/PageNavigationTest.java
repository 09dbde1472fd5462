package com.dalmenia.betdroid_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageNavigationTest {

    final List<String> calls = new ArrayList<>();

    class Page extends NavigationPage {
        final String name;

        Page(Context context, String name) {
            super(context);
            this.name = name;
            createView(new FrameLayout(context));
        }

        @Override public void initViews() { }
        @Override public void onPause() { calls.add(name + ".pause"); }
        @Override public void onResume() { calls.add(name + ".resume"); }
        @Override public void onOverlapped() { calls.add(name + ".overlapped"); }
        @Override public void onReleased() { calls.add(name + ".released"); }
        @Override public void onOpened() { calls.add(name + ".opened"); }
        @Override public void onClosed() { calls.add(name + ".closed"); }
    }

    @Test
    public void backClosesTheTopPageAndUncoversTheOneBelowButNeverTheFirst() {
        Context context = RuntimeEnvironment.getApplication();
        PageNavigation navigation = new PageNavigation();
        Page root = new Page(context, "root");
        Page detail = new Page(context, "detail");
        assertTrue(navigation.openPageInstantly(root));
        assertTrue(navigation.openPageInstantly(detail));

        assertSame(detail, navigation.getCurrentPage());
        assertEquals(View.GONE, root.getView().getVisibility());

        assertTrue(navigation.onBackPressed());
        assertTrue("back is taken while the page slides away", navigation.onBackPressed());
        assertFalse("no other page opens while one closes", navigation.openPageInstantly(new Page(context, "other")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the 320 ms slide

        assertSame(root, navigation.getCurrentPage());
        assertEquals(View.VISIBLE, root.getView().getVisibility());
        assertEquals(View.GONE, detail.getView().getVisibility());
        assertEquals(List.of("root.overlapped", "root.released", "detail.closed"), calls);
        assertFalse("the first page is left to the caller", navigation.onBackPressed());
    }
}
