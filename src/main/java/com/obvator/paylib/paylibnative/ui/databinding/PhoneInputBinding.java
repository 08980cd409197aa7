/*
 * Gives typed access to a phone-number entry screen in a ConstraintLayout. It holds a handle, the
 * number field with a clear button, error and disclaimer texts, a continue button, a divider, and
 * nested bindings for invoice details, loading and the title bar. bind looks up ten required
 * children by id in field order and throws a NullPointerException naming the first one missing.
 * When all are found, it passes everything to the constructor in field order.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import ru.rustore.sdk.billingclient.R;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final PaylibButton continueButton;

  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  @NonNull
  public final RootFrameBinding loading;

  @NonNull
  public final TextView phoneDisclaimer;

  @NonNull
  public final TextView phoneError;

  /**
   * Typed as EditText, so the view at phone_input must be an EditText or a subclass; any other
   * type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final EditText phoneInput;

  /**
   * Unlike the invoice sheet's titleBlock, this field holds the nested title binding under the
   * same name as its id.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final View viewDivider;

  public PhoneInputBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSheetHandle,
      @NonNull ImageView clearButton, @NonNull PaylibButton continueButton,
      @NonNull InvoiceDetailsBinding invoiceDetails, @NonNull RootFrameBinding loading,
      @NonNull TextView phoneDisclaimer, @NonNull TextView phoneError, @NonNull EditText phoneInput,
      @NonNull TitleBarBinding title, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.clearButton = clearButton;
    this.continueButton = continueButton;
    this.invoiceDetails = invoiceDetails;
    this.loading = loading;
    this.phoneDisclaimer = phoneDisclaimer;
    this.phoneError = phoneError;
    this.phoneInput = phoneInput;
    this.title = title;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Records which lookup is running, so a break out of the labeled block can report the right
    // view.
    int id;
    missingId: {
      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      PaylibButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      // The nested binding is made right away; a view missing further down still ends in the
      // throw, and this object is dropped.
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      RootFrameBinding binding_loading = RootFrameBinding.bind(loading);

      id = R.id.phone_disclaimer;
      TextView phoneDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (phoneDisclaimer == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because only the TitleBarBinding built from it is kept.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PhoneInputBinding((ConstraintLayout) rootView, bottomSheetHandle, clearButton,
          continueButton, binding_invoiceDetails, binding_loading, phoneDisclaimer, phoneError,
          phoneInput, binding_title, viewDivider);
    }
    // Example: if phone_error is missing, the six earlier lookups succeed, id is R.id.phone_error,
    // and getResourceName supplies the name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
