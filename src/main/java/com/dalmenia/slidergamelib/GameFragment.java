package com.dalmenia.slidergamelib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
* This Fragment display game page
*
*/
public class GameFragment extends Fragment implements TouchDelegate {
    // padding height in dp between top and handler
    private static final int HANDLER_PADDING = 70;

    //ImageView game splash screen
    private ImageView mSplash;
    // is touch on handler zone
    private boolean isTouchToHandler;
    /**
     * Touch area used to decide whether a touch belongs to the handler or the game.
     */
    private View mCloseHandler;
    private FrameLayout cocosContainer;

    //-------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slider_game_frag, container, false);
        setUp(rootView);
        return rootView;
    }

    //-------------------------------------------------------------------------------------------
    /**
    * Updates splash screen when init game
    *
    * @param gameType
    * integer identifier of game
    *
    */
    public void updateSplashScreen(int gameType) {
        try {
            if (mSplash != null && getActivity() != null) {
                Bitmap bMap;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                // Decoded unscaled in ARGB_4444, which uses half the memory of ARGB_8888 at lower
                // colour depth.
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                bMap = BitmapFactory.decodeResource(getActivity().getResources(),
                    SliderGamesConfig.getSplashResource(gameType), options);
                mSplash.setImageBitmap(bMap);
            }
        } catch (Exception e) {
            // Any failure, such as a missing splash resource, is logged and leaves the old image
            // in place.
            e.printStackTrace();
        }
    }

    /**
    * Updates handler displays side
    *
    * @param side
    * indicates should be handler displayed at right or left side of game screen
    *
    */
    public void changeHandlerSide(Side side) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCloseHandler.getLayoutParams();
        // The close handler goes to the side opposite the slider: RIGHT puts it at START.
        params.gravity = side == Side.RIGHT? Gravity.START : Gravity.END;
        mCloseHandler.setLayoutParams(params);
    }

    /**
     * Returns 1 when the touch belongs to the handler area, 2 otherwise.
     */
    @Override
    public int dispatchTouch(MotionEvent event) {

        // multitouch handling
        if(event.getPointerCount() > 1) {
            // no matter from what point it has begun
            return isTouchToHandler ? 1 : 2;
        } else {
            // The target is decided only on ACTION_DOWN; the rest of the gesture keeps that
            // decision.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouchToHandler = isHandlerArea((int) event.getRawX(), (int) event.getRawY());
            }
            // Single-pointer events reach the game even when they started on the handler;
            // multi-pointer events are not forwarded.
            if(cocosContainer != null) {
                cocosContainer.dispatchTouchEvent(event);
            }
        }
        return isTouchToHandler ? 1 : 2;

    }

    // defines is event happen in handler area (area with exclude padding)
    private boolean isHandlerArea(int x, int y) {
        int[] xyPoint = new int[2];
        mCloseHandler.getLocationOnScreen(xyPoint);

        int left = xyPoint[0];
        int top = xyPoint[1];
        int right = left + mCloseHandler.getWidth();

        // The padding is cut from both top and bottom; for example a 400 px tall handler with 70
        // dp at 2x density (140 px) leaves 120 px active.
        int adjustedPadding = Utils.getPixelForDp(getActivity(), HANDLER_PADDING);
        int bottom = top + mCloseHandler.getHeight() - adjustedPadding;
        top += adjustedPadding;
        // Bounds are exclusive, so touches on the edges fall outside.
        return x > left && x < right && y > top && y < bottom;
    }

    private void setUp(View root) {
        mCloseHandler = root.findViewById(R.id.close_handler);
        cocosContainer = (FrameLayout) root.findViewById(R.id.slider_game_container);
        mSplash = (ImageView) root.findViewById(R.id.slider_game_splash_logo);
        // Needs the views found above; the splash shows the currently selected game.
        updateSplashScreen(GameType.get());
    }
}
