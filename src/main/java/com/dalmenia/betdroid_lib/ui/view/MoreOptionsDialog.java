/*
 * A popup dialog for one event that offers favourite toggles for both participants of a pair game
 * and, when opened from an event card, a live alerts row. show builds the dialog and passes the
 * event and initiator through setters, so onCreateView finds them only when the instance was not
 * recreated by the framework. The view is built once in onCreateView. While the dialog is resumed
 * it listens for favourites changes and rebinds the participant rows, and it stops listening on
 * pause.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsManager;
import com.dalmenia.betdroid_lib.live_alerts.ui.event.EventLiveAlertsData;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsDialog extends AbstractDialogFragment implements UserFavourites.FavouritesListener
{
  /**
   * Set in onAttach, so it is available from onCreateView on; the hosting activity must be a
   * HomeActivity or the cast there fails.
   */
  private HomeActivity mActivity;
  private View mRootView;
  private Initiator mCurrentInitiator;
  private Event mCurrentEvent;

  /**
   * dismissAllowingStateLoss closes the dialog even after the activity state was saved, where a
   * plain dismiss would throw.
   */
  private final View.OnClickListener mHideClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      dismissAllowingStateLoss();
    }
  };

  //---------------------------------------------------------
  // Methods
  //---------------------------------------------------------

  private void bindFavourites()
  {
    View firstParticipantContainer = mRootView.findViewById(R.id.event_popup_participant_container1);
    FavouriteIconView firstParticipantStar = (FavouriteIconView) mRootView.findViewById(R.id.event_popup_star_participant_1);
    ProgressBar progress1 = (ProgressBar) mRootView.findViewById(R.id.event_popup_progress_participant_1);
    TextView firstParticipantName = (TextView) mRootView.findViewById(R.id.event_popup_participant_1);

    View secondParticipantContainer = mRootView.findViewById(R.id.event_popup_participant_container2);
    FavouriteIconView secondParticipantStar = (FavouriteIconView) mRootView.findViewById(R.id.event_popup_star_participant_2);
    ProgressBar progress2 = (ProgressBar) mRootView.findViewById(R.id.event_popup_progress_participant_2);
    TextView secondParticipantName = (TextView) mRootView.findViewById(R.id.event_popup_participant_2);

    View emptyFavourites = mRootView.findViewById(R.id.event_popup_favorites_empty);

    // A pair game is read as having at least two participants, at indexes 0 and 1. The empty
    // favourites view is hidden only here; otherwise it keeps the visibility it already has.
    if (mCurrentEvent.isPairGame())
    {
      firstParticipantContainer.setVisibility(View.VISIBLE);
      secondParticipantContainer.setVisibility(View.VISIBLE);
      emptyFavourites.setVisibility(View.GONE);

      // Each call wires one participant's star, progress bar and container to favourites for this
      // event's sport.
      UserFavourites.setupFavouriteForParticipant(mCurrentEvent.getParticipants().get(0), progress1,  firstParticipantStar, firstParticipantContainer, mCurrentEvent.getSportId());
      UserFavourites.setupFavouriteForParticipant(mCurrentEvent.getParticipants().get(1), progress2,  secondParticipantStar, secondParticipantContainer, mCurrentEvent.getSportId());

      firstParticipantName.setText(mCurrentEvent.getParticipants().get(0).getName());
      secondParticipantName.setText(mCurrentEvent.getParticipants().get(1).getName());
    }
    else
    {
      firstParticipantContainer.setVisibility(View.GONE);
      secondParticipantContainer.setVisibility(View.GONE);
    }
  }

  private void bindLiveAlerts()
  {
    // Returns before touching the row, so an event without live alerts leaves the row in its
    // layout default state.
    if (!mCurrentEvent.isLiveAlertsAvailable()) return;

    View liveAlerts = mRootView.findViewById(R.id.event_popup_live_alerts);
    TextView icon = (TextView) mRootView.findViewById(R.id.event_popup_live_alerts_icon);
    TextView arrow = (TextView) mRootView.findViewById(R.id.event_popup_live_alerts_arrow);

    // The subscription is looked up by league, league group, event and event group ids, and the
    // result picks both the icon glyph and its colour.
    boolean subscribed = LiveAlertsManager.instance().isEventSubscribed(mCurrentEvent.getLeagueId(),
        mCurrentEvent.getLeagueGroupId(),
        mCurrentEvent.getId(),
        mCurrentEvent.getEventGroupId());

    icon.setText(subscribed ? "\ue94d" : "\ue94b");
    icon.setTextColor(ContextCompat.getColor(mActivity, subscribed ? R.color.live_alerts_blue : R.color.favourite_star_stroke_color));
    arrow.setText("\ue98c");

    liveAlerts.setVisibility(View.VISIBLE);
    liveAlerts.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Bundle bundle = new Bundle();
        List<EventLiveAlertsData> alertsData = new ArrayList<EventLiveAlertsData>();
        alertsData.add(new EventLiveAlertsData(mCurrentEvent, true));
        // Only the logged-out case acts: the bundle is stored in the activity intent under the
        // post-login key, and the login screen opens sliding down.
        if (!mActivity.isLoggedIn())
        {
          mActivity.getIntent().putExtra("post_login_fragment_arguments", bundle);
          mActivity.getHomeFManager().openLogin(SlideDirection.DOWN, true);
        }
      }
    });
  }

  //---------------------------------------------------------
  // Methods
  //---------------------------------------------------------

  public static void show(HomeActivity activity, Event event, Initiator initiator)
  {
    // Does nothing while the activity is not active; otherwise the activity is notified before the
    // dialog is created and shown through its fragment manager.
    if (!activity.isActive()) return;

    activity.onShowMoreOptionsPopup();

    MoreOptionsDialog dialog = new MoreOptionsDialog();
    dialog.setEvent(event);
    dialog.setInitiator(initiator);

    activity.getHomeFManager().showDialogFragment(dialog);
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);

    mActivity = (HomeActivity) activity;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Window features must be requested before content is set, and the framework sets the content
    // only after onCreateDialog returns.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (mCurrentEvent == null || mCurrentInitiator == null)
    {
      // Recreated by the framework without its event and initiator, so there is nothing to show.
      dismissAllowingStateLoss();
      return null;
    }

    // Inflated without a parent; the returned root becomes the dialog's content.
    mRootView = LayoutInflater.from(mActivity).inflate(R.layout.event_card_popup, null);
    TextView title = (TextView) mRootView.findViewById(R.id.event_popup_title);
    title.setText(mCurrentInitiator.titleRes);

    TextView close = (TextView) mRootView.findViewById(R.id.event_popup_close);
    close.setText("\ue95e");
    close.setOnClickListener(mHideClickListener);

    // Only EVENT_CARD enables the live alerts row, while favourites are bound for every initiator.
    if (mCurrentInitiator.showLiveAlerts)
    {
      bindLiveAlerts();
    }

    bindFavourites();

    return mRootView;
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Paired with registration in onResume, so favourites callbacks arrive only while the dialog
    // is in the foreground.
    UserFavourites.unregisterListener(this);
  }

  @Override
  public void onFavoriteAddingRequestFinished(Favourite favourite, boolean succeed)
  {

  }

  @Override
  public void onFavoriteRemovingRequestFinished(Favourite favourite, boolean succeed)
  {

  }

  @Override
  public void onFavouritesListChanged()
  {
    // mRootView stays null when onCreateView returned early, so there is nothing to rebind.
    if (mRootView != null)
    {
      bindFavourites();
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();

    UserFavourites.registerListener(MoreOptionsDialog.this);
  }

  //---------------------------------------------------------
  // Properties
  //---------------------------------------------------------

  public void setEvent(Event event)
  {
    this.mCurrentEvent = event;
  }

  public void setInitiator(Initiator initiator)
  {
    this.mCurrentInitiator = initiator;
  }

  //---------------------------------------------------------
  // Types
  //---------------------------------------------------------

  public enum Initiator
  {
    /**
     * Both initiators use the same title resource and differ only in whether live alerts are
     * shown.
     */
    EVENT_CARD(R.string.string_empty, true),
    EVENT_DETAILS(R.string.string_empty, false);

    public int titleRes;
    public boolean showLiveAlerts;

    Initiator(int titleRes, boolean showLiveAlerts)
    {
      this.titleRes = titleRes;
      this.showLiveAlerts = showLiveAlerts;
    }
  }
}
