/*
 * Binds a widget layout whose views land directly in a caller-supplied parent. inflate() inflates
 * into the parent and binds from it, so root ends up being the parent. bind() looks up the icon,
 * info text, title and WidgetCheckBoxView in that order and throws NullPointerException with the
 * resource name of the first id it cannot find.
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

public final class WidgetTbankBinding implements ViewBinding {
  /**
   * The root view of the included layout.
   */
  public final View root;

  /**
   * The following views are merged into the root of the layout.
   */
  public final @NonNull ImageView icon;

  public final @NonNull TextView info;

  public final @NonNull TextView title;

  public final @NonNull WidgetCheckBoxView checkbox;

  /**
   * root holds the view bind() was called on, which after inflate() is the parent.
   */
  public WidgetTbankBinding(@NonNull View root, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull TextView title, @NonNull WidgetCheckBoxView checkbox) {
    this.root = root;
    this.icon = icon;
    this.info = info;
    this.title = title;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WidgetTbankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nowhere to merge the views and nothing to search, so it is
    // rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent through this two-argument inflate.
    inflater.inflate(R.layout.paylib_native_view_widget_tbank, parent);
    // The first match in parent's child order wins for each id. Inflating a second copy into the
    // same parent would still bind the first copy's views.
    return WidgetTbankBinding.bind(parent);
  }

  @NonNull
  public static WidgetTbankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break reports exactly the missing view. For
      // example, if tv_title is absent, icon and info are found, widget_checkbox is skipped and
      // the message names tv_title.
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      return new WidgetTbankBinding(rootView, icon, info, title, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
