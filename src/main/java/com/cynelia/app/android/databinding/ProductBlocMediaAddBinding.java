/*
 * Holds typed references to the views of the product_bloc_media_add layout. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up each required child by id and either
 * returns a binding or throws a NullPointerException naming the first child it could not find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductBlocMediaAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mediaAdd;

  @NonNull
  public final View mediaAddRatio;

  /**
   * Same object as rootView; bind reuses the cast root instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout mediaRoot;

  private ProductBlocMediaAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mediaAdd, @NonNull View mediaAddRatio,
      @NonNull ConstraintLayout mediaRoot) {
    this.rootView = rootView;
    this.mediaAdd = mediaAdd;
    this.mediaAddRatio = mediaAddRatio;
    this.mediaRoot = mediaRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocMediaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocMediaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.product_bloc_media_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocMediaAddBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out on a null names that view: if media_add is
    // found but media_add_ratio is not, the message ends with the resource name of
    // media_add_ratio.
    missingId: {
      id = R.id.media_add;
      AppCompatImageView mediaAdd = ViewBindings.findChildViewById(rootView, id);
      if (mediaAdd == null) {
        break missingId;
      }

      id = R.id.media_add_ratio;
      View mediaAddRatio = ViewBindings.findChildViewById(rootView, id);
      if (mediaAddRatio == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout mediaRoot = (ConstraintLayout) rootView;

      return new ProductBlocMediaAddBinding((ConstraintLayout) rootView, mediaAdd, mediaAddRatio,
          mediaRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
