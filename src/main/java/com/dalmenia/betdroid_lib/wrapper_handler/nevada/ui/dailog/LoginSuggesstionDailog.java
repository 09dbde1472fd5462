/*
 * A bottom-sheet dialog fragment that inflates a login suggestion layout, binds the shared
 * StringResourcesService into it for its text, and dismisses itself when the close icon is tapped.
 * newInstance stores each new fragment in a static field, and onDestroy clears that field only if
 * it still points to the fragment being destroyed.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.LoginSuggestionDialogBinding;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LoginSuggesstionDailog extends BottomSheetDialogFragment {
    private LoginSuggestionDialogBinding dataBinding;
    /**
     * Most recently created instance; cleared when that fragment is destroyed.
     */
    private static LoginSuggesstionDailog loginSuggesstionDailog;
    public static final String TAG = "Suggestion Dialog";
/**
 * Each call creates a fresh dialog.
 */
public static LoginSuggesstionDailog   newInstance() {
    loginSuggesstionDailog = new LoginSuggesstionDailog();
return loginSuggesstionDailog;
}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Identity check, so destroying an older dialog does not clear the reference to a newer
        // one created since.
        if (loginSuggesstionDailog == this) {
            loginSuggesstionDailog = null;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the dialog itself.
        dataBinding= DataBindingUtil.inflate(inflater, R.layout.login_suggestion_dialog,container,false);
        StringResourcesService stringResourcesService=StringResourcesService.getInstance();
        dataBinding.setStringResources(stringResourcesService);



        return  dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView's caller so that dataBinding, set in onCreateView,
        // is ready before listeners are wired.
        bindData();
    }

    private void bindData() {
        dataBinding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
