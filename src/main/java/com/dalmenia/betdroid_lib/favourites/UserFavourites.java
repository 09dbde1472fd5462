/*
 * Keeps the user's favourites as a static list of exactly MAX_FAVOURITES slots, where unused slots
 * are empty Favourite entries with keys "favourite01" to "favourite15", and syncs that list with
 * preferences and a server. A star click goes through OnFavouritesClickListener, toggleFavourite
 * and manageFavourites, and ends in addFavourite or removeFavourite. Those methods edit a slot in
 * place, mark it as in flight in mProceedingFavourite, and start an UploadFavouritesTask that
 * posts a snapshot of the list. When the task ends it clears the in-flight marker and notifies the
 * registered listeners. fillWIthOverview runs off the main thread and enriches entries with live
 * state, event counts and names from SearchManager.
 */
package com.dalmenia.betdroid_lib.favourites;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.dialog.Dialogs;
import com.dalmenia.betdroid_lib.ui.view.FavouriteIconView;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import background.BackgroundTask;

public class UserFavourites
{

	/**
	 * Loaded from preferences when the class loads, and kept padded to MAX_FAVOURITES slots by
	 * fillWithEmpty and collapseList.
	 */
	private static UFArrayList			mFavourites = getListFromPrefs();
	/**
	 * Plain ArrayList iterated on notification, so a listener that registers or unregisters from
	 * inside a callback makes the loop throw ConcurrentModificationException.
	 */
	private static List<FavouritesListener>	mListeners	= new ArrayList<FavouritesListener>();
	/**
	 * While this holds an existing favourite, addFavourite and removeFavourite return at once, so
	 * only one upload request is in flight at a time; UploadFavouritesTask.onEndRequest resets it
	 * to an empty Favourite.
	 */
	private static Favourite			mProceedingFavourite = new Favourite();
	
	public static final String FAVOURITE = "favourite";
	public static final int			MAX_FAVOURITES	= 15;
	
	private static OnClickListener	mOnClickListener	= new OnFavouritesClickListener();

	@SuppressWarnings("unchecked")
	public static void addFavourite(String favoriteName, long sportId, int leagueId,
			Favourite.Type type, final Favourite favourite, View progressView, View ivStar)
	{
		// Drops the request while another add or remove is still uploading.
		if (mProceedingFavourite.isExist()) return;
		
		// favourite is usually the free slot taken from mFavourites, so these setters fill that
		// slot in place rather than inserting a new entry.
		favourite.setType(type);
		favourite.setLanguageID(BwinLanguage.getBwinLanguageCode());
		favourite.setSportID(sportId);
		favourite.setLeagueID(leagueId);
		favourite.setName(favoriteName);
		mProceedingFavourite = new Favourite(favourite);

		Tracker.handleAddToFavourites(favourite);

		Prefs.setIsDefaultFavorites(false);
		new UploadFavouritesTask(progressView, ivStar)
		{
			@Override
			public void onEndRequest(Boolean result)
			{
				// super runs first so the in-flight marker is cleared before listeners react to
				// the result.
				super.onEndRequest(result);
				for (final FavouritesListener listener : (List<FavouritesListener>) UserFavourites.getListeners())
				{
					listener.onFavoriteAddingRequestFinished(favourite, result);
				}
				Prefs.markUserTriedFavorites();
			}
		}.execute();
	}

	private static void clearDuplicatedItems(List<UFSportsListMember> favorites)
	{
		// Keeps the first of any entries that hasEquals treats as equal, then pads and copies back
		// into the caller's list so that the same list object is updated.
		UFArrayList targetList = new UFArrayList();
		for (final UFSportsListMember item : favorites)
		{
			if (!targetList.hasEquals((Favourite) item)) targetList.add(item);
		}

		fillWithEmpty(targetList);		
		favorites.clear();
		favorites.addAll(targetList);
	}

