/*
 * Shows a dialog asking the user to upgrade the app, either in a soft mode that can be closed or
 * postponed, or in a forced mode that cannot. onCreateView builds the view in three passes:
 * colours and images from the play-market style config, then default texts from string resources,
 * then texts from the site-core parameter map, with each pass overwriting the texts of the one
 * before. The background loads through Picasso and the image views through Universal Image Loader.
 * A button click logs a tracking event and then either starts the update or dismisses the dialog,
 * and each of these paths stores in Prefs the time the dialog was last handled. onStart sizes the
 * window from the screen width, and a configuration change dismisses the dialog and shows a fresh
 * instance.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UpgradeDialogStyleGuideConfig;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;

/**
 * Dialog asking the user to upgrade the app (soft or forced upgrade).
 *
 */
public class UpgradeDialogFragment extends AbstractDialogFragment implements View.OnClickListener  {

    /**
     * Set by the two-argument constructor and again by show. It is used for Prefs, the update
     * call, drawables and re-showing, so it must be set before any click or configuration change.
     */
    private HomeActivity activity;

    /**
     * all constants for upgrade
     */
    public static final String upgrade_background_img_req = "upgrade_background_img_req";
    public static final String upgrade_background_img_url = "upgrade_background_img_url";
    public static final String upgrade_background_color = "upgrade_background_color";
    public static final String upgrade_brand_logo_url = "upgrade_brand_logo_url";
    public static final String upgrade_close_img_url = "upgrade_close_img_url";
    /**
     * Of these keys, onCreateView reads only the title, description, update-now and update-later
     * text keys. Their MiF variants are used instead when the general config's play-store upgrade
     * flag is false.
     */
    public static final String upgrade_title_content = "upgrade_title_content";
    public static final String upgrade_title_color = "upgrade_title_color";
    public static final String upgrade_popup_description = "upgrade_popup_description";
    public static final String upgrade_contest_desc_txt_color = "upgrade_contest_desc_txt_color";
    public static final String upgrade_update_now_content = "upgrade_update_now_content";
    public static final String upgrade_update_later_content = "upgrade_update_later_content";
    public static final String upgrade_update_later_txt_color = "upgrade_update_later_txt_color";
    public static final String UPDATE_PLAYSTORE_TEXT = "UPDATE_PLAYSTORE_TEXT";
    public static final String upgrade_update_now_bg_color = "upgrade_update_now_bg_color";
    public static final String upgrade_updatenow_txt_color = "upgrade_updatenow_txt_color";
    public static final String upgrade_horizon_line_bg_color = "upgrade_horizon_line_bg_color";
    public static final String upgrade_playStore_img_url = "upgrade_playStore_img_url";
    // MiF Text Keys
    public static final String upgrade_title_content_mif = "upgrade_title_content_mif";
    public static final String upgrade_popup_description_mif = "upgrade_popup_description_mif";
    public static final String upgrade_update_now_content_mif = "upgrade_update_now_content_mif";
    public static final String upgrade_update_later_content_mif = "upgrade_update_later_content_mif";

    public RelativeLayout dlgLayout;
    /**
     * True gives the soft upgrade, where the close and later buttons are visible and the dialog
     * can be cancelled. False gives the forced upgrade, where neither button is shown and the
     * dialog cannot be cancelled.
     */
    public boolean isSofupdate;

    /**
     * Assigned in onCreateDialog and read by the width and density helpers during onStart, so
     * those helpers depend on onCreateDialog having run first.
     */
    private Resources mResources;
    public LinearLayout backgroundContainter;
    private ImageView close;
    private ImageView brandLogo;
    private TextView title;
    private TextView sotupdate_desc;
    private TextView updateNow;
    private TextView updateLater;
    private ImageView black_ps_icon;
    private View horizontal_line;

    public UpgradeDialogFragment(HomeActivity avt, boolean isSofupdate){
        activity= avt;
        this.isSofupdate = isSofupdate;
    }

