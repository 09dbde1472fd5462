/*
 * Keeps the app's two navigation bars in step with configuration, login state and server data: a
 * reorderable main carousel and a five-slot bottom bar. It stores both lists in a CarouselStorage,
 * changes them as sports, tournaments, casino access and server bottom items arrive, and saves the
 * result. After each change it tells registered OnChangeListeners. One shared instance, built in
 * the static block, also tracks the active item and listens for login and logout, which refetch
 * the bottom bar items in the background. While locked, most main-bar updates are ignored.
 */
package com.dalmenia.betdroid_lib.carousel;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.LoginListener;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.DefaultCarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.SliderGameItem;
import com.dalmenia.betdroid_lib.carousel.item.TopSportCarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.TournamentCarouselItem;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.slidergame.SliderGameAvailabilityImpl;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import background.BackgroundTask;

public class CarouselProvider implements LoginListener {

    public static final int BOTTOM_BAR_ITEMS_COUNT = 5;
    /**
     * Number of bottom bar slots left for server items once the three permanent items are counted;
     * with five slots this is 2, which fills indexes 3 and 4.
     */
    public static final int BOTTOM_ADDITIONAL_ITEMS_COUNT = BOTTOM_BAR_ITEMS_COUNT - 3;

    private static final CarouselProvider instance;
    private static final List<CarouselItem> BOTTOM_PERMANENT_ITEMS;
    /**
     * Cap on how many top sports updateTopSports puts on the main bar.
     */
    private static final int TOP_SPORTS_MAX_COUNT = 4;

    private List<OnChangeListener> mListeners = new ArrayList<OnChangeListener>();
    private CarouselStorage mStorage = new CarouselStorage();
    /**
     * Last list passed to setBottomNavigationItems, kept so checkBottomItemsAvailability and
     * updateCarouselAndBottomItems can apply it again against current casino and slider-game
     * availability.
     */
    private List<CarouselItem> mLastAdditionalBottomItems = new ArrayList<CarouselItem>();
    private CarouselItem mActiveItem;
    /**
     * When true, updateCasinoItem, updateTopSports, updateTournaments and the private
     * updateSingleItem return at once. Reordering and bottom bar updates are not blocked.
     */
    private boolean isLockedState;
    /**
     * Passed to every storage save; it becomes true for good on the first user reorder.
     */
    private boolean isCustomCarouselOrder;
    /**
     * First top sport from the latest non-empty updateTopSports call. It stays unchanged when an
     * empty list arrives, and the bottom bar uses it for its top-sport slot.
     */
    private CarouselItem mTopSportItem;

    static {

        List<CarouselItem> itemsList = new ArrayList<CarouselItem>(3);
        itemsList.add(new DefaultCarouselItem(CarouselType.LOBBY));
        itemsList.add(new DefaultCarouselItem(CarouselType.LIVE));
        itemsList.add(new DefaultCarouselItem(CarouselType.BETSLIP));

        // BOTTOM_PERMANENT_ITEMS must be set before the instance is built, because the constructor
        // appends it to the bottom bar. In the other order it would still be null there.
        BOTTOM_PERMANENT_ITEMS = Collections.unmodifiableList(itemsList);
        instance = new CarouselProvider();
    }