	public static void clearFavourites()
	{
		// Replaces the list with 15 empty slots, persists them, and uploads the emptied list.
		mFavourites = fillWithEmpty(new UFArrayList());
		updatePreferences();
		new UploadFavouritesTask().execute();
		Prefs.setIsDefaultFavorites(false);
	}

	/**
	 * Copies the existing entries from the first MAX_FAVOURITES slots in order, renumbers their
	 * keys from favourite01, and pads the rest. For example, filled slots 1 and 4 become
	 * favourite01 and favourite02, and empty slots favourite03 to favourite15 follow.
	 */
	private static void collapseList()
	{
		UFArrayList targetList = new UFArrayList();
		// This reads at most MAX_FAVOURITES entries, stopping early when the list is shorter.
		for(int i=0;i<MAX_FAVOURITES && i<mFavourites.size();i++)
		{
			UFSportsListMember member = mFavourites.get(i);
			if (member.isExist())
			{
				Favourite fember = new Favourite((Favourite)member);
				fember.setKey(createListKey(targetList.size(), 0));
				targetList.add(fember);
				
			}
		}
		
		mFavourites = fillWithEmpty(targetList);
	}

	private static String createOverviewRequestData(List<UFSportsListMember> favorites)
	{
		final JSONArray favoritesArray = new JSONArray();
		for (final UFSportsListMember item : favorites)
		{
			// Empty slots are left out, so the request holds only real favourites.
			if (item.isExist()) favoritesArray.put(item.getFavouriteString());
		}
		return favoritesArray.toString();
	}

