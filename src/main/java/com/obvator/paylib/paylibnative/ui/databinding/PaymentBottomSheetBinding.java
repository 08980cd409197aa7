/*
 * Binds the payment bottom sheet. Its ConstraintLayout root holds a cancel PaylibButton, a divider
 * View, and two nested sections bound through InvoiceDetailsBinding and LoadingBinding. bind looks
 * up btn_cancel, invoice_details, loading and view_divider in that order and binds each nested
 * section as soon as its view is found. It throws a NullPointerException naming the first absent
 * id. The container field is the root again, not a separate child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import ru.rustore.sdk.billingclient.R;

public final class PaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PaylibButton btnCancel;

  /**
   * Same object as rootView, exposed a second time under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final View viewDivider;

  public PaymentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaylibButton btnCancel, @NonNull ConstraintLayout container,
      @NonNull InvoiceDetailsBinding invoiceDetails, @NonNull LoadingBinding loading,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.container = container;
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
  public static PaymentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      PaylibButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is cast here, after btn_cancel is found but before the nested sections are bound.
      // A root that is not a ConstraintLayout but has a btn_cancel child fails at this point with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      // InvoiceDetailsBinding.bind requires six more ids inside this view. If one of them is
      // missing, for example tv_payment_amount, the message names that id rather than
      // invoice_details.
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // LoadingBinding.bind in turn binds a ProgressBarBinding, so this one call checks
      // loading_progress_bar, progressBar and loading_user_message inside the loading view.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This cast repeats the one already made for container, so here it yields the same object.
      return new PaymentBottomSheetBinding((ConstraintLayout) rootView, btnCancel, container,
          binding_invoiceDetails, binding_loading, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