    /**
     * Builds the default main bar, saves it when nothing could be read, then sets up the bottom
     * bar and applies config-driven items. Listeners are not yet registered at this point, so the
     * dispatches made during construction reach nobody.
     */
    public CarouselProvider() {
        boolean readMainBarItems = mStorage.readMainBarItems();
        isCustomCarouselOrder = Prefs.isCustomCarouselOrder(BetdroidApplication.instance());

        List<CarouselItem> mLastCarouselItemsCommon = new ArrayList<CarouselItem>();
        mLastCarouselItemsCommon.add(new DefaultCarouselItem(CarouselType.SPORTS));
        mLastCarouselItemsCommon.add(new DefaultCarouselItem(CarouselType.PROMOTIONS));
        mLastCarouselItemsCommon.add(new DefaultCarouselItem(CarouselType.TODAY));
        mLastCarouselItemsCommon.add(new DefaultCarouselItem(CarouselType.SEARCH));
        mLastCarouselItemsCommon.add(new DefaultCarouselItem(CarouselType.FAVOURITES));

        // Puts the five common items at positions 0 to 4 in storage, whether or not a saved main
        // bar was read just before.
        for (int i = 0; i < mLastCarouselItemsCommon.size(); i++) {
            CarouselItem mCurrItem = mLastCarouselItemsCommon.get(i);
            mStorage.add(i, mCurrItem);
        }

        if (!readMainBarItems) {
            mStorage.save(isCustomCarouselOrder);
        }

        // по умолчанию активен lobby
        mActiveItem = mStorage.getItemByType(CarouselType.LOBBY);

        // Writes go straight into the list returned by storage. This gives three permanent items
        // followed by two EMPTY placeholders, and the last two are the slots that
        // setBottomNavigationItems later fills.
        List<CarouselItem> items = mStorage.getBottomNavigationItems();
        // допиливаю сами постоянные элементы
        items.addAll(BOTTOM_PERMANENT_ITEMS);
        // и ещё два empty итема
        items.add(new DefaultCarouselItem(CarouselType.EMPTY));
        items.add(new DefaultCarouselItem(CarouselType.EMPTY));

        mStorage.readBottomBarItems();
        // mLastAdditionalBottomItems is still empty here, so this only inserts or removes the
        // config-driven main-bar items.
        updateCarouselAndBottomItems();

        // Registered last, so login and logout events only reach a fully built provider.
        Authorize.instance().addLoginListener(this);
    }

    public static CarouselProvider instance() {
        return instance;
    }

    public boolean hasRegisterListener(OnChangeListener listener) {
        if (mListeners != null) {
            return mListeners.contains(listener);
        }
        return false;
    }

    public void registerOnChangeListener(OnChangeListener listener) {
        mListeners.add(listener);
    }

    public void unregisterOnChangeListener(OnChangeListener listener) {
        mListeners.remove(listener);
    }

    public void setLockedState(boolean lockedState) {
        isLockedState = lockedState;
    }

    /**
     * Applies the last server bottom items again so that casino and slider-game checks use current
     * state.
     */
    public void checkBottomItemsAvailability() {
        setBottomNavigationItems(mLastAdditionalBottomItems);
    }

    private void dispatchBottomBarListChanged() {
        for (OnChangeListener listener : mListeners) {
            listener.onBottomItemsChanged(mStorage.getBottomNavigationItems());
        }
    }

    private void dispatchMainBarListChanged() {
        for (OnChangeListener listener : mListeners) {
            listener.onItemsChanged(mStorage.getMainBarItems());
        }
    }

    /**
     * Fetches server bottom items with PosManager inside doInBackground and hands the result to
     * setBottomNavigationItems in onPostExecute.
     */
    private void requestBottomBarItems() {
        new BackgroundTask<Void, Void, List<CarouselItem>>() {
            @Override
            public List<CarouselItem> doInBackground(Void... params) {
                return PosManager.instance().getBottomBarItems();
            }

            @Override
            public void onPostExecute(List<CarouselItem> result) {
                setBottomNavigationItems(result);
            }
        }.execute((Void) null);
    }

    public CarouselItem getActiveCarouselItem() {
        return mActiveItem;
    }

    public void setActiveCarouselType(CarouselType type) {
        setActiveCarouselItem(getItemByType(type));
    }

    /**
     * A null item is ignored, so setActiveCarouselType does nothing for a type whose lookup gives
     * null. Otherwise it notifies listeners, then updates page tracking for the current activity.
     */
    public void setActiveCarouselItem(CarouselItem activeCarouselItem) {
        if (activeCarouselItem == null) {
            return;
        }
        this.mActiveItem = activeCarouselItem;
        for (OnChangeListener listener : mListeners) {
            listener.onCurrentCarouselItemChanged(mActiveItem);
        }

        //update page tracking
        Tracker.handlePageChangedOnHomeActivity(AppHelper.getInstance().getCurrentActivity());
    }

