/*
 * Holds typed references to the label, pen, picture and root views of the product_bloc_media_other
 * layout. inflate builds the tree without attaching it, adds it to the parent if asked, then calls
 * bind. bind checks the three children in order and throws a NullPointerException naming the first
 * one that is absent.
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

public final class ProductBlocMediaOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mediaLabel;

  @NonNull
  public final AppCompatImageView mediaPen;

  @NonNull
  public final AppCompatImageView mediaPicture;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout mediaRoot;

  private ProductBlocMediaOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mediaLabel, @NonNull AppCompatImageView mediaPen,
      @NonNull AppCompatImageView mediaPicture, @NonNull ConstraintLayout mediaRoot) {
    this.rootView = rootView;
    this.mediaLabel = mediaLabel;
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
  public static ProductBlocMediaOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocMediaOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which bind
    // needs because it casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.product_bloc_media_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocMediaOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order label, pen, picture. If label and pen are present but media_picture
    // is missing, id still holds R.id.media_picture when the block is left, and that name goes
    // into the message.
    missingId: {
      id = R.id.media_label;
      AppCompatTextView mediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaLabel == null) {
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

      return new ProductBlocMediaOtherBinding((ConstraintLayout) rootView, mediaLabel, mediaPen,
          mediaPicture, mediaRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
