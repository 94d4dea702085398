/*
 * Holds typed references to the 360 image, blend view, pen, picture and root of the
 * product_bloc_media_photo_360 layout. The inflate overloads create the tree and delegate to bind,
 * which resolves four required children by id in a fixed order. The first failed lookup ends the
 * search with a NullPointerException naming that id, so a binding is only returned with every
 * field set.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ProductBlocMediaPhoto360Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView media360;

  @NonNull
  public final View mediaBlend;

  @NonNull
  public final AppCompatImageView mediaPen;

  @NonNull
  public final AppCompatImageView mediaPicture;

  @NonNull
  public final ConstraintLayout mediaRoot;

  private ProductBlocMediaPhoto360Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView media360, @NonNull View mediaBlend,
      @NonNull AppCompatImageView mediaPen, @NonNull AppCompatImageView mediaPicture,
      @NonNull ConstraintLayout mediaRoot) {
    this.rootView = rootView;
    this.media360 = media360;
    this.mediaBlend = mediaBlend;
    this.mediaPen = mediaPen;
    this.mediaPicture = mediaPicture;
    this.mediaRoot = mediaRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocMediaPhoto360Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocMediaPhoto360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_media_photo_360, parent, false);
    // addView runs only when asked, after inflating with attach false, so the view passed to bind
    // is always the layout's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocMediaPhoto360Binding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block skips the return and leaves id at the failing lookup. With
    // media_360 and media_blend found but media_pen absent, the error names media_pen and
    // media_picture is never searched.
    missingId: {
      id = R.id.media_360;
      ShapeableImageView media360 = ViewBindings.findChildViewById(rootView, id);
      if (media360 == null) {
        break missingId;
      }

      id = R.id.media_blend;
      View mediaBlend = ViewBindings.findChildViewById(rootView, id);
      if (mediaBlend == null) {
        break missingId;
      }

      id = R.id.media_pen;
      AppCompatImageView mediaPen = ViewBindings.findChildViewById(rootView, id);
      if (mediaPen == null) {
        break missingId;
      }

      id = R.id.media_picture;
      AppCompatImageView mediaPicture = ViewBindings.findChildViewById(rootView, id);
      if (mediaPicture == null) {
        break missingId;
      }

      ConstraintLayout mediaRoot = (ConstraintLayout) rootView;

      return new ProductBlocMediaPhoto360Binding((ConstraintLayout) rootView, media360, mediaBlend,
          mediaPen, mediaPicture, mediaRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
