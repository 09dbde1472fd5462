/*
 * Holds the live main-bar carousel order next to the order last read from or written to
 * preferences, and uses the saved order to decide where returning items go. readMainBarItems fills
 * the saved list from JSON and seeds the main bar with always-available and TOP_SPORT items. add
 * and addItemsOfType then insert each item after its nearest saved predecessor that is already on
 * the bar. save merges missing saved items back in, writes the result and makes it the new saved
 * order, while two bottom-bar entries at indices 3 and 4 are persisted separately.
 */
package com.dalmenia.betdroid_lib.carousel;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.CasinoItem;
import com.dalmenia.betdroid_lib.carousel.item.DefaultCarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.SliderGameItem;
import com.dalmenia.betdroid_lib.carousel.item.TopSportCarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.TournamentCarouselItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// This a storage for carousel items
// It keeps the order of the last saved main bar items and restores item positions from it
// Plus, it holds 2 additional bottom items in carousel

class CarouselStorage {

    // Full list of all DefaultCarouselItems
    private final List<CarouselItem> ALL_ENTITIES;
    /**
     * Current main-bar order; it can be swapped for a caller's list by setMainBarItems.
     */
    private List<CarouselItem> mMainNavBarItems;

    /**
     * Order from the last read or save, including items not currently on the bar; used as the
     * reference for restoring positions.
     */
    private List<CarouselItem> mLastSavedMainBarItems;
    /**
     * Created empty with capacity 5, so readBottomBarItems can only set indices 3 and 4 once
     * something has filled it to at least five entries.
     */
    private List<CarouselItem> mBottomNavBarItems;

    public CarouselStorage() {
        // One default item per CarouselType, so getItemByType finds exactly one match for any
        // type.
        ALL_ENTITIES = new ArrayList<CarouselItem>();
        // Default carousel items
        for (CarouselType carouselType : CarouselType.values()) {
            ALL_ENTITIES.add(new DefaultCarouselItem(carouselType));
        }

        mMainNavBarItems = new ArrayList<CarouselItem>();
        mLastSavedMainBarItems = new ArrayList<CarouselItem>();
        mBottomNavBarItems = new ArrayList<CarouselItem>(5);
    }

    /**
     * Returns null when the JSON cannot be parsed or its "type" matches no CarouselType (valueOf
     * throws), so callers must skip null results.
     */
    private CarouselItem generateItem(String jsonString) {
        try {

            JSONObject itemJSON = new JSONObject(jsonString);
            CarouselType type = CarouselType.valueOf(itemJSON.getString("type"));
            switch (type) {
                case TOP_SPORT: {
                    return new TopSportCarouselItem(jsonString);
                }
                case TOURNAMENT: {
                    return new TournamentCarouselItem(jsonString);
                }
                case CASINO:
                case CUSTOM_CASINO_GAME: {
                    return new CasinoItem(jsonString);
                }
                case SLIDER_GAME: {
                    return new SliderGameItem(jsonString);
                }
                default: {
                    return new DefaultCarouselItem(jsonString);
                }
            }
        } catch (Exception e) {
            // Skip
        }
        return null;
    }

    /**
     * Returns the last item of the given type in list order, or null if none match.
     */
    private CarouselItem getLastItemByType(CarouselType type, List<CarouselItem> list) {
        List<CarouselItem> filteredItems = new ArrayList<CarouselItem>();
        for (CarouselItem item : list) {
            if (item.getType() == type) {
                filteredItems.add(item);
            }
        }

        return filteredItems.isEmpty() ? null : filteredItems.get(filteredItems.size() - 1);
    }

    /**
     * An item already on the bar keeps its current index and the given position is ignored. A new
     * item takes its saved-order slot, and the given position is used only when the item was never
     * saved. Example: bar [A,B], add(0, B) removes B and reinserts it at 1.
     */
    public void add(int position, CarouselItem item) {
        int index = mMainNavBarItems.indexOf(item);
        if (index != -1) {
            mMainNavBarItems.remove(index);
        } else {
            index = getPositionAccordingToSavedPosition(item);
        }

        // Prefer the current or the previously saved position
        if (index != -1) {
            position = index;
        }

        mMainNavBarItems.add(position, item);
    }

