/*
 * Holds typed references to the views of a bottom-sheet container layout, so callers reach them
 * without repeated lookups. The static bind looks up each required child of an already inflated
 * root by id and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException. Otherwise it builds the binding through the constructor. The root must be
 * a FrameLayout, and it is stored twice, as rootView and as rootFrame.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.rootcontainer.FragmentContainer;

import ru.rustore.sdk.billingclient.R;

public final class BottomSheetContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomSheetDefaultHandle;

  @NonNull
  public final ImageView bottomSheetHandleImage;

  @NonNull
  public final ConstraintLayout bottomSheetRoot;

  @NonNull
  public final FragmentContainer fragmentContainer;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  public BottomSheetContainerBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomSheetDefaultHandle, @NonNull ImageView bottomSheetHandleImage,
      @NonNull ConstraintLayout bottomSheetRoot, @NonNull FragmentContainer fragmentContainer,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.bottomSheetDefaultHandle = bottomSheetDefaultHandle;
    this.bottomSheetHandleImage = bottomSheetHandleImage;
    this.bottomSheetRoot = bottomSheetRoot;
    this.fragmentContainer = fragmentContainer;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContainerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a break leaves the labeled block it
    // still names the missing view; each id is set before its own lookup for this reason.
    int id;
    missingId: {
      id = R.id.bottom_sheet_default_handle;
      View bottomSheetDefaultHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDefaultHandle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_handle_image;
      ImageView bottomSheetHandleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandleImage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_root;
      ConstraintLayout bottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRoot == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainer fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException instead of the missing-view error.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new BottomSheetContainerBinding((FrameLayout) rootView, bottomSheetDefaultHandle,
          bottomSheetHandleImage, bottomSheetRoot, fragmentContainer, rootFrame);
    }
    // Reached only by a break, after a required child came back null; for example, if
    // fragment_container is absent, id still holds R.id.fragment_container and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
