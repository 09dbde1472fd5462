/*
 * Renders a market's results as a row of tappable cells, one cell per Result, inside a list.
 * getView first checks the parent's tag for collapsed market IDs and returns a bare placeholder
 * View when this market is collapsed. Otherwise it reuses a convertView tagged with a Holder, or
 * takes a view from the shared ViewCache.resultViewHolders pool (filled by generateViewsInStack),
 * or inflates one. onBindViewHolder then hides every cell in the container and shows and fills
 * only the first mResults.size() cells.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.ui.ViewCache;
import com.dalmenia.betdroid_lib.ui.view.gameresult.GameResultView;

import androidx.core.content.ContextCompat;

import java.util.List;

public class GameResultsListItem implements GeneralListItem {
    /**
     * The same layout is inflated by generateViewsInStack and by getView, so pooled views have the
     * structure onBindViewHolder expects.
     */
    private static final int VIEW_RESOURCE = R.layout.list_item_market_results;

    private List<Result> mResults;

    public GameResultsListItem(List<Result> results) {
        mResults = results;
    }

    /**
     * Receives the cell's first child. With exactly one result it stretches to the parent's width;
     * with more it wraps its content. requestLayout is needed because the width is changed on the
     * existing params object rather than through setLayoutParams.
     */
    private void adjustResultCells(ViewGroup rootView) {
        if (mResults.size() == 1) {
            rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else {
            rootView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        rootView.requestLayout();
    }

    /**
     * The cell's children 1 and 2 are treated as dividers, and nameTextView, oddTextView and
     * lockSign all come from its first child. A null result yields a blank, disabled cell.
     */
    private void fillGameResult(GameResultView view, TextView nameTextView, TextView oddTextView, TextView lockSign, Result result) {
        adjustResultCells((ViewGroup) view.getChildAt(0));

        if (result == null) {
            setDividersVisibility(view, View.GONE);
            lockSign.setVisibility(View.GONE);
            setupEmptyResultCell(view, nameTextView, oddTextView);
            return;
        }
        setDividersVisibility(view, View.VISIBLE);

        Context context = view.getContext();
        int backgroundId;
        int textColor;

        nameTextView.setText(result.getScreenName());
        // Enabled results show odds with the normal background. Disabled ones hide the odds, show
        // the lock text, and use the locked background and a different name colour.
        if (result.isEnabled()) {
            lockSign.setVisibility(View.GONE);
            oddTextView.setText(result.getFormattedOdds());
            oddTextView.setVisibility(View.VISIBLE);

            backgroundId = R.drawable.market_result_normal_selector;
            textColor = R.color.event_fragment_result_name_and_odds_color;
        }
        else {
            lockSign.setText("\uE97C");
            lockSign.setVisibility(View.VISIBLE);
            oddTextView.setVisibility(View.GONE);

            backgroundId = R.drawable.market_result_locked_selector;
            textColor = R.color.text2;
        }
        nameTextView.setTextColor(ContextCompat.getColor(context, textColor));

        // Re-enabled on every non-null bind because setupEmptyResultCell disables the cell, and a
        // recycled cell may have been emptied on an earlier bind.
        view.setEnabled(true);
        view.setBackgroundResource(backgroundId);
        view.setMarketResult(result);
    }

    /**
     * True only when the parent's tag is a GameListItem.GameProperties whose collapsedGameIDs
     * contains marketId. Any other tag, or a null tag, gives false.
     */
    private boolean isCollapsed(ViewGroup root, Long marketId) {
        boolean result = false;
        Object rootTag = root.getTag();
        if (rootTag instanceof GameListItem.GameProperties) {
            GameListItem.GameProperties gameProperties = (GameListItem.GameProperties) rootTag;
            result = gameProperties.collapsedGameIDs.contains(marketId);
        }
        return result;
    }

    private void setDividersVisibility(GameResultView view, int visibilityFlag) {
        view.getChildAt(1).setVisibility(visibilityFlag);
        view.getChildAt(2).setVisibility(visibilityFlag);
    }

    /**
     * Selection is also cleared so that a recycled cell that was selected for an earlier result
     * does not keep that state while blank.
     */
    private void setupEmptyResultCell(GameResultView view, TextView nameTextView, TextView oddTextView) {
        nameTextView.setText("");
        oddTextView.setText("");
        view.setEnabled(false);
        view.setSelected(false);
        view.setBackgroundResource(R.color.list_item_color);
    }

    /**
     * Precondition: the container must hold at least mResults.size() children, each a
     * GameResultView. Otherwise the cast or setVisibility at index i fails.
     */
    public void onBindViewHolder(ViewGroup root, Holder holder) {
        ViewGroup container = (ViewGroup) holder.rootView.findViewById(R.id.game_results_container);
        // All cells are hidden first so that a recycled row with more cells shown from a previous
        // bind keeps only as many as this item has results.
        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);
            child.setVisibility(View.GONE);
        }

        for (int i = 0; i < mResults.size(); i++) {
            GameResultView resultView = (GameResultView) container.getChildAt(i);
            resultView.setVisibility(View.VISIBLE);

            View nameView = ((ViewGroup) resultView.getChildAt(0)).getChildAt(0);
            View oddView = ((ViewGroup) resultView.getChildAt(0)).getChildAt(1);
            View lockSignView = ((ViewGroup) resultView.getChildAt(0)).getChildAt(2);

            fillGameResult(resultView, (TextView) nameView, (TextView) oddView, (TextView) lockSignView, mResults.get(i));
        }
    }

    @Override
    public View getView(View convertView, ViewGroup root, boolean isDataAvailable) {
        // Precondition: mResults is non-empty, because the first result's market ID decides
        // collapse for the whole row.
        if (isCollapsed(root, mResults.get(0).getMarketID())) {
            return new View(root.getContext());
        }

        Holder viewHolder;

        // A convertView without a Holder tag came from another item type, so it is replaced rather
        // than rebound.
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            LayoutInflater inflater = LayoutInflater.from(root.getContext());
            convertView = ViewCache.resultViewHolders.pop();
            // The pool is tried first; inflation happens only when pop returns null.
            convertView = (convertView != null) ? convertView : inflater.inflate(VIEW_RESOURCE, null, false);
            viewHolder = new Holder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (Holder) convertView.getTag();
        }

        onBindViewHolder(root, viewHolder);

        return convertView;
    }

    @Override
    public int getId() {
        return UNDEFINED_ID;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.RESULT;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    public static class Holder extends ListItemHolder {
        /**
         * Private, so instances are only created in getView, which also stores them as the view's
         * tag.
         */
        private Holder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Method will holds a pool of specified size for views based on VIEW_RESOURCE
     *
     * @param context Context for inflating views.
     * @param count required number of views to append in cache.
     */
    public static void generateViewsInStack(Context context, int count) {
        // Views are inflated with no parent and pushed onto the same pool that getView pops, so
        // each call adds count views regardless of what the pool already holds.
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(VIEW_RESOURCE, null);
            ViewCache.resultViewHolders.push(view);
        }
    }

    public List<Result> getResults() {
        return mResults;
    }
}
