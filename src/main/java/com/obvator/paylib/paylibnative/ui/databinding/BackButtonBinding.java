/*
 * Holds a back-button frame: a FrameLayout root with an ImageView whose id is icon_back. bind
 * finds that child and returns both views, or throws a NullPointerException naming the missing id.
 * TitleBarBinding builds one of these for its back_button view.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class BackButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconBack;

  public BackButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconBack) {
    this.rootView = rootView;
    this.iconBack = iconBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path below can still read the last id
    // that was tried.
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // shared throw.
    missingId: {
      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even if icon_back
      // was found.
      return new BackButtonBinding((FrameLayout) rootView, iconBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
