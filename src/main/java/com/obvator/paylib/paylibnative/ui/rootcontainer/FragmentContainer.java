/*
 * A FrameLayout with only the two-argument constructor, which is the one XML layout inflation
 * uses.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainer extends FrameLayout {
  public FragmentContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
