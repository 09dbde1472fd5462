/*
 * Turns extras on the activity's launching Intent into a queue of post-login steps and runs them
 * one at a time. fillList fixes the steps and their order when the manager is built. run takes the
 * front step and gives it the shared listener, and each step calls onActionFinished when it is
 * done. That call removes the step's extras and then either starts the next step or, for a
 * critical step, stops and strips the extras of queued non-destination steps. The Intent is the
 * state all steps share: they read their parameters from it and delete them afterwards. When the
 * queue is empty, run closes the login carousel fragment on HomeActivity.
 */
package com.dalmenia.betdroid_lib.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.deeplinking.actions.UnknownAction;
import com.dalmenia.betdroid_lib.freebet.FreebetOverviewFragment;
import com.dalmenia.betdroid_lib.slidergame.SliderGameAvailabilityImpl;
import com.dalmenia.betdroid_lib.ui.HomeFragmentManager;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.PaymentWebViewActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.fragment.FragmentFactory;
import com.dalmenia.betdroid_lib.ui.fragment.KYCDialog;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.util.ActivityResultHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

class AuthorizePostLoginManager {

    private final FragmentActivity activity;
    /**
     * This one listener object is given to every step as it starts; it links each step's
     * completion back to this manager's run and clear.
     */
    private final PostLoginActionListener listener;
    /**
     * Steps still to run, in order; run removes them from the front, so after construction the
     * list only shrinks.
     */
    private final List<AbstractPostLoginAction> actionList;

    /**
     * The queue is built once, here, from the Intent as it is now; extras added to the Intent
     * later are not picked up.
     */
    public AuthorizePostLoginManager(FragmentActivity activity) {
        this.activity = activity;
        this.listener = new PostLoginActionListenerImpl();
        this.actionList = new ArrayList<AbstractPostLoginAction>();
        fillList();
    }

    /**
     * The order is fixed: error message, info message, post-login page, KYC dialog, first-time
     * deposit, at most one destination step, then the post-register browser. For example, an
     * Intent with error_message and post_login_fragment gives [ErrorMessageAction,
     * PostLoginFragmentAction]; the error step is critical, so the fragment step is not started
     * after it.
     */
    private void fillList() {
        Intent intent = this.activity.getIntent();
        if (intent.hasExtra("error_message")) {
            actionList.add(new ErrorMessageAction(this.activity));
        }

        if (intent.hasExtra("info_message")) {
            actionList.add(new InfoMessageAction(this.activity));
        }

        if (intent.hasExtra("intent.extra.key.show_postlogin_page")) {
            actionList.add(new ShowPostLoginActivityAction(this.activity));
        }

        if (intent.hasExtra("kyc_bundle")) {
            actionList.add(new KYCDialogAction(this.activity));
        }

        if (intent.hasExtra("intent.extra.key.first_time_login")) {
            actionList.add(new FirstTimeDepositAction(this.activity));
        }

        // The first matching key wins, in this priority: portal, fragment, casino game, deposit
        // deeplink, slider game, internal browser. So at most one destination step is queued.
        AbstractPostLoginAction postLoginAction = null;
        if (intent.hasExtra("post_login_portal_action")) {
            postLoginAction = new PostLoginPortalAction(this.activity);
        } else if (intent.hasExtra("post_login_fragment")) {
            postLoginAction = new PostLoginFragmentAction(this.activity);
        } else if (intent.hasExtra("post_login_casino_game")) {
            postLoginAction = new PostLoginCasinoGameAction(this.activity);
        } else if (intent.hasExtra("post_login_deposit_deeplink")) {
            postLoginAction = new PostLoginDepositDeeplinkAction(this.activity);
        } else if (intent.hasExtra("post_login_slider_game")){
            postLoginAction = new PostLoginSliderGameAction(this.activity);
        } else if (intent.hasExtra("post_login_internal_browser")) {
            postLoginAction = new PostLoginInternalBrowser(this.activity);
        }

        if (postLoginAction != null) {
            this.actionList.add(postLoginAction);
        }

        if (intent.hasExtra("intent.extra.key.post_register_and_login_portal")) {
            actionList.add(new PostRegisterAndLoginInternalBrowser(this.activity));
        }
    }

