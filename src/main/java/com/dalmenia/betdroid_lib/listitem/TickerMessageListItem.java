/*
 * Shows one ticker Message as a row with its time and text, using BaseGeneralListItem's create and
 * bind steps. onCreateViewHolder inflates the ticker layout into a Holder, and onBindViewHolder
 * copies the message's time text and body into it. The scoreboard and sport ID are kept as fields
 * from the constructor.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.Message;
import com.dalmenia.betdroid_lib.search.Scoreboard;
import com.dalmenia.betdroid_lib.util.StringHelper;

public class TickerMessageListItem extends BaseGeneralListItem<TickerMessageListItem.Holder> {
    private int mSportId;
    private Scoreboard mScoreboard;
    private Message mTickerMessage;

    public TickerMessageListItem(Scoreboard scoreboard, Message tickerMessage, int sportId) {
        super(Holder.class);
        mScoreboard = scoreboard;
        mTickerMessage = tickerMessage;
        mSportId = sportId;
    }

    /**
     * Finds the ticker icon, time and message views once per inflated row.
     */
    public static class Holder extends ListItemHolder {
        public TextView icon;
        public TextView time;
        public TextView message;

        public Holder(View v) {
            super(v);

            icon = (TextView) v.findViewById(R.id.ticker_icon);
            time = (TextView) v.findViewById(R.id.ticker_time);
            message = (TextView) v.findViewById(R.id.ticker_message);
        }
    }


    @Override
    public void onBindViewHolder(ViewGroup root, Holder holder, boolean showDividerForItem) {
        String timeText = mTickerMessage.getTimeText();
        holder.time.setText(timeText);
        // An empty time text, as judged by StringHelper.isEmptyString, makes the time view GONE so
        // it takes no space. Visibility is set both ways because the holder may come from a row
        // that hid it.
        holder.time.setVisibility(StringHelper.isEmptyString(timeText) ? View.GONE : View.VISIBLE);
        holder.message.setText(mTickerMessage.getText());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup root) {
        // With attachToRoot false, the view gets root's layout params but is not added to root.
        View view = LayoutInflater.from(root.getContext())
                .inflate(R.layout.list_item_ticker_message, root, false);
        return new Holder(view);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.TICKER_MESSAGE;
    }
}
