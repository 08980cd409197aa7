/*
 * Binds a title bar. Its ConstraintLayout root holds a title label, an additional-title label, and
 * three nested parts bound through AdditionalInfoBinding, BackButtonBinding and
 * CloseButtonBinding. bind walks five ids in a fixed order and binds each nested part as soon as
 * its view is found, so a nested failure surfaces first. For example, a back_button frame without
 * icon_back fails inside BackButtonBinding.bind before close_button or title_label is looked up.
 * ErrorScreenBinding builds one of these for its title view.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdditionalInfoBinding additionalInfo;

  @NonNull
  public final TextView additionalTitleLabel;

  /**
   * Holds the back_button frame and its icon_back image.
   */
  @NonNull
  public final BackButtonBinding backButton;

  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final TextView titleLabel;

  public TitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoBinding additionalInfo, @NonNull TextView additionalTitleLabel,
      @NonNull BackButtonBinding backButton, @NonNull CloseButtonBinding closeButton,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.additionalTitleLabel = additionalTitleLabel;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additional_info;
      View additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }
      // The nested bind runs before additional_title_label is looked up, so anything it raises
      // comes first.
      AdditionalInfoBinding binding_additionalInfo = AdditionalInfoBinding.bind(additionalInfo);

      id = R.id.additional_title_label;
      TextView additionalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitleLabel == null) {
        break missingId;
      }

      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // BackButtonBinding.bind casts this view to FrameLayout, so back_button must be a
      // FrameLayout that holds icon_back.
      BackButtonBinding binding_backButton = BackButtonBinding.bind(backButton);

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Same requirement as the back button: close_button must be a FrameLayout that holds
      // icon_close.
      CloseButtonBinding binding_closeButton = CloseButtonBinding.bind(closeButton);

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast only after every lookup and nested bind has succeeded.
      return new TitleBarBinding((ConstraintLayout) rootView, binding_additionalInfo,
          additionalTitleLabel, binding_backButton, binding_closeButton, titleLabel);
    }
    // For a missing title_label, the four earlier steps succeed, id is left at title_label, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
