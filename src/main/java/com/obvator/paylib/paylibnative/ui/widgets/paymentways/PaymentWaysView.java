/*
 * A LinearLayout with only the two-argument constructor, which is the one XML layout inflation
 * uses.
 */
package com.obvator.paylib.paylibnative.ui.widgets.paymentways;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PaymentWaysView extends LinearLayout {
  public PaymentWaysView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
