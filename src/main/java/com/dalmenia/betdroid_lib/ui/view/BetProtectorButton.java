/*
 * A bet protector row whose three text children come from its inflated layout. When inflation
 * finishes it caches the children, puts a fixed glyph in the arrow child, and colors the label and
 * arrow black.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

/**
 * A button of the bet protector. It displays an icon, a label text
 * and an arrow icon.
 */
public class BetProtectorButton extends LinearLayout
{
    private TextView mIcon;

    private TextView mLabel;

    private TextView mArrow;

    public BetProtectorButton(Context context)
    {
        super(context, null);
    }

    public BetProtectorButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Colors only the label and arrow, so the icon keeps its own color. Both fields must already
     * be set by onFinishInflate.
     */
    private void setTextColor(int color)
    {
        mLabel.setTextColor(color);
        mArrow.setTextColor(color);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // These lookups succeed only once the XML children exist, which is why they run after
        // super.onFinishInflate().
        mIcon = (TextView) findViewById(R.id.bet_protector_button_icon);
        mLabel = (TextView) findViewById(R.id.bet_protector_button_text);
        mArrow = (TextView) findViewById(R.id.bet_protector_arrow_icon);
        mArrow.setText("\uea51");
        setTextColor(Color.BLACK);
    }
}
