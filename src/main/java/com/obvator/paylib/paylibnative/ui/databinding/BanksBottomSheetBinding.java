/*
 * Binds the banks bottom sheet. Its ConstraintLayout root holds a bank RecyclerView, a handle and
 * an empty-state group of logo, title and text. It also holds two included layouts wrapped in
 * their own bindings: RootFrameBinding for loading and TitleBarBinding for title. bind() checks
 * the children in a fixed order and stops at the first missing one, throwing NullPointerException
 * with that id's resource name. There is no inflate(), so callers pass in an already inflated
 * root.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class BanksBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView banksRecyclerView;

  @NonNull
  public final View bottomSheetHandle;

  /**
   * Nested binding for the included loading layout, built from the child whose id is loading.
   */
  @NonNull
  public final RootFrameBinding loading;

  @NonNull
  public final ImageView noAppsLogo;

  @NonNull
  public final TextView noAppsText;

  @NonNull
  public final TextView noAppsTitle;

  /**
   * ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group noAppsView;

  @NonNull
  public final TitleBarBinding title;

  public BanksBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView banksRecyclerView, @NonNull View bottomSheetHandle,
      @NonNull RootFrameBinding loading, @NonNull ImageView noAppsLogo,
      @NonNull TextView noAppsText, @NonNull TextView noAppsTitle, @NonNull Group noAppsView,
      @NonNull TitleBarBinding title) {
    this.rootView = rootView;
    this.banksRecyclerView = banksRecyclerView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.loading = loading;
    this.noAppsLogo = noAppsLogo;
    this.noAppsText = noAppsText;
    this.noAppsTitle = noAppsTitle;
    this.noAppsView = noAppsView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanksBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the throw after the block names the first view not
    // found. Every lookup searches rootView's children.
    missingId: {
      id = R.id.banks_recycler_view;
      RecyclerView banksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.loading;
      // Included layouts are found as a plain View and only get typed access once the nested bind
      // runs on them.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind takes the included view as its own root, so its lookups search inside that
      // view rather than the whole sheet.
      RootFrameBinding binding_loading = RootFrameBinding.bind(loading);

      id = R.id.no_apps_logo;
      ImageView noAppsLogo = ViewBindings.findChildViewById(rootView, id);
      if (noAppsLogo == null) {
        break missingId;
      }

      id = R.id.no_apps_text;
      TextView noAppsText = ViewBindings.findChildViewById(rootView, id);
      if (noAppsText == null) {
        break missingId;
      }

      id = R.id.no_apps_title;
      TextView noAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAppsTitle == null) {
        break missingId;
      }

      id = R.id.no_apps_view;
      Group noAppsView = ViewBindings.findChildViewById(rootView, id);
      if (noAppsView == null) {
        break missingId;
      }

      id = R.id.title;
      // Same pattern as loading: title is fetched untyped, then wrapped by TitleBarBinding.bind
      // below.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // Both included layouts are passed as their bindings, not as raw views. rootView must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new BanksBottomSheetBinding((ConstraintLayout) rootView, banksRecyclerView,
          bottomSheetHandle, binding_loading, noAppsLogo, noAppsText, noAppsTitle, noAppsView,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
