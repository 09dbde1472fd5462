/*
 * Carries style values for a rating prompt: button corner rounding, a confirmation screen dismiss
 * time, star and positive button colours, and a shared UnifiedAppStyles object.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class NewRateMyAppStyleGuideConfig {
    /**
     * Every field is volatile, so a value set on one thread is seen by readers on other threads.
     * Each field is still written separately, so a reader may see a mix of old and new values
     * while several setters run.
     */
    private volatile boolean isRoundedCornersForButtons;
    private volatile int confirmationScreenDismissTime;
    private volatile String ratingFillColor;
    private volatile String emptyStarColor;
    private volatile String rtaPositiveButtonColor;
    private volatile String rtaPositiveButtonTextColor;
    /**
     * Only the reference is volatile; changes made inside the UnifiedAppStyles object get no such
     * visibility from this class.
     */
    private volatile UnifiedAppStyles unifiedAppStyles;

    public int getConfirmationScreenDismissTime() { return confirmationScreenDismissTime; }
    public String getEmptyStarColor() { return emptyStarColor; }
    public boolean getIsRoundedCornersForButtons() { return isRoundedCornersForButtons; }
    public String getRatingFillColor() {
        return ratingFillColor;
    }
    public String getRtaPositiveButtonColor() {return rtaPositiveButtonColor;}
    public String getRtaPositiveButtonTextColor() {return rtaPositiveButtonTextColor;}
    public UnifiedAppStyles getUnifiedAppStyles() { return unifiedAppStyles; }

    public void setConfirmationScreenDismissTime(int confirmationScreenDismissTime) { this.confirmationScreenDismissTime = confirmationScreenDismissTime; }
    public void setEmptyStarColor(String emptyStarColor) { this.emptyStarColor = emptyStarColor; }
    public void setIsRoundedCornersForButtons(boolean roundCornerButtons) { isRoundedCornersForButtons = roundCornerButtons; }
    public void setRatingFillColor(String ratingFillColor) { this.ratingFillColor = ratingFillColor; }
    public void setRtaPositiveButtonColor(String rtaPositiveButtonColor) { this.rtaPositiveButtonColor = rtaPositiveButtonColor; }
    public void setRtaPositiveButtonTextColor(String rtaPositiveButtonTextColor) { this.rtaPositiveButtonTextColor = rtaPositiveButtonTextColor; }
    public void setUnifiedAppStyles(UnifiedAppStyles unifiedAppStyles) { this.unifiedAppStyles = unifiedAppStyles; }
}
