/*
 * Holds a close-button frame: a FrameLayout root with an ImageView whose id is icon_close. bind
 * returns both views or throws naming the missing id. TitleBarBinding creates one for its
 * close_button view.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class CloseButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconClose;

  public CloseButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconClose) {
    this.rootView = rootView;
    this.iconClose = iconClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast; any other view type raises ClassCastException
      // here.
      return new CloseButtonBinding((FrameLayout) rootView, iconClose);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads like
    // "Missing required view with ID: <package>:id/icon_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
