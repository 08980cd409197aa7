/*
 * Gives typed access to an invoice header laid out in a ConstraintLayout: a divider plus three
 * nested layouts (close button, invoice details and loading), each wrapped in its own binding.
 * bind finds each child under the root by id, binds the nested ones at once, and throws a
 * NullPointerException naming the first missing id. The root is cast, so it must be a
 * ConstraintLayout.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class InvoiceHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  /**
   * Uses LoadingBinding, whereas several other bindings in this package wrap their loading view
   * with RootFrameBinding.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final View viewDivider;

  public InvoiceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseButtonBinding closeButton, @NonNull InvoiceDetailsBinding invoiceDetails,
      @NonNull LoadingBinding loading, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.invoiceDetails = invoiceDetails;
    this.loading = loading;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHeaderBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that a break leaves behind the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      CloseButtonBinding binding_closeButton = CloseButtonBinding.bind(closeButton);

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new InvoiceHeaderBinding((ConstraintLayout) rootView, binding_closeButton,
          binding_invoiceDetails, binding_loading, viewDivider);
    }
    // Example: if view_divider is absent, the first three lookups succeed, id is
    // R.id.view_divider, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
