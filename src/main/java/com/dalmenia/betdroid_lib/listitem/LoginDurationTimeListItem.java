package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.ui.view.LoginDurationTimeBinder;

/**
 * Row that shows how long the user has been logged in. The holder's root view is the time view.
 */
public class LoginDurationTimeListItem extends BaseGeneralListItem<LoginDurationTimeListItem.Holder> {

    public LoginDurationTimeListItem() {
        super(Holder.class);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.LOGIN_DURATION_TIME;
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean isLastInSection) {
        LoginDurationTimeBinder.bind((LoginDurationTimeBinder.TimeView) holder.rootView);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        return new Holder(LoginDurationTimeBinder.createView(parent.getContext()));
    }

    public static class Holder extends ListItemHolder {
        public Holder(View rootView) {
            super(rootView);
        }
    }
}
