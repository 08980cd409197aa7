/*
 * Binds the success screen. Its ConstraintLayout root holds a success icon, message and
 * additional-message TextViews, a divider View, and an invoice-details section bound through
 * InvoiceDetailsBinding. bind checks five ids in a fixed order, binds the invoice section as soon
 * as its view is found, and throws a NullPointerException naming the first id it cannot find. The
 * invoice section and divider use the same ids as in PaymentBottomSheetBinding.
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

public final class SuccessScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalMessage;

  @NonNull
  public final ImageView iconSuccess;

  /**
   * Built by InvoiceDetailsBinding.bind on the invoice_details child; its handle, amount and title
   * views are reached through this object.
   */
  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  @NonNull
  public final TextView message;

  @NonNull
  public final View viewDivider;

  public SuccessScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalMessage, @NonNull ImageView iconSuccess,
      @NonNull InvoiceDetailsBinding invoiceDetails, @NonNull TextView message,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.additionalMessage = additionalMessage;
    this.iconSuccess = iconSuccess;
    this.invoiceDetails = invoiceDetails;
    this.message = message;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: with both icon_success and message absent, the block exits at
      // icon_success, so only that id is reported.
      id = R.id.additional_message;
      TextView additionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (additionalMessage == null) {
        break missingId;
      }

      id = R.id.icon_success;
      ImageView iconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (iconSuccess == null) {
        break missingId;
      }

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      // The nested bind needs six ids inside invoice_details and runs before message and
      // view_divider are looked up.
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all five lookups succeed.
      return new SuccessScreenBinding((ConstraintLayout) rootView, additionalMessage, iconSuccess,
          binding_invoiceDetails, message, viewDivider);
    }
    // id holds the lookup that failed, so the message names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
