/*
 * Groups several DrawAnimations so they run as one: start and applyToCanvas are forwarded to every
 * child, and the timing queries combine the children's values. Children are drawn in array order,
 * so later ones paint over earlier ones. Each child keeps its own start time, padding and offset.
 */
package com.dalmenia.betdroid_lib.ui.drawanimation;

import android.graphics.Canvas;

public class CompositeDrawAnimation implements DrawAnimation {
    private DrawAnimation[] animationsList;

    public CompositeDrawAnimation(DrawAnimation... animationsList) {
        this.animationsList = animationsList;
    }

    public void applyToCanvas(Canvas canvas, int width, int height) {
        for (int i = 0; i < animationsList.length; i++) {
            animationsList[i].applyToCanvas(canvas, width, height);
        }
    }

    /**
     * The longest child duration; an empty group gives 0.
     */
    public long getDuration() {
        long duration = 0;
        for (int i = 0; i < animationsList.length; i++) {
            duration = Math.max(duration, animationsList[i].getDuration());
        }
        return duration;
    }

    @Override
    public long getStartOffset() {
        throw new IllegalAccessError("Not implemented!");
    }

    /**
     * True only when every child has ended, so the group keeps drawing until the slowest child
     * finishes; an empty group counts as ended.
     */
    public boolean isEnded() {
        boolean ended = true;
        for (int i = 0; i < animationsList.length; i++) {
            ended &= animationsList[i].isEnded();
        }
        return ended;
    }

    @Override
    public void setDuration(long duration) {
        throw new IllegalAccessError("Impossible to set duration for composite animation!");
    }

    @Override
    public void setStartOffset(long startOffset) {
        throw new IllegalAccessError("Not implemented!");
    }

    @Override
    public void start() {
        for (int i = 0; i < animationsList.length; i++) {
            animationsList[i].start();
        }
    }
}
