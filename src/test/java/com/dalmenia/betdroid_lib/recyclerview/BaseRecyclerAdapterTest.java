package com.dalmenia.betdroid_lib.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recycleritem.RecyclerItem;
import com.dalmenia.betdroid_lib.recycleritem.RecyclerItemType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    static class Row implements RecyclerItem<RecyclerView.ViewHolder, ExpandableItemState> {
        final int id;
        final RecyclerItemType type;
        ExpandableItemState bound;

        Row(int id, RecyclerItemType type) {
            this.id = id;
            this.type = type;
        }

        @Override public int getId() { return id; }
        @Override public RecyclerItemType getType() { return type; }
        @Override public boolean isSectionDivider() { return false; }
        @Override public boolean isValidHolder(Object holder) { return true; }
        @Override public Object onCreateItemState() { return new ExpandableItemState(false); }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, ExpandableItemState state, AdapterCallback callback,
                                     boolean isSelected, boolean isEnabled) {
            bound = state;
        }
    }

    final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new View(RuntimeEnvironment.getApplication())) { };

    ExpandableItemState stateAt(BaseRecyclerAdapter adapter, int position) {
        adapter.onBindViewHolder(holder, position);
        return ((Row) adapter.getItem(position)).bound;
    }

    @Test
    public void anExpandedRowStaysExpandedAcrossUpdatesAndNewRowsFollowIt() {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
        List<String> notified = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notified.add("all"); }
            @Override public void onItemRangeChanged(int start, int count) { notified.add("range " + start + "+" + count); }
        });
        adapter.updateDataSet(List.of(new Row(1, RecyclerItemType.SYSTEM_TABLE_HEADER), new Row(1, RecyclerItemType.SYSTEM_TABLE_ROW)));
        assertFalse(stateAt(adapter, 1).isExpanded());

        ExpandableItemState expanded = stateAt(adapter, 1);
        expanded.setExpanded(true);
        shadowOf(Looper.getMainLooper()).idle();

        adapter.updateDataSet(List.of(new Row(1, RecyclerItemType.SYSTEM_TABLE_HEADER), new Row(1, RecyclerItemType.SYSTEM_TABLE_ROW),
                new Row(2, RecyclerItemType.SYSTEM_TABLE_ROW)));
        assertSame("a row keeps its state when the data is replaced", expanded, stateAt(adapter, 1));
        assertTrue("a new row opens like the open one", stateAt(adapter, 2).isExpanded());
        assertFalse(stateAt(adapter, 0).isExpanded());

        adapter.collapseAllItems();
        assertFalse(stateAt(adapter, 1).isExpanded());
        assertFalse(stateAt(adapter, 2).isExpanded());
        assertEquals(List.of("all", "range 0+2", "all", "range 0+3"), notified);
    }
}
