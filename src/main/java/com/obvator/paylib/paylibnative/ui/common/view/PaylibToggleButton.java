/*
 * A ToggleButton with only the two-argument constructor, which is the one XML layout inflation
 * uses.
 */
package com.obvator.paylib.paylibnative.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class PaylibToggleButton extends ToggleButton {
  public PaylibToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
