/*
 * Listens for favourite add and remove results. On each success it asks its target to show an
 * in-app notification whose view carries the star glyph, color and title for that action.
 * onActivityResume and onActivityPause register and unregister it with UserFavourites, so it
 * reacts only between those calls. The action field is set before tryToShowInAppNotification and
 * read later by getNotificationView, so the view reflects the last successful request.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.ui.InAppNotification;
import androidx.core.content.ContextCompat;

public class FavouritesPopup extends UserFavourites.SimpleFavouritesListener implements InAppNotification {

    /**
     * Three seconds, handed to getShowTime as an int.
     */
    private static final long SHOWING_TIME = 3_000L;

    private Action action;

    private InAppNotificationTarget target;

    public FavouritesPopup(InAppNotificationTarget target) {
        this.target = target;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.inapp_notification_root;
    }

    @Override
    public View getNotificationView(Context context) {
        // Must run only after a request callback has set action, since the icon, color and title
        // are all read from it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.favourites_popup, null);

        TextView favouriteIcon = (TextView) contentView.findViewById(R.id.favourites_icon);
        TextView favouriteTitle = (TextView) contentView.findViewById(R.id.favourites_title);

        favouriteIcon.setText(action.filledIcon);
        favouriteIcon.setTextColor(ContextCompat.getColor(context, action.starColorRes));
        favouriteTitle.setText(action.titleRes);

        return contentView;
    }

    /**
     * Content, close and additional actions are deliberately empty, and getSoundUri returns null.
     */
    @Override
    public void onContentAction(Context context) {
    }

    @Override
    public void onCloseAction(Context context) {
    }

    @Override
    public void onAdditionalAction(Context context) {
    }

    @Override
    public int getShowTime() {
        return (int) SHOWING_TIME;
    }

    @Override
    public Uri getSoundUri() {
        return null;
    }

    public void onActivityResume() {
        UserFavourites.registerListener(this);
    }

    public void onActivityPause() {
        UserFavourites.unregisterListener(this);
    }

    @Override
    public void onFavoriteAddingRequestFinished(Favourite favourite, boolean success) {
        // A failed request sets nothing and shows nothing.
        if(success){
            action = Action.ADDED;
            target.tryToShowInAppNotification(this);
        }
    }

    @Override
    public void onFavoriteRemovingRequestFinished(Favourite favourite, boolean success) {
        if(success){
            action = Action.REMOVED;
            target.tryToShowInAppNotification(this);
        }
    }

    /**
     * Each action carries a title string resource, a star color resource and the glyph to show.
     * The constructor takes them in the order title, color, glyph, which differs from the field
     * order.
     */
    public static enum Action {
        ADDED(R.string.string_empty, R.color.favourite_star_fill_color, "\ue96c"),
        REMOVED(R.string.string_empty, R.color.white, "\ue96d");

        public final int titleRes;
        public final String filledIcon;
        public final int starColorRes;


        Action(int titleRes, int starColorRes, String filledIcon) {
            this.titleRes = titleRes;
            this.filledIcon = filledIcon;
            this.starColorRes = starColorRes;
        }
    }
}
