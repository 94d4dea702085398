/*
 * Wraps the product_transfer_item layout, whose CardView root also serves as itemCard. It exposes
 * a background view, a checkbox, an inner ConstraintLayout, a logo and a title. Both inflate
 * overloads end in bind, and bind can also be called directly on an inflated view. bind resolves
 * five children by id in a fixed order and stops at the first one missing, reporting its resource
 * name in a NullPointerException.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductTransferItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so a view of any class with the item_bg id is accepted.
   */
  @NonNull
  public final View itemBg;

  /**
   * Same object as the root card; it is cast from the root, not looked up by id.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final ConstraintLayout itemConstraint;

  @NonNull
  public final AppCompatImageView itemLogo;

  @NonNull
  public final AppCompatTextView itemTitle;

  private ProductTransferItemBinding(@NonNull CardView rootView, @NonNull View itemBg,
      @NonNull CardView itemCard, @NonNull CheckBox itemCheck,
      @NonNull ConstraintLayout itemConstraint, @NonNull AppCompatImageView itemLogo,
      @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemCard = itemCard;
    this.itemCheck = itemCheck;
    this.itemConstraint = itemConstraint;
    this.itemLogo = itemLogo;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_transfer_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the inflated card is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTransferItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // The card is the root, so it is cast instead of searched for. The cast runs after item_bg
      // is found, so a root that is not a CardView throws ClassCastException before the checkbox
      // lookup.
      CardView itemCard = (CardView) rootView;

      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_constraint;
      ConstraintLayout itemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (itemConstraint == null) {
        break missingId;
      }

      id = R.id.item_logo;
      AppCompatImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ProductTransferItemBinding((CardView) rootView, itemBg, itemCard, itemCheck,
          itemConstraint, itemLogo, itemTitle);
    }
    // Turns the id of the first missing child into its resource name for the exception message,
    // for example package:id/item_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
