/*
 * Binds an invoice-details section. Its ConstraintLayout root holds a handle View, a
 * payment-source ImageView, title, additional-title and payment-amount TextViews, and a nested
 * section wrapped by AdditionalInfoBinding. bind checks six ids in a fixed order and exits at the
 * first one that is absent, so the exception names exactly one id even when several are missing.
 * PaymentBottomSheetBinding and SuccessScreenBinding each call this bind on their invoice_details
 * child, so a failure here surfaces from their bind calls.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class InvoiceDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so nothing beyond the View API is available through this field without
   * a cast.
   */
  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final ImageView ivPaymentSource;

  /**
   * Despite the tv prefix, this is an AdditionalInfoBinding built from the view with id
   * tv_additional_info, not a TextView.
   */
  @NonNull
  public final AdditionalInfoBinding tvAdditionalInfo;

  @NonNull
  public final TextView tvAdditionalTitle;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvTitle;

  public InvoiceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetHandle, @NonNull ImageView ivPaymentSource,
      @NonNull AdditionalInfoBinding tvAdditionalInfo, @NonNull TextView tvAdditionalTitle,
      @NonNull TextView tvPaymentAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.ivPaymentSource = ivPaymentSource;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvAdditionalTitle = tvAdditionalTitle;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If both tv_additional_title and tv_payment_amount are missing,
      // the block exits at tv_additional_title, and that is the id the message names.
      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.iv_payment_source;
      ImageView ivPaymentSource = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSource == null) {
        break missingId;
      }

      id = R.id.tv_additional_info;
      View tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }
      // This nested bind runs before the last three lookups, so anything it raises appears ahead
      // of a missing tv_additional_title, tv_payment_amount or tv_title.
      AdditionalInfoBinding binding_tvAdditionalInfo = AdditionalInfoBinding.bind(tvAdditionalInfo);

      id = R.id.tv_additional_title;
      TextView tvAdditionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup succeeds.
      return new InvoiceDetailsBinding((ConstraintLayout) rootView, bottomSheetHandle, ivPaymentSource, binding_tvAdditionalInfo, tvAdditionalTitle, tvPaymentAmount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