    /**
     * Passes the listeners only to a queued ErrorMessageAction. Nothing happens if no
     * error_message extra was present or if run has already taken that step off the queue.
     */
    public void addLoginProcedureListener(List<Authorize.LoginProcedureListener> listener) {
        for (AbstractPostLoginAction action : this.actionList) {
            if (action instanceof ErrorMessageAction) {
                ((ErrorMessageAction) action).addLoginProcedureListeners(listener);
            }
        }
    }

    /**
     * Called when a critical step finishes. Removes the main extra (getKey) of every step still
     * queued, but not the companion extras that clearKeys would drop. Destination pages are
     * skipped, so their extras stay on the Intent that the dialog's dismiss handler may relaunch.
     * The queue itself is not emptied.
     */
    public void clear() {
        for (AbstractPostLoginAction action : this.actionList) {
            // destination page actions keep their extras
            if (!action.isDestinationPage()) {
                this.getActivity().getIntent().removeExtra(action.getKey());
            }
        }
    }

    /**
     * The listener is attached and the step removed before action.run, because a step that
     * finishes synchronously re-enters run through onActionFinished; without the removal the same
     * step would start again. On an empty queue the activity is cast to HomeActivity and the login
     * carousel fragment is closed.
     */
    public void run() {
        if (!this.actionList.isEmpty()) {
            AbstractPostLoginAction action = this.actionList.get(0);
            action.setListener(this.listener);
            this.actionList.remove(0);
            action.run();
        } else {
            ((HomeActivity) activity).getHomeFManager().closeCurrentFragment(CarouselType.LOGIN);
        }
    }

    /**
     * Base for one post-login step. Until the manager assigns a listener, it holds a do-nothing
     * one, so a step can run on its own. Subclasses read their extras from the shared Intent and
     * report onActionStarted and onActionFinished. They also state whether finishing ends the
     * queue (isCritical) and whether their extras survive clear (isDestinationPage).
     */
    public abstract static class AbstractPostLoginAction implements Runnable {

        private final FragmentActivity activity;
        public PostLoginActionListener listener;

        public AbstractPostLoginAction(FragmentActivity activity) {
            this.activity = activity;
            this.listener = new PostLoginActionListener() {
                @Override
                public void onActionFinished(AbstractPostLoginAction action) {}

                @Override
                public void onActionStarted(AbstractPostLoginAction action) {}
            };
        }

        /**
         * Returns null outside HomeActivity; the steps that navigate check for null and in that
         * case just report that they finished.
         */
        public HomeFragmentManager getFragmentManager() {
            if (this.getActivity() instanceof HomeActivity) {
                return ((HomeActivity) this.getActivity()).getHomeFManager();
            } else {
                return null;
            }
        }

        /**
         * The Intent extra whose presence in fillList created this step; both clearKeys and the
         * manager's clear remove it.
         */
        public abstract String getKey();

        public FragmentActivity getActivity() {
            return this.activity;
        }

        public void setListener(PostLoginActionListener listener) {
            this.listener = listener;
        }

        public Intent getIntent() {
            return this.activity.getIntent();
        }

        /**
         * The base version removes only the main key; subclasses override it to also drop the
         * companion extras they read.
         */
        public void clearKeys() {
            this.getIntent().removeExtra(this.getKey());
        }

        public abstract boolean isCritical();

        public abstract boolean isDestinationPage();

