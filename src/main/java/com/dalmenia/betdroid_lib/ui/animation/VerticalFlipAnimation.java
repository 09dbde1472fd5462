/*
 * Flips a view about its horizontal axis in two halves: 0° to −90°, then −270° to −360°, so the
 * view is edge-on at the midpoint, where the OnFlipListener is told once. initialize must run
 * before applyTransformation, as it creates the Camera and the pivot.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class VerticalFlipAnimation extends Animation {
    private Camera camera;
    private float centerX;
    private float centerY;
    private boolean isOnFlipEventTriggered;
    private OnFlipListener onFlipListener;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        final boolean firstStepOfAnimation = isFirstStepOfAnimation(interpolatedTime);

        final float fromDegrees = firstStepOfAnimation ? 0 : -270;
        final float toDegrees = firstStepOfAnimation ? -90 : -360;
        // Each half maps its time to 0..1; at 0.75 the second half is at 0.5, giving −315°.
        final float degrees = fromDegrees + recalculateInterpolatedTime(interpolatedTime) * (toDegrees - fromDegrees);

        final Matrix matrix = transformation.getMatrix();
        // save/restore keeps each frame's rotation from piling onto the camera's state.
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moves the center to the origin before the rotation and back after, so the flip pivots on
        // the view's middle.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

        // Fires on the first frame past 0.5; the flag then stays set for this instance.
        if (!firstStepOfAnimation && !isOnFlipEventTriggered) {
            isOnFlipEventTriggered = true;
            if (onFlipListener != null)
                onFlipListener.onFlip();
        }

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    private boolean isFirstStepOfAnimation(float interpolatedTime) {
        return interpolatedTime <= 0.5f;
    }

    private float recalculateInterpolatedTime(float interpolatedTime) {
        if (!isFirstStepOfAnimation(interpolatedTime)) {
            interpolatedTime -= 0.5f;
        }
        return interpolatedTime * 2;
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public interface OnFlipListener {
        public void onFlip();
    }
}