	private static String extractFavouriteName(String favouriteValueString)
	{
		try
		{
			// The stored string is type, language, sport id, league id, name, separated by commas,
			// so the name is everything after the fourth comma, and any commas inside the name are
			// kept. Any exception gives "".
			final int nameIndex = StringHelper.findNthIndexOf(favouriteValueString, ",", 4);
			return favouriteValueString.substring(nameIndex + 1);
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public static void fillWIthOverview(final List<UFSportsListMember> favorites)
	{
		// Does a blocking overview request, so it refuses the main thread. It also skips the
		// request when no slot holds a favourite.
		if (AppHelper.isMainThread(Thread.currentThread()) || listEmpty(favorites)) return;

		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		final String favoriteRequest = createOverviewRequestData(favorites);

		final Map<String, Favourite.Overview> overviewMap = SearchManager.instance().getFavouritesOverview(favoriteRequest);

		boolean needToUpdateFavoritesName = false;
		for (final UFSportsListMember member : favorites)
		{
			if (!member.isExist()) continue;

			// The lookup key is built before any rename below, so it matches the string that was
			// sent in the request.
			final String key = member.getFavouriteString();
			if (overviewMap.containsKey(key))
			{
				final Favourite.Overview stateInfo = overviewMap.get(key);

				if (stateInfo.isLive != null)
				{
					member.setLive(stateInfo.isLive);
				}

				if (stateInfo.eventsCount != null)
				{
					member.setNumEvents(stateInfo.eventsCount);
				}

				if (stateInfo.sportName != null)
				{
					member.setSportName(stateInfo.sportName);
				}

				if (stateInfo.regionName != null)
				{
					member.setLocation(stateInfo.regionName);
				}

				// Renames only when the server's short and full names differ and the stored name
				// equals the short one (case ignored). Renaming can make two entries equal, which
				// is why duplicates are cleared afterwards.
				if (null != stateInfo.fullName && null != stateInfo.shortName)
				{
					if (!stateInfo.fullName.equalsIgnoreCase(stateInfo.shortName))
					{
						if (member.getName().equalsIgnoreCase(stateInfo.shortName))
						{
							needToUpdateFavoritesName = true;
							member.setName(stateInfo.fullName);
						}
					}
				}
			}
		}

		if (needToUpdateFavoritesName)
		{
			clearDuplicatedItems(favorites);
			// Posted to the application handler so that the upload task is built and started on
			// the main thread, where its snapshot comes from the in-memory list.
			BetdroidApplication.instance().getHandler().post(new Runnable()
			{
				@Override
				public void run()
				{
					new UploadFavouritesTask().execute();
				}
			});
		}
	}

	/**
	 * Appends MAX_FAVOURITES minus size empty slots, with keys continuing after the current size.
	 * For example, size 2 adds 13 slots with keys favourite03 to favourite15. When size is already
	 * 15 or more, nothing is added.
	 */
	private static UFArrayList fillWithEmpty(UFArrayList list)
	{
		int size = list.size();
		for(int i=0;i<MAX_FAVOURITES-size;i++)
		{
			Favourite fEmpty = new Favourite();
			fEmpty.setKey(createListKey(i,size));
			list.add(fEmpty);
		}
		
		return list;
	}

	public static List<UFSportsListMember> getListCopy()
	{
		// The main thread gets a copy of the in-memory list. Other threads get a list parsed fresh
		// from preferences, so they never read the static list.
		if (AppHelper.isMainThread(Thread.currentThread()))
			return mFavourites.getCopy();
		else
			return getListFromPrefs();
	}
	
	public static UFArrayList getListFromPrefs()
	{
		UFArrayList list = new UFArrayList();
		
		try
		{
			final JSONArray userFavorite = new JSONArray(Prefs.getFavouritesList());
			for (int i = 0; i < userFavorite.length(); i++)
			{
				// Null results, which come from a JSON error in one entry, are skipped rather than
				// aborting the whole list.
				final Favourite favourite = parseFavourite(userFavorite.getJSONObject(i));
				if (favourite != null)
					list.add(favourite);
			}
			
			if (list.size()<MAX_FAVOURITES)
				fillWithEmpty(list);
		}
		catch (Exception e)
		{
			// Any failure, whether malformed JSON or a non-numeric id field thrown up from
			// parseFavourite, falls back to the configured default favourites.
			list = readDefaultsFavourites();
		}
		return list;

	}

	public static boolean isParticipantInFavourites(long sportId, Participant participant)
	{
		Favourite favorite = new Favourite(sportId, participant);
		return mFavourites.hasEquals(favorite);
	}

	private static boolean listEmpty(List<UFSportsListMember> list)
	{
		for (final UFSportsListMember item : list)
		{
			if (item.isExist()) return false;
		}
		return true;
	}

	private static void manageFavourites(View progressView, View ivStar, Favourite fFind)
	{
		// A favourite that is already listed is removed. Otherwise it goes into the first free
		// slot, and with no free slot the limit dialog is shown. This is the whole toggle logic.
		final Favourite favourite = (Favourite)mFavourites.getItemEquals(fFind);
		
		if (null != favourite)
		{
			removeFavourite(favourite, progressView, ivStar);
			return;
		}

		final Favourite freeCell = (Favourite)mFavourites.getFreeCell();
		if (null != freeCell)
		{
			addFavourite(fFind.getName(), fFind.getSportID(),
					fFind.getLeagueID(), fFind.getType(), freeCell,
					progressView, ivStar);
		}
		else
		{
			// Assumes the star view's context is a HomeActivity.
			HomeActivity homeActivity = (HomeActivity) ivStar.getContext();
			homeActivity.getHomeFManager().showDialogFragment(
							Dialogs.FAVOURITES_LIMIT_REACHED, null);
		}
	}

	private static Favourite parseFavourite(JSONObject favoriteItem)
	{
		Favourite nFavourite = null;
		try
		{
			nFavourite = new Favourite();
			nFavourite.setKey(favoriteItem.getString("key"));
			final String FavouriteString = favoriteItem.getString("value");

			final StringTokenizer st = new StringTokenizer(FavouriteString, ",");
			
			// A value with fewer than five comma fields gives a favourite with only its key set,
			// which acts as an empty slot.
			if (st.countTokens()<5) return nFavourite;
			
			nFavourite.setType(st.nextToken());
			// A non-numeric id field throws NumberFormatException, which only a JSONException
			// catch here does not handle. getListFromPrefs catches it, but parseFavouritesList
			// does not.
			nFavourite.setLanguageID(Integer.parseInt(st.nextToken()));
			nFavourite.setSportID(Long.parseLong(st.nextToken()));
			nFavourite.setLeagueID(Integer.parseInt(st.nextToken()));
			nFavourite.setName(extractFavouriteName(FavouriteString));
			
		}
		catch (JSONException e)
		{
			// A missing "key" or "value" field returns null, and callers skip that entry.
			nFavourite = null;
		}
		return nFavourite;		
	}

	public static List<UFSportsListMember> parseFavouritesList(JSONObject userFavourites)
	{
		List<UFSportsListMember> list;
		try
		{
			list = new UFArrayList();
			// Only entries under "UserSettings" whose key starts with "favourite" are taken. The
			// result is not padded, and any JSON error yields an empty list.
			final JSONArray userFavorite = userFavourites.getJSONArray("UserSettings");
			for (int i = 0; i < userFavorite.length(); i++)
			{
				final JSONObject favoriteItem = userFavorite.getJSONObject(i);
				final String key = favoriteItem.getString("key");
				
				if (key.startsWith(FAVOURITE))
				{
					final Favourite nFavourite = parseFavourite(favoriteItem);
					if (nFavourite != null) list.add(nFavourite);
				}				
			}
			return list;
		}
		catch (JSONException e)
		{
			return new UFArrayList();
		}
	}

	private static UFArrayList readDefaultsFavourites()
	{
		final List<String> favorites = AppConfig.instance().getFeaturesConfig().getFavorites();
		UFArrayList list = new UFArrayList();
		
		for (int i = 0; i < favorites.size(); i++)
		{
			final Favourite nFavourite = new Favourite();
			// Defaults get consecutive keys from favourite01, in the order the configuration lists
			// them.
			nFavourite.setKey(createListKey(i, 0));
			
			final StringTokenizer st = new StringTokenizer(favorites.get(i), ",");
			nFavourite.setType(st.nextToken());
			nFavourite.setLanguageID(Integer.parseInt(st.nextToken()));
			nFavourite.setSportID(Long.valueOf(st.nextToken()));
			nFavourite.setLeagueID(Integer.parseInt(st.nextToken()));
			nFavourite.setName(extractFavouriteName(favorites.get(i)));
			list.add(nFavourite);
		}
		
		list = fillWithEmpty(list);
		return list;			
	}

	@SuppressWarnings("unchecked")
	public static void removeFavourite(final Favourite favourite, View progressView,
			View ivStar)
	{
		if (mProceedingFavourite.isExist()) return;
		
		if (favourite ==  null) return;
		
		Tracker.handleRemoveFromFavourites(favourite);

		mProceedingFavourite = new Favourite(favourite);
		// A copy is kept because the slot is blanked below, and listeners must still receive the
		// removed favourite's data.
		final Favourite savedFavourite = new Favourite(favourite);
		
		favourite.setType("");
		favourite.setLanguageID(0);
		favourite.setSportID(0);
		favourite.setLeagueID(0);
		favourite.setName("");
		favourite.setNumEvents(0);
		favourite.setLocation(null);
		favourite.setSportName(null);
		
		// Rebuilds mFavourites without the blanked slot and renumbers the remaining keys, before
		// the upload snapshot is taken.
		collapseList();
		Prefs.setIsDefaultFavorites(false);
		new UploadFavouritesTask(progressView, ivStar)
		{
			@Override
			public void onEndRequest(Boolean result)
			{
				super.onEndRequest(result);
				for (final FavouritesListener listener : (List<FavouritesListener>) UserFavourites.getListeners())
				{
					listener.onFavoriteRemovingRequestFinished(savedFavourite, result);
				}
				Prefs.markUserTriedFavorites();
			}
		}.execute();
	}

	public static void setList(List<UFSportsListMember> list)
	{
		// A null or empty list is ignored, and so is an all-empty list when the user is logged out
		// and the defaults are still in use. This keeps the defaults from being wiped.
		if (null != list && !list.isEmpty() && !isIgnoreUpdate(list))
		{
			// The cast needs the caller to pass a UFArrayList, as parseFavouritesList returns.
			mFavourites = (UFArrayList) list;
			collapseList();
		}
	}

	public static void setStarState(Favourite favourite, FavouriteIconView ivStar, View progress)
	{
		if (ivStar == null) return;
		if (progress == null) return;

		// While this favourite's upload is in flight, the spinner replaces the star.
		if (mProceedingFavourite.isExist() && favourite.equals(mProceedingFavourite))
		{
			ivStar.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
			return;
		}

		final boolean status = mFavourites.hasEquals(favourite);

		ivStar.setChecked(status);
		ivStar.setVisibility(View.VISIBLE);
		// The tag is what OnFavouritesClickListener reads to know which favourite to toggle.
		ivStar.setTag(favourite);

		// INVISIBLE keeps the spinner's layout space, unlike GONE.
		progress.setVisibility(View.INVISIBLE);
	}

	public static void setupFavouriteForParticipant(Participant participant,
			View progress, final FavouriteIconView ivStar, View contentView,
			long sportId)
	{
		final Favourite favourite = new Favourite(sportId, participant);
		UserFavourites.setStarState(favourite, ivStar, progress);

		ivStar.setOnClickListener(mOnClickListener);
		contentView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Taps on the row are forwarded to the star, so the whole row toggles the
				// favourite.
				ivStar.performClick();
			}
		});
	}
	
	public static void updatePreferences()
	{
		final JSONArray userFavourites = new JSONArray();
		// Empty slots are saved too, so all 15 keys survive a reload. An entry that fails to
		// serialise is skipped.
		for (final UFSportsListMember item : mFavourites)
		{
			try
			{
				final JSONObject favoriteItem = new JSONObject();
				favoriteItem.put("value", item.getFavouriteString());
				favoriteItem.put("key", item.getKey());
				userFavourites.put(favoriteItem);
			}			
			catch (JSONException e)
			{
			}
		}
		Prefs.setFavouritesList(userFavourites.toString());
	}

	public static List getListeners()
	{
		return mListeners;
	}

	public static void setProceedingFavourite(Favourite proceedingFavourite)
	{
		mProceedingFavourite = proceedingFavourite;
	}

	public static void toggleFavourite(final View progressView,
			final View ivStar, final Favourite favourite)
	{
		manageFavourites(progressView, ivStar, favourite);
	}

	/**
	 * Keys are 1-based and zero-padded below 10. Index 0 with offset 0 gives "favourite01", and
	 * index 9 gives "favourite10".
	 */
	private static String createListKey(int index, int offset)
	{
		// Keys are 1-based and zero-padded below 10. Index 0 with offset 0 gives "favourite01",
		// and index 9 gives "favourite10".
		return FAVOURITE + (1+index+offset<10?"0":"") + String.valueOf(1+index+offset);
	}

	public static OnClickListener getOnClickListener()
	{
		return mOnClickListener;
	}

	public static UFSportsListMember getValidItem(int index)
	{
		return mFavourites.getValidItem(index);
	}

	public static int getValidNumItems()
	{
		return mFavourites.getValidNumItems();
	}

	public static boolean hasLiveFavourite()
	{
		for (UFSportsListMember item : mFavourites)
		{
			if (item.isLive()) return true;
		}
		
		return false;
	}

	private static boolean isIgnoreUpdate(List<UFSportsListMember> list)
	{
		// True only when the user is logged out, the incoming list holds no favourites, and the
		// preferences still mark the list as defaults.
		return !Authorize.instance().isLoggedIn() && listEmpty(list) && Prefs.isDefaultFavorites();
	}

	public static void onFavouritesListChanged()
	{
		for (final FavouritesListener listener : mListeners)
		{
			listener.onFavouritesListChanged();
		}
	}

	public static void registerListener(FavouritesListener listener)
	{
		mListeners.add(listener);
	}

	public static void unregisterListener(FavouritesListener listener)
	{
		mListeners.remove(listener);
	}

	public static class OnFavouritesClickListener implements OnClickListener
	{
		private OnFavouritesClickListener()
		{
		}

		@Override
		public void onClick(View v)
		{
			// Toggling needs a login. A logged-out tap opens the login screen instead, again
			// assuming a HomeActivity context.
			if (Authorize.instance().isLoggedIn())
			{
				Object object = v.getTag();
				if (object instanceof Favourite && v instanceof FavouriteIconView)
				{
					// the progress indicator is the second child of the star's parent
					ViewGroup parentView = (ViewGroup) v.getParent();
					View progress = parentView.getChildAt(1);
					FavouriteIconView ivStar = (FavouriteIconView) v;
					Favourite favorite = (Favourite) object;
					toggleFavourite(progress, ivStar, favorite);
				}
			}
			else
			{
				HomeActivity homeActivity = (HomeActivity) v.getContext();
				homeActivity.getHomeFManager().openLogin(SlideDirection.DOWN, true);
			}
		}
	}

	public static class SimpleFavouritesListener implements FavouritesListener
	{
		@Override
		public void onFavouritesListChanged()
		{			
		}
		
		@Override
		public void onFavoriteRemovingRequestFinished(final Favourite favourite, boolean result)
		{
		}
		
		@Override
		public void onFavoriteAddingRequestFinished(final Favourite favourite, boolean result)
		{			
		}
	}

	public interface FavouritesListener
	{
		void onFavouritesListChanged();
		void onFavoriteRemovingRequestFinished(final Favourite favourite, boolean result);
		void onFavoriteAddingRequestFinished(final Favourite favourite, boolean result);
	}

	public static class UploadFavouritesTask extends BackgroundTask<Void, Void, Boolean>
	{
		private View	mProgress, mStar;
		/**
		 * Snapshot taken in the constructor, so later edits to the list don't change what this
		 * task posts.
		 */
		private UFSportsListMember [] mArray;

		private UploadFavouritesTask(View progressView, View ivStar)
		{
			mStar = ivStar;
			mProgress = progressView;
			List<UFSportsListMember> favorites = getListCopy();
			mArray = favorites.toArray(new UFSportsListMember[favorites.size()]);
		}

		private UploadFavouritesTask()
		{
			this(null, null);
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			// Only the constructor given views swaps the star for the spinner; the no-argument
			// form skips the swap and only notifies listeners.
			if (mStar != null && mProgress != null)
			{
				mStar.setVisibility(View.GONE);
				mProgress.setVisibility(View.VISIBLE);
			}
			onFavouritesListChanged();
		}		
		
		public void onEndRequest(Boolean result)
		{
			UserFavourites.setProceedingFavourite(new Favourite());
			onFavouritesListChanged();
		}

		@Override
		public Boolean doInBackground(Void... params)
		{
			try
			{
				// Any exception from the post counts as failure, so onEndRequest still runs and
				// clears the in-flight marker.
				return PosManager.instance().postFavourites(mArray);
			}
			catch (Exception e)
			{
				return false;
			}
		}

		@Override
		public void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			
			if (mStar != null && mProgress != null)
			{
				mStar.setVisibility(View.VISIBLE);
				mProgress.setVisibility(View.GONE);
			}
			                                 
			// Runs after the views are restored, so listeners see the star already visible again.
			onEndRequest(result);
		}
		
		@Override
		public void onCancelled(boolean aBoolean)
		{
			super.onCancelled(aBoolean);
			// Cancellation also clears the in-flight marker. Without this, later adds and removes
			// would stay blocked.
			onEndRequest(false);
		}		
	}

}
