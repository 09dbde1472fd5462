package com.dalmenia.betdroid_lib.recycleritem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.CurrentTimeBinder;

/**
 * Kinds of recycler rows; the ordinal is the adapter's view type, and each kind builds its own
 * holder.
 */
public enum RecyclerItemType {
    SYSTEM_TABLE_HEADER {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new SystemTableRowHeader.Holder(inflate(parent, R.layout.system_table_header_item));
        }
    },
    SYSTEM_TABLE_ROW {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new SystemTableRowItem.Holder(inflate(parent, R.layout.system_table_row_item));
        }
    },
    PROGRESSBAR_ITEM {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new ProgressBarItem.Holder(inflate(parent, R.layout.progress_bar_item));
        }
    },
    MY_BETS_FILTERS_HANDLER_MOCK {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new MyBetsFiltersHandlerMock.Holder(inflate(parent, R.layout.my_bets_filters_handler_mock));
        }
    },
    INFO_MESSAGE {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new InfoMessageItem.Holder(inflate(parent, R.layout.info_message_item));
        }
    },
    CURRENT_TIME {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new CurrentTimeRecyclerItem.Holder(CurrentTimeBinder.createView(parent.getContext()));
        }
    },
    CASH_OUT_DISCLAIMER {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new CashOutDisclaimerItem.Holder(inflate(parent, R.layout.cash_out_disclaimer_item));
        }
    };

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    private static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
