/*
 * Binds product_list_item, whose CardView root holds eleven required child views. The inflate
 * overloads create the root unattached, attach it only when asked and pass it to bind. bind looks
 * the children up one by one in a fixed order and either builds the binding from all of them or
 * throws naming the first one missing. The public fields are the handles callers get to the
 * children; the root is exposed through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProductListItemBinding implements ViewBinding {
  /**
   * The CardView that inflate created or bind received; bind casts it, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView blocBookmark;

  @NonNull
  public final ConstraintLayout blocCardLayout;

  @NonNull
  public final ShapeableImageView blocCart;

  @NonNull
  public final ConstraintLayout blocFeatures;

  /**
   * Flow is a ConstraintLayout helper that is itself a View, so it is found by id like the other
   * children.
   */
  @NonNull
  public final Flow blocFeaturesFlow;

  @NonNull
  public final AppCompatImageView blocPicture;

  @NonNull
  public final AppCompatTextView blocPrice;

  @NonNull
  public final AppCompatTextView blocRef;

  /**
   * Typed as plain View, so bind accepts any view class under bloc_separator.
   */
  @NonNull
  public final View blocSeparator;

  @NonNull
  public final AppCompatTextView blocStatus;

  @NonNull
  public final AppCompatTextView blocTitle;

  private ProductListItemBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView blocBookmark, @NonNull ConstraintLayout blocCardLayout,
      @NonNull ShapeableImageView blocCart, @NonNull ConstraintLayout blocFeatures,
      @NonNull Flow blocFeaturesFlow, @NonNull AppCompatImageView blocPicture,
      @NonNull AppCompatTextView blocPrice, @NonNull AppCompatTextView blocRef,
      @NonNull View blocSeparator, @NonNull AppCompatTextView blocStatus,
      @NonNull AppCompatTextView blocTitle) {
    this.rootView = rootView;
    this.blocBookmark = blocBookmark;
    this.blocCardLayout = blocCardLayout;
    this.blocCart = blocCart;
    this.blocFeatures = blocFeatures;
    this.blocFeaturesFlow = blocFeaturesFlow;
    this.blocPicture = blocPicture;
    this.blocPrice = blocPrice;
    this.blocRef = blocRef;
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
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root itself. With true,
    // LayoutInflater would return parent instead, and bind would run against the wrong view.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for the error: the first id in this sequence that has no view is the
      // one reported.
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
      // findChildViewById returns whatever type the call site declares. A view of another class
      // under this id throws ClassCastException on assignment rather than breaking out.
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

      id = R.id.bloc_separator;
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

      // Reached only when all eleven lookups succeeded. The CardView cast is deferred to here, so
      // a missing child is reported before a wrong root type.
      return new ProductListItemBinding((CardView) rootView, blocBookmark, blocCardLayout, blocCart,
          blocFeatures, blocFeaturesFlow, blocPicture, blocPrice, blocRef, blocSeparator,
          blocStatus, blocTitle);
    }
    // Example: with every child present except bloc_status, id ends as R.id.bloc_status and the
    // message ends with its entry name bloc_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
