/*
 * Declares the fragment lifecycle callbacks as an interface, with the same names and parameters as
 * the framework's Fragment methods.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.os.Bundle;
import android.view.View;

public interface IFragmentLifeCycle {
    void onViewCreated(View view, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

}
