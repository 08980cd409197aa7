/*
 * A FrameLayout with only the two-argument constructor, which is the one XML layout inflation
 * uses.
 */
package com.obvator.paylib.paylibnative.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PaylibButton extends FrameLayout {
  public PaylibButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
