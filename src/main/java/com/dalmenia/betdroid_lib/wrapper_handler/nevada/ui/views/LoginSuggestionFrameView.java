/*
 * Compound view that inflates a data-bound suggestion layout into itself, gives the binding the
 * shared string-resources instance, and fills two text fields from XML attributes. Every
 * constructor goes through init, so the binding exists before loadImage can touch it.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.LogginSuggestionFrameBinding;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;

public class LoginSuggestionFrameView extends ConstraintLayout {
    private LogginSuggestionFrameBinding binding;

    public LoginSuggestionFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public void init(Context context, AttributeSet attrs){
        LayoutInflater layoutInflater =(LayoutInflater) (
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // The last argument true attaches the inflated layout under this ConstraintLayout; the
        // binding is kept so texts can be changed later.
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.loggin_suggestion_frame, this, true);
        StringResourcesService resourcesService = StringResourcesService.getInstance(
        );
        binding.setStringResources(resourcesService);
        // Views created without attributes skip this block, and both texts keep the layout's own
        // values.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.suggestion_frame);
            try {
                // getNonResourceString returns null when the attribute is absent or given as a
                // resource reference, so setText then leaves the field empty.
                String contentText = typedArray.getNonResourceString(R.styleable.suggestion_frame_suggestion_text);
                String contentCount = typedArray.getNonResourceString(R.styleable.suggestion_frame_suggestion_count);
                binding.contentText.setText(contentText);
                binding.contentCount.setText(contentCount);
            } finally {
                // Recycling in finally returns the TypedArray to the framework even when setText
                // throws.
                typedArray.recycle();
            }
        }
    }
    public LoginSuggestionFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoginSuggestionFrameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Writes the given string into the content text field, replacing any suggestion_text value set
     * from attributes in init.
     */
    public static void loadImage(LoginSuggestionFrameView view, String resourceId) {
        view.binding.contentText.setText(resourceId);
    }
}
