/*
 * Gives typed access to an SMS-code entry screen in a ConstraintLayout. It holds the code field
 * with a clear icon, description, error, resend and timer texts, a continue button, a layout
 * Barrier, a divider, a handle, and nested bindings for invoice details, loading and the title
 * bar. bind resolves thirteen required children by id in field order, building the three nested
 * bindings as it reaches them. It throws a NullPointerException naming the first absent id, and
 * calls the constructor only when every lookup succeeds.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import ru.rustore.sdk.billingclient.R;

public final class SmsCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final ImageView clearSms;

  @NonNull
  public final PaylibButton continueButton;

  /**
   * A ConstraintLayout helper that takes its position from the views it references; it is still
   * required, so bind fails if the layout lacks description_barrier.
   */
  @NonNull
  public final Barrier descriptionBarrier;

  /**
   * Must be an EditText or a subclass, because the generic lookup result is cast on assignment in
   * bind.
   */
  @NonNull
  public final EditText enterSms;

  @NonNull
  public final InvoiceDetailsBinding invoiceDetails;

  @NonNull
  public final RootFrameBinding loading;

  @NonNull
  public final TextView smsDescription;

  @NonNull
  public final TextView smsError;

  /**
   * smsResend and smsTimer are separate required TextViews, each looked up by its own id.
   */
  @NonNull
  public final TextView smsResend;

  @NonNull
  public final TextView smsTimer;

  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final View viewDivider;

  public SmsCodeBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSheetHandle,
      @NonNull ImageView clearSms, @NonNull PaylibButton continueButton,
      @NonNull Barrier descriptionBarrier, @NonNull EditText enterSms,
      @NonNull InvoiceDetailsBinding invoiceDetails, @NonNull RootFrameBinding loading,
      @NonNull TextView smsDescription, @NonNull TextView smsError, @NonNull TextView smsResend,
      @NonNull TextView smsTimer, @NonNull TitleBarBinding title, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.clearSms = clearSms;
    this.continueButton = continueButton;
    this.descriptionBarrier = descriptionBarrier;
    this.enterSms = enterSms;
    this.invoiceDetails = invoiceDetails;
    this.loading = loading;
    this.smsDescription = smsDescription;
    this.smsError = smsError;
    this.smsResend = smsResend;
    this.smsTimer = smsTimer;
    this.title = title;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeBinding bind(@NonNull View rootView) {
    // Names the lookup in progress; the throw after the block reads it to report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.clear_sms;
      ImageView clearSms = ViewBindings.findChildViewById(rootView, id);
      if (clearSms == null) {
        break missingId;
      }

      id = R.id.continue_button;
      PaylibButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_barrier;
      Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarrier == null) {
        break missingId;
      }

      id = R.id.enter_sms;
      EditText enterSms = ViewBindings.findChildViewById(rootView, id);
      if (enterSms == null) {
        break missingId;
      }

      id = R.id.invoice_details;
      View invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their view is found; if a later lookup fails, they
      // are dropped along with everything else.
      InvoiceDetailsBinding binding_invoiceDetails = InvoiceDetailsBinding.bind(invoiceDetails);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      RootFrameBinding binding_loading = RootFrameBinding.bind(loading);

      id = R.id.sms_description;
      TextView smsDescription = ViewBindings.findChildViewById(rootView, id);
      if (smsDescription == null) {
        break missingId;
      }

      id = R.id.sms_error;
      TextView smsError = ViewBindings.findChildViewById(rootView, id);
      if (smsError == null) {
        break missingId;
      }

      id = R.id.sms_resend;
      TextView smsResend = ViewBindings.findChildViewById(rootView, id);
      if (smsResend == null) {
        break missingId;
      }

      id = R.id.sms_timer;
      TextView smsTimer = ViewBindings.findChildViewById(rootView, id);
      if (smsTimer == null) {
        break missingId;
      }

      id = R.id.title;
      // Kept only through TitleBarBinding, so the raw view itself is not stored.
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

      // The root is cast here, after every lookup, so a root of another type fails with
      // ClassCastException only once all children have been found.
      return new SmsCodeBinding((ConstraintLayout) rootView, bottomSheetHandle, clearSms,
          continueButton, descriptionBarrier, enterSms, binding_invoiceDetails, binding_loading,
          smsDescription, smsError, smsResend, smsTimer, binding_title, viewDivider);
    }
    // Example: with sms_timer missing, ten lookups succeed first, id holds R.id.sms_timer, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
