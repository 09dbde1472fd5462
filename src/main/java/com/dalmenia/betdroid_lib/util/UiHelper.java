/*
 * Static helpers for Android UI work. They build and show alert, progress, check-box and
 * maintenance dialogs, hit-test touches against views and measure list heights. They also format
 * times and numbers, fill placeholder tokens in strings, show or hide the soft keyboard, and copy
 * remote configuration (features, languages, web view handling, tracking) into Prefs. The only
 * mutable state is a static list of check-box dialogs that stay open until dismissed. The copy
 * methods read the AppConfig and SingleInitConfig singletons and write Prefs, and setConfig runs
 * three of them in a fixed order.
 */
package com.dalmenia.betdroid_lib.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GeneralConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.HandleWebViewExceptions;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KensisConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KibanaEnableEventsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PortalConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RemoveLoaderEvents;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UnifiedSupportedLang;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.google.gson.Gson;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import logging.AppLogger;

import androidx.core.view.ViewCompat;

public class UiHelper
{
    /**
     * Shared no-op click listener. setClickListenerMock installs it so a view takes clicks without
     * reacting to them.
     */
    public static final View.OnClickListener EMPTY_ONCLICK_LISTENER = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // nothing
        }
    };
    /**
     * Public constant that no method here reads.
     */
    public static final int MIN_TITLE_LENGTH = 8;
    /**
     * Class initialization reads this and MIN_SWIPE_DISTANCE through
     * BetdroidApplication.instance(), so that instance must exist before UiHelper is first
     * touched.
     */
    public static final long FRAGMENT_ANIMATION_DURATION = BetdroidApplication.instance().getResources()
        .getInteger(R.integer.fragemnt_change_animation_duration);
    public static final float MIN_SWIPE_DISTANCE = BetdroidApplication.instance().getResources()
        .getDimension(R.dimen.swipe_min_distance);
    /**
     * Two-decimal, half-up formatter built once and shared. For example, 0.125 formats as "0.13"
     * and 2.5 as "2.50".
     */
    public static final DecimalFormat DOUBLE_HALF_FORMATTER = getDoubleToStringFormatter(RoundingMode.HALF_UP);

    /**
     * Index into the two-element array filled by View.getLocationOnScreen. Slot 0 holds x and slot
     * 1 holds y.
     */
    private static final int POSITION_LEFT = 0;
    private static final int POSITION_TOP = 1;

    /**
     * String keys that are public for other classes. Of these, only statusBarColor and
     * webFooterColor are used here, as lookup keys into the general config's theme colour map.
     */
    public static final String cancel_button = "cancel_button";
    public static final String dismiss_text = "dismiss_text";
    public static final String educational_popup_cancel_button_text = "educational_popup_cancel_button_text";
    public static final String educational_popup_description = "educational_popup_description";
    public static final String educational_popup_ok_button_text = "educational_popup_ok_button_text";
    public static final String educational_popup_title = "educational_popup_title";
    public static final String location_app_perm_block_popup_desc = "location_app_perm_block_popup_desc";
    public static final String location_app_perm_block_popup_title = "location_app_perm_block_popup_title";
    public static final String location_app_perm_desc = "location_app_perm_desc";
    public static final String location_app_perm_title = "location_app_perm_title";
    public static final String location_bluetooth_perm_desc = "location_bluetooth_perm_desc";
    public static final String location_bluetooth_perm_tittle = "location_bluetooth_perm_tittle";
    public static final String location_service_block_popup_desc = "location_service_block_popup_desc";
    public static final String location_service_block_popup_title = "location_service_block_popup_title";
    public static final String location_service_popup_desc = "location_service_popup_desc";
    public static final String location_service_popup_title = "location_service_popup_title";
    public static final String notification_perm_desc = "notification_perm_desc";
    public static final String notification_perm_tittle = "notification_perm_tittle";
    public static final String ok_button = "ok_button";
    public static final String playservices_update_msg = "playservices_update_msg";
    public static final String playservices_update_title = "playservices_update_title";
    public static final String setting_button = "settings_button";
    public static final String statusBarColor = "statusBarColor";
    public static final String update_now_text = "update_now_text";
    public static final String webFooterColor = "webFooterColor";

    /**
     * Holds dialogs from createCheckBoxDialog, the only method that adds to it, until their
     * dismiss listener removes them. dismissDialogs walks this list.
     */
    private static List<Dialog> mOpenedDialogs = new ArrayList<Dialog>();
    /**
     * Stores top and bottom status colours in Prefs. In the stadium state it takes them from
     * SingleInitConfig's settings. Otherwise it takes them from the general config's theme
     * colours, and only for keys that are present. Any exception is logged and swallowed, so Prefs
     * keeps whatever it held before.
     */
    public static void setStatusBarColor(Context context){
        try{
            if (SingleInitConfig.instance().checkCurrentStateIsStadium(context)) {
                ConfigSettings configSettings = SingleInitConfig.getInstance().getConfigSettings();
                Prefs.setStatusTopColor(context, configSettings.getStatusBarColor());
                Prefs.setStatusBottomColor(context, configSettings.getWebFooterColor());
            }
            else if (AppConfig.instance().getGeneralConfig()!=null){
                // Each key is checked separately, so a config with only a status bar colour
                // updates the top colour and leaves the bottom one unchanged.
                if (AppConfig.instance().getGeneralConfig().getThemeColors().containsKey(statusBarColor)) {
                    Prefs.setStatusTopColor(context, AppConfig.instance().getGeneralConfig().
                            getThemeColors().get(statusBarColor));
                }
                if (AppConfig.instance().getGeneralConfig().getThemeColors().containsKey(webFooterColor)) {
                    Prefs.setStatusBottomColor(context, AppConfig.instance().getGeneralConfig().
                            getThemeColors().get(webFooterColor));
                }}
        }catch (Exception e){
            Log.e("Error",e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Builds, but does not show, a cancelable dialog with a message, a check box with caller text,
     * and localized OK and Cancel buttons. The check box state is not returned to the caller.
     */
    public static Dialog createCheckBoxDialog(Context context, String message, String checkBoxText,
                                              DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener)
    {
        View checkBoxView = View.inflate(context, R.layout.bslip_accept_dialog_checkbox, null);
        CheckBox checkBox = (CheckBox)checkBoxView.findViewById(R.id.bslip_accept_dialog_checkbox);
        checkBox.setText(checkBoxText);
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(checkBoxView)
                .setCancelable(true)
                .setPositiveButton(LocaleHelper.getString(context, R.string.alert_dialog_button_ok),
                        positiveButtonClickListener)
                .setNegativeButton(LocaleHelper.getString(context, R.string.alert_dialog_button_cancel),
                        negativeButtonClickListener).create();
        // Registered before returning so dismissDialogs can close it. The dismiss listener below
        // takes it back out, which keeps the list from holding closed dialogs.
        mOpenedDialogs.add(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                mOpenedDialogs.remove(dialog);
            }
        });
        // Callers receive whatever FontFix.fixtDialog returns for this dialog.
        return FontFix.fixtDialog(dialog);
    }

    /**
     * Convenience overload that uses the localized OK text as the single button label.
     */
    public static Dialog createDialog(Context context, String message,
                                      DialogInterface.OnClickListener onClickListener)
    {
        return createDialog(context, message, onClickListener, LocaleHelper.getString(context, R.string.alert_dialog_button_ok));
    }
    /**
     * Convenience overload that passes the localized OK text to the four-argument
     * createMaintenanceDialog.
     */
    public static Dialog createMaintenanceDialog(Context context, String message,
                                      DialogInterface.OnClickListener onClickListener)
    {
        return createMaintenanceDialog(context, message, onClickListener, LocaleHelper.getString(context, R.string.alert_dialog_button_ok));
    }

    /**
     * Indeterminate spinner that back and outside touches cannot cancel, so the caller must
     * dismiss it in code. It is returned unshown.
     */
    public static ProgressDialog createProgressDialog(Context context, String message)
    {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // The result of fixtDialog is not used. The method returns its own reference, which keeps
        // the ProgressDialog type for callers.
        FontFix.fixtDialog(progressDialog);
        return progressDialog;
    }

    /**
     * Dismisses every dialog still registered from createCheckBoxDialog. Dialogs built by other
     * methods here are not tracked and stay open.
     */
    public static void dismissDialogs()
    {
        for (Dialog dialog : mOpenedDialogs)
        {
            dialog.dismiss();
        }
    }


    /**
     * Wraps the whole text in one UnderlineSpan from 0 to text.length(). An empty string produces
     * a zero-length span and no visible underline.
     */
    public static CharSequence underlineText(String text)
    {
        SpannableString spannableString = new SpannableString(text);

        UnderlineSpan us = new UnderlineSpan();
        int start = 0;
        int end = text.length();
        int spanFlag = 0;
        // A flag of 0 sets no Spanned inclusive or exclusive bits.
        spannableString.setSpan(us, start, end, spanFlag);

        return spannableString;
    }

    /**
     * Returns the first child, in index order, whose on-screen bounds contain the touch, or null.
     * When children overlap, the lower index wins even if a later child draws on top.
     */
    public static View findChildUnderMotionEvent(ViewGroup viewGroup, MotionEvent ev)
    {
        for (int i = 0; i < viewGroup.getChildCount(); i++)
        {
            View view = viewGroup.getChildAt(i);
            if (isMotionEventOverView(ev, view))
            {
                return view;
            }
        }

        return null;
    }

    /**
     * Compares the event's raw screen coordinates with the view's on-screen rectangle, using its
     * measured size. The bounds are strict, so edge pixels do not count. For a view at (100,200)
     * measuring 50x40, x must be 101–149 and y 201–239.
     */
    public static boolean isMotionEventOverView(MotionEvent ev, View v)
    {
        int[] viewLocation = new int[2];
        v.getLocationOnScreen(viewLocation);

        int viewLeft = viewLocation[POSITION_LEFT];
        int viewRight = viewLeft + v.getMeasuredWidth();
        int viewTop = viewLocation[POSITION_TOP];
        int viewBottom = viewTop + v.getMeasuredHeight();

        // Raw coordinates are screen-relative, which matches getLocationOnScreen. Relative getX or
        // getY would be offset by the parent's position.
        int rawMotionX = (int)ev.getRawX();
        int rawMotionY = (int)ev.getRawY();

        return rawMotionX > viewLeft && rawMotionX < viewRight && rawMotionY > viewTop && rawMotionY < viewBottom;
    }

    public static Point getLocationOnScreen(View v)
    {
        int viewLocation[] = new int[2];
        v.getLocationOnScreen(viewLocation);
        return new Point(viewLocation[POSITION_LEFT], viewLocation[POSITION_TOP]);
    }

    /**
     * Single-line form of formatTime.
     */
    public static String formatTime(Context context, Time time)
    {
        return formatTime(context, time, false);
    }

    public static String getEventStartTime(Context context, Event event)
    {
        return getEventStartTime(context, event, false);
    }

    /**
     * Pulls the start time and live flag from the event. The live flag is passed on but not used
     * when choosing the text.
     */
    public static String getEventStartTime(Context context, Event event, boolean multiline)
    {
        return getEventStartTime(context, event.getStartTime(), event.isLive(), multiline);
    }

    /**
     * Events starting within the next hour, or already started, get a fixed resource string. Later
     * ones get the full formatTime text. For example, 1800 seconds to start takes the first
     * branch, while 7200 goes to formatTime.
     */
    private static String getEventStartTime(Context context, Time startTime, boolean isLive, boolean multiline)
    {
        long secondsToStart = TimeHelper.getSecondsToStart(new Date(startTime.toMillis(true)));
        if (secondsToStart < 3600)
        {
            if (secondsToStart > 60)
            {
                return String.format(context.getString(R.string.string_empty));
            }
            return context.getString(R.string.string_empty);
        }
        return formatTime(context, startTime, multiline);
    }

    /**
     * Calculates the height of listview included all its childs
     */
    public static int getHeightOfListView(ListView listView)
    {
        // getWidth() is 0 before the list has been laid out, and then each item is measured with
        // an at-most-zero width.
        int measuredWidth = listView.getWidth();
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View adapterItem = listAdapter.getView(i, null, listView);
            adapterItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            adapterItem.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            totalHeight += adapterItem.getMeasuredHeight();
        }

        int dividerHeight = listView.getDividerHeight();
        // Dividers sit only between items. Three items with 2 px dividers add 4 px.
        totalHeight += dividerHeight * (listAdapter.getCount() - 1);

        return totalHeight;
    }

    /**
     * Converts dp to pixels using the display density and truncates toward zero. At density 3.0,
     * 16 dp gives 48 px. At density 1.5, 10.5 dp gives 15.75, which becomes 15.
     */
    public static int getPixelForDp(Context context, float dp)
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());
    }

    /**
     * Today and tomorrow get a resource prefix plus the locale's short time. Other dates get the
     * medium date, then " - ", then the time. In multiline mode a newline replaces the separator
     * in every case.
     */
    public static String formatTime(Context context, Time time, boolean multiline)
    {
        DateFormat tf = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(time.toMillis(true));
        if (DateUtils.isToday(time.toMillis(true)))
        {
            String today = context.getResources().getString(R.string.string_empty);
            return new StringBuilder(today).append(multiline ? "\n" : " ").append(tf.format(date)).toString();
        } else if (TimeHelper.isTomorrow(date)){
            String tomorrow = context.getResources().getString(R.string.string_empty);
            return new StringBuilder(tomorrow).append(multiline ? "\n" : " ").append(tf.format(date)).toString();
        }

        DateFormat df = android.text.format.DateFormat.getMediumDateFormat(context);
        return new StringBuilder(df.format(date)).append(multiline ? "\n" : " - ").append(tf.format(date)).toString();
    }

    /**
     * Computes the diagonal in inches with Pythagoras on the physical width and height. 1080x1920
     * px at 480 dpi on both axes gives 2.25 and 4.0 inches, so sqrt(21.0625) ≈ 4.59.
     */
    public static double getScreenDiagonalSize(Context context, int widthPixels, int heightPixels)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // inches
        double diagonalInches = Math.sqrt(Math.pow(widthPixels / displayMetrics.xdpi, 2) + Math.pow(heightPixels
            / displayMetrics.ydpi, 2));
        return diagonalInches;
    }

    /**
     * Adds half the laid-out width and height to the top-left corner, using integer division. A
     * view at (100,200) measuring 51x40 gives (125,220).
     */
    public static Point getLocationOfViewCenterOnScreen(View v)
    {
        Point location = getLocationOnScreen(v);
        location.x += v.getWidth() / 2;
        location.y += v.getHeight() / 2;
        return location;
    }

    /**
     * Shows the toast only while AppState reports an active activity. Otherwise the message is
     * silently dropped.
     */
    public static void showToast(Context context, String message, int duration)
    {
        if (AppState.appHasActiveActivity.get())
        {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static boolean canViewScrollUp(View view)
    {
        // A direction of -1 asks whether the content can still move toward its top, meaning it is
        // not yet scrolled to the start.
        return ViewCompat.canScrollVertically(view, -1);
    }

    /**
     * Lets a preference row's title wrap onto any number of lines. Rows without an
     * android.R.id.title TextView are left alone.
     */
    public static void makePreferenceTitleMultiline(View preference)
    {
        TextView title = (TextView)preference.findViewById(android.R.id.title);
        if (title != null)
        {
            title.setSingleLine(false);
            title.setEllipsize(null);
        }
    }

    /**
     * Allows up to two lines and ends longer titles with an ellipsis.
     */
    public static void makePreferenceTitleTwoLine(View preference)
    {
        TextView title = (TextView)preference.findViewById(android.R.id.title);
        if (title != null)
        {
            title.setSingleLine(false);
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Sums the heights of every item plus dividers, then sets that as the list's fixed layout
     * height so it no longer scrolls on its own. It does nothing if there is no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) uses UNSPECIFIED for both dimensions. Text that would wrap is measured
            // as one line, so heights can be shorter than with getHeightOfListView's width-bounded
            // measure.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // The list must already have LayoutParams, since the height is written into them in place.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        totalHeight += dividerHeight * (listAdapter.getCount() - 1);
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Adds the lobby URL's domain to the config's deep-link host set and stores the set in Prefs.
     * The config's own set object is changed as well. If the config has no set, Prefs is left
     * unchanged.
     */
    public static void setDeepLinkUrlHosts(Context context, GeneralConfig generalConfig)
    {
        Set<String> deeplinkUlrs = generalConfig.getDeepLinkUrlHosts();
        if (deeplinkUlrs != null && !TextUtils.isEmpty(Prefs.getLobbyurl(context)))
        {
            deeplinkUlrs.add(AppHelper.getDomainName(Utility.constructURL(Prefs
                .getLobbyurl(context))));
        }
        if (deeplinkUlrs != null)
        {
            Prefs.setDeeplinkUrlHosts(context, deeplinkUlrs);
        }
    }

    /**
     * Read-modify-write of the stored host set that adds one URL's domain. Any exception leaves
     * Prefs unchanged and is ignored.
     */
    public static void addLobbyUrlToDeeplink(Context context,String url){
        try {
            Set<String> deeplinkUlrs = Prefs.getDeepLinkUrlHosts(context);
            deeplinkUlrs.add(AppHelper.getDomainName(Utility.constructURL(url)));
            Prefs.setDeeplinkUrlHosts(context, deeplinkUlrs);
        }
        catch (Exception e){

        }
    }

    /**
     * Checks whether the trimmed domain of url is in the stored host set, ignoring case. Any
     * exception, such as a URL with no parsable domain, gives false.
     */
    public static boolean checkDeepLinkUrlHost(Context context, String url)
    {
        boolean isDeeplink = false;
        try
        {
            AppLogger.i("showm","line*-851"+AppHelper.getDomainName(url).trim());
            AppLogger.i("showm","line*-852"+Prefs.getDeepLinkUrlHosts(context).toString());
            isDeeplink = AppHelper.containsCaseInsensitiveSet(AppHelper.getDomainName(url).trim(),
                Prefs.getDeepLinkUrlHosts(context));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isDeeplink;
    }

    /**
     * The shortest form, with no title, the default OK button that cancels, and no negative
     * button.
     */
    public static void showDialog(Context context, String message)
    {
        showDialog(context, message, null, null, null);
    }

    public static void showDialog(Context context, String message,
                                  DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onNegativeListener)
    {
        showDialog(context, message, onClickListener, onNegativeListener, null);
    }

    public static void showDialog(Context context, String message,
                                  DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onNegativeListener,
                                  String negativeButton)
    {
        // An empty title is passed, and the main overload skips titles of length 0.
        showDialog(context, "", message, onClickListener, onNegativeListener, negativeButton);

    }

    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener onClickListener)
    {
        // Passes "Ok" as the positive label and no negative button.
        showDialog(context, title, message, onClickListener, null, "Ok", null);
    }

    public static void showDialog(Context context, String title, String message)
    {
        // The literal "Ok" lands in the negative-label slot. With no negative listener that label
        // is never used, so the dialog shows only the localized OK positive button.
        showDialog(context, title, message, null, null, null, "Ok");
    }

    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener onClickListener,
                                  DialogInterface.OnClickListener onNegativeListener, String negativeButton)
    {
        showDialog(context, title, message, onClickListener, onNegativeListener, null, negativeButton);
    }
    /**
     * Main builder, which every showDialog overload above feeds except the one with showOkButton.
     * With no positive listener the dialog simply cancels itself. The dialog cannot be cancelled
     * by back or outside touch. A negative button appears only when its listener is given. Any
     * exception while building or showing is swallowed, so callers get no signal that nothing
     * appeared.
     */
    public static void showDialog(Context context, String title, String message,
                                   DialogInterface.OnClickListener onClickListener,
                                   DialogInterface.OnClickListener onNegativeListener, String okButton, String negativeButton)
    {
        try
        {
            if (onClickListener == null)
            {
                onClickListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                };
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

            if (title != null && title.length() > 0)
            {
                dialogBuilder.setTitle(title);
            }

            dialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okButton != null ? okButton : LocaleHelper.getString(context, R.string.alert_dialog_button_ok),
                    onClickListener);
            if (onNegativeListener != null)
            {
                    dialogBuilder.setNegativeButton(negativeButton!= null ? negativeButton : context.getString(R.string.string_empty), onNegativeListener);
            }
            FontFix.showDialog(dialogBuilder.create());

        }
        catch (Exception e)
        {
        }

    }

    /**
     * A variant where the OK button sits in the negative slot. It is shown only if showOkButton is
     * true. The positive slot appears only when onPositiveListener is non-null. Exceptions are
     * swallowed as in the other builder.
     */
    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener onClickListener,
                                  DialogInterface.OnClickListener onPositiveListener, String okButton, String positiveButton,
                                  boolean showOkButton)
    {
        try
        {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

            if (title != null && title.length() > 0)
            {
                dialogBuilder.setTitle(title);
            }

            dialogBuilder.setMessage(message).setCancelable(false);
            // the "ok" button sits on the negative side of this dialog
            if (showOkButton)
            {
                dialogBuilder.setNegativeButton(okButton != null ? okButton : LocaleHelper.getString(context, R.string.alert_dialog_button_ok),
                    onClickListener);
            }
            if (onPositiveListener != null)
            {
                dialogBuilder.setPositiveButton(positiveButton != null ? positiveButton : context.getString(R.string.string_empty), onPositiveListener);
            }
            FontFix.showDialog(dialogBuilder.create());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Builds, without showing, a non-cancelable single-button dialog. A null listener is replaced
     * by one that cancels, so the button always closes the dialog.
     */
    public static Dialog createDialog(Context context, String message, DialogInterface.OnClickListener buttonClickListener, String buttonText)
    {
        DialogInterface.OnClickListener onClickListener = buttonClickListener;
        if (onClickListener == null)
        {
            onClickListener = new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            };
        }
        Dialog dialog = FontFix.fixtDialog(new AlertDialog.Builder(context).setMessage(message).setCancelable(false).setPositiveButton(buttonText, onClickListener)
                .create());


        return dialog;
    }

    /**
     * Non-cancelable two-button dialog that uses the listeners as given. AlertDialog buttons
     * dismiss the dialog after their listener runs, so a null listener still closes it.
     */
    public static Dialog createDialog(Context context, String message, DialogInterface.OnClickListener positiveClickListener, String positiveText,
                                      DialogInterface.OnClickListener negativeClickListener, String negativeText)
    {
        return FontFix.fixtDialog(new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, positiveClickListener).setNegativeButton(negativeText, negativeClickListener).create());
    }

    /**
     * Builds, without showing, a non-cancelable dialog from a custom layout with the brand logo,
     * the message and an OK text view. Colours come from the upgrade style config when present,
     * otherwise from splash colour resources. The buttonClickListener and buttonText arguments do
     * not affect the result.
     */
    public static Dialog createMaintenanceDialog(final Context context, String message, DialogInterface.OnClickListener buttonClickListener, String buttonText)
    {
        View layout = View.inflate(context, R.layout.maintenance_dialog_layout, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(layout);
        alert.setCancelable(false);

        AppCompatImageView brandLogo = layout.findViewById(R.id.brand_logo);
        View horizonLine = layout.findViewById(R.id.maintenance_horizon_line);
        AppCompatTextView maintenanceDesc = layout.findViewById(R.id.maintenance_desc);
        AppCompatTextView okText = layout.findViewById(R.id.ok_text);
        LinearLayout maintenanceBgContainer = layout.findViewById(R.id.maintenance_bg_container);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.soft_upgrade_get_the_app);
        final Drawable wrapDrawable = DrawableCompat.wrap(drawable);

        if(AppConfig.instance().getPlayMarketConfig().getUpgradeDialogStyleGuideConfig()!=null){
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse. Here
            // that propagates to the caller, because this method catches nothing.
            maintenanceBgContainer.setBackgroundColor(Color.parseColor(AppConfig.instance().getPlayMarketConfig().getUpgradeDialogStyleGuideConfig().getUpgradeBackgroundColor()));
            horizonLine.setBackgroundColor(Color.parseColor(AppConfig.instance().getPlayMarketConfig().getUpgradeDialogStyleGuideConfig().getUpgradeHorizonLineBgColor()));
            DrawableCompat.setTint(wrapDrawable, Color.parseColor(AppConfig.instance().getPlayMarketConfig().getUpgradeDialogStyleGuideConfig().getUpgradeUpdateNowBgColor()));
            okText.setTextColor(Color.parseColor(AppConfig.instance().getPlayMarketConfig().getUpgradeDialogStyleGuideConfig().getUpgradeUpdatenowTxtColor()));
        }
        else{
            maintenanceBgContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.splash_background_color));
            horizonLine.setBackgroundColor(ContextCompat.getColor(context, R.color.splash_progress_color));
            // Falls back to the splash progress colour for the tint, and the OK text keeps its
            // layout colour in this branch.
            DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(R.color.splash_progress_color));
        }
        okText.setBackground(drawable);
        brandLogo.setBackgroundResource(R.mipmap.ic_launcher);
        maintenanceDesc.setText(message);
        okText.setText(LocaleHelper.getString(context,R.string.alert_dialog_button_ok));
        // The OK text does not dismiss the dialog. It starts the home activity with CLEAR_TOP and
        // a LOGOUT extra set to true, which clears the activities above it.
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AppHelper.getInstance().getHomeActivityClass());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                i.putExtra("LOGOUT", true);
                context.startActivity(i);
            }
        });

        Dialog dialog = FontFix.fixtDialog(alert.create());

        return dialog;
    }

    /**
     * Returns the default display's size in pixels as width and height from the display's getWidth
     * and getHeight.
     */
    public static Point getScreenSize(Context context)
    {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return new Point(width, height);
    }

    /**
     * The top of the window's visible frame equals the space taken by the status bar. It is
     * meaningful only once the decor view is attached and laid out.
     */
    public static int getStatusBarHeight(Activity activity)
    {
        Rect rectangle = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    /**
     * The methods from here to updateEnableUserPrefill each copy one boolean flag from a config
     * object into Prefs. A null config throws.
     */
    public static void enableSingleAccount(BetdroidApplication context, FeaturesConfig featuresConfig)
    {
        Prefs.setEnableSingleAccount(context, featuresConfig.isEnableSingleAccount());
    }


    public static void updateEnableLanguageUpdated(FeaturesConfig featuresConfig)
    {
        Prefs.setEnableLanguageUpdated(BetdroidApplication.instance(), featuresConfig.isEnableLanguageUpdated());
    }

    public static void updateVelveTec(FeaturesConfig featuresConfig)
    {
        Prefs.setEnableVelveTec(BetdroidApplication.instance(), featuresConfig.isEnableVelvetec());
    }

    public static void updateEnableCCBInjection(FeaturesConfig featuresConfig)
    {
        Prefs.setENABLE_CCB_INJECTION(BetdroidApplication.instance(), featuresConfig.isEnableCCBInjection());
    }

    public static void updateEnableFastLoginBugFixCode(FeaturesConfig featuresConfig)
    {
        Prefs.setEnableFastLoginBugFix(BetdroidApplication.instance(), featuresConfig.isEnableFastLoginBugFixCode());
    }

    public static void updateEnableAutoLogin(FeaturesConfig featuresConfig)
    {
        Prefs.setEnableAutoLogin(BetdroidApplication.instance(), featuresConfig.isEnableAutoLogin());
    }

    public static void updateTouchID(FeaturesConfig featuresConfig)
    {
        Prefs.setEnableTouchId(BetdroidApplication.instance(), featuresConfig.isEnableTouchID());
    }

    public static void updateVenmoSDK(FeaturesConfig featuresConfig)
    {
        Prefs.setEnableVenmoSDK(BetdroidApplication.instance(), featuresConfig.isEnableVenmoSDK());
    }
    public static void updateEnableUserPrefill(PortalConfig featuresConfig)
    {
        Prefs.setEnableUsernamePrefill(BetdroidApplication.instance(), featuresConfig.isEnableLoginUserNamePrefill());
    }

    /**
     * Keeps the view's current typeface family and applies the given style constant, such as
     * Typeface.BOLD or ITALIC.
     */
    public static void setTypeface(TextView textView, int typeface)
    {
        textView.setTypeface(Typeface.create(textView.getTypeface(), typeface));
    }

    /**
     * Uses the view's current width, which is 0 before layout. The three-argument form then
     * returns without changing anything.
     */
    public static void adjustTextSizeToWidth(final TextView textView)
    {
        adjustTextSizeToWidth(textView, textView.getWidth());
    }

    /**
     * Shrinks the text size in 0.5 px steps until the text measures no wider than width. A
     * positive defaultSize first resets the size in sp, so repeated calls start from the same
     * size. With 0, the shrinking carries over from earlier calls.
     */
    public static void adjustTextSizeToWidth(final TextView textView, int width, int defaultSize)
    {
        if (width <= 0)
        {
            return;
        }
        if (defaultSize > 0)
        {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSize);
        }
        String txt = textView.getText().toString();
        float textWidth = textView.getPaint().measureText(txt);
        // Each pass re-measures at the new size. Text measuring 110 px against a 100 px width
        // keeps stepping down until it is 100 px or less. Empty text measures 0 and skips the
        // loop.
        while (textWidth > width)
        {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 0.5f);
            textWidth = textView.getPaint().measureText(txt);
        }
    }

    public static void adjustTextSizeToWidth(final TextView textView, final int width)
    {
        adjustTextSizeToWidth(textView, width, 0);
    }

    /**
     * Replaces both URL label tokens with resource strings. A null input is returned as null.
     */
    public static String replaceLabel(Context context, String urlData)
    {
        if (urlData != null)
        {
            return urlData.replace("-*lable*-", context.getResources().getString(R.string.label_url)).replace("-*lable_www*-",
                context.getResources().getString(R.string.label_www_url));
        }

        return urlData;
    }

    /**
     * Replaces the two email tokens with addresses from the general config. That config is read
     * before the null check, so it must be loaded even when urlData is null.
     */
    public static String replaceLabelEmail(String urlData)
    {
        GeneralConfig generalConfig = AppConfig.instance().getGeneralConfig();
        if (urlData != null)
        {
            return urlData.replace("-*label_email*-", generalConfig.getCustomerServiceEmail()).replace("-*label_email_operations_team*-",
                    generalConfig.getOperationsTeamEmail());
        }

        return urlData;
    }

    /**
     * The brand name is read from resources even when the input is null and there is nothing to
     * replace.
     */
    public static String replaceBrandName(Context context, String urlData)
    {
        String brandName = context.getResources().getString(R.string.label_name);
        if (urlData != null)
        {
            return urlData.replace("-*brand_name*-", brandName);
        }

        return urlData;
    }

    /**
     * Replaces the dash-star app name token. replaceApplicationName below handles the brace form
     * of the token.
     */
    public static String replaceAppName(Context context, String urlData)
    {
        String appName = context.getResources().getString(R.string._app_name);
        if (urlData != null)
        {
            urlData = urlData.replace("-*app_name*-", appName);
        }

        return urlData;
    }
    public static String replaceApplicationName(Context context, String urlData)
    {
        String appName = context.getResources().getString(R.string._app_name);
        if (urlData != null)
        {
            urlData = urlData.replace("{appName}", appName);
        }
        return urlData;
    }

    /**
     * The age restriction text goes through LocaleHelper, unlike the other replacements here,
     * which read resources directly.
     */
    public static String replaceAgeRestriction(Context context, String urlData)
    {
        String ageRestriction = LocaleHelper.getString(context, R.string.label_age_restriction);
        if (urlData != null)
        {
            return urlData.replace("-*age_restriction*-", ageRestriction);
        }

        return urlData;
    }

    /**
     * A server time of 0 means no server time is available, so the device calendar's year in its
     * default time zone is used. Otherwise the year comes from the server timestamp in GMT with
     * English digits. Around New Year the two sources can give different years.
     */
    public static String replaceYear(String urlData)
    {
        long time = BetdroidApplication.instance().getServerTimeUTC();
        if (time == 0)
        {
            return urlData.replace("-*year*-", "" + Calendar.getInstance().get(Calendar.YEAR));
        } else
        {
            Date d = new Date();
            d.setTime(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return urlData.replace("-*year*-", sdf.format(d));
        }
    }

    /**
     * Chooses text by setup phase and by whether exactly one selection exists. During initial
     * setup it joins two strings with " - ". Zero and all counts above one share the same branch.
     */
    public static String getBetProtectorPicksText(Context context, int numOfSelections, boolean isInitialSetup)
    {
        String message = null;

        if (isInitialSetup)
        {
            if (numOfSelections == 1)
            {
                String singularForm = context.getString(R.string.string_empty);
                String maxInSingularForm = context.getString(R.string.string_empty);
                message = singularForm + " - " + maxInSingularForm;
            } else
            {
                String typicalForm = context.getString(R.string.string_empty);
                String maxInTypicalForm = context.getString(R.string.string_empty);
                message = typicalForm + " - " + maxInTypicalForm;
            }
        } else
        {
            if (numOfSelections == 1)
            {
                message = context.getString(R.string.string_empty);
            } else
            {
                message = context.getString(R.string.string_empty);
            }
        }
        return message;
    }

    /**
     * Setting a click listener makes the view clickable. Touches are then consumed here instead of
     * falling through to views behind it, and the click sound is turned off.
     */
    public static void setClickListenerMock(View view)
    {
        view.setSoundEffectsEnabled(false);
        view.setOnClickListener(EMPTY_ONCLICK_LISTENER);
    }

    /**
     * Sets an icon-font glyph as the button text. On click, HomeActivity runs its own back
     * handling, any other Activity finishes, and any non-Activity context does nothing.
     */
    public static void setupMS2HeaderCloseButton(TextView ms2HeaderCloseButton)
    {
        ms2HeaderCloseButton.setText("\uea34");
        ms2HeaderCloseButton.setOnClickListener(new LockedClickListener()
        {
            @Override
            public void onClickAction(View v)
            {
                if (v.getContext() instanceof HomeActivity)
                {
                    ((HomeActivity)v.getContext()).handleBackPressed();
                } else if (v.getContext() instanceof Activity)
                {
                    ((Activity)v.getContext()).finish();
                }
            }
        });
    }

    /**
     * Restyles a fragment header: background colour, divider hidden, bold upper-cased white title
     * and the shared close button. The frame must contain every referenced id, or a lookup returns
     * null and the next call throws.
     */
    public static void setupMS2FreebetHeader(View ms2ContentFrame)
    {
        ms2ContentFrame.findViewById(R.id.ms2_fragment_header).setBackgroundResource(R.color.freebet_fragment_header_background);
        ms2ContentFrame.findViewById(R.id.ms2_fragment_header_line).setVisibility(View.GONE);
        TextView ms2HeaderTitleTextView = (TextView)ms2ContentFrame.findViewById(R.id.ms2_header_title_textview);
        ms2HeaderTitleTextView.setTextColor(ms2HeaderTitleTextView.getContext().getResources().getColor(android.R.color.white));
        ms2HeaderTitleTextView.setTypeface(ms2HeaderTitleTextView.getTypeface(), Typeface.BOLD);
        ms2HeaderTitleTextView.setText(ms2HeaderTitleTextView.getContext().getString(R.string.string_empty).toUpperCase(Locale.getDefault()));
        TextView ms2HeaderCloseButton = (TextView)ms2ContentFrame.findViewById(R.id.ms2_header_close_button);
        setupMS2HeaderCloseButton(ms2HeaderCloseButton);
        ms2HeaderCloseButton.setTextColor(ms2HeaderCloseButton.getContext().getResources()
            .getColorStateList(R.color.btn_color_white_to_gray));
    }

    /**
     * Stores whether web view debugging is on, as decided by ActivityHelper for this app's version
     * and the remote feature config.
     */
    public static void setEnableWebViewDebug(Context context)
    {
        Prefs.setEnableWebViewDebug(context, ActivityHelper.isVersionSpecificWebviewDebugEnabled(context, AppConfig.instance().getEnableWebViewDebugFeatureConfig()));
    }

    /**
     * Runs on the UI thread, immediately if already there. It clears focus from the focused view
     * and hides the soft keyboard. The return value only reports that the activity was non-null,
     * not that a keyboard was hidden.
     */
    public static boolean hideKeyboard(final Activity activity)
    {
        if (activity == null)
        {
            return false;
        }
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager imm;
                View view;

                imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                view = activity.getCurrentFocus();

                if (imm != null && view != null)
                {
                    view.clearFocus();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        return true;
    }

    /**
     * Hides the keyboard after delay milliseconds through the application handler. The view must
     * still have a window token by then for the hide request to apply.
     */
    public static void hideVirtualKeyboard(final TextView editText, long delay)
    {
        Handler refreshHandler = BetdroidApplication.instance().getHandler();
        refreshHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }, delay);

    }


    /**
     * Runs after delay milliseconds. toggleSoftInput flips the current state, so if the keyboard
     * is already showing this call may hide it instead.
     */
    public static void showVirtualKeyboard(final Context context, long delay)
    {
        Handler refreshHandler = BetdroidApplication.instance().getHandler();
        refreshHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }, delay);

    }


    /**
     * Shows a dialog from the common layout with the message and an OK button that dismisses it.
     * Back and outside touch can also close it, since cancelable is left at its default.
     */
    public static void showInfoDialogWithOkButton(Context context, String message)
    {
        View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);

        ((TextView)layout.findViewById(R.id.error_message)).setText(message);

        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(layout).create();

        layout.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });

        FontFix.showDialog(alertDialog);
    }

    /**
     * Cancelable title-and-message dialog with no buttons, so the user closes it with back or an
     * outside touch.
     */
    public static void showFreeBetHelpDialog(Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.string_empty));
        builder.setMessage(activity.getString(R.string.string_empty));
        builder.setCancelable(true);

        FontFix.showDialog(builder.create());
    }

    /**
     * Two-decimal formatter that truncates. 12345.678 formats as "12345.67" and 0.125 as "0.12". A
     * new instance is built on each call.
     */
    public static DecimalFormat doubleToStringFormatter()
    {
        return getDoubleToStringFormatter(RoundingMode.DOWN);
    }

    /**
     * Like doubleToStringFormatter but with a caller-chosen fixed number of decimals. For example,
     * 0 decimals turns 10.99 into "10", and 3 decimals turns 1.5 into "1.500".
     */
    public static DecimalFormat doubleToStringMaxStakeFormatterWithoutZeros(int decimals)
    {
        return getDoubleMaxStakeToStringFormatter(RoundingMode.DOWN, decimals);
    }

    private static DecimalFormat getDoubleMaxStakeToStringFormatter(RoundingMode roundingMode, int decimals)
    {
        // UK locale fixes the decimal point as '.'. Because this starts from an integer instance,
        // parse() on the result stops at the decimal separator.
        DecimalFormat formatter = (DecimalFormat)DecimalFormat.getIntegerInstance(Locale.UK);
        formatter.setMaximumFractionDigits(decimals);
        formatter.setMinimumFractionDigits(decimals);
        formatter.setGroupingUsed(false);
        formatter.setRoundingMode(roundingMode);
        return formatter;
    }


    private static DecimalFormat getDoubleToStringFormatter(RoundingMode roundingMode)
    {
        // The shared DOUBLE_HALF_FORMATTER is built here during class initialization.
        // DecimalFormat is not synchronized, so concurrent threads should not share that instance.
        DecimalFormat formatter = (DecimalFormat)DecimalFormat.getIntegerInstance(Locale.UK);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        formatter.setGroupingUsed(false);
        formatter.setRoundingMode(roundingMode);
        return formatter;
    }


    /**
     * Measures text width in pixels for the given typeface and pixel size without a view. A null
     * text gives 0.
     */
    public static float getTextWidth(String text, float textSize, Typeface typeface)
    {
        Paint textPaint = new Paint();
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);

        if (text == null)
        {
            return 0;
        }
        return textPaint.measureText(text);
    }

    /**
     * Animates the drawable's level across its full 0–10000 range once per second at constant
     * speed and restarts forever. Drawables that map level to rotation, for example, then spin.
     * The caller starts the animator and must cancel it.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static ObjectAnimator buildInfiniteAnimatorForDrawable(Drawable drawable)
    {
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "level", 0, 10000);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        return animator;
    }

    /**
     * Swaps the check box graphic for a spinning drawable and keeps the running animator in the
     * view's tag, where hideProgressInCheckbox finds it. Any earlier tag value is overwritten.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void showProgressInCheckbox(CheckBox checkBox)
    {
        Context context = checkBox.getContext();
        Resources resources = context.getResources();
        Drawable spinner = resources.getDrawable(R.drawable.rotable_checkbox_black_spinner);
        ObjectAnimator animator = buildInfiniteAnimatorForDrawable(spinner);
        checkBox.setButtonDrawable(spinner);
        animator.start();
        checkBox.setTag(animator);
    }

    /**
     * Cancels the animator if the tag holds one, clears the tag, then always restores the standard
     * check box drawable, even when no spinner was shown.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void hideProgressInCheckbox(CheckBox checkBox)
    {
        if (checkBox.getTag() instanceof Animator)
        {
            Animator animator = (Animator)checkBox.getTag();
            animator.cancel();
            checkBox.setTag(null);
        }
        checkBox.setButtonDrawable(checkBox.getContext().getResources().getDrawable(R.drawable.bslip_options_check_box));
    }

    /**
     * Reports the taxation page to the tracker, then opens the shared web view activity on the tax
     * help URL, passed under the extra key that activity reads.
     */
    public static void showTaxationHelpDialog(Activity activity)
    {
        Tracker.handleTaxationPage(activity);

        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", AppUrls.portal().getHelpGermanTaxation());

        activity.startActivity(intent);
    }

    /**
     * Note the argument order here, with visibility before text. It delegates with the NORMAL
     * buffer type.
     */
    public static void updateTextAndVisibility(TextView textView, int visibilityWhenEmpty, CharSequence text)
    {
        updateTextAndVisibility(textView, text, visibilityWhenEmpty, TextView.BufferType.NORMAL);
    }

    /**
     * Hides the view with GONE when the text is empty.
     */
    public static void updateTextAndVisibility(TextView textView, CharSequence text, TextView.BufferType bufferType)
    {
        updateTextAndVisibility(textView, text, View.GONE, bufferType);
    }

    /**
     * Null or empty text clears the view and applies visibilityWhenEmpty. Any other text is set
     * and forces VISIBLE, so one call both fills and shows or hides the view.
     */
    public static void updateTextAndVisibility(TextView textView, CharSequence text, int visibilityWhenEmpty,
                                               TextView.BufferType bufferType)
    {
        if (text == null || text.length() == 0)
        {
            textView.setText("", bufferType);
            textView.setVisibility(visibilityWhenEmpty);
        } else
        {
            textView.setText(text, bufferType);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The web view refresh config must be present, since its count is read without a null check.
     */
    public static void setWebViewRefreshCount(FeaturesConfig featuresConfig)
    {
        Prefs.setWebviewRefreshCount(BetdroidApplication.instance(), featuresConfig.getWebViewRefreshConfig().getCount());
    }

    public static void setEnableLottieSplashAnimation(FeaturesConfig featuresConfig)
    {
        Prefs.setEnableLottieSplashAnimation(BetdroidApplication.instance(), featuresConfig.isEnableLottieSplashAnimation());
    }

    /**
     * Copies the splash-dismiss flag with the event name and parameter value used to remove the
     * loader, as three separate Prefs entries.
     */
    public static void setEnableSplashDismissCCB(RemoveLoaderEvents removeLoaderEvents)
    {
        Prefs.setEnableSplashDismissCCB(BetdroidApplication.instance(), removeLoaderEvents.isEnableSplashDismissCCB());
        Prefs.setRemoveLoaderParamValue(BetdroidApplication.instance(), removeLoaderEvents.getParameterValue());
        Prefs.setRemoveLoaderEventName(BetdroidApplication.instance(), removeLoaderEvents.getEventName());
    }

    public static void setLottieSplasUpdateVersion(int splashUpdateInterval)
    {
        Prefs.setLottieSplashVersion(BetdroidApplication.instance(), splashUpdateInterval);
    }
    /**
     * Copies five web view failure-handling settings into Prefs: the not-found dialog flag, the
     * update URL, render process handling, reload and a keyword.
     */
    public static void setHandleWebviewExceptions(HandleWebViewExceptions handleWebViewExceptions)
    {
        Prefs.setWebviewNotFound(BetdroidApplication.instance(),handleWebViewExceptions.isShowWebviewNotfoundDlg());
        Prefs.setUpdateWebviewUrl(BetdroidApplication.instance(),handleWebViewExceptions.getUpdateWebviewUrl());
        Prefs.setEnableRenderProcess(BetdroidApplication.instance(), handleWebViewExceptions.isEnableRenderProcess());
        Prefs.setEnableWebviewReload(BetdroidApplication.instance(), handleWebViewExceptions.isEnableWebviewReload());
        Prefs.setNoWebviewKeyword(BetdroidApplication.instance(), handleWebViewExceptions.getNoWebviewKeyword());

    }

    /**
     * Adds the default language to the supported set and stores both. For supported {en, de} with
     * default fr, it stores {en, de, fr} and fr. An empty set is not stored. The language list
     * refresh and the web view debug update run even when featuresConfig is null.
     */
    public static void setLanguageList(Context context, FeaturesConfig featuresConfig) {
        if (featuresConfig != null) {
            Set<String> supportedLanguages = featuresConfig.getSupportedLangList();
            String defaultLang = featuresConfig.getDefaultLanguage();
            if (!TextUtils.isEmpty(defaultLang)) {
                if (supportedLanguages != null) supportedLanguages.add(defaultLang);
                Prefs.setDefaultLang(context, defaultLang);
            }
            if (supportedLanguages != null && supportedLanguages.size() > 0) {
                Prefs.setSupportedLangList(context, supportedLanguages);
            }
        }
        BwinLanguage.updateLanguageList(context);
        setEnableWebViewDebug(context);
    }
    /**
     * Unified-language version of setLanguageList, storing to separate Prefs keys. Unlike that
     * method, it requires getSupportedLanguages() to be non-null whenever unifiedSupportedLang is.
     */
    public static void setUnifiedLanguageList(Context context, UnifiedSupportedLang unifiedSupportedLang)
    {
        if (unifiedSupportedLang != null)
        {
            Set<String> supportedLanguages = unifiedSupportedLang.getSupportedLanguages();
            String defaultLang = unifiedSupportedLang.getDefaultLang();
            Log.e("unifiedSupportedLang-1",String.valueOf(defaultLang));
            if (!TextUtils.isEmpty(defaultLang))
            {
                supportedLanguages.add(defaultLang);
                Prefs.setUnifiedDefaultLang(context, defaultLang);
            }
            Log.e("unifiedSupportedLang",supportedLanguages.toString());
            if (supportedLanguages.size() > 0)
            {
                Prefs.setUnifiedSupportedLangList(context, supportedLanguages);
            }
        }
        BwinLanguage.updateUnifiedLanguageList(context);
    }

    /**
     * Saves the tracker logging sub-config as JSON in Prefs. When it is absent, the previously
     * stored JSON is kept. The tracker config and its logger config must exist.
     */
    public static void setKensisiConfig(Context context) {
        KensisConfig kensisConfig = AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKensisConfig();

        if (kensisConfig != null)
        {
           Prefs.setKenisisData(context,new Gson().toJson(kensisConfig));
        }
    }

    /**
     * Saves the enabled tracking-events config as JSON. A null config leaves the stored value
     * unchanged.
     */
    public static void setKibanaEnableEventsConfig(Context context) {
        KibanaEnableEventsConfig configEvent = AppConfig.instance().getTrackerConfig().getEnableKibanaEvents();
        if (configEvent != null){
            Prefs.setKibanaEnableEventsData(context,new Gson().toJson(configEvent));
        }

    }
    /**
     * Runs the status colour, logging and tracking-event copies in that order. Only
     * setStatusBarColor catches its own exceptions, so a failure in either tracker copy reaches
     * the caller.
     */
    public static void setConfig(Context context) {
        setStatusBarColor(context);
        setKensisiConfig(context);
        setKibanaEnableEventsConfig(context);
    }
}
