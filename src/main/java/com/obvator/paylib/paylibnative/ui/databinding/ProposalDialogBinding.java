/*
 * Gives typed access to a proposal dialog whose root is a ConstraintLayout: title and proposal
 * texts, action and cancel buttons, a content area, and nested bindings for additional info and
 * loading. bind looks up each required child by id in field order and turns the two nested ones
 * into their bindings as soon as they are found. It throws a NullPointerException naming the first
 * id that is absent. The root is cast, so it must be a ConstraintLayout.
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

public final class ProposalDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from additional_title through AdditionalInfoBinding, so that view is treated as a nested
   * layout rather than a text view.
   */
  @NonNull
  public final AdditionalInfoBinding additionalTitle;

  @NonNull
  public final PaylibButton buttonAction;

  @NonNull
  public final PaylibButton buttonCancel;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final TextView proposal;

  /**
   * Here title is a plain TextView, while in several other bindings of this package the title id
   * holds a nested title bar.
   */
  @NonNull
  public final TextView title;

  public ProposalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoBinding additionalTitle, @NonNull PaylibButton buttonAction,
      @NonNull PaylibButton buttonCancel, @NonNull ConstraintLayout content,
      @NonNull LoadingBinding loading, @NonNull TextView proposal, @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalTitle = additionalTitle;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.content = content;
    this.loading = loading;
    this.proposal = proposal;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProposalDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.additional_title;
      View additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }
      AdditionalInfoBinding binding_additionalTitle = AdditionalInfoBinding.bind(additionalTitle);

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

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.proposal;
      TextView proposal = ViewBindings.findChildViewById(rootView, id);
      if (proposal == null) {
        break missingId;
      }

      // This is the last lookup; the binding is constructed only if it succeeds, so a caller never
      // receives an instance with a null field.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProposalDialogBinding((ConstraintLayout) rootView, binding_additionalTitle,
          buttonAction, buttonCancel, content, binding_loading, proposal, title);
    }
    // Example: a layout without button_cancel passes the first two lookups, breaks with id equal
    // to R.id.button_cancel, and the exception carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
