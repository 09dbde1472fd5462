/*
 * Shows CountrySubdiv entries as a list inside an AlertDialog with a Cancel button, and hands row
 * taps to a caller-set listener. getInstance stores the title and list in static fields that
 * onCreateDialog reads, so the latest getInstance call decides what any instance shows, including
 * a dialog that is recreated. The listener is a per-instance field that the ListView receives in
 * onCreateDialog, so it has to be set before the dialog is created.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.nativeNetwork.model.CountrySubdiv;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment to populate ListView in an AlertDialog
 */
public class StatesListDialogFragment extends DialogFragment {

    public static String TAG = "DialogListFragment";

    public static ArrayList<CountrySubdiv> countrySubdivs;
    private static String dialogTitle;
    private AdapterView.OnItemClickListener onItemClickListener;

    private Application application;


    public static StatesListDialogFragment getInstance(String title, ArrayList<CountrySubdiv> countrySubdivs) {
        StatesListDialogFragment.countrySubdivs = countrySubdivs;
        dialogTitle = title;
        return new StatesListDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ListView listView = new ListView(getActivity());
        builder.setTitle(dialogTitle);
        // Cancel only dismisses; no selection is reported.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });


        application = getActivity().getApplication();
        // ArrayAdapter shows each item's toString in text1. A null list produces an empty dialog
        // instead of a crash.
        listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, countrySubdivs != null ? countrySubdivs : new ArrayList<CountrySubdiv>()));
        // Takes the listener's value at this moment, so setting it after creation does not reach
        // the list.
        listView.setOnItemClickListener(onItemClickListener);
        builder.setView(listView);

        return builder.create();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Re-useable ArrayAdapter class
     *
     * @param <T> Class that must implement DialogListItem
     */
    public class MyAdapter<T extends DialogListItem> extends ArrayAdapter<T> {
        /**
         * Each constructor forwards to the matching ArrayAdapter constructor. The only addition is
         * that the items must implement DialogListItem.
         */
        public MyAdapter(Context context, int resource) {
            super(context, resource);
        }

        public MyAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        public MyAdapter(Context context, int resource, T[] objects) {
            super(context, resource, objects);
        }

        public MyAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        public MyAdapter(Context context, int resource, List<T> objects) {
            super(context, resource, objects);
        }

        public MyAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
            super(context, resource, textViewResourceId, objects);
        }
    }
}
