/*
 * Binds a web payment screen: an app bar ConstraintLayout, an exit ImageButton, a nested section
 * bound through AdditionalInfoBinding, and a WebView. bind looks up web_payment_additional_title,
 * web_payment_app_bar, web_payment_exit_button and web_payment_web_view in that order. It throws a
 * NullPointerException naming the first one it cannot find. rootContainer is the root itself, not
 * a separate child. WebPaymentLoadingBinding binds one of these on its web_payment child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class WebPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from the view with id web_payment_additional_title, so the field name and the id differ.
   */
  @NonNull
  public final AdditionalInfoBinding additionalTitle;

  /**
   * A child found by id web_payment_app_bar; it is separate from rootView.
   */
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final WebView webView;

  public WebPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoBinding additionalTitle, @NonNull ConstraintLayout appBar,
      @NonNull ImageButton exitButton, @NonNull ConstraintLayout rootContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.additionalTitle = additionalTitle;
    this.appBar = appBar;
    this.exitButton = exitButton;
    this.rootContainer = rootContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_payment_additional_title;
      View additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }
      AdditionalInfoBinding binding_additionalTitle = AdditionalInfoBinding.bind(additionalTitle);

      id = R.id.web_payment_app_bar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.web_payment_exit_button;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // The root is cast here, after the exit button is found and before the WebView lookup, so a
      // non-ConstraintLayout root fails here even if the WebView is missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.web_payment_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This second cast yields the same object already stored as rootContainer.
      return new WebPaymentBinding((ConstraintLayout) rootView, binding_additionalTitle, appBar,
          exitButton, rootContainer, webView);
    }
    // id is left at the lookup that failed. For example, a missing WebView is reported as
    // web_payment_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
