/*
 * Keeps a group of FontFitTextView instances at one shared text size. Each add or remove makes
 * every registered view recompute its own fitting size. The smallest resulting size is then handed
 * to every registered listener.
 */
package com.dalmenia.betdroid_lib.ui.view;

import java.util.HashMap;
import java.util.Map;

public class TextAutoSizeManager extends TextSizeManager {

    private Map<FontFitTextView, onTextSizeChangeListener> observers = new HashMap<FontFitTextView, onTextSizeChangeListener>();

    @Override
    public boolean addObserver(FontFitTextView observer, onTextSizeChangeListener action) {
        // A view already registered keeps its first listener; a repeat add returns false but still
        // triggers a recalculation.
        final boolean isNew = !observers.containsKey(observer);
        if (isNew) {
            observers.put(observer, action);
        }
        notifyObservers(observer);
        return isNew;
    }

    @Override
    public boolean removeObserver(FontFitTextView observer) {
        final boolean exist = observers.containsKey(observer);
        if (exist) {
            observers.remove(observer);
        }
        // Passes null because the removed view is no longer in the map and would fail the
        // membership check.
        notifyObservers(null);
        return exist;
    }

    @Override
    public void notifyObservers(FontFitTextView initializer) {
        if (initializer != null && !observers.containsKey(initializer)) {
            // Only membership is checked; the recalculation covers every registered view,
            // whichever one started it.
            throw new IllegalStateException();
        }

        if (observers.isEmpty()) {
            return;
        }

        float min = Float.POSITIVE_INFINITY;
        for (Map.Entry<FontFitTextView, onTextSizeChangeListener> entry : observers.entrySet()) {
            entry.getKey().recalcTextSize();
            min = Math.min(min, entry.getKey().getTextSize());
        }

        // Sizes of 14, 12 and 16 give 12 to every listener.
        for (Map.Entry<FontFitTextView, onTextSizeChangeListener> entry : observers.entrySet()) {
            entry.getValue().onTextSizeChange(min);
        }

    }
}
