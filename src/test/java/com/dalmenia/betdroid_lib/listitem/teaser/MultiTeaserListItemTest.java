package com.dalmenia.betdroid_lib.listitem.teaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.wrapper_handler.HomeScreen;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lobby's row of teasers, a pager with one page a teaser, as the lobby list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class)
public class MultiTeaserListItemTest {

    @Test
    public void theLobbyShowsEachTeaserAsAPage() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        FrameLayout list = new FrameLayout(home);
        home.addContentView(list, new ViewGroup.LayoutParams(480, 480));
        View row = new MultiTeaserListItem(Arrays.asList(new Teaser("Welcome", "Bonus", null),
                new Teaser("Spins", "Free spins", null))).getView(null, list, false);
        list.addView(row);

        int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 480, 480);

        TeaserViewPager pager = row.findViewById(R.id.teaser_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
    }
}
