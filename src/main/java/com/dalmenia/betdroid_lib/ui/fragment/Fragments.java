/*
 * Pairs each fragment the app can show with the animation resources used when it enters or leaves;
 * every entry here uses the same slide-down pair. Callers read the public fields directly, and
 * mClass is a raw Class.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.freebet.FreebetOverviewFragment;

/**
 * Known fragments with their enter and exit animations.
 */
public enum Fragments
{
    DIALOG_INFO(InfoDialogFragment.class, R.anim.frag_slide_down_in, R.anim.frag_slide_down_out),
    TUTORIAL(TutorialFragment.class, R.anim.frag_slide_down_in, R.anim.frag_slide_down_out),
    LOGIN(LoginFragment.class, R.anim.frag_slide_down_in, R.anim.frag_slide_down_out),
    ACCOUNT_INFO(AccountInfoFragment.class, R.anim.frag_slide_down_in, R.anim.frag_slide_down_out),
    FREEBET_OVERVIEW(FreebetOverviewFragment.class, R.anim.frag_slide_down_in, R.anim.frag_slide_down_out);

    /**
     * Enter animation ID
     */
    public final int mEnterAnimationID;
    /**
     * Exit animation ID
     */
    public final int mExitAnimationID;

    /**
     * Class representing the fragment
     */
    public final Class mClass;

    /**
     * The bounded parameter type is the only thing that limits mClass to Fragment subclasses.
     */
    private Fragments(Class<? extends Fragment> clazz, int enterAnimationID, int exitAnimationID)
    {
        mClass = clazz;
        mEnterAnimationID = enterAnimationID;
        mExitAnimationID = exitAnimationID;
    }
}
