/*
 * Binds a payment button made of an ImageView with id icon and a TextView with id text_view.
 * inflate adds the paylib_native_view_payment_button layout into a caller's parent and binds that
 * parent, which then becomes the root. bind can also be called directly on a view that already
 * holds both children. A missing child ends bind with a NullPointerException naming its id; icon
 * is checked before text_view.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class PaymentButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  public PaymentButtonBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null test throws with the message "parent" before inflation, since @NonNull is
    // not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent and the returned view is ignored, so bind runs on
    // parent to find them.
    inflater.inflate(R.layout.paylib_native_view_payment_button, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new PaymentButtonBinding(rootView, icon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
