/*
 * Gives typed access to a payment-method screen whose root is a ConstraintLayout. It holds nested
 * bindings for the close button, invoice details and loading overlay, plus an offer label, a
 * payment button with its own FrameLayout container, a PaymentWaysView and a divider. bind
 * resolves each required child by id in field order, binding nested layouts as it goes. It throws
 * a NullPointerException with the resource name of the first child it cannot find. The root is
 * stored twice, as rootView and as container.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView;

import ru.rustore.sdk.billingclient.R;

public final class PaymentWaysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from the view with id icon_close and wrapped in CloseButtonBinding.
   */
  @NonNull
  public final CloseButtonBinding iconClose;

  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  @NonNull
  public final RootFrameBinding loading;

  @NonNull
  public final TextView offerInfoLabel;

  @NonNull
  public final PaylibButton paymentButton;

  /**
   * Looked up independently of paymentButton, so both ids must be present under the root for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout paymentButtonContainer;

  @NonNull
  public final PaymentWaysView paymentWays;

  /**
   * The same object as rootView, produced by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View viewDivider;

  public PaymentWaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseButtonBinding iconClose, @NonNull InvoiceDetailsBinding invoiceDetails,
      @NonNull RootFrameBinding loading, @NonNull TextView offerInfoLabel,
      @NonNull PaylibButton paymentButton, @NonNull FrameLayout paymentButtonContainer,
      @NonNull PaymentWaysView paymentWays, @NonNull ConstraintLayout container,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.invoiceDetails = invoiceDetails;
    this.loading = loading;
    this.offerInfoLabel = offerInfoLabel;
    this.paymentButton = paymentButton;
    this.paymentButtonContainer = paymentButtonContainer;
    this.paymentWays = paymentWays;
    this.container = container;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWaysBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the label missingId and the later String local of the
    // same name are separate things, one a block label and one a variable.
    int id;
    missingId: {
      id = R.id.icon_close;
      View iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }
      CloseButtonBinding binding_iconClose = CloseButtonBinding.bind(iconClose);

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      // Nested bindings are created right after their view is found, so a later missing view
      // discards work already done but never hands a partial binding to the caller.
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      RootFrameBinding binding_loading = RootFrameBinding.bind(loading);

      id = R.id.offer_info_label;
      TextView offerInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerInfoLabel == null) {
        break missingId;
      }

      id = R.id.payment_button;
      PaylibButton paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.payment_button_container;
      FrameLayout paymentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonContainer == null) {
        break missingId;
      }

      id = R.id.payment_ways;
      PaymentWaysView paymentWays = ViewBindings.findChildViewById(rootView, id);
      if (paymentWays == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before the
      // divider lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PaymentWaysBinding((ConstraintLayout) rootView, binding_iconClose,
          binding_invoiceDetails, binding_loading, offerInfoLabel, paymentButton,
          paymentButtonContainer, paymentWays, container, viewDivider);
    }
    // Reached only by a break; for example, a missing payment_button leaves id as
    // R.id.payment_button, whose name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
