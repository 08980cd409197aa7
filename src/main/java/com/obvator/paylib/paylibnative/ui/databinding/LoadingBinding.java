/*
 * Binds a loading view. Its ConstraintLayout root holds a frame with id loading_progress_bar,
 * wrapped by ProgressBarBinding, and a TextView with id loading_user_message. bind finds and binds
 * the frame first, then finds the text, and throws a NullPointerException naming the first missing
 * id. PaymentBottomSheetBinding and WebPaymentLoadingBinding each bind one of these on their
 * loading child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBarBinding loadingProgressBar;

  @NonNull
  public final TextView loadingUserMessage;

  public LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarBinding loadingProgressBar, @NonNull TextView loadingUserMessage) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingUserMessage = loadingUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // ProgressBarBinding.bind casts this view to FrameLayout and needs a progressBar child. A
      // frame without that child fails with a message naming progressBar before
      // loading_user_message is checked.
      ProgressBarBinding binding_loadingProgressBar = ProgressBarBinding.bind(loadingProgressBar);

      id = R.id.loading_user_message;
      TextView loadingUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingUserMessage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is reached only when both lookups succeed.
      return new LoadingBinding((ConstraintLayout) rootView, binding_loadingProgressBar, loadingUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
