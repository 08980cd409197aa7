/*
 * Wraps a bare FrameLayout root; bind performs no child lookups and only checks for null and
 * casts.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public RootFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootFrameBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check throws with the message
    // "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a FrameLayout raises ClassCastException here.
    return new RootFrameBinding((FrameLayout) rootView);
  }
}
