/*
 * ViewPager adapter with exactly two pages, a handler fragment and a game fragment, both created
 * on the first getItem. toLeft and toRight swap their order so the handler sits at index 1 or 0,
 * then tell the game fragment the new side and mark the side as set. getItemPosition reports each
 * fragment's current index so the pager follows a swap. The other public calls forward look and
 * handler state to the fragments once they exist.
 */
package com.dalmenia.slidergamelib;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class SliderAdapter extends FragmentPagerAdapter {

    private static final int FRAGMENTS_COUNT = 2;

    private HandlerFragment mHandler;
    private GameFragment mGame;
    private Fragment[] mItems;

    /**
     * Stays false until toLeft or toRight runs; until then isSliderGamePage always returns false.
     */
    private boolean isSideInitialized = false;

    public SliderAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns 0 both when the array is not built yet and when nothing matches, so before getItem
     * the handler and game positions both read 0.
     */
    private int getClassIndex(Class<?> clazz) {
        if (mItems != null) {
            for (int i = 0; i < mItems.length; i++) {
                if (clazz.isInstance(mItems[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Does nothing before getItem has built the array.
     */
    private void replaceSides() {
        if (mItems != null && mItems.length > 0) {
            Fragment temp = mItems[0];
            mItems[0] = mItems[1];
            mItems[1] = temp;

            notifyDataSetChanged();
        }
    }

    public void changeHandlerState(boolean collapse) {
        if(getHandler() != null){
            getHandler().changeHandlerState(collapse);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Builds both fragments on the first call, whatever the position; the handler starts at 0
        // and the game at 1.
        if (mItems == null) {
            mHandler = new HandlerFragment();
            mGame = new GameFragment();

            mItems = new Fragment[FRAGMENTS_COUNT];
            mItems[0] = mHandler;
            mItems[1] = mGame;
        }
        return mItems[position];
    }


    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < mItems.length; i++) {
            if (mItems[i].equals(object)) {
                return i;
            }
        }
        // Objects not in the array stay where they are.
        return POSITION_UNCHANGED;
    }


    /**
     * LEFT means the handler is at index 1. The swap runs only when it is elsewhere, so a second
     * call does not swap back.
     */
    public void toLeft() {
        if (getHandlerPosition() != 1) {
            replaceSides();
            notifySliderGameHandlerChanged(Side.LEFT);
        }
        isSideInitialized = true;
    }

    public void toRight() {
        if (getHandlerPosition() != 0) {
            replaceSides();
            notifySliderGameHandlerChanged(Side.RIGHT);
        }
        isSideInitialized = true;
    }

    public void updateLook(int gameType) {
        if (GameType.isSupported(gameType)) {
            if (getHandler() != null && getGame() != null) {
                getHandler().updateHandlerLook(gameType);
                getGame().updateSplashScreen(gameType);
            }
        }
    }

    private GameFragment getGame() {
        return mGame;
    }

    private HandlerFragment getHandler() {
        return mHandler;
    }

    private void notifySliderGameHandlerChanged(Side side){
        if (getGame() != null) {
            getGame().changeHandlerSide(side);
        }
    }

	@Override
	public int getCount() {
		return FRAGMENTS_COUNT;
	}

    public int getGamePosition(){
        return getClassIndex(GameFragment.class);
    }

	public int getHandlerPosition() {
		return getClassIndex(HandlerFragment.class);
	}
	
	
	public boolean isHandlerCollapsed(){
		if(getHandler() != null){
			return getHandler().isHandlerCollapsed();
		} else {
			return false;
		}
	}

    public boolean isSliderGamePage(int position){
        if(isSideInitialized) {
            if(position == getGamePosition()){
                return true;
            }
        }
        return false;
    }

    public void updateSplashScreen(int gameType) {
        getGame().updateSplashScreen(gameType);
    }
}
