/*
 * Binds a screen that stacks a loading section and a web payment section inside one
 * ConstraintLayout root, each bound through its own binding class. bind resolves loading first,
 * then web_payment, and each nested bind checks its own ids, so a failure may name an id inside
 * either section. rootContainer here is this root, whereas webPayment.rootContainer is the
 * web_payment child view.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class WebPaymentLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final WebPaymentBinding webPayment;

  public WebPaymentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding loading, @NonNull ConstraintLayout rootContainer,
      @NonNull WebPaymentBinding webPayment) {
    this.rootView = rootView;
    this.loading = loading;
    this.rootContainer = rootContainer;
    this.webPayment = webPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPaymentLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Binding the loading section checks loading_progress_bar, progressBar and
      // loading_user_message before web_payment is looked up.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      // The cast happens before the web_payment lookup, so a root that is not a ConstraintLayout
      // fails here first.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.web_payment;
      View webPayment = ViewBindings.findChildViewById(rootView, id);
      if (webPayment == null) {
        break missingId;
      }
      // WebPaymentBinding.bind casts this child to ConstraintLayout and needs its four
      // web_payment_* ids inside it.
      WebPaymentBinding binding_webPayment = WebPaymentBinding.bind(webPayment);

      return new WebPaymentLoadingBinding((ConstraintLayout) rootView, binding_loading,
          rootContainer, binding_webPayment);
    }
    // The message names the outer id only when loading or web_payment itself is missing; failures
    // inside the sections are thrown by their own bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
