/*
 * Binds product_list_item_small, a CardView root with twelve required child views looked up by id,
 * one of them a Barrier. The inflate overloads create the root unattached, attach it only on
 * request and pass it to bind. bind looks children up in a fixed order and either builds the
 * binding or throws naming the first missing id. blocRoot and getRoot return the same CardView,
 * which is cast rather than looked up because it is not among its own children.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProductListItemSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Barrier is a ConstraintLayout helper view. It is looked up and required like any drawn child,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier blocBarrier;

  @NonNull
  public final ShapeableImageView blocBookmark;

  @NonNull
  public final ConstraintLayout blocCardLayout;

  @NonNull
  public final ShapeableImageView blocCart;

  @NonNull
  public final ConstraintLayout blocFeatures;

  @NonNull
  public final Flow blocFeaturesFlow;

  @NonNull
  public final AppCompatImageView blocPicture;

  @NonNull
  public final AppCompatTextView blocPrice;

  @NonNull
  public final AppCompatTextView blocRef;

  /**
   * Same object as rootView, kept as a named field next to the children.
   */
  @NonNull
  public final CardView blocRoot;

  @NonNull
  public final View blocSeparator;

  @NonNull
  public final AppCompatTextView blocStatus;

  @NonNull
  public final AppCompatTextView blocTitle;

  private ProductListItemSmallBinding(@NonNull CardView rootView, @NonNull Barrier blocBarrier,
      @NonNull ShapeableImageView blocBookmark, @NonNull ConstraintLayout blocCardLayout,
      @NonNull ShapeableImageView blocCart, @NonNull ConstraintLayout blocFeatures,
      @NonNull Flow blocFeaturesFlow, @NonNull AppCompatImageView blocPicture,
      @NonNull AppCompatTextView blocPrice, @NonNull AppCompatTextView blocRef,
      @NonNull CardView blocRoot, @NonNull View blocSeparator, @NonNull AppCompatTextView blocStatus,
      @NonNull AppCompatTextView blocTitle) {
    this.rootView = rootView;
    this.blocBarrier = blocBarrier;
    this.blocBookmark = blocBookmark;
    this.blocCardLayout = blocCardLayout;
    this.blocCart = blocCart;
    this.blocFeatures = blocFeatures;
    this.blocFeaturesFlow = blocFeaturesFlow;
    this.blocPicture = blocPicture;
    this.blocPrice = blocPrice;
    this.blocRef = blocRef;
    this.blocRoot = blocRoot;
    this.blocSeparator = blocSeparator;
    this.blocStatus = blocStatus;
    this.blocTitle = blocTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.product_list_item_small, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // bloc_barrier is checked first, so a layout lacking it reports bloc_barrier even when other
      // ids are missing too.
      id = R.id.bloc_barrier;
      Barrier blocBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blocBarrier == null) {
        break missingId;
      }

      id = R.id.bloc_bookmark;
      ShapeableImageView blocBookmark = ViewBindings.findChildViewById(rootView, id);
      if (blocBookmark == null) {
        break missingId;
      }

      id = R.id.bloc_card_layout;
      ConstraintLayout blocCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocCardLayout == null) {
        break missingId;
      }

      id = R.id.bloc_cart;
      ShapeableImageView blocCart = ViewBindings.findChildViewById(rootView, id);
      if (blocCart == null) {
        break missingId;
      }

      id = R.id.bloc_features;
      ConstraintLayout blocFeatures = ViewBindings.findChildViewById(rootView, id);
      if (blocFeatures == null) {
        break missingId;
      }

      id = R.id.bloc_features_flow;
      Flow blocFeaturesFlow = ViewBindings.findChildViewById(rootView, id);
      if (blocFeaturesFlow == null) {
        break missingId;
      }

      id = R.id.bloc_picture;
      AppCompatImageView blocPicture = ViewBindings.findChildViewById(rootView, id);
      if (blocPicture == null) {
        break missingId;
      }

      id = R.id.bloc_price;
      AppCompatTextView blocPrice = ViewBindings.findChildViewById(rootView, id);
      if (blocPrice == null) {
        break missingId;
      }

      id = R.id.bloc_ref;
      AppCompatTextView blocRef = ViewBindings.findChildViewById(rootView, id);
      if (blocRef == null) {
        break missingId;
      }

      // This cast sits between lookups and runs only after the first nine succeed. A non-CardView
      // root with those children throws ClassCastException here, while one missing an earlier
      // child still gets the missing-view error.
      CardView blocRoot = (CardView) rootView;

      id = R.id.bloc_separator;
      // Declared as View, so any view class under bloc_separator passes. The typed lookups
      // elsewhere throw ClassCastException on a type mismatch instead of breaking out.
      View blocSeparator = ViewBindings.findChildViewById(rootView, id);
      if (blocSeparator == null) {
        break missingId;
      }

      id = R.id.bloc_status;
      AppCompatTextView blocStatus = ViewBindings.findChildViewById(rootView, id);
      if (blocStatus == null) {
        break missingId;
      }

      id = R.id.bloc_title;
      AppCompatTextView blocTitle = ViewBindings.findChildViewById(rootView, id);
      if (blocTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView and blocRoot are passed as the same
      // object.
      return new ProductListItemSmallBinding((CardView) rootView, blocBarrier, blocBookmark,
          blocCardLayout, blocCart, blocFeatures, blocFeaturesFlow, blocPicture, blocPrice, blocRef,
          blocRoot, blocSeparator, blocStatus, blocTitle);
    }
    // Example: if bloc_barrier and bloc_title are both absent, the block stops at bloc_barrier, so
    // only bloc_barrier is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