    /**
     * Fills the two trailing bottom slots. Accepted server items go, in order, to index 5 -
     * counter, so the first goes to 3 and the second to 4. Rejected items are skipped without
     * using up a slot. The number of slots left then picks how they are filled. With none left,
     * nothing changes. With one left, the single server item at index 3 moves to index 4 and the
     * top sport takes index 3. With two left, index 3 gets the top sport and index 4 gets SPORTS.
     */
    public void setBottomNavigationItems(List<CarouselItem> list) {
        mLastAdditionalBottomItems = list;

        List<CarouselItem> items = mStorage.getBottomNavigationItems();
        boolean enabledCasino = BetdroidApplication.instance().getCasinoController().isEnabled();

        // начинаем с предпоследней позиции
        int counter = BOTTOM_ADDITIONAL_ITEMS_COUNT;
        // Помещаем элементы, полученные от сервера в таб-бар
        if (!list.isEmpty()) {
            Iterator<CarouselItem> serverItems = list.iterator();
            while (counter > 0 && serverItems.hasNext()) {
                // по порядку из массива возвращенного от сервера
                CarouselItem serverCarouselItem = serverItems.next();
                CarouselType type = serverCarouselItem.getType();
                if (type == CarouselType.SLIDER_GAME) {
                    SliderGameAvailabilityImpl manager = new SliderGameAvailabilityImpl();
                    SliderGameItem sliderGameItem = (SliderGameItem) serverCarouselItem;
                    int gameId = sliderGameItem.getGameId();
                    // A slider game is shown only if play is possible and both the feature and
                    // this game id are enabled in config. When a user is logged in, the game must
                    // also report isAvailable.
                    boolean hasPossibilityToPlay = manager.hasPossibilityToPlay()
                            && manager.isEnabledInConfig()
                            && manager.isGameEnabledInConfig(gameId);
                    if (Authorize.instance().isLoggedIn()) {
                        hasPossibilityToPlay = hasPossibilityToPlay && manager.isAvailable();
                    }
                    if (!hasPossibilityToPlay) {
                        continue;
                    }
                }
                // по индексам с конца таб-бара
                if ((type == CarouselType.CASINO
                        || type == CarouselType.CUSTOM_CASINO_GAME
                        || type == CarouselType.LIVE_CASINO)
                        && !enabledCasino) {
                    continue;
                }
                items.set(BOTTOM_BAR_ITEMS_COUNT - counter, serverCarouselItem);
                counter--;
            }
        }

        /* Спортивный раздел всегда в предпоследней позиции таб-бара */
        // getTopSport() is null until updateTopSports has received at least one sport, so an
        // EMPTY placeholder takes its slot until then.
        CarouselItem topSport = getTopSport() != null
                ? getTopSport() : new DefaultCarouselItem(CarouselType.EMPTY);
        switch (Integer.valueOf(counter)) {

            case 1:
                // последняя позиция, отведенная под кастомный айтем
                // получим Custom и переместим в конец
                CarouselItem custom = mStorage.getBottomNavigationItems()
                        .get(BOTTOM_BAR_ITEMS_COUNT - 2);
                items.set(BOTTOM_BAR_ITEMS_COUNT - 2, topSport);
                items.set(BOTTOM_BAR_ITEMS_COUNT - 1, custom);
                break;

            case 2:
                items.set(BOTTOM_BAR_ITEMS_COUNT - 2, topSport);
                items.set(BOTTOM_BAR_ITEMS_COUNT - 1, mStorage.getItemByType(CarouselType.SPORTS));
        }

        mStorage.saveAdditionalBottomItems();
        dispatchBottomBarListChanged();
    }

