/*
 * Checkbox preferences that act as a pair like a radio group: checking one unchecks the other.
 * Each new instance is added to a shared static list that holds at most two entries. When bound,
 * the summary has the brand name replaced and may show up to 12 lines.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;

public class OddsCheckBoxPreference extends CheckBoxPreference {

    /**
     * Shared by all instances. When a third instance is created, the list is emptied first: after
     * creating A, B and C it holds only C, and after D it holds C and D.
     */
    static private ArrayList<OddsCheckBoxPreference> checkboxes = new ArrayList<OddsCheckBoxPreference>();

    public OddsCheckBoxPreference(Context context) {
        super(context);
        addCheckBox(this);
    }

    public OddsCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        addCheckBox(this);
    }

    public OddsCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addCheckBox(this);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        summaryView.setText(UiHelper.replaceBrandName(getContext(), summaryView.getText().toString()));
        summaryView.setMaxLines(12);
    }

    @Override
    public void onClick() {
        super.onClick();
        if (this.isChecked()) {
            // Only checking affects the other box; unchecking leaves it as it is, so both can end
            // up unchecked.
            checkAnotherCheckBox(false);
        }
    }

    private void addCheckBox(OddsCheckBoxPreference checkbox) {
        if (checkboxes.size() == 2) {
            checkboxes.clear();
        }
        checkboxes.add(checkbox);
    }

    private void checkAnotherCheckBox(boolean checked) {
        for (OddsCheckBoxPreference checkBox : checkboxes) {
            // Identity comparison, so only this instance is skipped.
            if (checkBox != getCheckBox()) {
                checkBox.setChecked(checked);
            }
        }
    }

    private OddsCheckBoxPreference getCheckBox() {
        return this;
    }
}
