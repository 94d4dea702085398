/*
 * Binds the product_gallery_picture_item layout: a ConstraintLayout root holding one
 * AppCompatImageView. Both inflate overloads create the root detached, attach it only on request
 * and pass it to bind, which finds the image and wraps it with the root.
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

public final class ProductGalleryPictureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productGalleryPicture;

  private ProductGalleryPictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productGalleryPicture) {
    this.rootView = rootView;
    this.productGalleryPicture = productGalleryPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGalleryPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGalleryPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply to the root without
    // adding it. With attachToParent true the parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.product_gallery_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGalleryPictureItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.product_gallery_picture;
      // This returns null when no view with this id sits below the root, which sends control past
      // the block to the error.
      AppCompatImageView productGalleryPicture = ViewBindings.findChildViewById(rootView, id);
      if (productGalleryPicture == null) {
        break missingId;
      }

      // The root is cast here, so bind throws ClassCastException when given a view that is not a
      // ConstraintLayout, even when the image was found.
      return new ProductGalleryPictureItemBinding((ConstraintLayout) rootView,
          productGalleryPicture);
    }
    // This is reachable only through the break above, with id still set to
    // product_gallery_picture, the single required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
