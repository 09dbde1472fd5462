/*
 * Replaces the app's typefaces with bundled condensed fonts and forces them onto text views,
 * mainly inside dialogs. fixTypeface overwrites Typeface's static defaults through reflection, and
 * fixTextView and fixtView then set Typeface.DEFAULT on plain views. The result is the bundled
 * font only when fixTypeface has already run. The showDialog and fixtDialog helpers also connect
 * dialog show and dismiss events to the current or owning activity.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.slidergamelib.SliderGameActivity;

import java.lang.reflect.Field;

public class FontFix {
    /**
     * 1, 2 and 3 are Typeface BOLD, ITALIC and BOLD_ITALIC. A view with one of those styles is
     * left alone, while a null or normal-style typeface is replaced by Typeface.DEFAULT.
     */
    public static void fixTextView(TextView textView) {
        Typeface typeface = textView.getTypeface();
        if (typeface == null || !(typeface.getStyle() == 1 || typeface.getStyle() == 2 || typeface.getStyle() == 3)) {
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * All four font assets load before any field is touched, so a missing asset leaves every
     * default unchanged. A failure after that point keeps the fields already replaced. Every
     * Throwable is ignored.
     */
    public static void fixTypeface(Context context) {
        try {
            Typeface boldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_condensed_bold_italic.ttf");
            Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_condensed_bold.ttf");
            Typeface italic = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_condensed_italic.ttf");
            Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_condensed.ttf");
            Field declaredField = Typeface.class.getDeclaredField("DEFAULT");
            declaredField.setAccessible(true);
            declaredField.set((Object) null, regular);
            Field declaredField2 = Typeface.class.getDeclaredField("DEFAULT_BOLD");
            declaredField2.setAccessible(true);
            declaredField2.set((Object) null, bold);
            Field declaredField3 = Typeface.class.getDeclaredField("sDefaults");
            declaredField3.setAccessible(true);
            // The array order is regular, bold, italic, bold-italic, matching style values 0 to 3.
            declaredField3.set((Object) null, new Typeface[]{regular, bold, italic, boldItalic});
            // The sans-serif, serif and monospace families are all pointed at the regular
            // condensed font.
            Field declaredField4 = Typeface.class.getDeclaredField("SANS_SERIF");
            declaredField4.setAccessible(true);
            declaredField4.set((Object) null, regular);
            Field declaredField5 = Typeface.class.getDeclaredField("SERIF");
            declaredField5.setAccessible(true);
            declaredField5.set((Object) null, regular);
            Field declaredField6 = Typeface.class.getDeclaredField("MONOSPACE");
            declaredField6.setAccessible(true);
            declaredField6.set((Object) null, regular);
        } catch (Throwable th) {
        }
    }

    /**
     * Walks the view tree depth-first and fixes only leaf TextViews. A view that is a ViewGroup is
     * recursed into and not fixed itself. Exceptions stop the walk silently.
     */
    public static void fixtView(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    fixtView(viewGroup.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                fixTextView((TextView) view);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The current content activity is registered as both show and dismiss listener. The font pass
     * runs after show() so that the dialog's decor view content exists.
     */
    public static void showDialog(Dialog dialog) {
        dialog.setOnShowListener(AppHelper.getInstance().getCurrentContentActivity());
        dialog.setOnDismissListener(AppHelper.getInstance().getCurrentContentActivity());
        dialog.show();
        fixtView(dialog.getWindow().getDecorView());
    }

    /**
     * On dismiss, the caller's listener runs first, then the current activity's onDismiss. The
     * activity is looked up again at dismiss time and skipped when null.
     */
    public static void showDialog(Dialog dialog, final DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnShowListener(AppHelper.getInstance().getCurrentContentActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                onDismissListener.onDismiss(dialogInterface);
                SliderGameActivity currentContentActivity = AppHelper.getInstance().getCurrentContentActivity();
                if (currentContentActivity != null) {
                    currentContentActivity.onDismiss(dialogInterface);
                }
            }
        });
        dialog.show();
        fixtView(dialog.getWindow().getDecorView());
    }

    /**
     * Installs a show listener that removes itself after running, so the steps below happen only
     * on the first show. It also replaces any show listener set earlier on the dialog.
     */
    public static Dialog fixtDialog(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                if (dialogInterface instanceof Dialog) {
                    Dialog dialog = (Dialog) dialogInterface;
                    Activity ownerActivity = dialog.getOwnerActivity();
                    // Only an owner activity of type HomeActivity gets the onShow call.
                    if (ownerActivity instanceof HomeActivity) {
                        ((HomeActivity) ownerActivity).onShow(dialogInterface);
                    }
                    FontFix.fixtView(dialog.getWindow().getDecorView());
                    dialog.setOnShowListener((DialogInterface.OnShowListener) null);
                    Context context = dialog.getContext();
                    if (context != null) {
                        ProgressBar progressBar = (ProgressBar) dialog.findViewById(android.R.id.progress);
                        if (progressBar != null) {
                            Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
                            if (indeterminateDrawable != null) {
                                // Tints the dialog's standard progress spinner, if it has one,
                                // toward white using MULTIPLY.
                                indeterminateDrawable.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                            }
                        }
                    }
                }
            }
        });
        return dialog;
    }
}
