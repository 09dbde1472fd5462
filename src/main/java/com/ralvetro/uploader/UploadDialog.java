package com.ralvetro.uploader;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The upload dialog: category spinner, optional comment, photo/picture buttons, preview and
 * submit. Every action goes to the DocumentUploader it is configured with.
 */
public class UploadDialog extends DialogFragment {

    public static final int REQUEST_CODE_PERMISSIONS = 1554;

    private DocumentUploader uploader;
    private List<String> categories = new ArrayList<>();
    private boolean editVisible;

    private Spinner spinner;
    private EditText editText;
    private ImageView preview;
    private View container;
    private View submitButton;

    public void configure(DocumentUploader uploader, Set<String> categories) {
        this.uploader = uploader;
        this.categories = new ArrayList<>(categories);
        // A retained dialog that already has its views is rewired to the new uploader.
        if (getView() != null) {
            bindViews(getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upload_dialog, parent, false);
        spinner = (Spinner) view.findViewById(R.id.categorySpinner);
        editText = (EditText) view.findViewById(R.id.commentEditText);
        preview = (ImageView) view.findViewById(R.id.previewImage);
        container = view.findViewById(R.id.progressContainer);
        submitButton = view.findViewById(R.id.submitButton);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        View.OnClickListener clickListener = uploader.getClickListener();
        view.findViewById(R.id.firstButton).setOnClickListener(clickListener);
        view.findViewById(R.id.secondButton).setOnClickListener(clickListener);
        view.findViewById(R.id.dismissView).setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        spinner.setAdapter(new SpinnerArrayAdapter(view.getContext(), categories));
        spinner.setOnItemSelectedListener(uploader.getItemSelectedListener());

        editText.removeTextChangedListener(uploader.getTextWatcher());
        editText.addTextChangedListener(uploader.getTextWatcher());
        setEditVisible(editVisible);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploader.onActivityResult(requestCode, resultCode, data);
    }

    public void setEditVisible(boolean visible) {
        editVisible = visible;
        if (editText != null) {
            editText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void ensurePermissions() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                REQUEST_CODE_PERMISSIONS);
    }

    public void setImageBitmap(Bitmap bitmap) {
        preview.setImageBitmap(bitmap);
    }

    public void clearImage() {
        if (preview != null) {
            preview.setImageDrawable(null);
        }
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    public void setContainerVisible(boolean visible) {
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
    }
}
