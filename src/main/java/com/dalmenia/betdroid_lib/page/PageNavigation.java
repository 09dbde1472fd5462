/*
 * Keeps a stack of pages whose top is the page on screen. It registers itself as a listener on
 * each page it opens or closes and changes the stack only in the callbacks. A page is pushed in
 * onOpened, and the top is popped in onClosed. isTransitioning blocks new opens and swallows back
 * presses until the callback arrives. Pages below the top are set to GONE once they are covered,
 * and made visible again when the page above them starts closing.
 */
package com.dalmenia.betdroid_lib.page;

import android.view.View;

import java.util.Stack;

import androidx.core.view.ViewCompat;

public class PageNavigation implements  NavigationPage.Listener {

	private Stack<NavigationPage> mPages = new Stack<NavigationPage>();
	private boolean isTransitioning;

	/**
	 * Checks run in order: a running transition first, then the top page's own handler, then a pop
	 * unless only one page is left. An empty stack makes peek throw EmptyStackException.
	 */
	public boolean onBackPressed() {
		if (isTransitioning) return true;

		if (mPages.peek().onBackPressed()) { return true; }

		if (mPages.size() == 1) {
			return false;
		} else {
			closeCurrentPage();
			return true;
		}
	}

	private void closeCurrentPage() {
		NavigationPage currentPage = mPages.peek();
		isTransitioning = true;

		// The listener is registered before close so that onClosed reaches this object. The page
		// underneath is shown right away so it is uncovered while the top slides out.
		currentPage.registerListener(this);
		NavigationPage previousPage = null;
		if (mPages.size() > 1) {
			previousPage = mPages.get(mPages.size() - 2);
		}

		currentPage.close();
		if (previousPage != null) {
			previousPage.getView().setVisibility(View.VISIBLE);
			previousPage.onReleasing();
		}
	}

	public void notifyPagesDestroyed() {
		for (NavigationPage page : mPages) {
			page.onDestroy();
		}
	}

	public void onPause() {
		getCurrentPage().onPause();
	}

	public void onResume() {
		getCurrentPage().onResume();
	}

	@Override
	public void onOpened(NavigationPage page) {
		page.unregisterListener(this);
		// The new page has not been pushed yet, so peek still returns the page it covers.
		NavigationPage previousPage = mPages.isEmpty() ? null : mPages.peek();
		if (previousPage != null) {
			previousPage.onOverlapped();
			previousPage.getView().setVisibility(View.GONE);
		}
		addPageToStack(page);
		isTransitioning = false;
	}

	@Override
	public void onClosed(NavigationPage page) {
		page.unregisterListener(this);
		View view = mPages.peek().getView();
		view.setVisibility(View.GONE);
		// The close animation leaves translationX at the view's width, so it is reset to 0.
		ViewCompat.setTranslationX(view, 0);
		ViewCompat.setTranslationY(view, 0);
		removeCurrentPageFromStack();
		// This peek needs a page below the one just popped.
		mPages.peek().onReleased();
		isTransitioning = false;
	}

	public boolean openPage(NavigationPage page) {
		return openPage(page, false);
	}

	public boolean openPageInstantly(NavigationPage page) {
		return openPage(page, true);
	}

	/**
	 * For an instant open, the listener callback runs synchronously, so the page is already pushed
	 * before true is returned.
	 */
	private boolean openPage(NavigationPage page, boolean instant) {
		if (isTransitioning) return false;
		isTransitioning = true;
		page.registerListener(this);

		NavigationPage currentPage = mPages.isEmpty() ? null : mPages.peek();
		if (currentPage != null) {
			currentPage.onOverlapping();
		}

		if (instant) {
			page.openInstantly();
		} else {
			page.open();
		}
		return true;
	}

	private void addPageToStack(NavigationPage page) {
		mPages.push(page);
	}

	private NavigationPage removeCurrentPageFromStack() {
		return mPages.pop();
	}

	public NavigationPage getCurrentPage() {
		return mPages.isEmpty() ? null : mPages.peek();
	}
}
