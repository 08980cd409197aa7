/*
 * Binds the loyalty block: a PaylibToggleButton, two FrameLayouts (loyalty_info and loyalty_root)
 * and TextViews for the info label, loading and unavailable states. inflate adds the
 * paylib_native_view_loyalty layout into a caller's parent and then binds that parent. bind works
 * on any view that already holds these children. The root is typed as a plain View because inflate
 * makes the caller's parent the root, and neither path casts it. A missing id among the six ends
 * bind with a NullPointerException naming it.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibToggleButton;

import ru.rustore.sdk.billingclient.R;

public final class LoyaltyBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view passed to bind; no particular view type is
   * required.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PaylibToggleButton loyaltyCheckbox;

  @NonNull
  public final FrameLayout loyaltyInfo;

  @NonNull
  public final TextView loyaltyInfoLabel;

  @NonNull
  public final TextView loyaltyLoading;

  /**
   * A child found by id loyalty_root; it is a different object from rootView.
   */
  @NonNull
  public final FrameLayout loyaltyRoot;

  @NonNull
  public final TextView loyaltyUnavailable;

  public LoyaltyBinding(@NonNull View rootView, @NonNull PaylibToggleButton loyaltyCheckbox,
      @NonNull FrameLayout loyaltyInfo, @NonNull TextView loyaltyInfoLabel,
      @NonNull TextView loyaltyLoading, @NonNull FrameLayout loyaltyRoot,
      @NonNull TextView loyaltyUnavailable) {
    this.rootView = rootView;
    this.loyaltyCheckbox = loyaltyCheckbox;
    this.loyaltyInfo = loyaltyInfo;
    this.loyaltyInfoLabel = loyaltyInfoLabel;
    this.loyaltyLoading = loyaltyLoading;
    this.loyaltyRoot = loyaltyRoot;
    this.loyaltyUnavailable = loyaltyUnavailable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test throws with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is ignored,
    // so the children are found by binding parent below.
    inflater.inflate(R.layout.paylib_native_view_loyalty, parent);
    // Lookups search parent's descendants. If parent already holds views with these ids, one of
    // those may be matched instead of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static LoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loyalty_checkbox;
      PaylibToggleButton loyaltyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCheckbox == null) {
        break missingId;
      }

      id = R.id.loyalty_info;
      FrameLayout loyaltyInfo = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfo == null) {
        break missingId;
      }

      id = R.id.loyalty_info_label;
      TextView loyaltyInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfoLabel == null) {
        break missingId;
      }

      id = R.id.loyalty_loading;
      TextView loyaltyLoading = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLoading == null) {
        break missingId;
      }

      id = R.id.loyalty_root;
      FrameLayout loyaltyRoot = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRoot == null) {
        break missingId;
      }

      id = R.id.loyalty_unavailable;
      TextView loyaltyUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUnavailable == null) {
        break missingId;
      }

      // rootView is passed on uncast, so getRoot returns exactly the view given to bind, or the
      // parent given to inflate.
      return new LoyaltyBinding(rootView, loyaltyCheckbox, loyaltyInfo, loyaltyInfoLabel, loyaltyLoading, loyaltyRoot, loyaltyUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
