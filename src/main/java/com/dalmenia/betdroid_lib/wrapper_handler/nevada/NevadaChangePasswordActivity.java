package com.dalmenia.betdroid_lib.wrapper_handler.nevada;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ChangePasswordActivityBinding;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.ChangePasswordArgs;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.NevadaBaseActivity;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.NevadaNativeLoginActvity;
import com.google.gson.Gson;

import retrofit2.Response;

/**
 * Asks for a new password after the login reported an expired one. Takes the extras "UserName",
 * "Password" (the expired one) and "MinLength"; on success it goes back to the login screen.
 */
public class NevadaChangePasswordActivity extends NevadaBaseActivity implements View.OnClickListener {
    private static final String ERROR_TITLE = "Password Change Failed";

    private ChangePasswordActivityBinding binding;
    private LoadingDialog loadingDialog;
    private String userName;
    private String oldPassword;
    private int minLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.change_password_activity);
        loadingDialog = new LoadingDialog(this, "Changing password...");
        userName = getIntent().getStringExtra("UserName");
        oldPassword = getIntent().getStringExtra("Password");
        minLength = getIntent().getIntExtra("MinLength", 0);
        binding.btnChangePassword.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnChangePassword) {
            String newPassword = binding.edtNewPassword.getText().toString();
            String repeatPassword = binding.edtRepeatNewPassword.getText().toString();
            if (TextUtils.isEmpty(newPassword) || newPassword.length() < minLength) {
                UiHelper.showDialog(this, ERROR_TITLE, "The password must have at least " + minLength + " characters.");
            } else if (!newPassword.equals(repeatPassword)) {
                UiHelper.showDialog(this, ERROR_TITLE, "The passwords do not match.");
            } else {
                changePassword(new ChangePasswordArgs(oldPassword, newPassword));
            }
        } else if (view == binding.btnCancel) {
            openLogin(false);
        }
    }

    private void changePassword(ChangePasswordArgs args) {
        loadingDialog.showDialog();
        NetWorkService.getInstance(this).changePassword(args, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    openLogin(true);
                } else {
                    try {
                        ApiFaultException2 fault = new Gson().fromJson(response.errorBody().string(), ApiFaultException2.class);
                        UiHelper.showDialog(NevadaChangePasswordActivity.this, ERROR_TITLE,
                                fault != null ? fault.getMessage() : response.message());
                    } catch (Exception e) {
                        UiHelper.showDialog(NevadaChangePasswordActivity.this, ERROR_TITLE, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                loadingDialog.hideDialog();
            }
        });
    }

    private void openLogin(boolean passwordChanged) {
        Intent intent = new Intent(this, NevadaNativeLoginActvity.class);
        if (passwordChanged) {
            intent.putExtra("reset", "ResetSuccess");
        }
        intent.putExtra("MLIFE_REWARDS", userName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
