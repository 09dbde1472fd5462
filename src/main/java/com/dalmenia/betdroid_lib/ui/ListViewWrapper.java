/*
 * Sets what is visible among a list, its empty view, a progress indicator and an info header,
 * driven by data-load callbacks. onCreateView must run first, because it looks up every view that
 * these callbacks touch. It also keeps the layout's empty texts as defaults unless setters
 * supplied other texts. When a load starts with no items, progress is shown; when a load ends,
 * either the list or a message chosen by the load result is shown.
 */
package com.dalmenia.betdroid_lib.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.data.IBwinDataLoadListener;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;

public class ListViewWrapper implements IBwinDataLoadListener {
	private ListView mListView;
	private View mEmptyView;
	/**
	 * True until the first onEndContentLoad. While it is true, an empty list always shows progress
	 * when a load starts.
	 */
	private boolean mFirstLoad = true;

	private TextView mEmptyViewTitle;
	private TextView mEmptyViewSubtitle;
	private View mEmptyViewProgress;

	private CharSequence mEmptyTitle;
	private CharSequence mEmptySubTitle;
	private boolean mShowProgressOnUpdates;

	public View getEmptyView() {
		return mEmptyView;
	}

	public ListView getListView() {
		return mListView;
	}

	public int getLayoutId() {
		return R.layout.template_list_content;
	}

	public void onCreateView(View view) {
		mListView = (ListView) view.findViewById(android.R.id.list);

		mEmptyView = view.findViewById(android.R.id.empty);
		mEmptyViewTitle = (TextView) mEmptyView
				.findViewById(R.id.empty_title);
		mEmptyViewSubtitle = (TextView) mEmptyView
				.findViewById(R.id.empty_subtitle);
		mEmptyViewProgress = mEmptyView.findViewById(R.id.empty_progress);

		// Texts set through the setters before onCreateView take precedence over the layout's
		// texts.
		if (mEmptyTitle == null) {
			mEmptyTitle = mEmptyViewTitle.getText();
		}
		if (mEmptySubTitle == null) {
			mEmptySubTitle = mEmptyViewSubtitle.getText();
		}
		
		mEmptyHeader = (ViewGroup) view.findViewById(R.id.info_message_area);
		mEmptyHeaderViewTitle = (TextView) mEmptyHeader.findViewById(R.id.info_message);
		
		TextView symbol = (TextView) mEmptyHeader.findViewById(R.id.info_symbol);
		symbol.setText("\uE94C");
	}
	
	@Override
	public void onEndContentLoad(Info resultCode, PeriodicalDataLoadTask.RequestResult result) {
		mFirstLoad = false;
		mEmptyViewProgress.setVisibility(View.GONE);
		// Counts as empty both when there is no adapter and when the adapter has no items.
		if (isEmpty()) {
			mListView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);

			// Successful results, technical errors and NONE show the configured texts;
			// SERVICE_UNAVAILABLE shows the string_empty resource; CONNECTION_ERROR clears both
			// lines.
			switch (result) {
			case SUCCESS_NETWORK:
			case SUCCESS_CACHE:
			case TECHNICAL_ERROR:
			case NONE:
				mEmptyViewTitle.setText(mEmptyTitle);
				mEmptyViewSubtitle.setText(mEmptySubTitle);
				break;

			case SERVICE_UNAVAILABLE:
				mEmptyViewTitle.setText(R.string.string_empty);
				mEmptyViewSubtitle.setText(R.string.string_empty);
				break;

			case CONNECTION_ERROR:
				mEmptyViewTitle.setText(null);
				mEmptyViewSubtitle.setText(null);
				break;
			}
		} else {
			mEmptyView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
		
		// Runs whether or not the list is empty. A non-empty header title replaces the title and
		// subtitle; otherwise the header is hidden and they are shown.
		if (mEmptyHeaderTitle.length() > 0) {
			mEmptyHeader.setVisibility(View.VISIBLE);
			mEmptyViewTitle.setVisibility(View.GONE);
			mEmptyViewSubtitle.setVisibility(View.GONE);
		} else {
			mEmptyHeader.setVisibility(View.GONE);
			mEmptyViewTitle.setVisibility(View.VISIBLE);
			mEmptyViewSubtitle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStartContentLoad() {
		if (isEmpty()) {
			mListView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);

			// On later loads, progress appears only if setShowProgressOnUpdates(true) was called;
			// otherwise the previous empty message stays.
			if (mFirstLoad || mShowProgressOnUpdates) {
				mEmptyViewTitle.setVisibility(View.GONE);
				mEmptyViewSubtitle.setVisibility(View.GONE);
				mEmptyHeader.setVisibility(View.GONE);
				mEmptyViewProgress.setVisibility(View.VISIBLE);
			}
		} else {
			mListView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
		}
	}

	private boolean isEmpty() {
		return mListView.getAdapter() == null || mListView.getAdapter().isEmpty();
	}

	public void setEmptySubtitle(CharSequence string) {
		mEmptySubTitle = string;
	}

	public void setEmptyTitle(CharSequence string) {
		mEmptyTitle = string;
	}

	/**
	 * Neither this method nor hideProgressView changes the list view's visibility.
	 */
	public void showProgressView() {
		mEmptyView.setVisibility(View.VISIBLE);
		mEmptyViewProgress.setVisibility(View.VISIBLE);
	}

	public void hideProgressView() {
		mEmptyView.setVisibility(View.GONE);
		mEmptyViewProgress.setVisibility(View.GONE);
	}

	public void setShowProgressOnUpdates(boolean showProgressOnUpdates) {
		mShowProgressOnUpdates = showProgressOnUpdates;
	}
	
	private ViewGroup mEmptyHeader;
	private TextView mEmptyHeaderViewTitle;
	/**
	 * Starts as the empty string, so the header stays hidden until a title is set.
	 */
	private CharSequence mEmptyHeaderTitle = "";

	/**
	 * Updates the header text at once, but the header's visibility changes only at the next
	 * onEndContentLoad. onCreateView must have run first.
	 */
	public void setEmptyHeaderTitle(String emptyHeaderTitle) {
		mEmptyHeaderTitle = emptyHeaderTitle;
		
		mEmptyHeaderViewTitle.setText(mEmptyHeaderTitle);
	}
	
}
