/*
 * A font icon view that shows one glyph while pressed and otherwise one of two glyphs chosen by an
 * active flag, redrawing on each pressed or active change.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class RFontIconTextView extends FontIconTextView
{

  public RFontIconTextView(Context context)
  {
    super(context);
    updateIcon(false);
  }

  public RFontIconTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    updateIcon(false);
  }

  public RFontIconTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    updateIcon(false);
  }

  /**
   * Field initializers run after super returns and before each constructor body, so this is false
   * when the constructors call updateIcon.
   */
  private boolean isActive = false;

  private void updateIcon(boolean isPressed)
  {
    String icon;
    if (isPressed)
    {
      icon = "\uea5e";
    }
    else
    {
      icon = isActive ? "\uea5f" : "\uea5d";
    }
    setText(icon);
  }

  public void setActive(boolean active)
  {
    isActive = active;
    updateIcon(false);
  }

  public boolean isActive()
  {
    return isActive;
  }

  @Override
  public void setPressed(boolean pressed)
  {
    super.setPressed(pressed);
    updateIcon(pressed);
  }
}
