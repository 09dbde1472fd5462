package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

/**
 * Slide state kept by CascadeSlideLayout for one child: its settings from XML and how far it is
 * expanded or stretched now.
 */
public class AdditionalViewData {

    private final boolean collapsible;
    private final boolean stretchable;
    private final boolean draggable;
    private final int expandOrder;
    private final int collapseOrder;
    private boolean isExpanded;
    private int expandDistance;
    private int stretchDistance;
    private int heightAddition;
    private int translationY;

    public AdditionalViewData(boolean collapsible, boolean stretchable, boolean draggable,
                              int expandOrder, int collapseOrder, boolean isExpanded) {
        this.collapsible = collapsible;
        this.stretchable = stretchable;
        this.draggable = draggable;
        this.expandOrder = expandOrder;
        this.collapseOrder = collapseOrder;
        this.isExpanded = isExpanded;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public boolean isStretchable() {
        return stretchable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public int getExpandOrder() {
        return expandOrder;
    }

    public int getCollapseOrder() {
        return collapseOrder;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public int getExpandDistance() {
        return expandDistance;
    }

    public void setExpandDistance(int expandDistance) {
        this.expandDistance = expandDistance;
    }

    public void incExpandDistance(int delta) {
        this.expandDistance += delta;
    }

    public int getStretchDistance() {
        return stretchDistance;
    }

    public void setStretchDistance(int stretchDistance) {
        this.stretchDistance = stretchDistance;
    }

    public int getHeightAddition() {
        return heightAddition;
    }

    public void setHeightAddition(int heightAddition) {
        this.heightAddition = heightAddition;
    }

    public int getTranslationY() {
        return translationY;
    }

    public void setTranslationY(int translationY) {
        this.translationY = translationY;
    }
}
