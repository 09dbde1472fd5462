/*
 * Fragment transition presets, each pairing an enter animation resource with an exit one.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import com.dalmenia.betdroid_lib.R;

public enum SlideDirection {
    /**
     * Each slide pairs one direction's in resource with the opposite direction's out resource,
     * e.g. LEFT uses slide_left_in and slide_right_out.
     */
    LEFT
            (R.anim.frag_slide_left_in, R.anim.frag_slide_right_out),
    RIGHT
            (R.anim.frag_slide_right_in, R.anim.frag_slide_left_out),
    UP
            (R.anim.frag_slide_up_in, R.anim.frag_slide_down_out),
    DOWN
            (R.anim.frag_slide_down_in, R.anim.frag_slide_up_out),
    APPEAR
            (R.anim.frag_appear, R.anim.frag_dissappear),
    /**
     * DISAPPEAR is APPEAR with its two resources swapped; NONE uses the empty animation for both.
     */
    DISAPPEAR
            (R.anim.frag_dissappear, R.anim.frag_appear),
    NONE
            (R.anim.empty, R.anim.empty);

    public final int enterResID;
    public final int exitResID;

    private SlideDirection(int inResID, int outResID) {
        enterResID = inResID;
        exitResID = outResID;
    }
}
