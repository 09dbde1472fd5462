/*
 * Builds a grid of checkable live-alert items and tracks which of them are checked.
 * createLiveAlerts sorts the alerts by UI ranking, inflates one LiveAlertView per alert, and lays
 * the views out in horizontal rows of one or two equal-width columns. The column count comes from
 * measuring the longest title against half the screen width. Each click toggles that item and
 * hands the full checked list to the caller's listener. The other public methods act on the views
 * that createLiveAlerts created.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlert;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveAlertsContainer extends LinearLayout {

    public static interface OnCheckedAlertsChanged {
        public void onCheckedAlertsChanged(List<LiveAlert> checkedLiveAlerts);
    }

    /**
     * These dimensions are read through the application singleton when the class is initialised,
     * so that instance must exist before this class is first used.
     */
    public static final float MARGIN = BetdroidApplication.instance().getResources()
                                                          .getDimension(R.dimen.event_live_alerts_padding);
    public static final float PADDING_LEFT = BetdroidApplication.instance().getResources()
                                                                .getDimension(R.dimen.live_alert_item_padding_left);

    public static final float PADDING_RIGHT = BetdroidApplication.instance().getResources()
                                                                 .getDimension(R.dimen.live_alert_item_padding_right);

    public static final float ICON_AND_TEXT_SIZE = BetdroidApplication.instance().getResources()
                                                                      .getDimension(R.dimen.live_alert_icon_size);

    /**
     * Views are kept in sorted ranking order; row layout and every checked-state query walk this
     * list.
     */
    private List<LiveAlertView> mLiveAlertViews;
    private LayoutInflater      mInflater;
    private Context             mContext;
    /**
     * -1 means unset, so a color equal to -1 is treated the same way. Items get these colors only
     * when both are set, so setAlertColors must run before createLiveAlerts to have any effect.
     */
    private int                 mColor       = -1;
    private int                 mColorActive = -1;

    public LiveAlertsContainer(Context context) {
        super(context);
        mLiveAlertViews = new ArrayList<LiveAlertView>();
    }

    public LiveAlertsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLiveAlertViews = new ArrayList<LiveAlertView>();
    }

    private LinearLayout createItemsHorizontalContainer(int columnsNumber) {
        LinearLayout itemsColumnsContainer = new LinearLayout(mContext);
        itemsColumnsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemsColumnsContainer.setOrientation(HORIZONTAL);
        itemsColumnsContainer.setWeightSum(columnsNumber);
        return itemsColumnsContainer;
    }

    private LiveAlertView createLiveAlertItemContainer() {
        // The view is inflated without a parent and given weighted params, so width 0 with weight
        // 1 splits each row evenly.
        LiveAlertView itemView = (LiveAlertView)mInflater.inflate(R.layout.live_alert_item, null);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        itemView.setLayoutParams(layoutParams);
        return itemView;
    }

    private void fillAlertsToColumns(List<LiveAlert> liveAlerts, final OnCheckedAlertsChanged listener) {
        for (LiveAlert liveAlert : liveAlerts) {
            LiveAlertView item = createLiveAlertItemContainer();
            if (mColor != -1 && mColorActive != -1) {
                item.setAlertColors(mColor, mColorActive);
            }

            item.initialize(liveAlert);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LiveAlertView)v).toggle();
                    // Reports the whole checked list, recomputed after the toggle, rather than
                    // just the clicked alert.
                    listener.onCheckedAlertsChanged(getCheckedLiveAlerts());
                }

            });
            mLiveAlertViews.add(item);
        }
        // All views are created before this call because getColumnsNumber measures text with the
        // paint of the first item's second child.
        int columnsNumber = getColumnsNumber(liveAlerts);
        // Rows fill left to right. Five alerts in two columns give rows starting at 0, 2 and 4,
        // and the last row's single item still takes half the width because the row's weight sum
        // stays 2.
        for (int i = 0; i < liveAlerts.size(); i += columnsNumber) {
            LinearLayout itemsColumnsContainer = createItemsHorizontalContainer(columnsNumber);
            for (int j = 0; j < columnsNumber; j++) {
                if (i + j < liveAlerts.size()) {
                    itemsColumnsContainer.addView(mLiveAlertViews.get(i + j));
                }
            }
            addView(itemsColumnsContainer);
        }
    }

    private int getColumnsNumber(List<LiveAlert> liveAlerts) {
        int screenWidth = UiHelper.getScreenSize(getContext()).x;
        // Integer division halves the screen width before the float subtractions. For example,
        // 1080 px with margin 16, paddings 8 and 8 and icon 24 leaves 484.
        float maxTextWidth = screenWidth / 2 - MARGIN - PADDING_LEFT - PADDING_RIGHT - ICON_AND_TEXT_SIZE;
        String alertText = "";
        // The longest title is chosen by character count, not by measured width.
        for (LiveAlert liveAlert : liveAlerts) {
            String liveAlertText = getContext().getString(liveAlert.getTitleID());
            if (liveAlertText.length() > alertText.length()) {
                alertText = liveAlertText;
            }
        }
        TextView textView = (TextView)mLiveAlertViews.get(0).getChildAt(1);
        float textWidth = textView.getPaint().measureText(alertText);
        // With 484 available, the threshold is 484 × 1.65 = 798.6, so a title measuring 800 px
        // gives one column and one measuring 700 px gives two.
        return (textWidth > maxTextWidth * 1.65) ? 1 : 2;
    }

    public void checkAllLiveAlerts(boolean value) {
        for (LiveAlertView liveAlert : mLiveAlertViews) {
            liveAlert.setChecked(value);
        }
    }

    public void checkTopAlerts() {
        for (LiveAlertView liveAlert : mLiveAlertViews) {
            liveAlert.setChecked(liveAlert.isTop());
        }
    }

    public void createLiveAlerts(List<LiveAlert> liveAlerts, OnCheckedAlertsChanged listener) {
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        // Sorts the caller's own list in place by ascending UI ranking. This fixes both the
        // on-screen order and the order that getCheckedLiveAlerts returns.
        Collections.sort(liveAlerts, new Comparator<LiveAlert>() {
            @Override
            public int compare(LiveAlert leftOperand, LiveAlert rightOperand) {
                return Integer.valueOf(leftOperand.getUIRanking())
                              .compareTo(Integer.valueOf(rightOperand.getUIRanking()));
            }
        });
        fillAlertsToColumns(liveAlerts, listener);
    }

    public List<LiveAlert> getCheckedLiveAlerts() {
        List<LiveAlert> checkedLiveAlerts = new ArrayList<LiveAlert>();
        for (LiveAlertView liveAlert : mLiveAlertViews) {
            if (liveAlert.isChecked()) {
                checkedLiveAlerts.add(liveAlert.getLiveAlert());
            }
        }
        return checkedLiveAlerts;
    }

    /**
     * Returns true when no item is unchecked, which includes the case where there are no items at
     * all.
     */
    public boolean isAllAlertsChecked() {
        for (LiveAlertView liveAlert : mLiveAlertViews) {
            if (!liveAlert.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when at least one top alert exists and the checked items are exactly the top ones.
     * A list with no top alerts gives false.
     */
    public boolean isTopAlertsChecked() {
        boolean includeTop = false;
        for (LiveAlertView liveAlert : mLiveAlertViews) {
            if (liveAlert.isTop()) {
                includeTop = true;
                if (!liveAlert.isChecked()) {
                    return false;
                }
            } else {
                if (liveAlert.isChecked()) {
                    return false;
                }
            }
        }
        return includeTop;
    }

    public void setAlertColors(int alertColor, int alertColorActive) {
        mColor = alertColor;
        mColorActive = alertColorActive;
    }

    /**
     * An item is checked exactly when the list contains its alert, so this relies on LiveAlert
     * equality. Alerts in the list with no matching view are ignored.
     */
    public void setCheckedAlerts(List<LiveAlert> liveAlerts) {
        for (LiveAlertView liveAlertView : mLiveAlertViews) {
            liveAlertView.setChecked(liveAlerts.contains(liveAlertView.getLiveAlert()));
        }
    }

}
