/*
 * Gives typed access to a FrameLayout root and its tv_additional_info TextView. Only bind() is
 * offered, so the caller must inflate the layout first and pass its root.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class AdditionalInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  public AdditionalInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView additionalInfo) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInfoBinding bind(@NonNull View rootView) {
    int id = R.id.tv_additional_info;
    TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
    // findChildViewById searches only the descendants of rootView, never rootView itself. When the
    // text view is absent, the exception message carries the full resource name of
    // tv_additional_info.
    if (additionalInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a FrameLayout, or this cast throws ClassCastException.
    return new AdditionalInfoBinding((FrameLayout) rootView, additionalInfo
    );
  }
}
