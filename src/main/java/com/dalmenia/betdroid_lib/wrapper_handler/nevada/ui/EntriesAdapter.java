package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.EntryLeg;

import java.util.List;

/**
 * The legs of one contest entry: description, picks and win/loss record per row.
 */
public class EntriesAdapter extends RecyclerView.Adapter<EntriesAdapter.ViewHolder> {
    private final long entryId;
    private final List<EntryLeg> entryLegs;

    public EntriesAdapter(long entryId, List<EntryLeg> entryLegs) {
        this.entryId = entryId;
        this.entryLegs = entryLegs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EntryLeg entryLeg = entryLegs.get(position);
        holder.legDesc.setText(entryLeg.legDesc());
        holder.picksDesc.setText(entryLeg.picksDesc());
        holder.record.setText(entryLeg.winLosRecordText());
        // Only a leg still open for picks opens its pick slip.
        holder.itemView.setOnClickListener(!entryLeg.canSubmitPicks() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putLong("EntryId", entryId);
                args.putLong("Leg", entryLeg.getLeg().getLeg());
                args.putString("CONTEST_NAME", entryLeg.getContest().getName());
                Navigation.findNavController(v).navigate(R.id.action_contestEntryDetailsFragment_to_contestPaySlipFragment, args);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entryLegs != null ? entryLegs.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView legDesc, picksDesc, record;

        public ViewHolder(LinearLayout row) {
            super(row);
            legDesc = new TextView(row.getContext());
            legDesc.setTypeface(null, Typeface.BOLD);
            picksDesc = new TextView(row.getContext());
            record = new TextView(row.getContext());
            row.addView(legDesc);
            row.addView(picksDesc);
            row.addView(record);
        }
    }
}
