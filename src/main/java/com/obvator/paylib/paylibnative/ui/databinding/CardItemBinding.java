/*
 * Binds the card item layout. bind() looks up the card description, icon and name views under a
 * ConstraintLayout root and keeps them as fields. There is no inflate(), so the caller passes a
 * view that is already inflated.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardName;

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardDescription,
      @NonNull ImageView cardIcon, @NonNull TextView cardName) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardIcon = cardIcon;
    this.cardName = cardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one. For example, a missing card_icon
    // leaves id = R.id.card_icon when the break reaches the throw below, and card_name is never
    // searched.
    missingId: {
      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new CardItemBinding((ConstraintLayout) rootView, cardDescription, cardIcon, cardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the full resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
