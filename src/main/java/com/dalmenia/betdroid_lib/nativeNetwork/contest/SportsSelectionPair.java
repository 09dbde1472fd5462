/*
 * Pairs two selections of one game with enabled and required flags. A pair counts as picked when
 * either side is selected, and it reports its mandatory status from that.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public class SportsSelectionPair {

    private SportsSelection leftItem;

    private SportsSelection rightItem;

    private boolean isEnabled;

    private boolean isRequired;

    public SportsSelectionPair(SportsSelection leftItem, SportsSelection rightItem, boolean isEnabled, boolean isRequired) {
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.isEnabled = isEnabled;
        this.isRequired = isRequired;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Both items must be set; one side selected is enough, and both selected still gives just
     * true.
     */
    public boolean isSelected() {
        return leftItem.isSelected() || rightItem.isSelected();
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public SportsSelection getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(SportsSelection leftItem) {
        this.leftItem = leftItem;
    }

    public SportsSelection getRightItem() {
        return rightItem;
    }

    public void setRightItem(SportsSelection rightItem) {
        this.rightItem = rightItem;
    }

    /**
     * Example: a required pair with its right item selected reports MandatorySelected; a pair that
     * is not required is Optional whatever is selected.
     */
    public MandatoryPickStatus getMandatoryPickStatus() {
        if (!isRequired) {
            return MandatoryPickStatus.Optional;
        }

        return isSelected() ? MandatoryPickStatus.MandatorySelected : MandatoryPickStatus.Mandatory;
    }
}