    /**
     * The target index is computed when each call is made. So VIRTUAL_TENNIS sees SEARCH's
     * position after any LIVE_CASINO insertion before SEARCH, and both end up ahead of SEARCH.
     * Promotions go at TODAY's position.
     */
    public void updateCarouselAndBottomItems() {
        AppConfig appConfig = AppConfig.instance();

        updateSingleItem(CarouselType.PROMOTIONS,
                appConfig.getFeaturesConfig().isEnableMyPromotions(),
                mStorage.indexOf(CarouselType.TODAY));

        updateSingleItem(CarouselType.LIVE_CASINO,
                InitializeManager.isLiveCasinoAccessible(),
                mStorage.indexOf(CarouselType.SEARCH));

        updateSingleItem(CarouselType.VIRTUAL_TENNIS,
                InitializeManager.isVirtualTennisAccessible(),
                mStorage.indexOf(CarouselType.SEARCH));

        // Skipped until server items have arrived at least once.
        if (!mLastAdditionalBottomItems.isEmpty()) {
            setBottomNavigationItems(mLastAdditionalBottomItems);
        }
    }

    /**
     * Hiding always removes the item and dispatches, even if CASINO was absent. Showing only acts
     * when CASINO is missing. It is placed one past the index storage reports for TOP_SPORT, for
     * example TOP_SPORT at 2 puts CASINO at 3.
     */
    public void updateCasinoItem(boolean visible) {
        if (isLockedState) {
            return;
        }
        CarouselType casinoType = CarouselType.CASINO;
        boolean shouldDispatch = false;
        if (!visible) {
            shouldDispatch = true;
            mStorage.removeMainBarItem(casinoType);
        } else if (!mStorage.contains(casinoType)) {
            shouldDispatch = true;
            int indexAfterTopSports = mStorage.indexOf(CarouselType.TOP_SPORT);
            // если топ спорта нет, то помещаем Casino на место Today таба
            if (indexAfterTopSports == -1) {
                indexAfterTopSports = mStorage.indexOf(CarouselType.TODAY);
            } else {
                indexAfterTopSports++;
            }
            mStorage.add(indexAfterTopSports, new DefaultCarouselItem(casinoType));
        }
        if (shouldDispatch) {
            dispatchMainBarListChanged();
        }
    }

    /**
     * The first call turns on and persists the custom-order flag, so this save and later ones keep
     * the user's order.
     */
    public void updateItemsWithNewOrder(List<CarouselItem> items) {
        if (!isCustomCarouselOrder) {
            Prefs.setCustomCarouselOrder(BetdroidApplication.instance(), true);
            isCustomCarouselOrder = true;
        }
        mStorage.setMainBarItems(items);
        mStorage.save(isCustomCarouselOrder);
        dispatchMainBarListChanged();
    }

    public void updateSingleItem(CarouselType mainBarItemType, boolean visible, int indexToPut) {
        updateSingleItem(new DefaultCarouselItem(mainBarItemType), visible, indexToPut);
    }

