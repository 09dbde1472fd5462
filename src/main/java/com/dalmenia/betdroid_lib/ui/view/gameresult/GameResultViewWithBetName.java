/*
 * A result cell that draws a bet name centred on its top edge, cut into the background, above an
 * odds label or a lock icon. Drawing is composited in an offscreen bitmap in a fixed order: the
 * state-list background, then the inherited draw animation, then a clearing line behind the name,
 * then the name itself. onLayout takes over the state-list background and sets the view's own
 * background to transparent. From then on this class draws the background offset and setSelected
 * drives its state by hand.
 */
package com.dalmenia.betdroid_lib.ui.view.gameresult;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.util.UiHelper;

import androidx.core.content.ContextCompat;

import android.view.ContextThemeWrapper;

public class GameResultViewWithBetName extends GameResultView {
    private FontIconTextView mLockedView;
    private CouponOddsView mOddsView;
    /**
     * Centre alignment makes the x passed to drawText the midpoint of the bet name.
     */
    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float mTextHeight;
    private float mTextWidth;

    private Paint mLinePaint;
    private float mStrokeWidth;
    private int mBetNamePaddingLeft;
    private int mBetNamePaddingRight;
    /**
     * Total horizontal margin of 10 dp per side, subtracted from the measured width to get the
     * room available for the bet name.
     */
    private final int mBetNameGlobalPadding;

    /**
     * The captured background, assigned only in onLayout; setSelected skips it while it is still
     * null.
     */
    private StateListDrawable drawable;
    /**
     * The upper-cased bet name, which onLayout may replace with an ellipsized copy.
     */
    private String mWingedText;

    public GameResultViewWithBetName(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTypeface(Typeface.MONOSPACE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.grey_20));
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.event_card_bet_name_text));

        mLinePaint = new Paint();
        mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.event_card_odds_stroke);
        mLinePaint.setStrokeWidth(mStrokeWidth);
        // CLEAR makes every pixel the line touches fully transparent, whatever the paint color.
        mLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // ascent is negative, so this is the full line height: ascent -16 and descent 4 give 20.
        mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        mBetNameGlobalPadding = UiHelper.getPixelForDp(getContext(), 10) * 2;

        init();
    }

    private void init() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A quarter of the text height pushes the odds and lock views down, while onDraw starts
        // the background at half the text height.
        params.topMargin = Math.round(mTextHeight / 4);
        mOddsView = new CouponOddsView(new ContextThemeWrapper(getContext(), R.style.eli_text_bet_odd), null, R.style.eli_text_bet_odd);
        mOddsView.setLayoutParams(params);
        mOddsView.setTypeface(Typeface.MONOSPACE);
        mLockedView = new FontIconTextView(new ContextThemeWrapper(getContext(), R.style.eli_text_bet_lock), null, R.style.eli_text_bet_lock);
        mLockedView.setText("\ue97c");
        mLockedView.setVisibility(View.GONE);
        // Both children share the same params, so the lock icon sits exactly where the odds would;
        // setLocked shows one and hides the other.
        mLockedView.setLayoutParams(params);

        addView(mOddsView);
        addView(mLockedView);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing into a separate bitmap keeps the CLEAR line's erasing to what was drawn into
        // that bitmap, which is then composited onto the real canvas.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(bitmap);

        // For example, a text height of 20 gives top 10, so the background's top edge runs through
        // the middle of the name drawn from y 0.
        int top = Math.round(mTextHeight / 2);
        float halfTextWidth = mTextWidth / 2;
        int centerX = Math.round(getWidth() / 2f);
        drawable.setBounds(0, top, getWidth(), getHeight());
        drawable.draw(localCanvas);

        super.onDraw(localCanvas);

        float linePositionY = top + mStrokeWidth / 2f;
        // Example: with centre 100, text width 60 and paddings of 4 each, pixels from 66 to 134 on
        // the border line become transparent, opening a gap for the name.
        localCanvas.drawLine(centerX - halfTextWidth - mBetNamePaddingLeft, linePositionY, centerX + halfTextWidth + mBetNamePaddingRight, linePositionY, mLinePaint);
        // A baseline of -ascent places the top of the text at y 0.
        localCanvas.drawText(mWingedText, centerX, -mTextPaint.ascent(), mTextPaint);

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int measuredWidth = getMeasuredWidth();
        float mAvailableAreaWidth = measuredWidth - mBetNameGlobalPadding;
        // The test counts the side paddings, but the ellipsize width does not. Example: width 200
        // and global padding 40 leave 160 px for the name. The text is remeasured so the gap in
        // onDraw matches it. Because mWingedText is overwritten, a later wider layout keeps the
        // shortened text until setWingedText runs again.
        if (mAvailableAreaWidth < mTextWidth + mBetNamePaddingLeft + mBetNamePaddingRight) {
            mWingedText = TextUtils.ellipsize(mWingedText, mTextPaint, mAvailableAreaWidth, TextUtils.TruncateAt.END).toString();
            mTextWidth = mTextPaint.measureText(mWingedText);
        }

        Drawable background = getBackground();
        // On the first layout the state-list background is taken over and replaced by a
        // transparent color. Later layouts find that color drawable and keep the one captured
        // first.
        if (background instanceof StateListDrawable) {
            drawable = (StateListDrawable) background;
            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
    }

    @Override
    public void readAttributes(TypedArray attributes) {
        // This runs inside the superclass constructor, before this class's field initializers; the
        // two padding fields have none, so their values survive.
        super.readAttributes(attributes);

        mBetNamePaddingLeft = attributes.getDimensionPixelSize(R.styleable.GameResultView_bet_name_padding_left, 0);
        mBetNamePaddingRight = attributes.getDimensionPixelSize(R.styleable.GameResultView_bet_name_padding_right, 0);
    }

    public void setLocked(boolean status) {
        if (status) {
            mOddsView.setVisibility(View.GONE);
            mLockedView.setVisibility(View.VISIBLE);
        } else {
            mOddsView.setVisibility(View.VISIBLE);
            mLockedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (drawable != null) {
            if (selected) {
                // The drawable is no longer the view's background, so its state is not updated
                // with the view's and the selected state is pushed here by hand.
                drawable.setState(new int[]{android.R.attr.state_selected});
            } else {
                drawable.setState(new int[]{});
            }
        }
        super.setSelected(selected);
    }

    public void setWingedText(String wingedText) {
        // The name is upper-cased before it is measured, so the stored width matches the text
        // onDraw draws.
        this.mWingedText = wingedText.toUpperCase();
        this.mTextWidth = mTextPaint.measureText(mWingedText);
        // Moves animations below the border line by half the text height plus the stroke: a text
        // height of 20 and a stroke of 2 give 12 px.
        animationTopOffset = (int) (Math.round(mTextHeight / 2) + mStrokeWidth);
        requestLayout();
        invalidate();
    }

    public void setOdds(String bettingOdds) {
        mOddsView.setText(bettingOdds);
    }
}
