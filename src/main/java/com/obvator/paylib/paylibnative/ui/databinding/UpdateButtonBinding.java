/*
 * Gives typed access to a screen with an update button in a ConstraintLayout, together with a
 * divider and nested close-button and invoice-details bindings. bind finds each required child
 * under the root by id and wraps nested layouts as it goes. It throws a NullPointerException with
 * the resource name of the first missing id; otherwise it casts the root and builds the binding.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import ru.rustore.sdk.billingclient.R;

public final class UpdateButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from the view with id button_close and wrapped in CloseButtonBinding.
   */
  @NonNull
  public final CloseButtonBinding buttonClose;

  @NonNull
  public final PaylibButton buttonUpdate;

  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  @NonNull
  public final View viewDivider;

  public UpdateButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseButtonBinding buttonClose, @NonNull PaylibButton buttonUpdate,
      @NonNull InvoiceDetailsBinding invoiceDetails, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonUpdate = buttonUpdate;
    this.invoiceDetails = invoiceDetails;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateButtonBinding bind(@NonNull View rootView) {
    // Set before each of the four lookups, so the throw can name the one that failed.
    int id;
    missingId: {
      id = R.id.button_close;
      View buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }
      CloseButtonBinding binding_buttonClose = CloseButtonBinding.bind(buttonClose);

      id = R.id.button_update;
      PaylibButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new binding is
      // non-null.
      return new UpdateButtonBinding((ConstraintLayout) rootView, binding_buttonClose, buttonUpdate,
          binding_invoiceDetails, viewDivider);
    }
    // Example: without button_update, the close button binds first, id becomes R.id.button_update,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
