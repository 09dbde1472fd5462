/*
 * Callback contract for an expandable layout, reporting expand and collapse starts and
 * completions, drag start and height progress.
 */
package com.dalmenia.betdroid_lib.ui.view.expandable;

public interface ExpandableLayoutListener {

    void onExpand();

    void onExpandingProgress(float height);

    void onStartDragging();

    void onCollapse();

    void onCollapsed();

    void onExpanded();
}
