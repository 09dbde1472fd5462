package com.dalmenia.betdroid_lib.ui.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.BetdroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TennisBallViewTest {

    @Test
    public void theBallIsPaintedWhenTheViewIsDrawnInItsLayout() {
        FrameLayout parent = new FrameLayout(BetdroidApplication.instance());
        TennisBallView ball = new TennisBallView(BetdroidApplication.instance());
        parent.addView(ball, new FrameLayout.LayoutParams(200, 100));
        ball.setVerticalEdges(10F, 90F);
        ball.setProgress(0.5F);
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 100);

        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        parent.draw(canvas);
        assertTrue(shadowOf(canvas).hasDrawnCircle());
    }
}