    /**
     * Rebuilds the TOP_SPORT group right after TODAY from at most four sports, for example six
     * given means the first four. The first main-bar item and the active item are each kept when
     * they are top sports missing from the new list. Casino may be moved to sit just after the
     * group, and the active item is looked up again by sport id.
     */
    public void updateTopSports(List<Sport> sports) {
        if (isLockedState) {
            return;
        }

        int last = TOP_SPORTS_MAX_COUNT >= sports.size() ? sports.size() : TOP_SPORTS_MAX_COUNT;
        sports = sports.subList(0, last);

        int todayTabIndex = mStorage.indexOf(CarouselType.TODAY);
        int startFromIndex = todayTabIndex + 1;

        List<CarouselItem> items = new ArrayList<CarouselItem>();
        for (Sport s : sports) {
            items.add(new TopSportCarouselItem(s));
        }

        if (items.size() > 0) {
            mTopSportItem = items.get(0);
        }

        // сохраним текущий элемент
        List<CarouselItem> itemsBeforeUpdate = mStorage.getMainBarItems();
        // The first main-bar item is kept on the bar if it is a top sport. If the new list lacks
        // it, it replaces the new list's last entry, so the count stays at most four.
        CarouselItem itemBeforeUpdate = itemsBeforeUpdate.get(0);
        if (itemBeforeUpdate.getType() == CarouselType.TOP_SPORT) {
            boolean found = false;

            for (CarouselItem item : items) {
                if (item.equals(itemBeforeUpdate)) {
                    found = true;
                    break;
                }
            }

            // текущий(выбранный) TOP_SPORT не был возвращен? Тогда подменим последний элемент на текущий
            if (!found) {
                if (!items.isEmpty()) {
                    items.remove(items.size() - 1);
                }
                items.add(itemBeforeUpdate);
            }
        }
        // теперь проверим активный элемент?
        if (mActiveItem.getType() == CarouselType.TOP_SPORT) {
            boolean found = false;

            for (CarouselItem item : items) {
                if (item.equals(mActiveItem)) {
                    found = true;
                    break;
                }
            }

            // текущий(выбранный) TOP_SPORT не был возвращен? Тогда подменим первый элемент на текущий
            if (!found) {
                if (!items.isEmpty()) {
                    items.remove(0);
                }
                items.add(0, mActiveItem);
            }
        }

        // если раньше топ спорта не было
        boolean wasTopSportBeforeUpdate = !mStorage.getSavedItems(CarouselType.TOP_SPORT).isEmpty();
        // если раньше бы открыт CASINO таб
        boolean wasCasinoBeforeUpdate = !mStorage.getSavedItems(CarouselType.CASINO).isEmpty();
        mStorage.removeMainBarItem(CarouselType.TOP_SPORT);
        mStorage.addItemsOfType(items, CarouselType.TOP_SPORT, startFromIndex);

        if (!wasTopSportBeforeUpdate || !wasCasinoBeforeUpdate) {
            // проверить, активирован или нет casino таб, если активирован, то необходимо переместить его ниже топ спорт таб
            int index = mStorage.indexOf(CarouselType.CASINO);
            if (index != -1) {
                mStorage.removeMainBarItem(CarouselType.CASINO);
                index = mStorage.indexOf(CarouselType.TOP_SPORT);
                if (index != -1) {
                    // forceAdd is used here instead of the add used by updateCasinoItem.
                    mStorage.forceAdd(index + 1, new DefaultCarouselItem(CarouselType.CASINO));
                } else {
                    mStorage.forceAdd(mStorage.indexOf(CarouselType.TODAY),
                            new DefaultCarouselItem(CarouselType.CASINO));
                }
            }
        }

        mStorage.save(isCustomCarouselOrder);

        // Points mActiveItem at the item now held in storage with the same sport id. If no
        // TOP_SPORT with that id remains on the main bar, it becomes null.
        if (mActiveItem.getType() == CarouselType.TOP_SPORT) {
            final TopSportCarouselItem oldSportItem = (TopSportCarouselItem) mActiveItem;
            final long sportId = oldSportItem.getSportId();
            mActiveItem = getTopSportItem(sportId);
        }

        dispatchMainBarListChanged();
    }

    /**
     * Only tournaments marked for the breadcrumb are shown. All TOURNAMENT items are replaced by
     * the new set, starting just after SPORTS. If SPORTS is not found, indexOf's -1 gives a start
     * of 0.
     */
    public void updateTournaments(List<TournamentData> newTournaments) {
        if (isLockedState) {
            return;
        }

        List<TournamentData> tournaments = new ArrayList<TournamentData>();
        for (TournamentData td : newTournaments) {
            if (td.isShowInBreadcrumb()) {
                tournaments.add(td);
            }
        }

        mStorage.removeMainBarItem(CarouselType.TOURNAMENT);
        int startFromIndex = mStorage.indexOf(CarouselType.SPORTS) + 1;
        List<CarouselItem> items = new ArrayList<CarouselItem>();

        for (TournamentData tournament : tournaments) {
            items.add(new TournamentCarouselItem(tournament));
        }

        mStorage.addItemsOfType(items, CarouselType.TOURNAMENT, startFromIndex);
        mStorage.save(isCustomCarouselOrder);

        dispatchMainBarListChanged();
    }