    /**
     * Leaves activity null and isSofupdate false, so an instance built this way behaves as a
     * forced upgrade and has no activity until show is called.
     */
    public UpgradeDialogFragment() {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing here also logs the cancel tracker call and stores the dismissal time in
        // Prefs, just as a user close does. A new instance with the same activity and mode is then
        // shown so the view and width are rebuilt for the new configuration.
        dismissDialog();
        new UpgradeDialogFragment(activity,isSofupdate).show(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mResources = getResources();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, which is why
        // it is done here rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);
        // Touching outside never dismisses the dialog. Only the back key, and only in soft mode,
        // can cancel it.
        dialog.setCanceledOnTouchOutside(false);
        if(isSofupdate){
            dialog.setCancelable(true);
        }else{
            dialog.setCancelable(false);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mgm_force_upgrade_dlg, container, false);

        backgroundContainter = (LinearLayout)view.findViewById(R.id.upgrade_bg_container);
        close = (ImageView)view.findViewById(R.id.close);
        brandLogo = (ImageView)view.findViewById(R.id.upgrade_brand_logo);
        title = (TextView)view.findViewById(R.id.upgrade_title);
        sotupdate_desc = (TextView)view.findViewById(R.id.upgrade_desc);
        updateNow = (TextView)view.findViewById(R.id.upgrade_update_now);
        updateLater = (TextView)view.findViewById(R.id.upgrade_later);
        black_ps_icon = (ImageView)view.findViewById(R.id.upgrade_black_ps_icon);
        horizontal_line = view.findViewById(R.id.upgrade_horizon_line);
        dlgLayout = (RelativeLayout)view.findViewById(R.id.dlg_layout);

        close.setOnClickListener(this);
        updateLater.setOnClickListener(this);
        updateNow.setOnClickListener(this);

        // Visibility is decided before the config is read, because the close-image download and
        // the later-button text below both check these views' visibility.
        if(isSofupdate){
            updateLater.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        }else{
            updateLater.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }

        PlayMarketConfig playMarketConfig = AppConfig.instance().getPlayMarketConfig();
        if(playMarketConfig != null){
            UpgradeDialogStyleGuideConfig updateConfig = playMarketConfig.getUpgradeDialogStyleGuideConfig();
            if(updateConfig != null){

                //title color
                if(!updateConfig.getUpgradeTitleColor().isEmpty()){
                    title.setTextColor(Color.parseColor(updateConfig.getUpgradeTitleColor()));
                }else{
                    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.splash_progress_color));
                }

                //desc color
                if(!updateConfig.getUpgradeContestDescTxtColor().isEmpty()){
                    sotupdate_desc.setTextColor(Color.parseColor(updateConfig.getUpgradeContestDescTxtColor()));
                }else{
                    sotupdate_desc.setTextColor(ContextCompat.getColor(getActivity(), R.color.splash_progress_color));
                }

                //update later txt color color
                if(!updateConfig.getUpgradeUpdateLaterTxtColor().isEmpty()){
                    updateLater.setTextColor(Color.parseColor(updateConfig.getUpgradeUpdateLaterTxtColor()));
                }else{
                    updateLater.setTextColor(ContextCompat.getColor(getActivity(), R.color.splash_background_color));
                }

                //brand logo
                String brandLogoUrl = updateConfig.getUpgradeBrandLogoUrl();
                if(!TextUtils.isEmpty(brandLogoUrl)){
                    downLoadImage(brandLogoUrl, brandLogo, false);
                }else{
                    brandLogo.setVisibility(View.GONE);
                }

                //close button
                if(close.getVisibility() == View.VISIBLE){
                    downLoadImage(updateConfig.getUpgradeCloseImgUrl(), close, false);
                }

                //background
                try{
                    if(updateConfig.isUpgradeBackgroundImgReq()){
                        downLoadImage(updateConfig.getUpgradeBackgroundImgUrl(), backgroundContainter, true);
                    }else{
                        backgroundContainter.setBackgroundColor(Color.parseColor(updateConfig.getUpgradeBackgroundColor()));
                    }
                }catch (Exception ex){
                    backgroundContainter.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.splash_background_color));
                }

