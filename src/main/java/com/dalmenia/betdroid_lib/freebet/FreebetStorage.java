/*
 * Keeps the user's freebets in memory, each wrapped with a selection state and a bet placement
 * state, and tells registered listeners when either changes. Data arrives through update or
 * postUpdate, which merge by freebet id, drop freebets missing from the new collection and
 * re-sort. Bet placement progress arrives through the notifyBetplacement methods, which post to
 * the main looper and set STARTED, PENDING, COMPLETED or no state. Freebets marked COMPLETED are
 * hidden from toList, getCount, isEmpty and findByCode. Methods that read or change the wrappers
 * assert the UI thread, and listener callbacks are posted to it, so they run later than the change
 * that caused them.
 */
package com.dalmenia.betdroid_lib.freebet;

import android.os.Handler;
import android.os.Looper;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.util.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FreebetStorage {
    /**
     * Listeners in registration order; a listener added twice is held twice and called twice per
     * change.
     */
    private final List<FreebetStorageChangeListener> listeners = new ArrayList<>();
    /**
     * Handler on the main looper, used both to deliver listener callbacks and to move calls made
     * on other threads onto the UI thread.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * One wrapper per freebet id, re-sorted after each update that changes anything; COMPLETED
     * wrappers stay here but are filtered out of the public views.
     */
    private final List<FreeBetWrapper> freeBetWrappers = new ArrayList<>();

    /**
     * This is on/off switch to turn on/off all freebets at once.
     */
    private boolean isFreebetsEnabled;

    {
        // Initialize default values
        isFreebetsEnabled = true;
    }

    /**
     * Counts wrappers whose placement state is not COMPLETED; three wrappers with one COMPLETED
     * give 2.
     */
    private int countOfFreebetsAccessibleForUser() {
        int count = 0;
        for (FreeBetWrapper wrapper : freeBetWrappers) {
            if (isFreebetAccessibleForUser(wrapper)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Linear search that returns the first freebet with the given code, or null.
     */
    private FreeBet findFreebetWithCode(long code, Collection<FreeBet> freebets) {
        for (FreeBet freebet : freebets) {
            if (freebet.getCode() == code) {
                return freebet;
            }
        }
        return null;
    }

    /**
     * Returns the first freebet with the given id, or null; update uses it to find wrappers whose
     * freebet is gone from the new data.
     */
    private FreeBet findFreebetWithId(long freebetId, Collection<FreeBet> freebets) {
        for (FreeBet wrapper : freebets) {
            if (wrapper.getId() == freebetId) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Matches by id, not by object identity, so a fresh FreeBet instance from the server finds its
     * existing wrapper.
     */
    private FreeBetWrapper findWrapperForFreebet(Collection<FreeBetWrapper> wrappers, FreeBet freeBet) {
        for (FreeBetWrapper wrapper : wrappers) {
            if (freeBet.getId() == wrapper.getFreeBet().getId()) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Id-based membership test; a null list or a null freebet gives false.
     */
    public static boolean listContainsFreebet(List<FreeBet> freeBetList, FreeBet freeBet) {
        if (freeBetList != null && freeBet != null) {
            for (int i = 0; i < freeBetList.size(); i++) {
                FreeBet anotherFreebet = freeBetList.get(i);
                if (anotherFreebet.getId() == freeBet.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts one callback per listener instead of calling it directly, so callbacks run on the UI
     * thread after the current change completes. A listener removed after the post is still called
     * by the pending runnable.
     */
    private void notifyChangeListeners() {
        for (final FreebetStorageChangeListener listener : listeners) {
            uiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFreebetStorageChange();
                }
            });
        }
    }

    /**
     * Applies the state to each wrapper with the freebet's id and notifies only when the state
     * really changed; a null freebet is ignored. Null is the reset state, used by
     * resetBetplacementState and by update for completed freebets.
     */
    private void setBetplacementState(FreeBet freeBet, BetplacementState betplacementState) {
        Preconditions.checkUiThread();
        if (freeBet == null) {
            return;
        }
        for (FreeBetWrapper wrapper : freeBetWrappers) {
            if (freeBet.getId() == wrapper.getFreeBet().getId()) {
                boolean shouldNotifyChangeListeners = (wrapper.getBetplacementState() != betplacementState);
                wrapper.setBetplacementState(betplacementState);
                if (shouldNotifyChangeListeners) {
                    notifyChangeListeners();
                }
            }
        }
    }

    /**
     * Same pattern for the selection state: each wrapper with the freebet's id gets the state, and
     * listeners hear only of a real change.
     */
    private void setFreebetState(FreeBet freeBet, FreeBetState freebetState) {
        Preconditions.checkUiThread();
        if (freeBet == null) {
            return;
        }
        for (FreeBetWrapper wrapper : freeBetWrappers) {
            if (freeBet.getId() == wrapper.getFreeBet().getId()) {
                boolean shouldNotifyChangeListeners = (wrapper.getFreebetState() != freebetState);
                wrapper.setFreebetState(freebetState);
                if (shouldNotifyChangeListeners) {
                    notifyChangeListeners();
                }
            }
        }
    }

    /**
     * Add a specified listener that will be notified about any changes in the storage.
     * Must be called in UI thread.
     */
    public void addChangeListener(FreebetStorageChangeListener listener) {
        Preconditions.checkUiThread();
        listeners.add(listener);
    }

    /**
     * Clear all freebets.
     * Must be called in UI thread.
     */
    public void clear() {
        Preconditions.checkUiThread();
        // Notifies only when something was removed, so clearing an empty storage is silent.
        if (!freeBetWrappers.isEmpty()) {
            freeBetWrappers.clear();
            notifyChangeListeners();
        }
    }

    /**
     * Returns amount of freebets accessible for the user.
     * Must be called in UI thread.
     */
    public int getCount() {
        Preconditions.checkUiThread();
        return countOfFreebetsAccessibleForUser();
    }

    /**
     * Get freebet selected by user for betplacement.
     * Must be called in UI thread.
     * @return selected freebet or null if no one freebet is selected at the moment.
     */
    public FreeBet getSelectedFreebet() {
        Preconditions.checkUiThread();
        // Returns the first SELECTED wrapper's freebet, even when its placement is COMPLETED.
        for (FreeBetWrapper wrapper : freeBetWrappers) {
            if (wrapper.getFreebetState() == FreeBetState.SELECTED) {
                return wrapper.getFreeBet();
            }
        }
        return null;
    }

    /**
     * Returns true if there are no freebets available for the user.
     * Must be called in UI thread.
     */
    public boolean isEmpty() {
        Preconditions.checkUiThread();
        // Uses the same count as getCount, so a storage that holds only COMPLETED freebets counts
        // as empty.
        return (countOfFreebetsAccessibleForUser() <= 0);
    }

    /**
     * Make specified freebet selected by the user. If other freebet was selected, it will be unselected.
     * Must be called in UI thread.
     */
    public void markAsSelected(FreeBet freeBet) {
        // Deselecting first keeps at most one freebet SELECTED. Each of the two state changes may
        // post its own notice, so switching between freebets gives each listener two callbacks,
        // and reselecting the same freebet also gives two.
        FreeBet selectedFreebet = getSelectedFreebet();
        if (selectedFreebet != null) {
            setFreebetState(selectedFreebet, FreeBetState.DEFAULT);
        }
        setFreebetState(freeBet, FreeBetState.SELECTED);
    }

    /**
     * Remove specified listener that was previously added by addChangeListener method.
     * Must be called in UI thread.
     */
    public void removeChangeListener(FreebetStorageChangeListener listener) {
        Preconditions.checkUiThread();
        listeners.remove(listener);
    }

    public void setFreebetsActivated(boolean activated) {
        // Persists the flag in Prefs and notifies only when the new value differs from the stored
        // one; unlike the list methods, it does not assert the UI thread.
        boolean isChanged = (activated != isFreebetsActivated());
        if (isChanged) {
            Prefs.setFreebetsActivated(activated);
            notifyChangeListeners();
        }
    }

    /**
     * Get current list of freebets to display them to the user.
     * Must be called in UI thread.
     */
    public List<FreeBet> toList() {
        Preconditions.checkUiThread();
        // A new list on each call, so callers may keep or change it without affecting the storage.
        List<FreeBet> result = new ArrayList<>();
        for (FreeBetWrapper wrapper : freeBetWrappers) {
            if (isFreebetAccessibleForUser(wrapper)) {
                result.add(wrapper.getFreeBet());
            }
        }
        return result;
    }

    /**
     * Update freebets storage with specified list of freebets.
     * Must be called in UI thread.
     */
    public void update(Collection<FreeBet> updatedFreebets) {
        Preconditions.checkUiThread();
        if (updatedFreebets == null) {
            return;
        }

        // Becomes true for any non-empty input, since each incoming freebet is either added or
        // replaced.
        boolean shouldNotifyListeners = false;
        for (FreeBet x : updatedFreebets) {
            // Existing wrappers keep their selection state and take the new freebet data, and a
            // COMPLETED placement is reset, so a freebet the server sends again becomes visible
            // again. New ids start as DEFAULT with no placement state. A repeated id in the input
            // is stored once and holds its last occurrence.
            FreeBetWrapper wrapper = findWrapperForFreebet(freeBetWrappers, x);
            if (wrapper == null) {
                FreeBetWrapper freeBetWrapper = new FreeBetWrapper(x, FreeBetState.DEFAULT, null);
                freeBetWrappers.add(freeBetWrapper);
            } else {
                wrapper.setFreeBet(x);
                if (wrapper.getBetplacementState() == BetplacementState.COMPLETED) {
                    wrapper.setBetplacementState(null);
                }
            }
            shouldNotifyListeners = true;
        }

        // Second pass drops wrappers whose id is absent from the input: stored ids 1, 2, 3 updated
        // with 2 and 4 leave 2 and 4.
        Iterator<FreeBetWrapper> iterator = freeBetWrappers.iterator();
        while (iterator.hasNext()) {
            FreeBetWrapper wrapper = iterator.next();
            FreeBet freeBet = findFreebetWithId(wrapper.getFreeBet().getId(), updatedFreebets);
            if (freeBet == null) {
                iterator.remove();
                shouldNotifyListeners = true;
            }
        }

        if (shouldNotifyListeners) {
            // Sorts by the wrappers' own ordering, and only when something changed, before
            // listeners are told.
            Collections.sort(freeBetWrappers);
            notifyChangeListeners();
        }
    }


    /**
     * Static entry points that the runnables posted by the notifyBetplacement methods use to reach
     * the private state setters.
     */
    public static void resetBetplacementStateFor(FreebetStorage storage, FreeBet freeBet) { storage.resetBetplacementState(freeBet); }
    public static void setBetplacementEndStateFor(FreebetStorage storage, FreeBet freeBet) { storage.setBetplacementEndState(freeBet); }
    public static void setBetplacementPendingStateFor(FreebetStorage storage, FreeBet freeBet) { storage.setBetplacementPendingState(freeBet); }
    public static void setBetplacementStartStateFor(FreebetStorage storage, FreeBet freeBet) { storage.setBetplacementStartState(freeBet); }

    private boolean isFreebetAccessibleForUser(FreeBetWrapper wrapper) {
        // A freebet is hidden only once its placement is COMPLETED; STARTED, PENDING and no state
        // all stay visible.
        return (wrapper.getBetplacementState() != BetplacementState.COMPLETED);
    }

    private void resetBetplacementState(FreeBet freeBet) { setBetplacementState(freeBet, null); }
    private void setBetplacementEndState(FreeBet freeBet) { setBetplacementState(freeBet, BetplacementState.COMPLETED); }
    private void setBetplacementPendingState(FreeBet freeBet) { setBetplacementState(freeBet, BetplacementState.PENDING); }
    private void setBetplacementStartState(FreeBet freeBet) { setBetplacementState(freeBet, BetplacementState.STARTED); }

    /**
     * Searches only visible freebets, so a COMPLETED freebet with that code gives null.
     */
    public FreeBet findByCode(long freebetCode) { return findFreebetWithCode(freebetCode, toList()); }

    /**
     * Read from Prefs on each call rather than cached here.
     */
    public boolean isFreebetsActivated() { return Prefs.isFreebetsActivated(); }
    /**
     * In-memory switch that stays true until setFreebetsEnabled changes it; changing it sends no
     * notice.
     */
    public boolean isFreebetsEnabled() { return isFreebetsEnabled; }

    public void markAsDefault(FreeBet freeBet) { setFreebetState(freeBet, FreeBetState.DEFAULT); }

    /** @param succussfull - true means betplacement was successful and freebet was used, false means betplacement failed. */
    public void notifyBetplacementEnd(final FreeBet freeBet, final boolean succussfull) {
        // Can be called from any thread: the null check runs on the caller's thread and the state
        // change is posted. Success marks the freebet COMPLETED, which hides it, while failure
        // clears the placement state, so it shows again.
        if (freeBet == null) {
            return;
        }
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (succussfull) {
                    setBetplacementEndStateFor(FreebetStorage.this, freeBet);
                } else {
                    resetBetplacementStateFor(FreebetStorage.this, freeBet);
                }
            }
        });
    }

    /**
     * Posts the PENDING state; like notifyBetplacementStart below, it may be called from other
     * threads, and it ignores a null freebet.
     */
    public void notifyBetplacementPending(final FreeBet freebet) {
        if (freebet == null) {
            return;
        }
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setBetplacementPendingStateFor(FreebetStorage.this, freebet);
            }
        });
    }

    public void notifyBetplacementStart(final FreeBet freeBet) {
        if (freeBet == null) {
            return;
        }
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setBetplacementStartStateFor(FreebetStorage.this, freeBet);
            }
        });
    }

    /** Same as clear but can be invoked from non UI thread. */
    public void postClear() {
        // clear runs later on the main looper, so the storage still holds the old freebets right
        // after postClear returns.
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                clear();
            }
        });
    }

    /** Same as update but can be invoked from non UI thread. */
    public void postUpdate(final Collection<FreeBet> updatedFreebets) {
        // The collection is read when the posted update runs, not now, so update sees any changes
        // the caller makes to it in between.
        if (updatedFreebets == null) {
            return;
        }
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                update(updatedFreebets);
            }
        });
    }

    public void setFreebetsEnabled(boolean isFreebetsEnabled) { this.isFreebetsEnabled = isFreebetsEnabled; }
}
