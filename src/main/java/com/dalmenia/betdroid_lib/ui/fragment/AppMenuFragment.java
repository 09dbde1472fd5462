/*
 * Builds the slide-out app menu. The constructor assembles two master item lists, one for
 * signed-out users and one for signed-in users. Each updateItems call then patches those lists
 * from feature config, picks one by login state, filters it through a per-MenuType visibility
 * array, adds dynamic rows (free bets, casino, free spins, alerts, cross-sale offers) and hands
 * the result to the list adapter. A tap stores the item in the single shared MenuActionTask and
 * passes that task to the host's MenuListener; its run method then dispatches on the item's
 * MenuType. onResume refreshes the menu and subscribes to bonus and free-spin count changes, which
 * refresh it again, and onPause unsubscribes.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.ISmartItem;
import com.dalmenia.betdroid_lib.adapters.ItemHolder;
import com.dalmenia.betdroid_lib.adapters.SmartItemsListAdapter;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.freebet.FreebetStorage;
import com.dalmenia.betdroid_lib.initialize.UpdateStatus;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CrossSaleConfigData;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.CrossSaleOfferData;
import com.dalmenia.betdroid_lib.pos.MyFreeSpins;
import com.dalmenia.betdroid_lib.pos.bonuses.MyBonuses;
import com.dalmenia.betdroid_lib.prefs.PrefsSubActivity;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.MenuListener;
import com.dalmenia.betdroid_lib.ui.activity.PaymentWebViewActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.view.Badge;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.OnPressedTouchListener;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import androidx.core.content.ContextCompat;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppMenuFragment extends Fragment implements MyBonuses.CountChangeListener, MyFreeSpins.CountChangeListener {
    /**
     * Resolved when the class is first loaded, so the application instance must already exist; the
     * field initializers below call getString on it.
     */
    private static final BetdroidApplication app = BetdroidApplication.instance();
    /**
     * Created in onCreateView; updateItems dereferences it, so updateItems must not run before the
     * view exists.
     */
    private SmartItemsListAdapter<MenuItem, MenuItemHolder> listAdapter;
    /**
     * Set only when the attached activity implements MenuListener; otherwise it stays null, and
     * the click paths that call toggleAppMenu dereference it.
     */
    private MenuListener mMenuListener;
    /**
     * Single instances shared by identity across updates. updateItems writes labelStr on the user
     * and login rows, and each of the three has its own view type.
     */
    private MenuItemUser mMenuItemUser = new MenuItemUser();
    private MenuItemLoginButton mMenuItemLoginButton = new MenuItemLoginButton();
    private MenuItemDepositButton mMenuItemDepositButton = new MenuItemDepositButton();
    private ViewGroup mCrossSaleContainer;
    private View mCrossSaleDivider;
    /**
     * Two alert rows of the same type that differ only in enabled; updateMyAlertsItem swaps one
     * for the other by identity depending on login state.
     */
    private MenuItem mMenuItemAlertsDefault = new MenuItem(MenuType.MyAlerts, app.getString(R.string.string_empty), false);
    private MenuItem mMenuItemAlertsLogedIn = new MenuItem(MenuType.MyAlerts, app.getString(R.string.string_empty), true);
    /**
     * Never placed in the master lists; updateItems adds or removes them on the visible list each
     * time, so they bypass mItemsVisibleStates.
     */
    private MenuItem mMenuItemMyFreeBets = new MenuItem(MenuType.MyFreeBets, app.getString(R.string.string_empty), true);
    private MenuItem mMenuItemMyFreeSpins = new MenuItem(MenuType.MyFreeSpins, app.getString(R.string.string_empty), true);

    /**
     * Feedback rows: the enabled one belongs to the signed-in list and the disabled one to the
     * signed-out list, both placed right after Help.
     */
    private final MenuItem MENU_ITEM_FEEDBACK_ENABLE = new MenuItem(MenuType.FeedBack,
            app.getString(R.string.string_empty), true);
    private final MenuItem MENU_ITEM_FEEDBACK_DISABLE = new MenuItem(MenuType.FeedBack,
            app.getString(R.string.string_empty), false);

    /**
     * A single promotions row shared by both master lists.
     */
    private final MenuItem MENU_ITEM_PROMOTIONS = new MenuItem(MenuType.Promotions,
            app.getString(R.string.string_empty), true);

    /**
     * Bonus rows go in pairs after BettingSettings: the disabled pair into the signed-out list and
     * the enabled pair into the signed-in list.
     */
    private MenuItem MENU_ITEM_MY_BONUSES_ENABLE = new MenuItem(MenuType.MyBonuses,
            app.getString(R.string.string_empty), true);
    private MenuItem MENU_ITEM_MY_BONUSES_DISABLE = new MenuItem(MenuType.MyBonuses,
            app.getString(R.string.string_empty), false);
    private MenuItem MENU_ITEM_MY_BONUS_HISTORY_ENABLE = new MenuItem(MenuType.MyBonusHistory,
            app.getString(R.string.string_empty), true);
    private MenuItem MENU_ITEM_MY_BONUS_HISTORY_DISABLE = new MenuItem(MenuType.MyBonusHistory,
            app.getString(R.string.string_empty), false);

    private final MenuItem MENU_ITEM_ACCOUNT_VERIFICATION = new MenuItem(MenuType.AccountVerification,
            app.getString(R.string.app_menu_account_verification), true);

    /**
     * Master lists, edited in place by the update helpers and never shown directly. updateItems
     * copies the visible subset of one of them into a fresh list. ITEMS_SALE_OFFER is appended to
     * that copy when the more-apps feature is on.
     */
    private List<MenuItem> ITEMS_DEFAULT = new ArrayList<MenuItem>();
    private List<MenuItem> ITEMS_LOGGED_IN = new ArrayList<MenuItem>();
    private List<MenuItem> ITEMS_SALE_OFFER = new ArrayList<MenuItem>();
    /**
     * One task is reused for every tap; setMenuItem overwrites its target, so a second tap before
     * run replaces the first item.
     */
    private MenuActionTask mMenuActionTask = new MenuActionTask();
    /**
     * Indexed by MenuType.ordinal(). It filters only items taken from the master lists, not the
     * rows updateItems adds afterwards.
     */
    private boolean[] mItemsVisibleStates;

    /**
     * Linear scan comparing enum constants by identity; returns the first matching index or -1.
     * Callers that add at position + 1 therefore insert at the head (index 0) when the anchor is
     * missing.
     */
    private int getPositionOfMenuType(List<MenuItem> list, MenuType menuType) {
        for (int i = 0, count = list.size(); i < count; i++) {
            if (menuType == list.get(i).id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns a constant false, so updateAccountVerificationItem always takes its removal branch.
     */
    private boolean needAccountVerificationMenuItem() {
        return false;
    }

    /**
     * Keeps the verification row directly after AccountInfo in the signed-in list. The contains
     * check stops repeated updates from inserting it twice.
     */
    private void updateAccountVerificationItem() {
        if (needAccountVerificationMenuItem()) {
            if (!ITEMS_LOGGED_IN.contains(MENU_ITEM_ACCOUNT_VERIFICATION)) {
                int position = getPositionOfMenuType(ITEMS_LOGGED_IN, MenuType.AccountInfo);
                ITEMS_LOGGED_IN.add(position + 1, MENU_ITEM_ACCOUNT_VERIFICATION);
            }
        } else {
            ITEMS_LOGGED_IN.remove(MENU_ITEM_ACCOUNT_VERIFICATION);
        }
    }

    /**
     * Fills one cross-sale view from its config and returns whether the view is shown. A null
     * config, an unavailable one, a missing type or an empty URL schema hides the view and clears
     * its click listener. Assumes child 0 is an ImageView and child 1 a TextView.
     */
    private boolean updateCrossSaleItem(ViewGroup v, final CrossSaleConfigData data) {
        if (data == null || !data.isAvailable() || data.getType() == null
                || StringHelper.isEmptyString(data.getType().urlSchema)) {
            v.setVisibility(View.GONE);
            v.setOnClickListener(null);
            return false;
        } else {
            v.setVisibility(View.VISIBLE);
            v.setOnTouchListener(new OnPressedTouchListener());

            ImageView img = (ImageView) v.getChildAt(0);
            TextView txt = (TextView) v.getChildAt(1);
            // inScaled false decodes the bitmap at its stored pixel size instead of scaling it to
            // the screen density.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inScaled = false;
            img.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    data.getType().imageResource, opt));
            txt.setText(data.getType().nameResource);

            v.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    getMenuListener(AppMenuFragment.this).toggleAppMenu(false);
                    StringBuilder uriText = new StringBuilder(data.getType().urlSchema);
                    uriText.append("://login?source=sports");
                    // logged without the user name and sso token
                    String logText = uriText.toString();
                    Intent intent = null;
                    ComponentName componentName = null;
                    // Any exception here, such as a failed cast of the host or an encoding error,
                    // is only logged. componentName then stays null and the download fallback
                    // runs.
                    try {
                        HomeActivity activity = (HomeActivity) getActivity();
                        if (activity.isLoggedIn()) {
                            uriText.append("&username=" + URLEncoder.encode(getApp().getUserName(), "utf-8"));
                            uriText.append("&sso=" + URLEncoder.encode(Session.instance().getSsoTokenString(), "utf-8"));
                        }
                        Uri uri = Uri.parse(uriText.toString());
                        Logger.i(Logger.Type.DeepLink, logText);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        // resolveActivity returns null when no installed app handles the URI,
                        // which sends the user to the APK download instead.
                        componentName = intent.resolveActivity(getActivity().getPackageManager());
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                    if (componentName != null) {
                        Logger.i(Logger.Type.DeepLink, intent.toString());
                        getActivity().startActivity(intent);
                    } else {
                        SystemHelper.startDownloadAPK(getActivity(), null, data.getDownloadUrl());
                    }
                }
            });
            return true;
        }
    }

    /**
     * Adds or removes both feedback rows according to config, inserting each after Help in its
     * list. The enabled flags are set again before insertion because the field references are
     * final but their enabled values can change.
     */
    private void updateFeedbackItem() {
        if (AppConfig.instance().getFeedbackConfig().isEnableRateAppMenuItem()) {
            if (!ITEMS_DEFAULT.contains(MENU_ITEM_FEEDBACK_DISABLE)) {
                int position = getPositionOfMenuType(ITEMS_DEFAULT, MenuType.Help);
                MENU_ITEM_FEEDBACK_DISABLE.enabled = false;
                ITEMS_DEFAULT.add(position + 1, MENU_ITEM_FEEDBACK_DISABLE);
            }
            if (!ITEMS_LOGGED_IN.contains(MENU_ITEM_FEEDBACK_ENABLE)) {
                MENU_ITEM_FEEDBACK_ENABLE.enabled = true;
                int position = getPositionOfMenuType(ITEMS_LOGGED_IN, MenuType.Help);
                ITEMS_LOGGED_IN.add(position + 1, MENU_ITEM_FEEDBACK_ENABLE);
            }
        } else {
            ITEMS_DEFAULT.remove(MENU_ITEM_FEEDBACK_DISABLE);
            ITEMS_LOGGED_IN.remove(MENU_ITEM_FEEDBACK_ENABLE);
        }
    }

    /**
     * Works on the already filtered visible list, not the master lists. With live alerts on, it
     * makes sure the row matching the login state is present, inserting it at index 2 and dropping
     * the other variant; index 2 needs at least two visible items. With the feature off, it leaves
     * whatever the master list contributed.
     */
    private void updateMyAlertsItem(List<MenuItem> visibleItems) {
        final boolean isAuthorized = ((HomeActivity) getActivity()).isLoggedIn();
        if (AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts()) {
            if (!isAuthorized) {
                if (!visibleItems.contains(mMenuItemAlertsDefault)) {
                    visibleItems.add(2, mMenuItemAlertsDefault);
                    visibleItems.remove(mMenuItemAlertsLogedIn);
                }
            }
            if (isAuthorized) {
                if (!visibleItems.contains(mMenuItemAlertsLogedIn)) {
                    visibleItems.add(2, mMenuItemAlertsLogedIn);
                    visibleItems.remove(mMenuItemAlertsDefault);
                }
            }
        }
    }

    /**
     * Inserts My Bonuses and then My Bonus History right after BettingSettings in each master
     * list. The contains check on the bonuses row alone guards both, so the pair goes in and out
     * together. Example: with live alerts off, the signed-in list has BettingSettings at 3, so
     * bonuses land at 4 and history at 5.
     */
    private void updateMyBonusItems() {
        if (AppConfig.instance().getFeaturesConfig().isEnableMyBonuses()) {
            if (!ITEMS_DEFAULT.contains(MENU_ITEM_MY_BONUSES_DISABLE)) {
                int position = getPositionOfMenuType(ITEMS_DEFAULT, MenuType.BettingSettings);
                ITEMS_DEFAULT.add(position + 1, MENU_ITEM_MY_BONUSES_DISABLE);
                ITEMS_DEFAULT.add(position + 2, MENU_ITEM_MY_BONUS_HISTORY_DISABLE);
            }
            if (!ITEMS_LOGGED_IN.contains(MENU_ITEM_MY_BONUSES_ENABLE)) {
                int position = getPositionOfMenuType(ITEMS_LOGGED_IN, MenuType.BettingSettings);
                ITEMS_LOGGED_IN.add(position + 1, MENU_ITEM_MY_BONUSES_ENABLE);
                ITEMS_LOGGED_IN.add(position + 2, MENU_ITEM_MY_BONUS_HISTORY_ENABLE);
            }
        } else {
            ITEMS_DEFAULT.remove(MENU_ITEM_MY_BONUSES_DISABLE);
            ITEMS_LOGGED_IN.remove(MENU_ITEM_MY_BONUSES_ENABLE);
            ITEMS_DEFAULT.remove(MENU_ITEM_MY_BONUS_HISTORY_DISABLE);
            ITEMS_LOGGED_IN.remove(MENU_ITEM_MY_BONUS_HISTORY_ENABLE);
        }
    }

    /**
     * Promotions goes directly before AccountInfo, because adding at AccountInfo's index pushes it
     * down one. Both lists contain AccountInfo from the constructor; a -1 result would make add
     * throw IndexOutOfBoundsException.
     */
    private void updatePromotionsItem() {
        if (AppConfig.instance().getFeaturesConfig().isEnableMyPromotions()) {
            if (!ITEMS_DEFAULT.contains(MENU_ITEM_PROMOTIONS)) {
                int position = getPositionOfMenuType(ITEMS_DEFAULT, MenuType.AccountInfo);
                ITEMS_DEFAULT.add(position, MENU_ITEM_PROMOTIONS);
            }
            if (!ITEMS_LOGGED_IN.contains(MENU_ITEM_PROMOTIONS)) {
                int position = getPositionOfMenuType(ITEMS_LOGGED_IN, MenuType.AccountInfo);
                ITEMS_LOGGED_IN.add(position, MENU_ITEM_PROMOTIONS);
            }
        } else {
            ITEMS_DEFAULT.remove(MENU_ITEM_PROMOTIONS);
            ITEMS_LOGGED_IN.remove(MENU_ITEM_PROMOTIONS);
        }
    }

    /**
     * Queues a cross-sale offer row; null input is ignored. The title becomes the label, and data
     * keeps the offer for the click action and the "new" label. Rows accumulate until
     * clearSaleOfferItems and appear on the next updateItems.
     */
    public void addCrossSaleOfferItem(CrossSaleOfferData data) {
        if (data == null) {
            return;
        }
        MenuItem item = new MenuItem(MenuType.CrossSaleOffer, data.getTitle(), true);
        item.data = data;
        ITEMS_SALE_OFFER.add(item);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Captures the host as the menu listener only when it implements MenuListener.
        if (activity instanceof MenuListener) {
            mMenuListener = (MenuListener) activity;
        }
    }

    /**
     * Builds both master lists in display order, reading feature flags at construction time; flags
     * that change later are reconciled by the update helpers. Rows present in both lists are
     * separate objects whose enabled values differ, so the signed-out variants render and behave
     * as disabled.
     */
    public AppMenuFragment() {
        ITEMS_DEFAULT.add(mMenuItemLoginButton);
        ITEMS_DEFAULT.add(new MenuItem(MenuType.MyBets, app.getString(R.string.string_empty), false));
        if (AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts()) {
            ITEMS_DEFAULT.add(mMenuItemAlertsDefault);
        }
        ITEMS_DEFAULT.add(new MenuItem(MenuType.BettingSettings, app.getString(R.string.string_empty), false));
        ITEMS_DEFAULT.add(new MenuItem(MenuType.AccountInfo, app.getString(R.string.string_empty), false));
        ITEMS_DEFAULT.add(new MenuItem(MenuType.Help, app.getString(R.string.string_empty), true));
        if (AppConfig.instance().getFeedbackConfig().isEnableRateAppMenuItem()) {
            ITEMS_DEFAULT.add(MENU_ITEM_FEEDBACK_DISABLE);
        }
        ITEMS_DEFAULT.add(new MenuItem(MenuType.Settings, app.getString(R.string.string_empty), true));
        ITEMS_DEFAULT.add(new MenuItem(MenuType.Cashier, app.getString(R.string.string_empty), false));

        // ResponsibleGaming is placed only in the signed-out list; its visibility flag is set from
        // a resource below.
        MenuItem mmenuItemResponsibleGaming = new MenuItem(MenuType.ResponsibleGaming, app.getString(R.string.string_empty), true);
        ITEMS_DEFAULT.add(mmenuItemResponsibleGaming);

        // The same OptionUpdate instance ends both lists, so its single visibility flag controls
        // both.
        MenuItem mmenuItemOptionUpdate = new MenuItem(MenuType.OptionUpdate, app.getString(R.string.string_empty), true);
        ITEMS_DEFAULT.add(mmenuItemOptionUpdate);

        ITEMS_LOGGED_IN.add(mMenuItemUser);
        ITEMS_LOGGED_IN.add(mMenuItemDepositButton);
        ITEMS_LOGGED_IN.add(new MenuItem(MenuType.MyBets, app.getString(R.string.string_empty), true));
        if (AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts()) {
            ITEMS_LOGGED_IN.add(mMenuItemAlertsLogedIn);
        }
        ITEMS_LOGGED_IN.add(new MenuItem(MenuType.BettingSettings, app.getString(R.string.string_empty), true));
        ITEMS_LOGGED_IN.add(new MenuItem(MenuType.AccountInfo, app.getString(R.string.string_empty), true));
        ITEMS_LOGGED_IN.add(new MenuItem(MenuType.Help, app.getString(R.string.string_empty), true));
        if (AppConfig.instance().getFeedbackConfig().isEnableRateAppMenuItem()) {
            ITEMS_LOGGED_IN.add(MENU_ITEM_FEEDBACK_ENABLE);
        }
        ITEMS_LOGGED_IN.add(new MenuItem(MenuType.Settings, app.getString(R.string.string_empty), true));
        ITEMS_LOGGED_IN.add(new MenuItem(MenuType.Cashier, app.getString(R.string.string_empty), true));
        ITEMS_LOGGED_IN.add(new MenuItem(MenuType.LogOut, app.getString(R.string.string_empty), true));
        ITEMS_LOGGED_IN.add(mmenuItemOptionUpdate);

        // One flag per MenuType, all visible by default. The array is sized from values(), so new
        // enum constants are covered automatically.
        mItemsVisibleStates = new boolean[MenuType.values().length];
        Arrays.fill(mItemsVisibleStates, true);
        // ResponsibleGaming visibility comes from a boolean resource, so it can be switched per
        // resource configuration.
        boolean hasResponsibleGaming = BetdroidApplication.instance().getResources()
                .getBoolean(R.bool.responsible_gaming_menu_item);
        mItemsVisibleStates[MenuType.ResponsibleGaming.ordinal()] = hasResponsibleGaming;
        
        // Hidden until updateItems sees an optional update status.
        mItemsVisibleStates[MenuType.OptionUpdate.ordinal()] = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_app_menu_layout, container, false);

        // Layouts listed in the same order as the VIEW_TYPE values 0 to 3: plain, user, login
        // button, deposit button.
        int[] containerItems = new int[] {R.layout.list_item_app_menu, R.layout.list_item_user_app_menu,
                R.layout.list_item_login_button_app_menu, R.layout.list_item_deposit_button_app_menu};


        // Starts with ITEMS_DEFAULT; the updateItems call in onResume then replaces the data with
        // the proper visible list.
        listAdapter = new SmartItemsListAdapter<MenuItem, MenuItemHolder>(getActivity().getBaseContext(),
                containerItems) {

            @Override
            public MenuItemHolder newItemHolder(View view, final MenuItem item, final View.OnClickListener listener) {

                view.setOnClickListener(listener);
                final MenuItemHolder itemHolder = new MenuItemHolder();

                itemHolder.label = (TextView) view.findViewById(R.id.label);
                itemHolder.labelRight = (TextView) view.findViewById(R.id.label_right);
                itemHolder.countBadge = (Badge) view.findViewById(R.id.label_count);

                // User rows skip the icon lookup, leaving holder.icon null; setContentOfItemToView
                // touches icon only for plain rows.
                if (item.getViewType() != MenuItemUser.VIEW_TYPE) {
                    itemHolder.icon = (TextView) view.findViewById(R.id.icon);
                }
                return itemHolder;
            }

            @Override
            public void onListItemClick(final View view, final MenuItem item, final MenuItemHolder holder) {
                // Stores the tapped item in the shared task and hands the task to the listener
                // together with the close request, so the action is not run here directly.
                mMenuActionTask.setMenuItem(item);
                getMenuListener(AppMenuFragment.this).toggleAppMenu(mMenuActionTask, false);
            }

            @Override
            public void setContentOfItemToView(View convertView, MenuItem item, MenuItemHolder holder) {
                // Three branches: the user row shows the display name, button rows bind nothing,
                // and all other rows get icon, label, colours, badge and enabled state.
                if (item.getViewType() == MenuItemUser.VIEW_TYPE) {
                    holder.label.setText(((MenuItemUser) item).labelStr);
                } else if (item.getViewType() == MenuItemLoginButton.VIEW_TYPE || item.getViewType()
                        == MenuItemDepositButton.VIEW_TYPE) {
                } else {
                    holder.icon.setText(item.getMenuType().icon);
                    holder.label.setText(item.label);
                    // Right label and badge are reset on every bind because list rows are
                    // recycled. The checks below turn them back on only for rows that need them.
                    holder.labelRight.setVisibility(View.INVISIBLE);
                    holder.countBadge.setVisibility(View.GONE);
                    holder.countBadge.setTypeface(Typeface.DEFAULT_BOLD);
                    // Disabled items, such as the signed-out variants, get the disabled text
                    // colour.
                    int textColor = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                            item.enabled ? R.color.app_menu_text : R.color.app_menu_text_disabled);
                    holder.icon.setTextColor(textColor);
                    holder.label.setTextColor(textColor);
                    
                    // Cross-sale offers flagged as new show an upper-cased label on the right.
                    if (item.data instanceof CrossSaleOfferData) {
                        if (((CrossSaleOfferData) item.data).isShowNew()) {
                            holder.labelRight.setVisibility(View.VISIBLE);
                            holder.labelRight.setText(AppMenuFragment.this.getResources().getString(R.string.string_empty)
                                    .toUpperCase());
                        }
                    }
                    // The free-bets badge is shown whatever the count. updateItems adds this row
                    // only when the user is signed in and free-bet storage is non-empty.
                    if (item.getMenuType() == MenuType.MyFreeBets) {
                        FreebetStorage freebetStorage = getApp().getFreebetStorage();
                        int freeBetsCount = freebetStorage.getCount();
                        holder.countBadge.setCount(freeBetsCount);
                        holder.countBadge.setVisibility(View.VISIBLE);
                        int backgroundColor = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                                R.color.freebet_badge_background);
                        int badgeTextColor = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                                R.color.freebet_badge_text);
                        holder.countBadge.setBadgeColor(backgroundColor);
                        holder.countBadge.setCounterColor(badgeTextColor);
                    }
                    if (item.getMenuType() == MenuType.MyFreeSpins) {
                        MyFreeSpins myFreeSpins = getApp().getMyFreeSpins();
                        int freeSpins = myFreeSpins.getCount();
                        // Free spins and bonuses show their badge only for a positive count; zero
                        // leaves it hidden by the reset above.
                        if (freeSpins > 0) {
                            holder.countBadge.setCount(freeSpins);
                            holder.countBadge.setVisibility(View.VISIBLE);
                            int backgroundColor = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                                    R.color.my_freespins_badge_background);
                            int badgeTextColor = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                                    R.color.my_freespins_badge_text);
                            holder.countBadge.setBadgeColor(backgroundColor);
                            holder.countBadge.setCounterColor(badgeTextColor);
                        }
                    }
                    if (item.getMenuType() == MenuType.MyBonuses) {
                        MyBonuses myBonuses = getApp().getMyBonuses();
                        int bonuses = myBonuses.getCount();
                        if (bonuses > 0) {
                            holder.countBadge.setCount(bonuses);
                            holder.countBadge.setVisibility(View.VISIBLE);
                            int backgroundColor = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                                    R.color.my_bonuses_badge_background);
                            int badgeTextColor = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                                    R.color.my_bonuses_badge_text);
                            holder.countBadge.setBadgeColor(backgroundColor);
                            holder.countBadge.setCounterColor(badgeTextColor);
                        }
                    }

                    // Applied after the enabled or disabled colour, so the Casino highlight
                    // overrides it.
                    if (item.getMenuType() == MenuType.Casino) {
                        int colorId = ContextCompat.getColor(AppMenuFragment.this.getContext(),
                                R.color.app_menu_highlighted_item);
                        holder.icon.setTextColor(colorId);
                        holder.label.setTextColor(colorId);
                    }

                    // The row and its child views take the item's enabled state; MenuActionTask
                    // also ignores disabled items on tap.
                    convertView.setEnabled(item.enabled);
                    holder.icon.setEnabled(item.enabled);
                    holder.label.setEnabled(item.enabled);
                    holder.labelRight.setEnabled(item.enabled);
                }

                // Guarded because findViewById returns null when a layout lacks that id. The
                // content description is the enum constant name, for example MyBets.
                if (holder.label != null) {
                    holder.label.setContentDescription(item.id.name());
                }
            }
        };

        listAdapter.updateData(ITEMS_DEFAULT);
        ListView list = (ListView) view.findViewById(R.id.app_menu_list);

        list.setAdapter(listAdapter);

        // The cross-sale row lives outside the list; updateCrossSaleData uses these views, so it
        // must run only after onCreateView.
        mCrossSaleContainer = (ViewGroup) view.findViewById(R.id.app_menu_cross_sale_contaier);
        mCrossSaleDivider = view.findViewById(R.id.app_menu_cross_sale_divider);

        return view;
    }

    /**
     * Plain row model. equals is not overridden, so contains, remove and indexOf on the item lists
     * match by reference. enabled is public and mutable, and view type 0 is the default for plain
     * rows.
     */
    public static class MenuItem implements ISmartItem {
        public MenuType id;
        public String label;
        public boolean enabled;
        public Object data;

        public MenuItem(MenuType id, String label, boolean enabled) {
            this.id = id;
            this.label = label;
            this.enabled = enabled;
        }

        public MenuType getMenuType() {
            return id;
        }

        public int getViewType() {
            return 0;
        }

        public boolean isEnabled() {
            return enabled;
        }

    }

    /**
     * Only empties the queue; the visible list changes on the next updateItems.
     */
    public void clearSaleOfferItems() {
        ITEMS_SALE_OFFER.clear();
    }

    /**
     * User header row; updateItems fills labelStr from user data, and the binder shows it instead
     * of label.
     */
    public static class MenuItemUser extends MenuItem {
        public static final int VIEW_TYPE = 1;
        public String labelStr = "labelStr";

        public MenuItemUser() {
            super(MenuType.UserInfo, "", true);
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    /**
     * Login button row, used only in the signed-out list. updateItems clears its labelStr, but the
     * binder sets nothing for this view type.
     */
    public static class MenuItemLoginButton extends MenuItem {
        public static final int VIEW_TYPE = 2;
        public String labelStr = "labelStr";

        public MenuItemLoginButton() {
            super(MenuType.LogIn, "", true);
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    /**
     * Deposit button row, used only in the signed-in list; the binder sets nothing for this view
     * type.
     */
    public static class MenuItemDepositButton extends MenuItem {
        public static final int VIEW_TYPE = 3;
        public String labelStr = "labelStr";

        public MenuItemDepositButton() {
            super(MenuType.Deposit, "", true);
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    /**
     * View references cached per row by newItemHolder. icon is null for user rows, and any field
     * is null where the layout lacks that id.
     */
    public static class MenuItemHolder extends ItemHolder {
        public TextView icon;
        public TextView label;
        public TextView labelRight;
        public Badge countBadge;
    }

    /**
     * Menu identity plus its icon string. ordinal() indexes mItemsVisibleStates. MyBets, Casino
     * and CrossSaleOffer read their icons from brand config when the enum is initialized, so the
     * application must exist by then.
     */
    public enum MenuType {
        UserInfo("\uea56"),
        AccountInfo("\uea56"),
        AccountVerification("\uea77"),
        Promotions("\uea2e"),
        MyBets(app.getBrandConfig().getActionBarMyBetsIcon()),
        MyAlerts("\ue982"),
        BettingSettings("\uea63"),
        MyBonuses("\uea53"),
        MyBonusHistory("\ue957"),
        Cashier("\ue95b"),
        ResponsibleGaming("\uea60"),
        OptionUpdate("\uea66"),
        Settings("\uea63"),
        EnvSettings("\uea64"),
        Help("\uea5b"),
        LogOut("\uea4c"),
        LogIn("\ue97f"),
        Casino(app.getBrandConfig().getCasinoIcon()),
        CrossSaleOffer(app.getBrandConfig().getHomeIcon()),
        MyFreeBets("\uea40"),
        MyFreeSpins("\ue938"),
        FeedBack("\ue96c"),
        Deposit("\ue95b");

        public String icon;

        private MenuType(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Performs the action for the last item passed to setMenuItem. It returns early for disabled
     * items and when the fragment has no activity. BettingSettings, EnvSettings and Casino have
     * empty cases.
     */
    public class MenuActionTask implements Runnable {
        public void run() {
            HomeActivity activity = (HomeActivity) getActivity();
            if (!item.isEnabled() || activity == null) {
                return;
            }
            Context appContext = activity.getApplicationContext();

            switch (item.id) {
                case MyBets:
                    activity.getHomeFManager().onMyBetsClick();
                    break;
                case MyAlerts:
                    activity.getHomeFManager().onMyAlertsClick();
                    break;
                case BettingSettings:
                    break;
                case Settings:
                    // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(appContext, Prefs.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    break;
                case EnvSettings:
                    break;
                case Help:
                    PrefsSubActivity.showGeneralHelp(activity);
                    break;
                case LogIn:
                    activity.getHomeFManager().openLogin(SlideDirection.DOWN, true);
                    break;
                case AccountInfo:
                    activity.getHomeFManager().onAccountInfoClick();
                    break;
                case AccountVerification:
                    Intent it = new Intent(appContext, CommonWebViewActivity.class);
                    // The URL is passed under a literal extra key, the same one used in the
                    // CrossSaleOffer case.
                    it.putExtra("intent.extra.transferred.url", AppUrls.portal().getAccountVerification());
                    activity.startActivity(it);
                    break;
                case MyBonuses:
                    activity.startActivity(AccountInfoFragment.buildMyBonusesPageIntent(appContext));
                    break;
                case MyBonusHistory:
                    activity.startActivity(AccountInfoFragment.buildMyBonusHistoryPageIntent(appContext));
                    break;
                case ResponsibleGaming:
                    PrefsSubActivity.showResponsableGamingScreen(activity);
                    break;
                case Cashier:
                    PaymentWebViewActivity.start(appContext, false,
                            PaymentWebViewActivity.PaymentCallPlace.SLIDE_MENU, true);
                    break;
                case Deposit:
                    PaymentWebViewActivity.start(
                            appContext, PaymentWebViewActivity.PaymentCallPlace.SLIDE_MENU, true);
                    break;
                case OptionUpdate:
                    Tracker.handleUpgradeOkButtonClick(false, true);
                    SystemHelper.updateNewVersion(activity, false);
                    break;
                case LogOut:
                    Authorize.instance().logout(appContext);
                    break;
                case Casino:
                    break;
                case CrossSaleOffer:
                    Tracker.handleCrossSaleOfferPage(activity);
                    // item.data is set for offer rows by addCrossSaleOfferItem, which is where
                    // CrossSaleOffer rows are created.
                    CrossSaleOfferData data = (CrossSaleOfferData) item.data;
                    Intent crossSaleIntent = new Intent(app, CommonWebViewActivity.class);
                    crossSaleIntent.putExtra("intent.extra.transferred.url", data.getUrl());
                    activity.startActivity(crossSaleIntent);
                    break;
                case MyFreeBets:
                    activity.getHomeFManager().onMyFreebetsClick();
                    break;
                case FeedBack:
                    activity.getHomeFManager().showDialogFragment(new FeedbackDialogFragment());
                    break;
                case Promotions:
                    // The order matters: the content stack is cleared first and the lobby carousel
                    // description is pushed after, so clearing does not discard it.
                    activity.getHomeFManager().setNeedToRemoveAppFragments(true);
                    activity.getHomeFManager().clearContentFragmentsStack();
                    activity.getHomeFManager().pushFragmentDescriptions(new ContentDescription[] {
                            CarouselProvider.instance().getContentDescription(CarouselType.LOBBY)
                    });
                    break;
                case MyFreeSpins:
                    activity.startActivity(AccountInfoFragment.buildMyFreeSpinsPageIntent(appContext));
                    break;
                default:
                    break;
            }
        }

        private MenuItem item;

        public void setMenuItem(MenuItem item) {
            this.item = item;
        }
    }

    public static MenuActionTask getMenuActionTask(AppMenuFragment fragment) {
        return fragment.mMenuActionTask;
    }

    public static MenuListener getMenuListener(AppMenuFragment fragment) {
        return fragment.mMenuListener;
    }

    public static BetdroidApplication getApp() {
        return app;
    }

    /**
     * Unregisters the count listeners added in onResume, so a paused fragment stops rebuilding its
     * list.
     */
    @Override
    public void onPause() {
        super.onPause();

        BetdroidApplication app = AppMenuFragment.getApp();
        app.getMyBonuses().removeCountListener(this);
        app.getMyFreeSpins().removeCountListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes first and subscribes after, so later count changes rebuild a list that is
        // already current.
        updateItems();

        BetdroidApplication app = AppMenuFragment.getApp();
        app.getMyBonuses().addCountListener(this);
        app.getMyFreeSpins().addCountListener(this);
    }

    /**
     * Pairs the i-th cross-sale child view with the i-th config. Children beyond the config list
     * get null and are hidden; configs beyond the child count are ignored. Example: three children
     * and two configs, one of them available, give one update, so container and divider are shown;
     * with none available both are hidden.
     */
    public void updateCrossSaleData() {
        List<CrossSaleConfigData> configs = AppConfig.instance().getCrossSaleConfig();
        int updatesCount = 0;
        for (int i = 0; i < mCrossSaleContainer.getChildCount(); ++i) {
            CrossSaleConfigData config = null;
            if (i < configs.size()) {
                config = configs.get(i);
            }
            ViewGroup item = (ViewGroup) mCrossSaleContainer.getChildAt(i);
            if (updateCrossSaleItem(item, config)) {
                updatesCount += 1;
            }
        }
        mCrossSaleContainer.setVisibility(updatesCount > 0 ? View.VISIBLE : View.GONE);
        mCrossSaleDivider.setVisibility(updatesCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Full rebuild in a fixed order: reconcile the master lists with config, choose the signed-in
     * or signed-out list, filter by visibility flags, add the dynamic rows, then push the result
     * to the adapter. It is called from onResume and both count callbacks; it casts the host to
     * HomeActivity and uses the adapter, so it needs an attached fragment whose view exists.
     */
    public void updateItems() {

        updateCrossSaleData();
        updateFeedbackItem();
        updatePromotionsItem();
        updateMyBonusItems();
        updateMyBonusItems();
        updateAccountVerificationItem();

        // Cleared on every call so a signed-out menu never keeps a previous user name.
        mMenuItemUser.labelStr = "";
        mMenuItemLoginButton.labelStr = "";
        List<MenuItem> items;
        items = ITEMS_DEFAULT;

        HomeActivity homeActivity = (HomeActivity) getActivity();
        boolean isLoggedIn = homeActivity.isLoggedIn();
        BetdroidApplication app = homeActivity.getBetdroidApplication();

        // Signed in but without user data falls back to the signed-out list.
        if (isLoggedIn && app.getUserData() != null) {
            mMenuItemUser.labelStr = app.getUserData().getDisplayingUsername();
            items = ITEMS_LOGGED_IN;
        }

        UpdateStatus updateStatus = app.getUpdateStatus();

        // Recomputed on every call: the update row appears only while the status is optional,
        // whatever setMenuItemVisibility set before.
        mItemsVisibleStates[MenuType.OptionUpdate.ordinal()] = updateStatus == UpdateStatus.optional;
        
        List<MenuItem> visibleItems = new ArrayList<MenuItem>();

        // Copies rather than filtering in place, so the master lists keep every item for later
        // updates.
        for (MenuItem item : items) {
            if (mItemsVisibleStates[item.id.ordinal()]) {
                visibleItems.add(item);
            }
        }

        // Sale offers are appended after the filter and so skip the visibility flags.
        if (AppConfig.instance().getFeaturesConfig().isEnableMoreAppsLink()) {
            visibleItems.addAll(ITEMS_SALE_OFFER);
        }

        FreebetStorage freebetStorage = app.getFreebetStorage();
        // Free bets go to index 2, just below the user and deposit rows. Example: User, Deposit,
        // MyBets, ... becomes User, Deposit, MyFreeBets, MyBets, ...
        if (isLoggedIn && !freebetStorage.isEmpty()) {
            visibleItems.add(2, mMenuItemMyFreeBets);
        } else {
            visibleItems.remove(mMenuItemMyFreeBets);
        }

        // A new Casino row is made on each call. When there are sale offers and the last one is
        // visible, Casino is inserted just before it; otherwise it is appended at the end.
        MenuItem mMenuItemCasino = new MenuItem(MenuType.Casino, app.getString(R.string.string_empty), true);
        if (app.getCasinoController().isEnabled()) {
            if (ITEMS_SALE_OFFER.size() > 0) {
                MenuItem last = ITEMS_SALE_OFFER.get(ITEMS_SALE_OFFER.size() - 1);
                if (last != null && visibleItems.contains(last)) {
                    visibleItems.add(visibleItems.indexOf(last), mMenuItemCasino);
                }
            }

            if (!visibleItems.contains(mMenuItemCasino)) {
                visibleItems.add(mMenuItemCasino);
            }
        } else {
            if (visibleItems.contains(mMenuItemCasino)) {
                visibleItems.remove(mMenuItemCasino);
            }
        }

        // Free spins need sign-in, the feature flag and a positive count, and are appended after
        // the rows above.
        MyFreeSpins myFreeSpins = app.getMyFreeSpins();
        if (isLoggedIn && AppConfig.instance().getFeaturesConfig().isEnableFreeSpins()
                && myFreeSpins.getCount() > 0) {
            visibleItems.add(mMenuItemMyFreeSpins);
        } else {
            visibleItems.remove(mMenuItemMyFreeSpins);
        }

        // Runs on the finished list, so an alerts row inserted here takes index 2, ahead of any
        // free-bets row added above. Alerts also bypass the visibility flags.
        updateMyAlertsItem(visibleItems);

        listAdapter.updateDataAndNotifyDataSetChanged(visibleItems);
    }

    /**
     * Changes only the flag; the menu reflects it on the next updateItems. The OptionUpdate flag
     * is overwritten by every updateItems call.
     */
    public void setMenuItemVisibility(MenuType menuItemType, boolean isVisible) {
        mItemsVisibleStates[menuItemType.ordinal()] = isVisible;
    }

    @Override
    public void onCountChanged(int count) {
        updateItems();
    }

    @Override
    public void onFreeSpinsCountChanged(int count) {
        updateItems();
    }
}
