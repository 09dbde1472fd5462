/*
 * Contract for coordinating one text size across FontFitTextView observers, each paired with a
 * listener that receives the agreed size.
 */
package com.dalmenia.betdroid_lib.ui.view;

abstract public class TextSizeManager {

    public interface onTextSizeChangeListener {
        public void onTextSizeChange(float newSize);
    }

    abstract public boolean addObserver(FontFitTextView observer, onTextSizeChangeListener action);

    abstract public boolean removeObserver(FontFitTextView observer);

    abstract public void notifyObservers(FontFitTextView initializer);
}
