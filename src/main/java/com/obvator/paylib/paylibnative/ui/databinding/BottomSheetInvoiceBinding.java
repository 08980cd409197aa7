/*
 * Gives typed access to the views of an invoice bottom sheet whose root is a FrameLayout: a
 * handle, an add-card-and-pay button, a card list, a divider and three nested layouts, each
 * wrapped in its own binding class. bind finds each required view under the inflated root by id in
 * a fixed order and hands the nested ones to the matching bind methods. It throws a
 * NullPointerException naming the first id it cannot find. Callers then read the public final
 * fields, and getRoot returns the root that was bound.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import ru.rustore.sdk.billingclient.R;

public final class BottomSheetInvoiceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final PaylibButton btnAddCardAndPay;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Wraps the view found under id invoice_details rather than storing the raw view.
   */
  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  @NonNull
  public final RootFrameBinding loading;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView rvCards;

  /**
   * Filled from the view with id title, so the field name and the id differ.
   */
  @NonNull
  public final TitleBarBinding titleBlock;

  @NonNull
  public final View viewDivider;

  public BottomSheetInvoiceBinding(@NonNull FrameLayout rootView, @NonNull View bottomSheetHandle,
      @NonNull PaylibButton btnAddCardAndPay, @NonNull ConstraintLayout content,
      @NonNull InvoiceDetailsBinding invoiceDetails, @NonNull RootFrameBinding loading,
      @NonNull FrameLayout rootFrame, @NonNull RecyclerView rvCards,
      @NonNull TitleBarBinding titleBlock, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.btnAddCardAndPay = btnAddCardAndPay;
    this.content = content;
    this.invoiceDetails = invoiceDetails;
    this.loading = loading;
    this.rootFrame = rootFrame;
    this.rvCards = rvCards;
    this.titleBlock = titleBlock;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInvoiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the labeled block can name whichever
    // required view was missing first.
    int id;
    missingId: {
      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.btn_add_card_and_pay;
      PaylibButton btnAddCardAndPay = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCardAndPay == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups; if a
      // later view is missing, this binding is discarded with the rest.
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      RootFrameBinding binding_loading = RootFrameBinding.bind(loading);

      // Cast, not looked up: rootFrame is the same object as rootView, and a root of another type
      // fails here with ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      // Looked up as a plain View because only the TitleBarBinding built from it is kept, stored
      // as titleBlock.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBlock = TitleBarBinding.bind(title);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new BottomSheetInvoiceBinding((FrameLayout) rootView, bottomSheetHandle,
          btnAddCardAndPay, content, binding_invoiceDetails, binding_loading, rootFrame, rvCards,
          binding_titleBlock, viewDivider);
    }
    // Runs only after a break; id then holds the id whose lookup returned null, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
