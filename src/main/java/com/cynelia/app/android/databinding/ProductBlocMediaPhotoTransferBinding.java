/*
 * Holds typed references to the views of the product_bloc_media_photo_transfer layout: a 360
 * image, a blend view, a transfer label, a picture and the root. The inflate overloads build the
 * tree and call bind, which looks up the four children in declaration order. bind stops at the
 * first missing child with a NullPointerException carrying its resource name; otherwise it casts
 * the root to ConstraintLayout and uses it for both rootView and mediaRoot.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProductBlocMediaPhotoTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView media360;

  @NonNull
  public final View mediaBlend;

  @NonNull
  public final AppCompatTextView mediaLabelTransfer;

  @NonNull
  public final AppCompatImageView mediaPicture;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout mediaRoot;

  private ProductBlocMediaPhotoTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView media360, @NonNull View mediaBlend,
      @NonNull AppCompatTextView mediaLabelTransfer, @NonNull AppCompatImageView mediaPicture,
      @NonNull ConstraintLayout mediaRoot) {
    this.rootView = rootView;
    this.media360 = media360;
    this.mediaBlend = mediaBlend;
    this.mediaLabelTransfer = mediaLabelTransfer;
    this.mediaPicture = mediaPicture;
    this.mediaRoot = mediaRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocMediaPhotoTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocMediaPhotoTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching at this call would make inflate return the parent, so the root is inflated
    // detached and added below when attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.product_bloc_media_photo_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocMediaPhotoTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the message after this block names the child
    // that was null. If only media_label_transfer is missing, it is reported and media_picture is
    // not looked up.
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

      id = R.id.media_label_transfer;
      AppCompatTextView mediaLabelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (mediaLabelTransfer == null) {
        break missingId;
      }

      id = R.id.media_picture;
      AppCompatImageView mediaPicture = ViewBindings.findChildViewById(rootView, id);
      if (mediaPicture == null) {
        break missingId;
      }

      // A root of another view type fails here with ClassCastException rather than with the
      // missing-view message.
      ConstraintLayout mediaRoot = (ConstraintLayout) rootView;

      return new ProductBlocMediaPhotoTransferBinding((ConstraintLayout) rootView, media360,
          mediaBlend, mediaLabelTransfer, mediaPicture, mediaRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
