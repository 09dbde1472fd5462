/*
 * Shows a dismissable dialog holding one image, which may be an animated GIF through GifImageView,
 * plus a close icon. The drawable resource id arrives in the arguments, is read in onCreate and
 * applied when the view is inflated, so the arguments must be set before the dialog is shown.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;

import pl.droidsonroids.gif.GifImageView;

public class ImageHintDialog extends AbstractDialogFragment {
    public static final String DRAWABLE_ID = "drawable_id";
    /**
     * Stays 0 when the arguments lack DRAWABLE_ID.
     */
    private int drawableId;

    // Factories ======================================================
    public static ImageHintDialog newInstance(Bundle arguments) {
        ImageHintDialog dialog = new ImageHintDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    // Methods ========================================================
    private void readArguments(Bundle arguments) {
        // A null bundle throws here, so newInstance must be given a non-null bundle.
        if (arguments.containsKey(DRAWABLE_ID))
            drawableId = arguments.getInt(DRAWABLE_ID);
    }

    // Lifecycle ======================================================
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog receives content, which the dialog fragment
        // adds later, so it belongs here rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own drawing show, while the 0.8 dim
        // darkens most of the screen behind the dialog.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);
        // Besides the close icon, a touch outside or the back key also dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_hint_dialog,container,false);
        GifImageView iv_hint = view.findViewById(R.id.iv_hint);
        ImageView iv_close = (AppCompatImageView) view.findViewById(R.id.iv_close);

        iv_hint.setImageResource(drawableId);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
