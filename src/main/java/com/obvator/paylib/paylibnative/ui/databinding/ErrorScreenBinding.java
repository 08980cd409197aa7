/*
 * Binds the error screen. Its ConstraintLayout root holds action and cancel PaylibButtons, an
 * error-message TextView and a trace-id TextView, plus two nested sections wrapped by
 * AdditionalInfoBinding and TitleBarBinding. bind looks up six ids in a fixed order and hands each
 * nested section's view to that section's own bind. It stops at the first id it cannot find and
 * throws a NullPointerException naming it. Nested views are reached through the sub-bindings, for
 * example title.closeButton.iconClose.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import ru.rustore.sdk.billingclient.R;

public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the view with id additional_info; its inner views are reached through this object, not
   * as fields of this class.
   */
  @NonNull
  public final AdditionalInfoBinding additionalInfo;

  @NonNull
  public final PaylibButton buttonAction;

  @NonNull
  public final PaylibButton buttonCancel;

  @NonNull
  public final TextView errorMessage;

  /**
   * Nested title bar, which carries its own back and close button bindings.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final TextView traceIdView;

  public ErrorScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoBinding additionalInfo, @NonNull PaylibButton buttonAction,
      @NonNull PaylibButton buttonCancel, @NonNull TextView errorMessage,
      @NonNull TitleBarBinding title, @NonNull TextView traceIdView) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.errorMessage = errorMessage;
    this.title = title;
    this.traceIdView = traceIdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // TitleBarBinding.bind also looks up additional_info inside the title view, so this id can
      // occur twice in the tree; which match this lookup returns depends on the order of the
      // root's children.
      id = R.id.additional_info;
      View additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so anything it raises surfaces
      // ahead of a later missing id on this screen.
      AdditionalInfoBinding binding_additionalInfo = AdditionalInfoBinding.bind(additionalInfo);

      id = R.id.button_action;
      PaylibButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      PaylibButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // TitleBarBinding.bind requires five more ids inside the title view. If back_button there
      // lacks icon_back, the exception comes from BackButtonBinding.bind and names icon_back, not
      // an id of this screen.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.trace_id_view;
      TextView traceIdView = ViewBindings.findChildViewById(rootView, id);
      if (traceIdView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ErrorScreenBinding((ConstraintLayout) rootView, binding_additionalInfo,
          buttonAction, buttonCancel, errorMessage, binding_title, traceIdView);
    }
    // id still holds the lookup that failed. For example, if error_message is absent, the message
    // names error_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