    /**
     * Receives the full current set of items of one type and fits them into the main bar, keeping
     * saved order first and then appending newly seen ones.
     */
    public void addItemsOfType(List<CarouselItem> items, CarouselType type, int position) {
        // Previously saved items of this type
        List<CarouselItem> testItems = getSavedItems(type);

        // Items to be added (mandatory)
        List<CarouselItem> mandatoryItems = new ArrayList<CarouselItem>();
        // Received items that were saved before keep the saved order
        for (CarouselItem savedItem : testItems) {
            // Matching uses equals, so the received instance replaces the saved one while the
            // saved order is kept.
            for (CarouselItem receivedItem : items) {
                if (savedItem.equals(receivedItem)) {
                    {
                        // Add received item
                        mandatoryItems.add(receivedItem);
                        break;
                    }
                }
            }
        }
        // Add rest of received items
        for (CarouselItem item : items) {
            // If item is already added, skip
            if (mandatoryItems.contains(item)) {
                continue;
            }
            mandatoryItems.add(item);
        }

        // The target is recomputed on every pass, because each add changes the bar and may put the
        // last saved item of this type on it.
        for (int i = 0; i < mandatoryItems.size(); ++i) {
            // For each mandatory item,
            // search for last known position to place in carousel
            // or place it after last item of same type
            int itemPosition;
            CarouselItem itemOfDefiniteType = getLastItemByType(type, mLastSavedMainBarItems);
            // If the last saved item of this type is not on the bar yet, the target is derived
            // from its saved neighbours; otherwise the item goes right after the last one of this
            // type already on the bar.
            if (itemOfDefiniteType != null && !mMainNavBarItems.contains(itemOfDefiniteType)) {
                itemPosition = getPositionAccordingToSavedPosition(itemOfDefiniteType);
            } else {
                itemOfDefiniteType = getLastItemByType(type, mMainNavBarItems);
                itemPosition = itemOfDefiniteType != null
                        ? mMainNavBarItems.indexOf(itemOfDefiniteType) + 1 : position;
            }
            // add can still override itemPosition with the item's own current or saved index.
            add(itemPosition, mandatoryItems.get(i));
        }

        // Remove saved items of this type that were not received
        for (int i = testItems.size() - 1; i >= 0; --i) {
            CarouselItem item = testItems.get(i);
            if (!items.contains(item)) {
                mLastSavedMainBarItems.remove(item);
                testItems.remove(item);
            }
        }
    }

    /**
     * Unlike add, always honours the given position; an existing copy is removed first, so indices
     * after it shift down by one before the insert.
     */
    public void forceAdd(int position, CarouselItem item) {
        int index = mMainNavBarItems.indexOf(item);
        if (index != -1) {
            mMainNavBarItems.remove(index);
        }

        mMainNavBarItems.add(position, item);
    }