    /**
     * Hiding removes the item and dispatches even when it was absent. Showing inserts it at
     * indexToPut only when no item of that type exists, so repeated calls add no duplicate.
     */
    private void updateSingleItem(CarouselItem item, boolean visible, int indexToPut) {
        if (isLockedState) {
            return;
        }
        boolean shouldDispatch = false;

        if (!visible) {
            shouldDispatch = true;
            mStorage.removeMainBarItem(item.getType());
        } else if (!mStorage.contains(item.getType())) {
            shouldDispatch = true;
            mStorage.add(indexToPut, item);
        }

        if (shouldDispatch) {
            dispatchMainBarListChanged();
        }
    }

    public List<CarouselItem> getBottomNavigationItems() {
        return mStorage.getBottomNavigationItems();
    }

    public CarouselItem getItemByType(CarouselType itemType) {
        return mStorage.getItemByType(itemType);
    }

    public List<CarouselItem> getMainBarItems() {
        return mStorage.getMainBarItems();
    }

    public CarouselItem getTopSport() {
        return mTopSportItem;
    }

    /**
     * Linear scan of the main bar for the TOP_SPORT with the given sport id. It returns the first
     * match, or null.
     */
    public TopSportCarouselItem getTopSportItem(long sportId) {
        for (CarouselItem carouselItem : mStorage.getMainBarItems()) {
            if (carouselItem.getType() == CarouselType.TOP_SPORT) {
                TopSportCarouselItem topSportItem = (TopSportCarouselItem) carouselItem;
                if (topSportItem.getSportId() == sportId) {
                    return topSportItem;
                }
            }
        }
        return null;
    }

    /**
     * Same scan for TOURNAMENT items, matching the key without regard to case.
     */
    public TournamentCarouselItem getTournamentItem(String tournamentKey) {
        for (CarouselItem carouselItem : mStorage.getMainBarItems()) {
            if (carouselItem.getType() == CarouselType.TOURNAMENT) {
                TournamentCarouselItem tournamentItem = (TournamentCarouselItem) carouselItem;
                if (StringHelper.isEqualsIgnoreCase(tournamentItem.getTournamentKey(), tournamentKey)) {
                    return tournamentItem;
                }
            }
        }
        return null;
    }

    public boolean hasTopSport(long sportId) {
        TopSportCarouselItem item = getTopSportItem(sportId);
        return item != null;
    }

    public boolean hasTournament(String tournamentKey) {
        TournamentCarouselItem item = getTournamentItem(tournamentKey);
        return item != null;
    }

    /**
     * Returns the description of the first item of this type across all storage. It gives null
     * when none exists.
     */
    public ContentDescription getContentDescription(CarouselType type) {
        for (CarouselItem item : mStorage.getAll()) {
            if (item.getType() == type) {
                return item.getContentDescription();
            }
        }
        return null;
    }

    /**
     * Login and logout both reload the server bottom bar items. A failed login changes nothing.
     */
    @Override
    public void receiveLoginMessage() {
        requestBottomBarItems();
    }

    @Override
    public void receiveLoginFailMessage() {
        // do nothing
    }

    @Override
    public void receiveLogoutMessage() {
        requestBottomBarItems();
    }

    /**
     * Each callback is given the current list from storage at the time of the change.
     */
    public interface OnChangeListener {

        void onItemsChanged(List<CarouselItem> carouselItemList);

        void onCurrentCarouselItemChanged(CarouselItem carouselItem);

        void onBottomItemsChanged(List<CarouselItem> carouselItems);
    }
}
