package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

/**
 * A child of CascadeSlideLayout that scrolls its own content before the layout slides.
 */
public interface NestedScrollable {

    boolean canScrollToTop();

    boolean canScrollToBottom();

    /**
     * Scrolls the content by dy and gives the part of dy it took.
     */
    int consumeScrollY(int dy);
}
