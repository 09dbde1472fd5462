package com.dalmenia.betdroid_lib.ui.navigation;

import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.ui.lobby.ExpandedNavigationPanel;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

/**
 * Controls the expanded navigation panel: the breadcrumb of the content shown, whose items lead
 * back to that content.
 */
public class ENPController implements View.OnClickListener {

    public enum Mode {
        BREADCRUMB,
        MENU
    }

    public interface OnItemClickListener {
        void onItemClick(ContentDescription contentDescription);
    }

    public interface StateChangeListener {
        void onStartOpening();

        void onEndOpening();

        void onStartClosing();

        void onEndClosing();
    }

    private final ExpandedNavigationPanel mPanel;
    private final EnumMap<Mode, List<OnItemClickListener>> mContentListeners =
            new EnumMap<Mode, List<OnItemClickListener>>(Mode.class);
    private StateChangeListener mStateChangeListener;
    private ContentDescription[] mContent = new ContentDescription[0];
    private Mode mMode = Mode.BREADCRUMB;
    private boolean mOpened;

    public ENPController(ExpandedNavigationPanel panel) {
        mPanel = panel;
        for (Mode mode : Mode.values()) {
            mContentListeners.put(mode, new ArrayList<OnItemClickListener>());
        }
        if (mPanel != null) {
            mPanel.setOnItemsClickListener(this);
        }
    }

    public void setStateChangeListener(StateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public void addContentListener(Mode mode, OnItemClickListener listener) {
        List<OnItemClickListener> listeners = mContentListeners.get(mode);
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The breadcrumb content shown, first level first.
     */
    public ContentDescription[] getContent() {
        return mContent;
    }

    /**
     * Shows the given breadcrumb, the last level emphasized, and opens the panel if needed.
     */
    public void open(ContentDescription[] content, boolean clearAppFragmentStack, boolean isBackPressed,
                     int startFragmentStackCount) {
        mContent = Arrays.copyOf(content, content.length);
        mMode = Mode.BREADCRUMB;
        if (mPanel == null) {
            return;
        }
        int last = mContent.length - 1;
        mPanel.updateItems(mContent, FontIconSelector.getUsedTypeface(mPanel.getContext()), last, isBackPressed);
        mPanel.adjustItemEdge(last);
        if (!mOpened) {
            mOpened = true;
            if (mStateChangeListener != null) {
                mStateChangeListener.onStartOpening();
            }
            mPanel.disclose();
            if (mStateChangeListener != null) {
                mStateChangeListener.onEndOpening();
            }
        }
    }

    public void close(boolean isBackPressed) {
        mContent = new ContentDescription[0];
        if (!mOpened) {
            return;
        }
        mOpened = false;
        if (mStateChangeListener != null) {
            mStateChangeListener.onStartClosing();
        }
        if (mPanel != null) {
            mPanel.clearPanel();
        }
        if (mStateChangeListener != null) {
            mStateChangeListener.onEndClosing();
        }
    }

    /**
     * A tap on a breadcrumb item hands its content to the listeners of the current mode.
     */
    @Override
    public void onClick(View v) {
        if (mPanel == null) {
            return;
        }
        ViewGroup items = mPanel.getItemsContainer();
        int index = items.indexOfChild(v);
        if (index < 0 || index >= mContent.length) {
            return;
        }
        for (OnItemClickListener listener : mContentListeners.get(mMode)) {
            listener.onItemClick(mContent[index]);
        }
    }
}
