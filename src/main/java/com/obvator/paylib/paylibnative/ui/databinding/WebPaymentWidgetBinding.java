/*
 * Gives typed access to a web-payment widget's title, icon and checkbox, using a parent view as
 * the root instead of a view of its own. inflate adds the widget layout into a given parent and
 * then binds that parent, so the lookups search everything under it. bind finds the three children
 * by id and throws a NullPointerException naming the first missing one.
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

import com.obvator.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.R;

public final class WebPaymentWidgetBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was passed to inflate or bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView webPayIcon;

  @NonNull
  public final WidgetCheckBoxView widgetCheckbox;

  public WebPaymentWidgetBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull ImageView webPayIcon, @NonNull WidgetCheckBoxView widgetCheckbox) {
    this.rootView = rootView;
    this.title = title;
    this.webPayIcon = webPayIcon;
    this.widgetCheckbox = widgetCheckbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPaymentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before any inflation when no parent is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its
    // descendants and bind(parent) can find them.
    inflater.inflate(R.layout.paylib_native_view_widget_web_payment, parent);
    return bind(parent);
  }

  @NonNull
  public static WebPaymentWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_pay_icon;
      ImageView webPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (webPayIcon == null) {
        break missingId;
      }

      id = R.id.widget_checkbox;
      WidgetCheckBoxView widgetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (widgetCheckbox == null) {
        break missingId;
      }

      // rootView is stored without a cast, unlike the other bindings, so any View type is accepted
      // as the root.
      return new WebPaymentWidgetBinding(rootView, title, webPayIcon, widgetCheckbox);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
