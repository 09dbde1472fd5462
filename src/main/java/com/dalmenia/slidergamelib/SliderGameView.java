/*
 * Builds a full-size container that stacks three children: a pager that fills the view, a header
 * strip across the top, and a prompter overlay. It also reports every visibility change of itself
 * to registered listeners. Each constructor ends in init(), which creates the listener list, hides
 * the view, builds the children and adds them back to front. Callers reach the children through
 * the getters and subscribe with addVisibilityListener.
 */
package com.dalmenia.slidergamelib;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SliderGameView extends FrameLayout {

    //region Private members

    private List<OnVisibilityChanged> mVisibilityListeners;
    private FrameLayout headerContainer;
    private SliderPager pager;
    private PrompterView prompter;

    //endregion

    //region Constructors

    public SliderGameView(@NonNull Context context) {
        this(context, null);
    }

    public SliderGameView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. The list is created before setVisibility(INVISIBLE) runs, so the view
     * always starts hidden. The children are added pager first, then header, then prompter, so
     * FrameLayout draws the prompter above the header and both above the pager.
     */
    private void init() {
        mVisibilityListeners = new ArrayList<>();
        setVisibility(INVISIBLE);
        initPager();
        initHeader();
        initPrompter();
        this.addView(pager);
        this.addView(headerContainer);
        this.addView(prompter);
    }

    private void initHeader() {
        headerContainer = new FrameLayout(getContext());
        ViewGroup.LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerContainer.setLayoutParams(headerParams);
        // Spans the full width, and its height wraps its content. It starts hidden until a caller
        // shows it.
        headerContainer.setVisibility(INVISIBLE);
    }

    private void initPager() {
        pager = new SliderPager(getContext());
        pager.setId(R.id.slider_pager);
        ViewGroup.LayoutParams pagerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(pagerParams);
    }

    private void initPrompter() {
        prompter = new PrompterView(getContext());
        ViewGroup.LayoutParams prompterParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        prompter.setLayoutParams(prompterParams);
        // Covers the whole view like the pager but starts hidden, so it does not hide the pager
        // until shown.
        prompter.setVisibility(INVISIBLE);
    }

    @TargetApi(21)
    public SliderGameView(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr,
                          int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SliderGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //endregion

    //region Getters

    public FrameLayout getHeaderContainer() {
        return headerContainer;
    }

    public SliderPager getPager() {
        return pager;
    }

    public PrompterView getPrompter() {
        return prompter;
    }

    //endregion

    //region Public methods

    public boolean addVisibilityListener(@NonNull OnVisibilityChanged listener){
        // Duplicates are not checked, so a listener added twice is called twice per change.
        // ArrayList.add always returns true here.
        return this.mVisibilityListeners.add(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        // Listeners run after the super call, on the caller's thread, and receive the value passed
        // in. They run even when the value is unchanged, so calling setVisibility(INVISIBLE) twice
        // notifies twice.
        super.setVisibility(visibility);
        for (OnVisibilityChanged listener : mVisibilityListeners) {
            listener.onSliderVisibilityChanged(visibility);
        }
    }

    public boolean removeVisibilityListener(OnVisibilityChanged listener){
        // Removes only the first matching entry and returns false if the listener was not
        // registered.
        return this.mVisibilityListeners.remove(listener);
    }

    //endregion

    //region Interface definition

    /**
     * Interface definition for callback to be invoked when the visibility of the slider view changes
     */
    public interface OnVisibilityChanged {
        /**
         * Visibility of slider game view changed.
         *
         * @param visibility  Slider game view visibility
         */
        void onSliderVisibilityChanged(int visibility);
    }

    //endregion

}