        /**
         * Shows the message, with a title only when one is given, and returns at once; the caller
         * keeps running while the dialog is open.
         */
        public void showAlertDialog(String message, String title) {
            Dialog alertDialog = UiHelper.createDialog(activity, message, null);
            if (title != null) {
                alertDialog.setTitle(title);
            }
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // on the home screen restore the login views, otherwise restart the activity
                    if (activityOf(AbstractPostLoginAction.this) instanceof HomeActivity) {
                        Fragment currentFragment = ((HomeActivity) activityOf(AbstractPostLoginAction.this)).getCurrentApplicationFragment();
                        if (currentFragment instanceof LoginFragment) {
                            ((LoginFragment) currentFragment).prepareLoginViews();
                        }
                    } else {
                        // With no Intent, the activity is only finished, not relaunched.
                        if (getIntent() != null) {
                            activityOf(AbstractPostLoginAction.this).startActivity(getIntent());
                        }
                        activityOf(AbstractPostLoginAction.this).finish();
                    }
                }
            });
            alertDialog.show();
        }

        /**
         * Static accessor that the dismiss handler uses to reach the outer step's activity.
         */
        public static FragmentActivity activityOf(AbstractPostLoginAction action) {
            return action.activity;
        }
    }

    /**
     * Critical step that shows the error_message text and reports the login failure to the login
     * listeners; finishing it ends the queue.
     */
    public static class ErrorMessageAction extends AbstractPostLoginAction {

        /**
         * Filled by the manager's addLoginProcedureListener before the queue reaches this step.
         */
        private List<Authorize.LoginProcedureListener> loginProcedureListeners = new ArrayList<Authorize.LoginProcedureListener>();

        public ErrorMessageAction(FragmentActivity activity) {
            super(activity);
        }

        /**
         * Also drops the status and error ids that run reads along with the message.
         */
        @Override
        public void clearKeys() {
            super.clearKeys();
            this.getIntent().removeExtra("status_id");
            this.getIntent().removeExtra("error_id");
        }

        /**
         * Completion is reported right after the dialog is shown, not when it is dismissed, so the
         * queue stops while the dialog is still on screen.
         */
        @Override
        public void run() {
            this.listener.onActionStarted(this);

            this.showAlertDialog(this.getIntent().getStringExtra("error_message"), null);
            // -1 marks a missing extra. Listeners are told of the failure only when status_id is
            // present, and error_id may still be missing: status_id 3 with no error_id gives
            // onFailedToLogin(3, -1). The list is then cleared, so each registered listener is
            // called once.
            int status = getIntent().getIntExtra("status_id", -1);
            int error = getIntent().getIntExtra("error_id", -1);
            if (status != -1) {
                for (Authorize.LoginProcedureListener loginProcedureListener : this.loginProcedureListeners) {
                    loginProcedureListener.onFailedToLogin(status, error);
                }
                this.removeLoginProcedureListeners();
            }

            this.listener.onActionFinished(this);
        }

        @Override
        public String getKey() {
            return "error_message";
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        public void addLoginProcedureListeners(List<Authorize.LoginProcedureListener> listeners) {
            this.loginProcedureListeners.addAll(listeners);
        }

        public void removeLoginProcedureListeners() {
            this.loginProcedureListeners.clear();
        }

        @Override
        public boolean isDestinationPage() {
            return false;
        }
    }

    /**
     * Critical step that shows info_message, using the optional title_message as the dialog title;
     * like the error step, it finishes as soon as the dialog appears.
     */
    public static class InfoMessageAction extends AbstractPostLoginAction {

        public InfoMessageAction(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void clearKeys() {
            super.clearKeys();
            this.getIntent().removeExtra("title_message");
        }

        @Override
        public void run() {
            this.listener.onActionStarted(this);
            this.showAlertDialog(this.getIntent().getStringExtra("info_message"), this.getIntent().getStringExtra("title_message"));
            this.listener.onActionFinished(this);
        }

        @Override
        public String getKey() {
            return "info_message";
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public boolean isDestinationPage() {
            return false;
        }
    }

    /**
     * Critical step that launches the Intent stored in the show_postlogin_page_launch_intent extra
     * and reports finished only when that activity returns a result.
     */
    public static class ShowPostLoginActivityAction extends AbstractPostLoginAction {

        public ShowPostLoginActivityAction(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void clearKeys() {
            super.clearKeys();
            this.getIntent().removeExtra("intent.extra.key.show_postlogin_page_launch_intent");
            this.getIntent().removeExtra("intent.extra.key.first_time_login");
        }

        /**
         * The result listener is registered before the launch so the result for request code 1983
         * cannot be missed. It removes itself and returns true only for that code, leaving other
         * results to other listeners.
         */
        @Override
        public void run() {
            this.listener.onActionStarted(this);

            PreferenceManager.OnActivityResultListener activityResultListener = new PreferenceManager.OnActivityResultListener() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode == 1983) {
                        ActivityResultHelper.removeOnActivityResultListener(this);
                        listener.onActionFinished(ShowPostLoginActivityAction.this);
                        return true;
                    } else {
                        return false;
                    }
                }
            };
            ActivityResultHelper.addOnActivityResultListener(activityResultListener);

            Intent showPostLoginIntent = this.getIntent().getParcelableExtra("intent.extra.key.show_postlogin_page_launch_intent");
            // Without a launch Intent, the listener is removed again and the step finishes at
            // once, so the queue does not wait for a result that will never arrive.
            if (showPostLoginIntent == null) {
                Logger.i(Logger.Type.Navigation, "Error: SHOW_POSTLOGIN_LAUNCH_INTENT is empty");
                ActivityResultHelper.removeOnActivityResultListener(activityResultListener);
                this.listener.onActionFinished(this);
                return;
            }

            // Passes the single destination extra on to the launched page, in the same priority
            // order as fillList. The first-time-login flag is forwarded only when there is no
            // destination extra. -2 is the same missing-value marker that
            // PostLoginSliderGameAction checks.
            if (this.getIntent().hasExtra("post_login_portal_action")) {
                showPostLoginIntent.putExtra("post_login_portal_action", this.getIntent().getBundleExtra("post_login_portal_action"));
            } else if (this.getIntent().hasExtra("post_login_fragment")) {
                showPostLoginIntent.putExtra("post_login_fragment", this.getIntent().getStringExtra("post_login_fragment"));
                showPostLoginIntent.putExtra("post_login_fragment_arguments", this.getIntent().getBundleExtra("post_login_fragment_arguments"));
            } else if (this.getIntent().hasExtra("post_login_casino_game")) {
                showPostLoginIntent.putExtra("post_login_casino_game", this.getIntent().getStringExtra("post_login_casino_game"));
            } else if (this.getIntent().hasExtra("post_login_deposit_deeplink")) {
                showPostLoginIntent.putExtra("post_login_deposit_deeplink", this.getIntent().getStringExtra("post_login_deposit_deeplink"));
            } else if (this.getIntent().hasExtra("post_login_slider_game")) {
                showPostLoginIntent.putExtra("post_login_slider_game", this.getIntent().getIntExtra("post_login_slider_game", -2));
            } else if (this.getIntent().hasExtra("post_login_internal_browser")) {
                showPostLoginIntent.putExtra("post_login_internal_browser", this.getIntent().getStringExtra("post_login_internal_browser"));
            } else if (this.getIntent().hasExtra("intent.extra.key.first_time_login")) {
                showPostLoginIntent.putExtra("intent.extra.key.first_time_login", this.getIntent().getBooleanExtra("intent.extra.key.first_time_login", false));
            }

            this.getActivity().startActivityForResult(showPostLoginIntent, 1983);
        }

        @Override
        public String getKey() {
            return "intent.extra.key.show_postlogin_page";
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public boolean isDestinationPage() {
            return false;
        }
    }

    /**
     * Destination step that hands the post_login_portal_action bundle to the home fragment
     * manager.
     */
    public static class PostLoginPortalAction extends AbstractPostLoginAction {

        public PostLoginPortalAction(FragmentActivity activity) {
            super(activity);
        }

        /**
         * The bundle is read before onActionFinished, because that call runs clearKeys and removes
         * the extra. The queue moves on before the portal action is opened.
         */
        @Override
        public void run() {
            this.listener.onActionStarted(this);

            HomeFragmentManager nManager = this.getFragmentManager();
            Bundle data = this.getIntent().getBundleExtra("post_login_portal_action");
            if (nManager != null) {
                this.listener.onActionFinished(this);
                nManager.onPostLoginPortalAction(data);
            } else {
                this.listener.onActionFinished(this);
            }
        }

        @Override
        public String getKey() {
            return "post_login_portal_action";
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public boolean isDestinationPage() {
            return true;
        }
    }

    /**
     * Destination step that opens the fragment named in post_login_fragment, with the
     * post_login_fragment_arguments bundle.
     */
    public static class PostLoginFragmentAction extends AbstractPostLoginAction {

        public PostLoginFragmentAction(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void clearKeys() {
            super.clearKeys();
            this.getIntent().removeExtra("post_login_fragment_arguments");
        }

        /**
         * FragmentFactory builds the fragment from its name. A freebet overview is replaced by the
         * my-freebets screen when freebet storage has entries, and by UnknownAction's internal
         * deeplink otherwise. A null fragment opens nothing. Unlike the portal step, this step
         * reports finished after navigating.
         */
        @Override
        public void run() {
            this.listener.onActionStarted(this);

            String fragmentName = getIntent().getStringExtra("post_login_fragment");
            Bundle arguments = getIntent().getBundleExtra("post_login_fragment_arguments");

            NavigableFragment fragment = FragmentFactory.instantiateApplicationFragment((HomeActivity) this.getActivity(), fragmentName, arguments);
            HomeFragmentManager nManager = this.getFragmentManager();
            if (nManager != null) {
                if (fragment instanceof FreebetOverviewFragment) {
                    if (!BetdroidApplication.instance().getFreebetStorage().isEmpty()) {
                        nManager.openMyFreebets();
                    } else {
                        new UnknownAction().runInternalDeeplink((HomeActivity) getActivity());
                    }
                } else if (fragment != null) {
                    nManager.addApplicationFragment(fragment, SlideDirection.DOWN);
                }
            }
            this.listener.onActionFinished(this);
        }


        @Override
        public String getKey() {
            return "post_login_fragment";
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public boolean isDestinationPage() {
            return true;
        }
    }

    /**
     * Destination step that opens the casino game whose id is in post_login_casino_game; as in the
     * portal step, the id is read before finishing clears it.
     */
    public static class PostLoginCasinoGameAction extends AbstractPostLoginAction {


        public PostLoginCasinoGameAction(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            this.listener.onActionStarted(this);

            HomeFragmentManager nManager = this.getFragmentManager();

            String gameName = this.getIntent().getStringExtra("post_login_casino_game");

            if (nManager != null) {
                this.listener.onActionFinished(this);
                nManager.openCasinoGameById(gameName);
            } else {
                this.listener.onActionFinished(this);
            }
        }

        @Override
        public String getKey() {
            return "post_login_casino_game";
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public boolean isDestinationPage() {
            return true;
        }
    }

    /**
     * Destination step that reports finished and then opens the deep-link URI from
     * post_login_deposit_deeplink through SystemHelper; the URI is read first because finishing
     * removes the extra.
     */
    public static class PostLoginDepositDeeplinkAction extends AbstractPostLoginAction {

        public PostLoginDepositDeeplinkAction(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            this.listener.onActionStarted(this);

            String uri = getIntent().getStringExtra("post_login_deposit_deeplink");

            this.listener.onActionFinished(this);
            SystemHelper.openDeepLinkUri(this.getActivity(), uri, null);
        }

        @Override
        public String getKey() {
            return "post_login_deposit_deeplink";
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public boolean isDestinationPage() {
            return true;
        }
    }

    /**
     * Destination step for the slider game. Outside HomeActivity it finishes without doing
     * anything. If the game is available, -2 marks a missing or unreadable type and nothing is
     * opened; if it is unavailable, a long toast shows the technical-error text. Every path
     * reports finished.
     */
    public static class PostLoginSliderGameAction extends AbstractPostLoginAction {

        public PostLoginSliderGameAction(FragmentActivity activity) {
            super(activity);
        }
        @Override
        public void run() {
            this.listener.onActionStarted(this);

            if (!(this.getActivity() instanceof HomeActivity)) {
                this.listener.onActionFinished(this);
                return;
            }

            if (new SliderGameAvailabilityImpl().isAvailable()) {
                int sliderGameType = getIntent().getIntExtra("post_login_slider_game", -2);
                if (sliderGameType != -2) {
                    ((HomeActivity) this.getActivity()).getHomeFManager().openSliderGame(sliderGameType);
                }
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.slider_game_technical_error), Toast.LENGTH_LONG).show();
            }

            this.listener.onActionFinished(this);
        }

        @Override
        public String getKey() {
            return "post_login_slider_game";
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public boolean isDestinationPage() {
            return true;
        }
    }

    /**
     * Shows KYCDialog with kyc_bundle as its arguments. Only the dialog's onDismissed callback
     * reports finished, so the queue waits until the dialog closes; the verification callbacks do
     * nothing here.
     */
    public static class KYCDialogAction extends AbstractPostLoginAction {

        public KYCDialogAction(FragmentActivity activity) {
            super(activity);
        }

        /**
         * Also removes kyc_data_id along with the bundle.
         */
        @Override
        public void clearKeys() {
            super.clearKeys();
            getIntent().removeExtra("kyc_data_id");
        }

        @Override
        public void run() {
            this.listener.onActionStarted(this);

            Bundle bundle = this.getIntent().getBundleExtra("kyc_bundle");

            KYCDialog dialog = new KYCDialog();
            dialog.setCallback(new KYCDialog.KycCallback() {
                @Override
                public void onVerificationStarted() {}

                @Override
                public void onDismissed() {
                    listener.onActionFinished(KYCDialogAction.this);
                }

                @Override
                public void onVerificationEnded() {}
            });
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "kyc_dialog");
        }

        @Override
        public String getKey() {
            return "kyc_bundle";
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public boolean isDestinationPage() {
            return false;
        }
    }

    /**
     * Destination step with an empty run. Because it never calls onActionFinished, the manager
     * does not move past it and the listener never clears its extra.
     */
    public static class PostLoginInternalBrowser extends AbstractPostLoginAction {

        public PostLoginInternalBrowser(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void run() {}

        @Override
        public String getKey() {
            return "post_login_internal_browser";
        }

        @Override
        public boolean isCritical() { return false; }

        @Override
        public boolean isDestinationPage() { return true; }
    }


    /**
     * Queued last. Like PostLoginInternalBrowser, its run is empty and reports nothing, so the
     * queue ends here with its extra still on the Intent.
     */
    public static class PostRegisterAndLoginInternalBrowser extends AbstractPostLoginAction {

        public PostRegisterAndLoginInternalBrowser(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void run() {}

        @Override
        public String getKey() {
            return "intent.extra.key.post_register_and_login_portal";
        }

        @Override
        public boolean isCritical() { return false; }

        @Override
        public boolean isDestinationPage() { return true; }
    }

    /**
     * Sends a first-time login to the payment web view when the first_time_login flag is true and
     * the features config enables the FTD redirect; otherwise it finishes at once.
     */
    public static class FirstTimeDepositAction extends AbstractPostLoginAction {

        public FirstTimeDepositAction(FragmentActivity activity) {
            super(activity);
        }

        /**
         * Before launching, it sets Authorize.wasAutoLoginfromUI to false, registers a listener
         * for request code 1984 and starts the payment activity. The step finishes only when that
         * result comes back, and the listener then removes itself.
         */
        @Override
        public void run() {
            this.listener.onActionStarted(this);

            boolean shouldRedirectToFTD = this.getIntent().getBooleanExtra("intent.extra.key.first_time_login", false) &&
                    AppConfig.instance().getFeaturesConfig().isEnableFTDRedirect();

            if (shouldRedirectToFTD) {
                Authorize.wasAutoLoginfromUI.set(false);

                Intent intent = PaymentWebViewActivity.buildStartIntent(getActivity(), PaymentWebViewActivity.PaymentCallPlace.ACCOUNT_INFO, false);
                PreferenceManager.OnActivityResultListener activityResultListener = new PreferenceManager.OnActivityResultListener() {
                    @Override
                    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == 1984) {
                            ActivityResultHelper.removeOnActivityResultListener(this);
                            listener.onActionFinished(FirstTimeDepositAction.this);
                            return true;
                        } else {
                            return false;
                        }
                    }
                };

                ActivityResultHelper.addOnActivityResultListener(activityResultListener);
                this.getActivity().startActivityForResult(intent, 1984);
            } else {
                this.listener.onActionFinished(this);
            }
        }

        @Override
        public String getKey() {
            return "intent.extra.key.first_time_login";
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public boolean isDestinationPage() {
            return false;
        }
    }

    /**
     * Non-static inner class so it can call the enclosing manager's run and clear; the private
     * constructor keeps its creation inside this file's classes.
     */
    public class PostLoginActionListenerImpl implements PostLoginActionListener {
        private PostLoginActionListenerImpl() {}

        /**
         * Order matters: clearKeys removes this step's extras and the listener is detached before
         * the queue moves on, so the next step starts on a cleaned Intent. Critical steps end the
         * chain through clear; all others call run, which starts the next step or closes the login
         * fragment.
         */
        @Override
        public void onActionFinished(AbstractPostLoginAction action) {
            Logger.i(Logger.Type.Initialization, "LOGIN " + action.getClass().getCanonicalName() + " finished");
            action.clearKeys();
            action.setListener(null);
            if (action.isCritical()) {
                AuthorizePostLoginManager.this.clear();
            } else {
                AuthorizePostLoginManager.this.run();
            }
        }

        @Override
        public void onActionStarted(AbstractPostLoginAction action) {
            Logger.i(Logger.Type.Initialization, "LOGIN " + action.getClass().getCanonicalName() + " started");
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }
}
