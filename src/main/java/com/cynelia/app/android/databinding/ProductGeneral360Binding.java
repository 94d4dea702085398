/*
 * Binds the product_general_360 layout: a ConstraintLayout root holding an image and a text view.
 * inflate creates the root detached, attaches it only when asked, and passes it to bind, which
 * finds both children in turn and wraps them with the root. It uses the same picture and
 * picture_text ids as the general picture binding, so which views it finds depends only on the
 * root it is given.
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

public final class ProductGeneral360Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final AppCompatTextView pictureText;

  private ProductGeneral360Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView picture, @NonNull AppCompatTextView pictureText) {
    this.rootView = rootView;
    this.picture = picture;
    this.pictureText = pictureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGeneral360Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGeneral360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached. addView below
    // attaches it when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_general_360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGeneral360Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.picture;
      // A null result breaks out of the block, so the thrown message names picture.
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_text;
      // This is checked only once picture was found, so a layout missing both reports picture.
      AppCompatTextView pictureText = ViewBindings.findChildViewById(rootView, id);
      if (pictureText == null) {
        break missingId;
      }

      // The root cast means bind accepts only a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new ProductGeneral360Binding((ConstraintLayout) rootView, picture, pictureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