    public CarouselItem getItemByType(CarouselType type) {
        for (CarouselItem item : ALL_ENTITIES) {
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns -1 if the item was never saved and 0 if it was saved first; otherwise it walks back
     * to the nearest saved predecessor on the bar and returns the index just after it. Example:
     * saved [A,B,C], bar [A,X]; for C, B is absent and A is at 0, giving 1. If no predecessor is
     * on the bar, it returns 0.
     */
    public int getPositionAccordingToSavedPosition(CarouselItem item) {
        int indexOfItem = mLastSavedMainBarItems.indexOf(item);

        if (indexOfItem == -1) {
            return -1;
        }

        if (indexOfItem == 0) {
            return indexOfItem;
        }

        int i = indexOfItem - 1;
        CarouselItem prevItem = mLastSavedMainBarItems.get(i);
        // The pre-decrement stops the loop with i at -1 once index 0 has been checked without a
        // match.
        while (!mMainNavBarItems.contains(prevItem) && --i >= 0) {
            prevItem = mLastSavedMainBarItems.get(i);
        }

        if (i >= 0) {
            return mMainNavBarItems.indexOf(prevItem) + 1;
        }

        return 0;
    }

    public List<CarouselItem> getSavedItems(CarouselType type) {
        List<CarouselItem> items = new ArrayList<CarouselItem>();

        for (CarouselItem item : mLastSavedMainBarItems) {
            if (item.getType() == type) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Returns true only when stored JSON exists, parses, and yields two items placed into slots 3
     * and 4; any exception leaves the result false.
     */
    public boolean readBottomBarItems() {
        boolean result = false;
        try {
            String itemsJSON = Prefs.getSavedBottomItems(BetdroidApplication.instance());
            if (itemsJSON == null) {
                return result;
            }

            List<CarouselItem> items = new ArrayList<CarouselItem>(2);

            JSONArray itemsJSONArray = new JSONArray(itemsJSON);
            for (int i = 0; i < itemsJSONArray.length(); ++i) {
                CarouselItem item = generateItem((String) itemsJSONArray.get(i));
                if (item != null) {
                    // Inserting at i requires every earlier entry to have parsed; a skipped null
                    // shifts later indices and makes the insert throw, which the catch turns into
                    // false.
                    items.add(i, item);
                }
            }

            // fill last 2 items
            for (int i = 0; i < 2; ++i) {
                mBottomNavBarItems.set(3 + i, items.get(i));
            }
            result = true;
        } catch (Exception e) {
            // Skip
        }

        return result;
    }

    /**
     * Returns the internal list itself, so changes by callers affect the lookups in getItemByType.
     */
    public final List<CarouselItem> getAll() {
        return ALL_ENTITIES;
    }

    public List<CarouselItem> getBottomNavigationItems() {
        return mBottomNavBarItems;
    }

    public List<CarouselItem> getMainBarItems() {
        return mMainNavBarItems;
    }

    /**
     * Appends to the saved list without clearing it first, and places only always-available and
     * TOP_SPORT items directly on the bar; the others wait for add or addItemsOfType to place
     * them.
     */
    public boolean readMainBarItems() {
        boolean result = false;
        try {
            String itemsJSON = Prefs.getSavedCarouselItems(BetdroidApplication.instance());
            if (itemsJSON == null) {
                return result;
            }
            JSONArray itemsJSONArray = new JSONArray(itemsJSON);
            for (int i = 0; i < itemsJSONArray.length(); i++) {
                CarouselItem item = generateItem((String) itemsJSONArray.get(i));
                if (item != null) {
                    mLastSavedMainBarItems.add(item);
                    if (item.getType().mAlwaysAvailableInCarousel ||
                            item.getType() == CarouselType.TOP_SPORT) {
                        mMainNavBarItems.add(item);
                    }
                }
            }

            result = true;
        } catch (Exception e) {
            // Skip
        }

        return result;
    }

    /**
     * Iterates from the end so removals do not skip the element that would slide into the current
     * index.
     */
    public void removeMainBarItem(CarouselType type) {
        for (int i = mMainNavBarItems.size() - 1; i >= 0; i--) {
            CarouselItem item = mMainNavBarItems.get(i);
            if (item.getType() == type) {
                mMainNavBarItems.remove(item);
            }
        }
    }

    /**
     * With saveAllItems false, only TOP_SPORT and always-available items are written, yet the
     * in-memory saved order still keeps every item.
     */
    public void save(boolean saveAllItems) {
        List<CarouselItem> itemsToSave = new ArrayList<CarouselItem>(mMainNavBarItems);
        // Restore all items from previous configuration which are not in the main bar now
        for (int i = mLastSavedMainBarItems.size() - 1; i >= 0; --i) {
            CarouselItem itemFromLastConfig = mLastSavedMainBarItems.get(i);
            if (!itemsToSave.contains(itemFromLastConfig)) {
                // The position is computed against the current bar, not itemsToSave, so it never
                // exceeds the bar size and stays a valid insert index.
                int pos = getPositionAccordingToSavedPosition(itemFromLastConfig);
                itemsToSave.add(pos, itemFromLastConfig);
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (CarouselItem item : itemsToSave) {
            if (saveAllItems) {
                jsonArray.put(item.getJsonString());
            } else if (item.getType() == CarouselType.TOP_SPORT ||
                    item.getType().mAlwaysAvailableInCarousel) {
                jsonArray.put(item.getJsonString());
            }
        }
        // Replaces the reference order, so later position lookups use this merged list.
        mLastSavedMainBarItems = itemsToSave;
        String json = jsonArray.toString();
        Prefs.setSavedCarouselItems(BetdroidApplication.instance(), json);
    }

    /**
     * Writes the last two bottom entries, which requires the list to hold at least two; null
     * entries are left out, so the stored array may have fewer than two.
     */
    public void saveAdditionalBottomItems() {
        List<CarouselItem> itemsToSave = new ArrayList<CarouselItem>(2);
        for (int i = 0; i < 2; ++i) {
            itemsToSave.add(mBottomNavBarItems.get(mBottomNavBarItems.size() - 2 + i));
        }

        JSONArray jsonArray = new JSONArray();
        // NULL values are skipped
        for (CarouselItem item : itemsToSave) {
            if (item != null) {
                jsonArray.put(item.getJsonString());
            }
        }
        String json = jsonArray.toString();
        Prefs.setSavedBottomItems(BetdroidApplication.instance(), json);
    }


    /**
     * Looks up the default instance from ALL_ENTITIES, so the answer depends on
     * CarouselItem.equals matching bar items to it.
     */
    public boolean contains(CarouselType type) {
        return mMainNavBarItems.contains(getItemByType(type));
    }

    public int indexOf(CarouselType carouselType) {
        return mMainNavBarItems.indexOf(getItemByType(carouselType));
    }

    /**
     * Stores the caller's list by reference, so later changes on either side are shared.
     */
    public void setMainBarItems(List<CarouselItem> items) {
        mMainNavBarItems = items;
    }
}
