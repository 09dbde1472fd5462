package com.dalmenia.betdroid_lib.live_alerts;

import android.os.AsyncTask;

import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.SearchManager;

import java.util.List;

/**
 * This task loads the playable events of a league
 */
public class PlayableEventsLoaderTask extends AsyncTask<Void, Void, List<Event>>
{

    /**
     * Must be non-null, because doInBackground calls toString on it.
     */
    private Long mLeagueId;

    private OnDataLoadedListener mListener;

    /**
     * @param leagueId - id of the league whose events are loaded
     * @param listener - result listener
     */
    public PlayableEventsLoaderTask(Long leagueId, OnDataLoadedListener listener)
    {
        mLeagueId = leagueId;
        mListener = listener;
    }

    @Override
    public List<Event> doInBackground(Void... params)
    {
        // Stays null if the search call throws.
        List<Event> result = null;
        try
        {
            result = SearchManager.instance().getEventsNameByLeagueId(mLeagueId.toString());
        }
        catch (Exception e)
        {
            // a failure is reported as a null result
        }
        return result;
    }

    @Override
    public void onPostExecute(List<Event> result)
    {
        // A cancelled task never notifies the listener, so the listener cannot assume a callback
        // will arrive.
        if (!isCancelled())
            mListener.onDataLoaded(result);
    }

    public interface OnDataLoadedListener
    {
        /**
         * events is null when loading failed.
         */
        void onDataLoaded(List<Event> events);
    }
}
