/*
 * Shows the logged-in user's account panel inside the home activity: user name, balance, a
 * balance-dependent message, licence regulation info, and rows that open portal and cashier pages
 * in web views. onResume does all wiring, and only when the user is logged in. It subscribes to
 * periodic post-login data and bet-placement broadcasts, sets up the payment and advanced-settings
 * rows, and handles a deep-link intent. Then refresh starts a RefreshTask whose onPostExecute
 * calls update and, with auto-refresh on, reposts itself after updateInterval. onPause breaks that
 * loop and drops the subscriptions. Advanced settings is a child fragment tagged "adv_settings"
 * that back presses remove first, and static builders make web-view intents for account pages.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.PostLoginPosDataObtainListener;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.pos.NotLoggedInException;
import com.dalmenia.betdroid_lib.pos.PosData;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.dalmenia.betdroid_lib.regulations.RegulationViewHolder;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.Refreshable;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.PaymentWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.QuickDepositWebViewActivity;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.List;
import java.util.Locale;

import com.nostra13.universalimageloader.core.ImageLoader;

import background.BackgroundTask;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Acts as a Refreshable panel and as a listener for post-login data pushed by
 * PeriodicalUpdateTaskHelper; both paths end in update().
 */
public class AccountInfoFragment extends AbstractNavigableFragment implements Refreshable, PostLoginPosDataObtainListener {
    /**
     * Application context taken when the fragment is constructed; used for intents, preferences
     * and logout, so these calls do not depend on the fragment being attached to an activity.
     */
    private Context ctx = BetdroidApplication.instance().getApplicationContext();
    /**
     * No-arg Handler, bound to the looper of the thread that constructs the fragment; it holds the
     * delayed mUpdateTimeTask posts that drive auto-refresh.
     */
    private Handler mHandler = new Handler();

    /**
     * Task started by the latest refresh(); clearRunningTasks cancels it and nulls it.
     */
    private BackgroundTask refreshTask;
    /**
     * Delay for postDelayed, so it is in milliseconds; read from resources in onCreateView, before
     * any refresh can run.
     */
    private long updateInterval;

    /**
     * Last "licence-info" entry found by tryToShowRegulationInfo; kept as a field so the layout's
     * click listener reads it at click time.
     */
    private CountryRegulationData regulationData;
    private BetdroidApplication app = BetdroidApplication.instance();

