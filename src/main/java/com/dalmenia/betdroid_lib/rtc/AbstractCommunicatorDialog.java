/*
 * Shows a full-screen, undimmed dialog that darkens the screen around a target rectangle passed in
 * the arguments, with an empty anchor view over that rectangle, a tooltip tied to the anchor and a
 * text button placed away from the target. onAttach stores the HomeActivity, onCreate reads the
 * rectangle, onCreateDialog builds the window, and onCreateView stacks the dark layer, button,
 * anchor and tooltip in one frame container. onStart hides these views until open() shows the dark
 * layer and hands over to the subclass's animateOpen. Subclasses supply the animations, tooltip,
 * anchor setup and the shape drawn on the dark layer. Before opening, user interaction or any
 * other attached fragment cancels the dialog; afterwards the button or an action records a state
 * code and calls animateClose, and dismissal is reported to the RtcListener.
 */
package com.dalmenia.betdroid_lib.rtc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.AbstractActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.compat.FrameLayout;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.lang.ref.SoftReference;

abstract class AbstractCommunicatorDialog extends AbstractDialogFragment
        implements OnShowListener, AbstractActivity.UserInteractionListener, HomeActivity.FragmentsChangeListener {

    public static final String TAG_RECTANGLE = "rectangle";
    /**
     * Starting value of mState; notifyActionPerformed replaces it with 5 and notifyOnGotItPressed
     * with 3, and getState exposes whichever was set last.
     */
    public static final int INIT_STATE = 6;

    /**
     * Assigned in onAttach and used as the context for the dialog and every created view, so all
     * creation steps need the fragment to be attached first.
     */
    public HomeActivity mHomeActivity;

    /**
     * @see #notifyOnTouch(MotionEvent)
     */
    private RtcListener mListener;

    /**
     * Target rectangle in screen coordinates; createGotItButton, addAnchorView and
     * getLayoutWithHolePivotPoint dereference it, so the arguments must carry it under
     * TAG_RECTANGLE.
     */
    private Rect mViewRect;
    /**
     * Subtracted from screen Y values to turn them into positions inside the container, which
     * starts below the status bar.
     */
    public int mStatusBarHeight;
    private ViewGroup mLayoutWithHole;
    private View mGotItButton;
    private View mAnchorView;
    private ToolTipLayout mToolTipLayout;
    /**
     * Kept current by the dialog window's focus callback through setWindowFocused.
     */
    private boolean isWindowFocused;
    private int mState;

    public AbstractCommunicatorDialog() {
        mState = INIT_STATE;
    }

    public interface RtcListener {

        /**
         * Called from {@link AbstractCommunicatorDialog#onShow(DialogInterface)} when the dialog
         * window is shown.
         *
         * @param activity home activity
         * @param d        rtc dialog instance
         */
        void onShow(HomeActivity activity, AbstractCommunicatorDialog d);

        /**
         * Called when the communicator dialog window is dismissed.
         *
         * @param communicatorDialog RTC instance
         */
        void onDismiss(HomeActivity activity, AbstractCommunicatorDialog communicatorDialog);

        /**
         * Called by {@link AbstractCommunicatorDialog#notifyOnTouch(MotionEvent)} for a touch
         * event dispatched to the dialog.
         *
         * @param event a touch event
         */
        void onTouch(MotionEvent event);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checks if the argument with the specified key is delivered
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when there are no arguments, and the view-building steps then fail on it.
            mViewRect = arguments.getParcelable(TAG_RECTANGLE);
        }

        // the dialog can not be cancelled by the user
        setCancelable(false);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A no-title theme gives a full-screen window; the anonymous subclass forwards each focus
        // change into isWindowFocused.
        final Dialog dialog = new Dialog(mHomeActivity, android.R.style.Theme_Black_NoTitleBar) {

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                setWindowFocused(AbstractCommunicatorDialog.this, hasFocus);
            }
        };

        // no dimming behind the dialog
        Window w = dialog.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // for the dialog to be displayed fully via the layout from view
        w.setBackgroundDrawable(new ColorDrawable(0x0));

        // onShow is left to subclasses, which decide what happens once the window appears.
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // sets the flag with status bar height value (in order to simplify communication between
        // the methods)
        mStatusBarHeight = UiHelper.getStatusBarHeight(mHomeActivity);

        // create container (a frame layout) for the following components: layout with hole, got it
        // button, the anchor view and the tooltip
        FrameLayout container2 = new FrameLayout(mHomeActivity);
        android.widget.FrameLayout.LayoutParams flp = new android.widget.FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container2.setLayoutParams(flp);

        // add
        mLayoutWithHole = createLayoutWithHole();
        container2.addView(mLayoutWithHole);
        // add
        mGotItButton = createGotItButton();
        // Children added later draw on top, so the stack from bottom to top is dark layer, button,
        // anchor, tooltip.
        container2.addView(mGotItButton);
        // add
        addAnchorView(container2);

        // prepares the tooltip layout
        addTooltip(container2, mAnchorView); // Tooltip depends on anchor

        return container2;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden on every start; open() reveals the dark layer, and the in-animators in Animations
        // make the button and tooltip visible when they begin.
        mLayoutWithHole.setVisibility(View.INVISIBLE);
        mGotItButton.setVisibility(View.INVISIBLE);
        mToolTipLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host activity is not a HomeActivity.
        mHomeActivity = (HomeActivity) activity;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // any other fragment being attached cancels the dialog
        if (!"communicator".equals(childFragment.getTag())) {
            cancel();
        }
    }

    @Override
    public void onDetachFragment(Fragment childFragment) {
        // nothing
    }

    void open() {
        // Stops user-interaction callbacks, so after opening, touches no longer reach
        // onUserInteraction and cancel the dialog.
        mHomeActivity.removeUserInteractionListener(this);
        mLayoutWithHole.setVisibility(View.VISIBLE);
        animateOpen();
    }

    /**
     * Does nothing when no dialog exists yet or any more.
     */
    final void cancel() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Static so the anonymous Dialog in onCreateDialog can update the field on this fragment
     * instance.
     */
    public static void setWindowFocused(AbstractCommunicatorDialog dialog, boolean isWindowFocused) {
        dialog.isWindowFocused = isWindowFocused;
    }

    public abstract void animateOpen();

    public abstract void animateClose();

    public abstract ToolTipLayout createToolTipView(View anchor);

    public abstract void setupAnchorView(View anchor);

    public abstract void drawShape(Canvas canvas, Paint paint);

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // notify the listener that the dialog was dismissed
        mListener.onDismiss(mHomeActivity, this);
        mHomeActivity.unregisterFragmentChangeListener(this);
    }

    public boolean isWindowFocused() {
        return isWindowFocused;
    }

    public ViewGroup getLayoutWithHole() {
        return mLayoutWithHole;
    }

    public View getGotItButton() {
        return mGotItButton;
    }

    int getState() {
        return mState;
    }

    public Rect getViewRectangle() {
        return mViewRect;
    }

    public ToolTipLayout getToolTipLayout() {
        return mToolTipLayout;
    }

    public final RtcListener getCommunicationListener() {
        return mListener;
    }

    public final void setCommunicationListener(RtcListener listener) {
        mListener = listener;
    }

    public final void notifyActionPerformed() {
        // Records that the target action ended the dialog, then lets the subclass run its closing
        // animation.
        mState = 5;
        animateClose();
    }

    public final void notifyOnGotItPressed() {
        // Records that the button ended the dialog before the closing animation.
        mState = 3;
        animateClose();
    }

    public final void notifyOnTouch(MotionEvent event) {
        // Like onDismiss, needs a listener to be set.
        mListener.onTouch(event);
    }

    @Override
    public void onUserInteraction(AbstractActivity activity) {
        // Any interaction reported while this is still registered, before open() removes it,
        // cancels the dialog.
        cancel();
    }

    public ViewGroup createLayoutWithHole() {
        // Fills the whole container so its bitmap covers the entire screen below the status bar.
        ViewGroup childContainer2 = new LayoutWithHole(mHomeActivity);
        LayoutParams flp = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        childContainer2.setLayoutParams(flp);
        return childContainer2;
    }

    public Point getLayoutWithHolePivotPoint() {
        // Center of the target in container coordinates, e.g. a rectangle centered at (200, 500)
        // with a 50 px status bar gives (200, 450).
        int x = mViewRect.centerX();
        int y = mViewRect.centerY() - mStatusBarHeight;
        return new Point(x, y);
    }

    public View createGotItButton() {
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.activity_header_height);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: a 100 px header on a 1000 px screen gives 900 px, so yRegions is {100, 400,
        // 700, 1000}.
        int decorHeight = screenHeight - headerHeight;

        // the screen below the header is split into 3 regions of equal height
        int[] yRegions = new int[]{
                headerHeight,
                headerHeight + decorHeight / 3,
                headerHeight + 2 * (decorHeight / 3),
                screenHeight
        };

        TextView gotItButton = new TextView(mHomeActivity);
        gotItButton.setTextAppearance(mHomeActivity, R.style.textViewBase);
        gotItButton.setText(R.string.string_empty);
        gotItButton.setTextSize(20f);
        gotItButton.setTypeface(null, Typeface.BOLD);
        gotItButton.setTextColor(ContextCompat.getColor(mHomeActivity, R.color.white));
        gotItButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyOnGotItPressed();
            }

        });

        // setting the params for the got_it button, placing it away from the target view
        int gotItButtonHeight = getResources().getDimensionPixelSize(R.dimen.rtc_got_it_height);
        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        flp2.gravity = Gravity.CENTER_HORIZONTAL;
        // With the example regions, a 60 px button and a 50 px status bar, a target centered at
        // y=500 gives topMargin (700+1000)/2 - 30 - 50 = 770.
        if ((mViewRect.centerY() > yRegions[1]) && (mViewRect.centerY() <= yRegions[2])) {
            // target in the middle region: center the button in the lower region
            flp2.topMargin = ((yRegions[2] + yRegions[3]) / 2) - (gotItButtonHeight / 2) - mStatusBarHeight;
        } else if ((mViewRect.centerY() > yRegions[2])
                && (mViewRect.centerY() < (yRegions[2] + ((yRegions[3] - yRegions[2]) / 3)))) {
            // target in the upper part of the lower region: place the button above the middle region
            flp2.topMargin = (yRegions[1] - gotItButtonHeight) - mStatusBarHeight;
        } else {
            // otherwise center the button in the middle region
            flp2.topMargin = ((yRegions[1] + yRegions[2]) / 2) - (gotItButtonHeight / 2) - mStatusBarHeight;
        }

        gotItButton.setLayoutParams(flp2);
        return gotItButton;

    }

    // adds anchor view, which position is calculated based on the coordinates of the target view
    private void addAnchorView(FrameLayout container) {
        // Sized and placed to cover the target exactly, e.g. rect (40, 300)-(240, 400) with a 50
        // px status bar becomes 200x100 at left 40, top 250.
        mAnchorView = new View(mHomeActivity);
        mAnchorView.setId(R.id.rtc_target_btn);
        android.widget.FrameLayout.LayoutParams flp = new android.widget.FrameLayout.LayoutParams(
                mViewRect.width(), mViewRect.height());
        flp.topMargin = mViewRect.top - mStatusBarHeight;
        flp.leftMargin = mViewRect.left;
        // Called before addView so the subclass's setup is in place when the anchor joins the
        // container.
        setupAnchorView(mAnchorView);
        container.addView(mAnchorView, flp);
    }

    private void addTooltip(FrameLayout container, View anchor) {
        // The anchor must already exist, since the tooltip is built from it.
        mToolTipLayout = createToolTipView(anchor);
        container.addView(mToolTipLayout);
    }


    /**
     * Dark overlay layer that draws a cached bitmap under its children.
     */
    public class LayoutWithHole extends FrameLayout {

        /**
         * Cached background; the collector may clear it, and dispatchDraw then rebuilds it.
         */
        private SoftReference<Bitmap> mBitmapRef;

        public LayoutWithHole(Context context) {
            super(context);
            // Starts empty so the first dispatchDraw creates the bitmap.
            mBitmapRef = new SoftReference<Bitmap>(null);
        }

        public LayoutWithHole(Context context, AttributeSet attrs) {
            super(context, attrs);
            mBitmapRef = new SoftReference<Bitmap>(null);
        }

        public LayoutWithHole(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mBitmapRef = new SoftReference<Bitmap>(null);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public LayoutWithHole(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            mBitmapRef = new SoftReference<Bitmap>(null);
        }

        @Override
        public boolean isInEditMode() {
            return true;
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            // Reuses the cached bitmap while it is alive, so the full-screen image is not redrawn
            // every frame.
            Bitmap result = mBitmapRef.get();
            if (result == null) {
                result = createBackgroundWithHole();
                mBitmapRef = new SoftReference<Bitmap>(result);
            }
            canvas.drawBitmap(result, 0, 0, null);
            // Children are drawn after the bitmap so they appear above the dark background.
            super.dispatchDraw(canvas);
        }

        public Bitmap createBackgroundWithHole() {

            // Uses the view's size at draw time, so the bitmap matches the laid-out layer.
            Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(result);

            RectF fullSpace = new RectF(0, 0, getWidth(), getHeight());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(mHomeActivity, R.color.black70));

            canvas.drawRect(fullSpace, paint);

            // The subclass draws its target shape onto the darkened bitmap with the same paint.
            drawShape(canvas, paint);

            return result;

        }

    }


}
