package com.dalmenia.slidergamelib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
* HandlerFragment is responsible to display floating handler on screen.
*
* <br><br><b>API 1. Basic methods to use:</b>
* <pre>
* 1. dispatchTouch(ev: MotionEvent)
*      <i> thread: only UI </i>
* </pre>
* <br><i>
* Correct and responsive touch handling process. Should be like:
* <pre><i>
* FrameLayout frameLayout = findViewById(R.id.frame_layout);
* frameLayout.setOnTouchListener(new View.OnTouchListener() {
*    @Override
*    public boolean onTouch(View view, MotionEvent motionEvent) {
*        handlerFragment.dispatchTouch(motionEvent); // handlerFragment is instance of HandlerFragment
*        return true;
*    }
* })
* </i></pre>
*/
public class HandlerFragment extends Fragment implements HandlerLayout.PositionChangeListener,
        HandlerLayout.CollapsedStateChangeListener, TouchDelegate {

    /**
     * Set in onCreateView; before that only updateHandlerLook and dispatchTouch check for null.
     */
    private HandlerLayout handler;

    /**
     * Changes the drawable similar background of handler.
     *
     * @param id - drawable id
     */
    public void updateHandlerLook(int id) {
        if (handler != null) {
            handler.changeImage(id);
        }
    }

    /**
     * Collapse/Expand handler at gaming opening/closing.
     * if true - collapse
     */
    public void changeHandlerState(boolean collapse) {
        handler.changeHandlerState(collapse);
    }

    /**
     * @return true only if handler is collapsed
     */
    public boolean isHandlerCollapsed() {
        return handler.isHandlerCollapsed();
    }

    //-------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slider_game_handler_frag, container, false);
        setUp(view);
        return view;
    }

    private void setUp(View root) {
        handler = (HandlerLayout) root.findViewById(R.id.dragable_handler);
        handler.registerSideChangedListener(this);
        handler.setCollapsedStateListener(this);
        // The top padding is passed as given while the bottom padding is converted from dp to
        // pixels.
        int topPadding = getResources().getInteger(R.integer.handler_top_padding);
        int bottomPadding = getResources().getInteger(R.integer.handler_bottom_padding);
        handler.setTopPadding(topPadding);
        handler.setBottomPadding(Utils.getPixelForDp(getContext(), bottomPadding));
    }

    /** on handler state changed, to notify parent activity */
    @Override
    public void onCollapsedStateChanged(boolean isCollapsed) {
        // Assumes the host activity is a SliderGameActivity; any other activity makes this cast
        // throw.
        SliderGameActivity activity = (SliderGameActivity) getActivity();
        if (activity != null) {
            activity.onCollapsedStateChanged(isCollapsed);
        }
    }

    //-------------------------------------------------------------------------------------------
    @Override
    /**
     * @inheritDoc
     */
    public int dispatchTouch(MotionEvent event) {
        // Returns 0 when the view is not created yet, so no touch is claimed.
        return handler == null ? 0 : handler.dispatchTouch(event);
    }

    //-------------------------------------------------------------------------------------------
    // When position change - fragment should communicate with activity
    @Override
    public void onPositionChanged(int top, int left, Side side, boolean move) {
        SliderGameActivity activity = (SliderGameActivity) getActivity();
        if (activity != null) {
            activity.changeSide(side);
        }
        // The position is saved only for moves; side changes alone are not stored.
        if (move) {
            SliderPreferences.saveHandlerPosition(getContext(), top, left);
        }
    }
}
