/*
 * Binds the card widget layout, merged into a caller-supplied parent. inflate() adds the layout's
 * views to the parent and binds against it, which makes root the parent. bind() resolves seven
 * views by id in a fixed order and throws NullPointerException naming the first id not found. The
 * seven are the barrier, the card container, two text lines, the icon, the radio button and the
 * change-payment-way text.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.R;

public final class WidgetCardBinding implements ViewBinding {
  /**
   * The root view of the included layout.
   */
  public final View root;

  /**
   * The following views are merged into the root of the layout.
   */
  public final @NonNull Barrier barrier;

  /**
   * Looked up from the root like every other field, so views nested inside this container are
   * still found directly.
   */
  public final @NonNull ConstraintLayout cardContainer;

  public final @NonNull TextView firstLine;

  public final @NonNull ImageView icon;

  public final @NonNull TextView secondLine;

  /**
   * A WidgetCheckBoxView, bound from the id card_view_radiobutton.
   */
  public final @NonNull WidgetCheckBoxView radioButton;

  public final @NonNull TextView changePaymentWay;

  public WidgetCardBinding(@NonNull View root, @NonNull Barrier barrier,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView firstLine,
      @NonNull ImageView icon, @NonNull TextView secondLine,
      @NonNull WidgetCheckBoxView radioButton, @NonNull TextView changePaymentWay) {
    this.root = root;
    this.barrier = barrier;
    this.cardContainer = cardContainer;
    this.firstLine = firstLine;
    this.icon = icon;
    this.secondLine = secondLine;
    this.radioButton = radioButton;
    this.changePaymentWay = changePaymentWay;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent the layout was merged into, not a view from the layout itself.
    return root;
  }

  @NonNull
  public static WidgetCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent serves as both merge target and search root, so it cannot be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so they become its children.
    inflater.inflate(R.layout.paylib_native_view_widget_card, parent);
    // bind() searches parent's children in order and takes the first match for each id. Inflating
    // twice into one parent therefore binds the first copy.
    return WidgetCardBinding.bind(parent);
  }

  @NonNull
  public static WidgetCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break reports the view that was missing. For example, a
    // missing card_icon puts its name in the message and skips the three later lookups.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_second_line;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.card_view_radiobutton;
      WidgetCheckBoxView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.change_payment_way_view;
      TextView changePaymentWay = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentWay == null) {
        break missingId;
      }

      // No root cast is needed here: root stays a plain View, unlike the item bindings.
      return new WidgetCardBinding(rootView, barrier, cardContainer, firstLine, icon, secondLine,
          radioButton, changePaymentWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
