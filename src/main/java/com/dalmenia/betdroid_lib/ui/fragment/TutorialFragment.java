/*
 * Shows a paged tutorial dialog. Its pages are chosen in onAttach from the application's tutorial
 * data: the "default" set on first start, otherwise every set whose key matches the app's version
 * name split at dots. onCreateView builds the pager, its adapter and a radio-button indicator, and
 * keeps the indicator in step with page changes. The adapter's finish click stores the current
 * version name as the last shown tutorial, marks the tutorial complete and dismisses the dialog.
 * onDetach then reports close code 25 to InitializeManager, but only if the tutorial was
 * completed. The host can call onBackPressed to step back one page.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.TutorialViewPagerAdapter;
import com.dalmenia.betdroid_lib.pos.TutorialData;
import com.dalmenia.betdroid_lib.pos.TutorialDataWrapper;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerRadioGroup;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;

/**
 * Tutorial Dialog Fragment with ViewPager for pagination
 * <p/>
 * Dismissed when the adapter's finish button is clicked
 *
 */
public class TutorialFragment extends AbstractDialogFragment {

    /**
     * Information about Tutorial pages
     */
    private ArrayList<TutorialData> mTutorialData;

    /** Pager instance */
    private ViewPager mPager;

    /** Pager indicator */
    private ViewPagerRadioGroup mPagerIndicator;

    /** Flag that indicates that tutorial is completed */
    private boolean mCompleted;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fresh list is made on each attach, so a retained instance that re-attaches does not
        // collect the same pages twice.
        mTutorialData = new ArrayList<>();

        //On first start the default tutorial is shown, otherwise the one matching the app version
        String lastVersion = Prefs.getLastShownTutorialVersion(activity);
        if (lastVersion.equals("first_start")) {
            for (TutorialDataWrapper currentWrapper:BetdroidApplication.instance().getTutorialData()) {
                if(currentWrapper.getKey().equalsIgnoreCase("default"))
                    mTutorialData.addAll(currentWrapper.getTutorialDataList());
            }
        }else{
            // The running version name and each wrapper key are split at dots into int arrays and
            // compared, so a key like "5.2.1" picks pages for version 5.2.1. Every matching
            // wrapper adds its pages, and if none match the pager has no pages.
            int[] versionArr = ActivityHelper.getVersionNameSplitForDots(ActivityHelper.versionName(activity));
            for (TutorialDataWrapper currentWrapper:BetdroidApplication.instance().getTutorialData()) {
                if(ActivityHelper.isArrayIdentical(versionArr,ActivityHelper.getVersionNameSplitForDots(currentWrapper.getKey())))
                    mTutorialData.addAll(currentWrapper.getTutorialDataList());
            }
        }
    }

    /**
     * Handle back press
     * Goes back one page unless the tutorial is completed or the first page is shown
     *
     * @return true - if a previous page was selected
     * false - otherwise
     */
    public boolean onBackPressed() {
        // mPager is only assigned in onCreateView, so this must not be called before the view
        // exists. Once the tutorial is complete it returns false and the host handles back
        // normally.
        if (!mCompleted && mPager.getCurrentItem() > 0) {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
            return true;
        } else
            return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mTutorialData and mCompleted across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tutorial, container, false);

        mPager = (ViewPager) view.findViewById(R.id.pager);
        mPagerIndicator = (ViewPagerRadioGroup)view.findViewById(R.id.tutorial_pager_indicator);
        TutorialViewPagerAdapter adapter = new TutorialViewPagerAdapter(mTutorialData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Store current version
                Prefs.setLastShownTutorialVersion(v.getContext(), ActivityHelper.versionName(v.getContext()));
                // Set before dismiss because onDetach reads it when the fragment is removed.
                mCompleted = true;
                dismiss();
            }
        });
        mPagerIndicator.setColor(ContextCompat.getColor(getContext(), R.color.tutorial_radio_color));
        mPagerIndicator.setColorActive(ContextCompat.getColor(getContext(), R.color.tutorial_radio_color_active));
        // The indicator is filled from the adapter's page count and the pager's current item
        // before the adapter is attached.
        mPagerIndicator.fillPagerIndicator(adapter.getCount(), mPager.getCurrentItem());
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Each page selection hides the soft keyboard and moves the checked indicator to
                // that page.
                UiHelper.hideKeyboard(getActivity());
                mPagerIndicator.setRadioButtonChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only a tutorial finished through the adapter's button reports close code 25; any other
        // detach reports nothing.
        if (mCompleted)
            InitializeManager.getInstance().onInitializeDialogClose(25);
    }

    @Override
    public void onResume() {
        super.onResume();
        UiHelper.hideKeyboard(getActivity());
        // The host must be a HomeActivity. If the app menu is open when the tutorial resumes, it
        // is closed.
        if (((HomeActivity)getActivity()).isMenuShowing()) {
            ((HomeActivity)getActivity()).toggleAppMenu(false);
        }
    }
}
