/*
 * Shows a list of bank accounts in an alert dialog with a Cancel button and forwards item taps to
 * a listener the caller supplies. The list arrives through a static field set by getInstance
 * instead of through arguments, so all instances share it and it is read when the dialog is built.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.nativeNetwork.model.BankAccount;

import java.util.ArrayList;
import java.util.List;

public class BankAccountsListDialogFragment extends DialogFragment {

    private AdapterView.OnItemClickListener onItemClickListener;
    public static ArrayList<BankAccount> accounts;
    private Application application;

    public static BankAccountsListDialogFragment getInstance(List<BankAccount> bankAccountList) {
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        accounts = (ArrayList<BankAccount>) bankAccountList;
        return new BankAccountsListDialogFragment();
    }

    public static String TAG = "DialogBankAccountsListFragment";


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        ListView modeList = new ListView(getActivity());

        alert.setTitle("Select Bank Account");
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        application = getActivity().getApplication();
        // A null list gives an empty dialog; each row shows the account's toString text, as
        // ArrayAdapter does.
        ArrayAdapter<BankAccount> modeAdapter = new ArrayAdapter<BankAccount>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, accounts != null ? accounts : new ArrayList<BankAccount>());
        modeList.setAdapter(modeAdapter);
        // The listener must be set before the dialog is created; a later setOnItemClickListener
        // call does not reach this ListView.
        modeList.setOnItemClickListener(onItemClickListener);
        alert.setView(modeList);
        return alert.create();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
