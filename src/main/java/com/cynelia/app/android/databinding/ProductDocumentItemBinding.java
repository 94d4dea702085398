/*
 * Binds the product_document_item layout, a CardView root whose descendants include a background
 * view, a check box, a ConstraintLayout, extension, size and title text views, a circular progress
 * indicator, a Lottie animation view, a status image and a FrameLayout. The inflate overloads
 * build the tree and pass it to bind. bind finds ten children by id in a fixed order and throws
 * naming the first absent one. itemCard is not looked up; it is the root CardView, so getRoot()
 * and itemCard return the same object.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding over {@link R.layout#product_document_item}.
 */
public final class ProductDocumentItemBinding implements ViewBinding {
  /**
   * The CardView root; itemCard holds the same reference.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final AppCompatCheckBox itemCheck;

  @NonNull
  public final ConstraintLayout itemConstraint;

  @NonNull
  public final AppCompatTextView itemExtension;

  @NonNull
  public final CircularProgressIndicator itemLoading;

  @NonNull
  public final LottieAnimationView itemProgress;

  @NonNull
  public final AppCompatTextView itemSize;

  @NonNull
  public final AppCompatImageView itemStatus;

  @NonNull
  public final FrameLayout itemStatusLayout;

  @NonNull
  public final AppCompatTextView itemTitle;

  private ProductDocumentItemBinding(@NonNull CardView rootView, @NonNull View itemBg,
      @NonNull CardView itemCard, @NonNull AppCompatCheckBox itemCheck,
      @NonNull ConstraintLayout itemConstraint, @NonNull AppCompatTextView itemExtension,
      @NonNull CircularProgressIndicator itemLoading, @NonNull LottieAnimationView itemProgress,
      @NonNull AppCompatTextView itemSize, @NonNull AppCompatImageView itemStatus,
      @NonNull FrameLayout itemStatusLayout, @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemCard = itemCard;
    this.itemCheck = itemCheck;
    this.itemConstraint = itemConstraint;
    this.itemExtension = itemExtension;
    this.itemLoading = itemLoading;
    this.itemProgress = itemProgress;
    this.itemSize = itemSize;
    this.itemStatus = itemStatus;
    this.itemStatusLayout = itemStatusLayout;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, and the addView below attaches the root
    // once. A true attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.product_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the exception below names the first missing view.
    // For instance, a layout lacking item_loading and item_title fails naming item_loading, and
    // the later lookups never run.
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // Taken from the root rather than found by id. The cast sits after the item_bg lookup, so a
      // non-CardView root with no item_bg reports the missing id instead of a ClassCastException.
      CardView itemCard = (CardView) rootView;

      id = R.id.item_check;
      AppCompatCheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_constraint;
      ConstraintLayout itemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (itemConstraint == null) {
        break missingId;
      }

      id = R.id.item_extension;
      AppCompatTextView itemExtension = ViewBindings.findChildViewById(rootView, id);
      if (itemExtension == null) {
        break missingId;
      }

      id = R.id.item_loading;
      CircularProgressIndicator itemLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemLoading == null) {
        break missingId;
      }

      id = R.id.item_progress;
      LottieAnimationView itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_size;
      AppCompatTextView itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.item_status;
      AppCompatImageView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_status_layout;
      FrameLayout itemStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusLayout == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Only reached once all ten lookups returned non-null views, which is what lets every field
      // be declared @NonNull.
      return new ProductDocumentItemBinding((CardView) rootView, itemBg, itemCard, itemCheck,
          itemConstraint, itemExtension, itemLoading, itemProgress, itemSize, itemStatus,
          itemStatusLayout, itemTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/item_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
