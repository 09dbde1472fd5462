package com.dalmenia.betdroid_lib.ui.compat;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * View calls shared by the app's custom views.
 */
public class Compat {

    /**
     * Children of the group animate when they are added, removed or change visibility.
     */
    public static void setLayoutTransition(ViewGroup viewGroup) {
        viewGroup.setLayoutTransition(new LayoutTransition());
    }

    public static void setViewBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * Software layer, so shadows and other paint effects of the view's drawables are drawn.
     */
    public static void setLayerType(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