    /**
     * Registered with InitializeManager in onResume and unregistered in onPause, so the regulation
     * block is redrawn only while the fragment is resumed.
     */
    private BroadcastReceiver mInitializeResourseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tryToShowRegulationInfo();
        }
    };

    /**
     * Posted by RefreshTask after each run; calling refresh() again closes the auto-refresh loop.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * posData is only used as a signal here: a null value is ignored, so update() is not run on an
     * empty push. update() itself reads the user data from the application.
     */
    @Override
    public void onDataLoaded(PosData posData) {
        if (posData != null) {
            update();
        }
    }

    @Override
    public CarouselType getType() {
        return CarouselType.ACCOUNT_INFO;
    }

    /**
     * Consumes the back press only while the advanced-settings child is shown; it slides that
     * child out, and the parent stays open. Returns false otherwise so the caller can handle it.
     */
    @Override
    public boolean onBackPressed() {
        Fragment advancedSettingsFragment = getChildFragmentManager().findFragmentByTag("adv_settings");

        if (advancedSettingsFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.frag_slide_right_in, R.anim.frag_slide_right_out)
                    .remove(advancedSettingsFragment)
                    .commit();
            return true;
        }
        return false;
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_accountinfo, container, false);
        ((TextView) view.findViewById(R.id.ms2_header_title_textview)).setText(getString(R.string.string_empty).toUpperCase(Locale.getDefault()));
        ((TextView) view.findViewById(R.id.ms2_header_close_button)).setText("\uea34");
        view.findViewById(R.id.ms2_header_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).getHomeFManager().closeCurrentFragment(CarouselType.ACCOUNT_INFO);
            }
        });

        UiHelper.setClickListenerMock(view);

        ActivityHelper.initRegulationWebViews(view, getActivity());

        // With the portal disabled the payment row is hidden here. initPaymentLink still attaches
        // its listener on resume, but the row cannot be tapped while gone.
        if(!AppConfig.instance().getPortalConfig().isEnable()) {
            view.findViewById(R.id.accountinfo_payment_row).setVisibility(View.GONE);
        }

        updateInterval = getActivity().getResources().getInteger(R.integer.account_info_update_interval);

        // The logo view is optional in the layout, hence the null check before attaching the
        // click.
        final View regulationLogo = view.findViewById(R.id.regulation_logo);
        if (regulationLogo != null) {
            regulationLogo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonWebViewActivity.openRegulationWeb(mHomeActivity);
                }
            });
        }

        //transaction-history
        view.findViewById(R.id.transaction_history_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTransactionHistoryPage(v.getContext());
            }
        });
        ((TextView) view.findViewById(R.id.transaction_history_arrow)).setText("\ue98c");

        //payment-history
        view.findViewById(R.id.payment_history_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPaymentHistoryPage(v.getContext());
            }
        });
        ((TextView) view.findViewById(R.id.payment_history_arrow)).setText("\ue98c");
        return view;
    }

    /**
     * Both openers record the page visit with Tracker before starting the web-view activity, using
     * the clicked view's context.
     */
    private static void openTransactionHistoryPage(Context context) {
        Tracker.handleTransactionHistoryPage(context);
        context.startActivity(AccountInfoFragment.buildTransactionHistoryPageIntent(context));
    }

    private static void openPaymentHistoryPage(Context context) {
        Tracker.handlePaymentHistoryPage(context);
        context.startActivity(AccountInfoFragment.buildPaymentHistoryPageIntent(context));
    }

    /**
     * Removes pending posts first, so no queued refresh fires after the cancel. The task is
     * cancelled and dropped only when getStatus() reports true.
     */
    private void clearRunningTasks() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (refreshTask != null && refreshTask.getStatus()) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }

    /**
     * Reverses the three registrations made in onResume. Without clearRunningTasks the delayed
     * posts would keep calling refresh() while the panel is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearRunningTasks();
        InitializeManager.getInstance().unregisterBetPlacementEnabled(mInitializeResourseReceiver);
        PeriodicalUpdateTaskHelper.getInstance().removePostLoginPosDataObtainListener(this);
    }

    /**
     * Every step is skipped when logged out, so a logged-out resume leaves the views as inflated.
     * Registering the receiver before the isBetPlacementEnabled check means the regulation info
     * shows either right away or later, when the broadcast arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mHomeActivity.isLoggedIn()) {
            Tracker.handleAccountInfoActivityStart(getActivity());
            PeriodicalUpdateTaskHelper.getInstance().addPostLoginPosDataObtainListener(this);

            // update account balance
            AppHelper.getInstance().updateUserBalance();
            // Show the regulation info again once bet placement gets enabled
            InitializeManager.getInstance().registerBetPlacementEnabled(mInitializeResourseReceiver);
            initPaymentLink();

            initAdvancedSettings(BetdroidApplication.instance().getBrandConfig());

            // data is captured before checkForWapUser, which may clear the intent's data, so setup
            // still receives the original URI.
            final Intent intent = getActivity().getIntent();
            final Uri data = intent.getData();

            if (AppState.isBetPlacementEnabled.get()) {
                tryToShowRegulationInfo();
            }

            // onResume only reaches this point when logged in, so setup normally takes its
            // logout-button branch; refresh then starts the first task.
            if (checkForWapUser(intent)) {
                setup(data);
                // If refresh reports that the user is no longer logged in, the home activity's
                // back handling is used to leave the panel.
                try {
                    refresh();// Kick off the refresh timer.
                } catch (NotLoggedInException e) {
                    ((HomeActivity) getActivity()).handleBackPressed();
                }
            }
        }
    }

    /**
     * Shows the advanced-settings row only when the brand has a financial limits page. Each click
     * adds a new AdvancedSettingsFragment under the same "adv_settings" tag that onBackPressed
     * looks up.
     */
    private void initAdvancedSettings(BrandConfig brandConfig) {
        boolean hasFinantialLimitsPage = brandConfig.hasFinancialLimitsPage();
        View advancedSettings = getView().findViewById(R.id.accountinfo_advanced_settings_row);
        advancedSettings.setVisibility(hasFinantialLimitsPage ? View.VISIBLE : View.GONE);
        if(hasFinantialLimitsPage) {
            ((TextView) advancedSettings.findViewById(R.id.advanced_settings_arrow)).setText("\ue98c");
            advancedSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.frag_slide_right_in, R.anim.frag_slide_right_out)
                            .add(R.id.advanced_settings_container, new AdvancedSettingsFragment(), "adv_settings")
                            .commit();
                }
            });
        }
    }

    /**
     * Scans the application's country regulation list without breaking, so the last "licence-info"
     * entry wins. With no match the block is hidden; with a null list it is hidden only if the
     * holder found a layout.
     */
    private void tryToShowRegulationInfo() {
        final List<CountryRegulationData> regulationsData = BetdroidApplication.instance().getCountryRegulationsData();
        final RegulationViewHolder holder = new RegulationViewHolder(getView());
        if (regulationsData != null) {
            for (CountryRegulationData data : regulationsData) {
                if (data.getArticleKey().equalsIgnoreCase("licence-info")) {
                    regulationData = data;
                }
            }
            if (regulationData != null) {
                startLoadImageTask(regulationData.getImageURL(), holder);
                if (regulationData.getText() != null && !StringHelper.isEmptyString(regulationData.getText())) {
                    // fromHtml followed by toString strips the markup, so only the trimmed plain
                    // text is shown, not styled spans.
                    holder.infoMessage.setText(Html.fromHtml(regulationData.getText()).toString().trim());
                }
                // The block becomes clickable only when a title link exists. The click opens that
                // link in CommonWebViewActivity, and only while the fragment still has an
                // activity.
                if (regulationData.getTitleLink() != null && !StringHelper.isEmptyString(regulationData.getTitleLink())) {
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Activity activity = getActivity();
                            if (activity != null && regulationData != null) {
                                Intent intent = new Intent(ctx, CommonWebViewActivity.class);
                                intent.putExtra("intent.extra.transferred.url", regulationData.getTitleLink());
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                holder.layout.setVisibility(View.GONE);
            }
        } else if (holder.layout != null) {
            holder.layout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the regulation image into the holder. The progress bar is hidden as soon as loading
     * starts, and the info message is revealed on completion, failure or cancellation, so the text
     * appears even when the image cannot load.
     */
    private void startLoadImageTask(String url, final RegulationViewHolder holder) {
        ImageLoader.getInstance().displayImage(url,
                holder.image,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String uri, View view) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.infoMessage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.infoMessage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String uri, View view, FailReason failReason) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.infoMessage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingStarted(String uri, View view) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * doInBackground does no work and always returns true, so onPostExecute always calls update();
     * the task mainly serves to schedule the next refresh.
     */
    public class RefreshTask extends BackgroundTask<Void, Void, Boolean> {

        /**
         * Private constructor: instances are created only by refresh(), which keeps refreshTask
         * pointing at the single live task.
         */
        private RefreshTask() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            hideSpinner();
            if (result) {
                update();
            }
            // With auto-refresh off, each refresh() yields one update and no repost, so the panel
            // changes only on data pushes or resumes.
            if (Prefs.getAutoRefresh(ctx)) {
                mHandler.postDelayed(mUpdateTimeTask, updateInterval);
            }
        }
    }

    /**
     * getView() is null once the view is destroyed, so a late task completion does nothing here.
     */
    private void hideSpinner() {
        View view = getView();
        if (view != null) {
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.account_loading_spinner);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private Spanned getNoOpenBetsAndNullBalanceInfoMessage() {
        String message = getString(R.string.string_empty);
        return Html.fromHtml(message);
    }

    /**
     * Logged in: wires the logout button. Otherwise: builds an intent for the home activity and,
     * from a deep-link URI, derives an SSO token and a workflow type to pass as extras. No SSO
     * extraction happens when the URI authority is null, empty or "NoSso".
     */
    private void setup(final Uri data) {
        if (mHomeActivity.isLoggedIn()) {
            Button logoutButton = (Button) getView().findViewById(R.id.logout_button);
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Authorize.instance().logout(ctx);
                }
            });
        } else {
            // need to login but does not have current user. start HomeActivity
            Intent intent = new Intent(ctx, AppHelper.getInstance().getHomeActivityClass());
            if (data != null) {
                final String session = data.getAuthority();
                if (session != null && !session.isEmpty() && !"NoSso".equalsIgnoreCase(session)) {
                    final Intent appIntent = getActivity().getIntent();
                    // Direct routing is keyed on the presence of the postlogin extra. In that case
                    // the token is the first path segment and the workflow comes from the extra,
                    // e.g. path "/t1" with extra "w2" gives token "t1" and workflow "w2".
                    final boolean isDirectRouting = appIntent.hasExtra("intent.extra.key.show_postlogin_page");
                    String ssoToken = null;
                    String workFlowType = null;
                    if (isDirectRouting) {
                        // Clearing the data keeps a later resume from processing the same deep
                        // link again.
                        appIntent.setData(null);
                        if (data.getPathSegments().size() > 0) {
                            ssoToken = data.getPathSegments().get(0);
                            workFlowType = appIntent.getExtras().getString("intent.extra.key.show_postlogin_page");
                        }
                    } else {
                        // Without direct routing: path "/workflow14/t1" gives workflow
                        // "workflow14" and token "t1", while path "/t1" treats "t1" as the token
                        // and defaults the workflow to "workflow14".
                        workFlowType = data.getPathSegments().get(0);
                        if ("workflow14".equalsIgnoreCase(workFlowType)) {
                            ssoToken = data.getPathSegments().get(1);
                        } else {
                            if (workFlowType != null && !workFlowType.isEmpty()) {
                                ssoToken = workFlowType;
                                workFlowType = "workflow14";
                            }
                        }
                    }
                    // Extras are added only for a non-empty token; otherwise the home activity
                    // starts without login parameters.
                    if (ssoToken != null && !ssoToken.isEmpty()) {
                        intent.putExtra("loginWorkflowType", workFlowType);
                        intent.putExtra("loginSsoToken", ssoToken);
                    }
                }
            }
            startActivity(intent);
        }
    }

    /**
     * Blanks the name, balance and message first, then fills them only when the user data has a
     * name and a balance and the user is logged in; otherwise the fields stay blank. The spinner
     * is shown and hidden within this one call.
     */
    private void update() {
        View view = getView();
        if (view == null) {
            return;
        }

        TextView accountName = (TextView) view.findViewById(R.id.account_info_username);
        if (accountName != null) {
            accountName.setText("");
        }
        TextView accountBalance = (TextView) view.findViewById(R.id.account_info_balance);
        if (accountBalance != null) {
            accountBalance.setText("");
        }
        TextView openBets = (TextView) view.findViewById(R.id.account_info_open_bets);
        if (openBets != null) {
            openBets.setText("");
        }

        Userdata userData = app.getUserData();
        if (userData != null && userData.getUserName() != null && mHomeActivity.isLoggedIn() && userData.getBalance() != null) {

            final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.account_loading_spinner);
            spinner.setVisibility(View.VISIBLE);

            Balance amount = userData.getBalance();
            double availableAmount = amount.getAmount();
            String availableAmountStr = amount.toAmountString();
            String currency = amount.getCurrency();

            //update views
            accountName.setText(userData.getUserName());
            // Joins the formatted amount and the currency with a space, e.g. "12.50" and "EUR"
            // become "12.50 EUR".
            accountBalance.setText(String.format("%s %s", availableAmountStr, currency));


            boolean isPortal = AppConfig.instance().getPortalConfig().isEnable();

            // Below 0.01 with the portal enabled, e.g. 0.005, the message row shows the no-balance
            // text and opens the payment page when tapped. Otherwise it gets the default text and
            // its click listener is removed, so a balance top-up also removes the tap action.
            if (availableAmount < 0.01 && isPortal) {
                openBets.setText(getNoOpenBetsAndNullBalanceInfoMessage());

                openBets.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AccountInfoFragment.this.onPaymentLinkClick(view);
                    }
                });
            } else {
                openBets.setText(getString(R.string.string_empty));
                openBets.setOnClickListener(null);
            }

            spinner.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isLoggedInRequired() {
        return true;
    }

    @Override
    public void stopRefresh() {
    }

    /**
     * Clearing before starting keeps at most one task and one pending post at a time; repeated
     * calls restart the cycle rather than stacking it.
     */
    @Override
    public void refresh() {
        super.refresh();
        clearRunningTasks();
        refreshTask = new RefreshTask().execute(new Void[]{null});
    }

    /**
     * Returns false only for an ACTION_VIEW intent whose URI has a null or empty authority; every
     * other intent returns true. A non-"NoSso" authority, e.g. "jdoe", is saved as the last
     * username, shown in the name field, and removed from the intent. A "NoSso" authority leaves
     * the data in place.
     */
    private boolean checkForWapUser(final Intent intent) {
        final String action = intent.getAction();
        final Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            final String wapuser = uri.getAuthority();
            if (wapuser != null && !wapuser.isEmpty()) {
                if (!"NoSso".equalsIgnoreCase(wapuser)) {
                    Prefs.setLastUsername(ctx, wapuser);
                    TextView accountName = (TextView) getView().findViewById(R.id.account_info_username);

                    if (accountName != null) {
                        accountName.setText(wapuser);
                    }
                    intent.setData(null);
                }
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * The link colour and the row's click are set only when the payment TextView exists in the
     * layout. The click goes to onPaymentLinkClick, the same handler used by the no-balance
     * message.
     */
    private void initPaymentLink() {
        TextView paymentLinkTV = (TextView) getView().findViewById(R.id.account_info_payment);
        View paymentLinkRow = getView().findViewById(R.id.accountinfo_payment_row);
        if (paymentLinkTV != null) {
            paymentLinkTV.setLinkTextColor(getResources().getColor(R.color.light_grey_on_black));
            paymentLinkRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPaymentLinkClick(v);
                }
            });
        }
    }

    /**
     * Starts the payment page marked as called from account info; the activity check skips the
     * call when the fragment is detached.
     */
    public void onPaymentLinkClick(View linkView) {
        FragmentActivity activity = AccountInfoFragment.this.getActivity();
        if (activity != null) {
            PaymentWebViewActivity.start(activity, PaymentWebViewActivity.PaymentCallPlace.ACCOUNT_INFO, false);
        }
    }

    /**
     * Opens the quick-deposit web view with the stake amount and two extras flagging the header
     * navigation and the transparent container background.
     */
    public static void openQuickDepositPage(Context context, double totalStake) {
        Intent intent = new Intent(context,QuickDepositWebViewActivity.class);
        intent.putExtra("hide_navigation_in_header_tag", true);
        intent.putExtra("transparent_background_container_tag", true);
        intent.putExtra("totalStake", totalStake);
        context.startActivity(intent);
    }

    /**
     * Overlay added into the parent's advanced_settings_container. Its view fields are assigned in
     * onCreateView and then used in onViewCreated and onResume, so it relies on that lifecycle
     * order.
     */
    public static class AdvancedSettingsFragment extends Fragment {

        private View mLimitsRow;
        private View mSelfExclusionRow;
        private TextView mBackButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View advancedSettingsView = inflater.inflate(R.layout.frag_accountinfo_adv_settings, container, false);

            mBackButton = (TextView) advancedSettingsView.findViewById(R.id.account_advanced_settings_header_arrow);
            mBackButton.setText("\ue978");
            mBackButton.setVisibility(View.VISIBLE);

            mLimitsRow = advancedSettingsView.findViewById(R.id.accountinfo_financial_limits_row);
            ((TextView) mLimitsRow.findViewById(R.id.account_info_financial_limits_arrow)).setText("\ue98c");
            TextView financialLimitsItem = (TextView) mLimitsRow.findViewById(R.id.accountinfo_financial_limits_text);
            String financialLimitsTitle = BetdroidApplication.instance()
                    .getString(AppConfig.instance().getPortalConfig().isM2Migrated() ? R.string.string_empty : R.string.string_empty);
            financialLimitsItem.setText(financialLimitsTitle);

            mSelfExclusionRow = advancedSettingsView.findViewById(R.id.accountinfo_self_exclusion_row);
            TextView selfExclusionArrow = (TextView) mSelfExclusionRow.findViewById(R.id.accountinfo_self_exclusion_arrow);
            selfExclusionArrow.setText("\ue98c");

            return advancedSettingsView;
        }

        @Override
        public void onResume() {
            super.onResume();
            BrandConfig brandConfig = BetdroidApplication.instance().getBrandConfig();
            // Row visibility is re-read from the brand config on every resume; the self-exclusion
            // row is always shown.
            mLimitsRow.setVisibility(brandConfig.hasFinancialLimitsPage() ? View.VISIBLE : View.GONE);

            mSelfExclusionRow.setVisibility(View.VISIBLE);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes itself through the parent's child manager with the same animations
                    // onBackPressed uses, so both exits look alike.
                    getParentFragment().getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.frag_slide_right_in, R.anim.frag_slide_right_out)
                            .remove(AdvancedSettingsFragment.this)
                            .commit();
                }
            });

            mLimitsRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each limits and self-exclusion click is tracked before its web view is
                    // launched.
                    Tracker.handleDepositLimitsPage(getActivity());
                    Intent intent = buildDepositLimitsPageIntent(getActivity());
                    getActivity().startActivity(intent);
                }
            });

            mSelfExclusionRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.handleSelfExclusionPage(getActivity());
                    final Intent intent = buildSelfExclusionPageIntent(getActivity());
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Brands with an account limits page get that URL; all others get the deposit limits URL.
     */
    public static Intent buildDepositLimitsPageIntent(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        String depositLimitsUrl = BetdroidApplication.instance().getBrandConfig().hasAccountLimitsPage() ? AppUrls.portal().getAccountLimits()  : AppUrls.portal().getDepositLimits();
        intent.putExtra("intent.extra.transferred.url", depositLimitsUrl);
        return intent;
    }

    public static Intent buildSelfExclusionPageIntent(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", AppUrls.portal().getSelfExclusion());
        return intent;
    }

    public static Intent buildTransactionHistoryPageIntent(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", AppUrls.portal().getTransactionHistory());
        return intent;
    }

    public static Intent buildPaymentHistoryPageIntent(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", AppUrls.cashier().getPaymentHistory());
        return intent;
    }

    /**
     * The two bonus builders record tracking when the intent is built, not when it is started.
     */
    public static Intent buildMyBonusesPageIntent(Context context) {
        Tracker.handleMyBonusesWebActivityStart();
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", AppUrls.portal().getMyBonuses());
        return intent;
    }

    public static Intent buildMyBonusHistoryPageIntent(Context context) {
        Tracker.handleMyBonusHistoryWebActivityStart();
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", AppUrls.portal().getMyBonusHistory());
        return intent;
    }

    public static Intent buildMyFreeSpinsPageIntent(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", AppUrls.casino().getMyFreeSpins());
        return intent;
    }
}
