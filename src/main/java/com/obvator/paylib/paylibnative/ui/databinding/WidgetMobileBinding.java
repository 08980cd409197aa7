/*
 * Binds the mobile widget layout, merged into a parent the caller supplies. inflate() adds the
 * layout's views to that parent and binds against it, so the binding's root is the parent. bind()
 * looks up only three views, icon, title and WidgetCheckBoxView, with no info text. It throws
 * NullPointerException naming the first id not found.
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

public final class WidgetMobileBinding implements ViewBinding {
  /**
   * The root view of the included layout.
   */
  public final View root;

  /**
   * The following views are merged into the root of the layout.
   */
  public final @NonNull ImageView icon;

  public final @NonNull TextView title;

  public final @NonNull WidgetCheckBoxView checkbox;

  /**
   * root is the view bind() searched, the parent after inflate().
   */
  public WidgetMobileBinding(@NonNull View root, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull WidgetCheckBoxView checkbox) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WidgetMobileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required both to receive the merged views and as the root bind() searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent as its children.
    inflater.inflate(R.layout.paylib_native_view_widget_mobile, parent);
    // Lookups cover all of parent's children in order, and the first match per id wins. A parent
    // that already holds an iv_icon from another widget would return that earlier view.
    return WidgetMobileBinding.bind(parent);
  }

  @NonNull
  public static WidgetMobileBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so the exception names the missing view. Example: with
    // widget_checkbox absent, the icon and title are found, and the message names widget_checkbox.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget_checkbox;
      WidgetCheckBoxView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new WidgetMobileBinding(rootView, icon, title, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
