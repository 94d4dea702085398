/*
 * Binds the product_gallery_video_item layout: a ConstraintLayout root with one WebView. inflate
 * builds the root detached and optionally adds it to the parent. bind then finds the WebView and
 * returns a holder of the root and that view.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductGalleryVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView productGalleryVideo;

  private ProductGalleryVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView productGalleryVideo) {
    this.rootView = rootView;
    this.productGalleryVideo = productGalleryVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_gallery_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGalleryVideoItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.product_gallery_video;
      // The lookup's generic result is cast to WebView on assignment, so a view of another type
      // under this id throws ClassCastException rather than returning null.
      WebView productGalleryVideo = ViewBindings.findChildViewById(rootView, id);
      if (productGalleryVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind rejects other root types with
      // ClassCastException.
      return new ProductGalleryVideoItemBinding((ConstraintLayout) rootView, productGalleryVideo);
    }
    // id is always product_gallery_video here, since that is the only lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
