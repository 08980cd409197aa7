/*
 * A CheckBox with only the two-argument constructor, which is the one XML layout inflation uses.
 */
package com.obvator.paylib.paylibnative.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class WidgetCheckBoxView extends CheckBox {
  public WidgetCheckBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