                //update now button
                try{
                    Drawable buttonDrawable = ContextCompat.getDrawable(activity, R.drawable.soft_upgrade_get_the_app);
                    Drawable wrappedDrawable = DrawableCompat.wrap(buttonDrawable);
                    DrawableCompat.setTint(wrappedDrawable, Color.parseColor(updateConfig.getUpgradeUpdateNowBgColor()));
                    updateNow.setBackground(buttonDrawable);
                    updateNow.setTextColor(Color.parseColor(updateConfig.getUpgradeUpdatenowTxtColor()));
                    horizontal_line.setBackgroundColor(Color.parseColor(updateConfig.getUpgradeHorizonLineBgColor()));
                }catch (Exception ex){
                    updateNow.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_color));
                    // This text is replaced later by setDefaultValuesForDialog, which always runs
                    // after this block.
                    updateNow.setText("UPDATE NOW");
                    updateNow.setTextColor(ContextCompat.getColor(getActivity(), R.color.splash_progress_color));
                    horizontal_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.splash_progress_color));
                }

                // The play-store icon appears only when the general config's upgrade flag is true
                // and an icon URL is set. Any exception, such as a missing general config, hides
                // it.
                try{
                    if (!(AppConfig.instance().getGeneralConfig().isPlayStoreUpgradeReq())){
                        black_ps_icon.setVisibility(View.GONE);
                    }else{
                        String pSIconUrl = updateConfig.getUpgradePlayStoreImgUrl();
                        if(!TextUtils.isEmpty(pSIconUrl)){
                            black_ps_icon.setVisibility(View.VISIBLE);
                            downLoadImage(pSIconUrl, black_ps_icon, false);
                        }else{
                            black_ps_icon.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception ex){
                    black_ps_icon.setVisibility(View.GONE);
                }

            }
        }

        //assign defalut values
        setDefaultValuesForDialog(playMarketConfig != null ? playMarketConfig.getBrandName() : null);

        // Texts from the site-core parameter map override the defaults above. A key that is absent
        // leaves its default, while a key present with an empty value hides the view, except for
        // update-now.
        if (null != BetdroidApplication.instance().getSiteCoreData()) {
            UpdatePopUpContent updateData = BetdroidApplication.instance().getSiteCoreData().getUpdatePopUpContent();
            if (updateData != null) {
                HashMap<String, String> params = updateData.getParameters();
                if (null != params) {
                    if(params.containsKey(upgrade_title_content)){
                        if (!params.get(upgrade_title_content).isEmpty()) {
                            // The key check covers only the play-store key. When the flag is
                            // false, the MiF value is used even if that key is missing.
                            String txt = "";
                            if (AppConfig.instance().getGeneralConfig().isPlayStoreUpgradeReq()){
                                txt = params.get(upgrade_title_content);
                            }else{
                                txt = params.get(upgrade_title_content_mif);
                            }
                            try{
                                String brandName = playMarketConfig != null ? playMarketConfig.getBrandName() : null;
                                if(brandName != null){
                                    // The brand token is matched case-insensitively and swapped
                                    // for the configured brand name. For example, with the brand
                                    // name set to Foo, a title carrying the token in lower case
                                    // comes out with Foo in its place.
                                    if(txt.toLowerCase().contains("Bwin".toLowerCase())){
                                        String newTxt = txt.replaceAll("(?i)BWIN", brandName);
                                        title.setText(newTxt);
                                    }else{
                                        title.setText(txt);
                                    }
                                }else{
                                    title.setText(txt);
                                }

                            }catch (Exception ex){
                                ex.printStackTrace();
                                title.setText(txt);
                            }
                        }else{
                            title.setVisibility(View.GONE);
                        }
                    }

                    // Any exception in this block is swallowed, which leaves the default
                    // description from string resources.
                    try{
                        if(params.containsKey(upgrade_popup_description)){
                            if (!params.get(upgrade_popup_description).isEmpty()) {
                                if(AppConfig.instance().getGeneralConfig().isPlayStoreUpgradeReq()){
                                    sotupdate_desc.setText(formatDescWthBrandName(params.get(upgrade_popup_description)));
                                }else{
                                    sotupdate_desc.setText(formatDescWthBrandName(params.get(upgrade_popup_description_mif)));
                                }
                            }else{
                                sotupdate_desc.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception ex){

                    }

                    try{
                        // The later text is only set while the button is visible, which means soft
                        // mode only. If the key is absent, get returns null and isEmpty throws;
                        // that exception is caught here and the default text stays.
                        if (updateLater != null && updateLater.getVisibility() == View.VISIBLE) {
                            if (!params.get(upgrade_update_later_content).isEmpty()) {
                                if (AppConfig.instance().getGeneralConfig().isPlayStoreUpgradeReq()){
                                    updateLater.setText(params.get(upgrade_update_later_content));
                                }else{
                                    updateLater.setText(params.get(upgrade_update_later_content_mif));
                                }
                            } else {
                                updateLater.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    try{
                        // The test reads the update-later key, not the update-now key. If that
                        // value is empty or the flag is false, the MiF update-now text is used
                        // instead.
                        if (!params.get(upgrade_update_later_content).isEmpty() && AppConfig.instance().getGeneralConfig().isPlayStoreUpgradeReq()) {
                            updateNow.setText(params.get(upgrade_update_now_content));
                        }else{
                            updateNow.setText(params.get(upgrade_update_now_content_mif));
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        // Reached when the update-later key is absent, because the null value
                        // throws before any text is set.
                        updateNow.setText("UPDATE NOW");
                    }
                }
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        // The close and later buttons exist only in soft mode. Both log their own event and then
        // take the same dismiss path.
        if (v.getId() == R.id.close) {

            KibanaEventTracker.getInstance().logSoftUpgradeCancelButtonEvent();
            dismissDialog();

        }else if(v.getId() == R.id.upgrade_update_now){

            downLoad();

        }else if(v.getId() == R.id.upgrade_later){
            KibanaEventTracker.getInstance().logSoftUpgradeLaterButtonEvent();
            dismissDialog();
        }

    }

    /**
     * Shared by close, later and configuration change: it records a cancel with the tracker and
     * stores the current time as the last display time. dismissAllowingStateLoss does not throw if
     * the activity has already saved its state.
     */
    private void dismissDialog(){
        Tracker.handleUpgradeCancelButtonClick(false);
        Prefs.setLastUpdateDialogDisplayed(activity, System.currentTimeMillis());
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        changeDialogWidth(R.dimen.soft_upgrade_dlg_width);
        // Cancelability is applied again here, now that the dialog exists and is being shown.
        getDialog().setCanceledOnTouchOutside(false);
        if(isSofupdate){
            getDialog().setCancelable(true);
        }else{
            getDialog().setCancelable(false);
        }
    }

    /**
     * The dimension read from widthResId is replaced in both branches, so the width depends only
     * on the screen. In portrait, a 1080 px screen at 480 dpi gives 1080 - 40/3, about 1066 px. In
     * landscape, a 1920 px screen gives 1920 * 0.8 = 1536 px. The height always wraps the content.
     */
    private void changeDialogWidth(int widthResId) {
        float width = mResources.getDimension(widthResId);
        int deviceOrientation = mResources.getConfiguration().orientation;
        if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT) {
            width = getDeviceWidth() - convertPixelsToDp(40);
            getDialog().getWindow().setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
	    }else{
            width = (float)(getDeviceWidth() * 0.80d);
            getDialog().getWindow().setLayout((int) width,  WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dlgLayout.invalidate();
    }

    private float getDeviceWidth() {
        return mResources.getDisplayMetrics().widthPixels;
    }

    private float getDeviceHeight() {
        return mResources.getDisplayMetrics().heightPixels;
    }

    /**
     * @param dpToConvert The size in pixels that you want to convert into dp.
     * @return The size in dp.
     */
    public float convertPixelsToDp(float dpToConvert) {
        float dp = (float)mResources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return dpToConvert / dp;
    }

    /**
     * Every text here is set unconditionally. The brand swap uses the same case-insensitive match
     * as the site-core title, and brandName is used as given, including when it is null.
     */
    private void setDefaultValuesForDialog(String brandName){
        String titleVal = getString(R.string.upgrade_dialog_title);
        String descVal = getString(R.string.upgrade_dialog_desc);
        String positiveBtnText = getString(R.string.upgrade_positive_btn_text);
        String negativeBtnText = getString(R.string.upgrade_negative_btn_text);

        if(titleVal.toLowerCase().contains("Bwin".toLowerCase())){
            String newTitle = titleVal.replaceAll("(?i)" + "BWIN", brandName);
            title.setText(newTitle);
        }else{
            title.setText(titleVal);
        }

        sotupdate_desc.setText(descVal);
        updateNow.setText(positiveBtnText);
        updateLater.setText(negativeBtnText);
    }

    /**
     * Replaces the "%s" placeholders in the description with the app brand name
     *
     * @param descWthBwin
     * @return String
     */
    private String formatDescWthBrandName(String descWthBwin){

        String finalTxt = descWthBwin;
        PlayMarketConfig playMarketConfig = AppConfig.instance().getPlayMarketConfig();
        if(playMarketConfig != null){
            String brandName = playMarketConfig.getBrandName();
            if(brandName != null){
                if(descWthBwin.toLowerCase().contains("%s".toLowerCase())){
                    finalTxt = descWthBwin.replaceAll("%s", brandName);
                }
            }
        }

        return finalTxt;
    }

    /**
     * Logs the soft or forced OK event, then hands off to SystemHelper to start the update. It
     * does not dismiss the dialog itself, so in forced mode the dialog stays on screen.
     */
    private void downLoad(){

        if(isSofupdate){
            KibanaEventTracker.getInstance().logSoftUpgradeOkButtonEvent();
        }else{
            KibanaEventTracker.getInstance().logForceUpgradeOkButtonEvent();
        }

        Tracker.handleUpgradeOkButtonClick(false, false);
        SystemHelper.updateNewVersion(activity, false);
        Prefs.setLastUpdateDialogDisplayed(activity, System.currentTimeMillis());
    }

    /**
     * Background images go through Picasso into a Target that sets a BitmapDrawable as the view's
     * background. The target is stored as the view's tag for the duration of the load. All other
     * images are passed to Universal Image Loader after the library has been initialised.
     */
    private void downLoadImage(String imageUrl, View view, boolean isBackground){
        if(isBackground){
            Target bitmapTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
                    view.setBackground(new BitmapDrawable(activity.getResources(), loadedBitmap));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}
            };

            // keep a strong reference to the target while the image loads
            view.setTag(bitmapTarget);

            Picasso.get().load(imageUrl).into(bitmapTarget);
        }else{
            BetdroidApplication.instance().initializeUilLibrary();
            startLoadImageTask(imageUrl, view);
        }
    }

    private void startLoadImageTask(String imageUrl, View view) {
        LoadImageListenerTask loadImageListener = new LoadImageListenerTask(view);
        // The cast requires the view to be an AppCompatImageView at runtime. An ImageView of any
        // other class would throw ClassCastException here.
        ImageLoader.getInstance().displayImage(imageUrl, (AppCompatImageView) view, loadImageListener);
    }

    @SuppressLint("NewApi")
    public void show(HomeActivity activity) {
        this.activity = activity;
        // If the activity has no home fragment manager, the activity is still stored but nothing
        // is shown.
        if( activity.getHomeFManager() != null){
            activity.getHomeFManager().showDialogFragment(this, "UpgradeDialog_Playstore");
        }
    }

    /**
     * Its only action is to make the stored view visible once loading completes. A start, failure
     * or cancellation leaves the view's visibility unchanged.
     */
    private class LoadImageListenerTask implements ImageLoadingListener {

        private View view;

        public LoadImageListenerTask(View view) {
            this.view = view;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) { }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) { }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Uses the view captured in the constructor, not the view passed to the callback.
            this.view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) { }
    }

}
