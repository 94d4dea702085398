/*
 * Gives typed access to the product text, profile image and title text of the bloc_item_request
 * layout. inflate creates the layout, optionally attaches it, and passes the root to bind. bind
 * resolves the three children by id and throws a NullPointerException naming the first absent one.
 * The root must be a ConstraintLayout.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BlocItemRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView requestProduct;

  @NonNull
  public final ShapeableImageView requestProfil;

  @NonNull
  public final AppCompatTextView requestTitle;

  private BlocItemRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView requestProduct, @NonNull ShapeableImageView requestProfil,
      @NonNull AppCompatTextView requestTitle) {
    this.rootView = rootView;
    this.requestProduct = requestProduct;
    this.requestProfil = requestProfil;
    this.requestTitle = requestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the returned view is this layout's root, as bind requires;
    // attaching with addView when asked needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order is product, profile, title; with request_profil and request_title both absent, the
      // exception names request_profil.
      id = R.id.request_product;
      AppCompatTextView requestProduct = ViewBindings.findChildViewById(rootView, id);
      if (requestProduct == null) {
        break missingId;
      }

      id = R.id.request_profil;
      ShapeableImageView requestProfil = ViewBindings.findChildViewById(rootView, id);
      if (requestProfil == null) {
        break missingId;
      }

      id = R.id.request_title;
      AppCompatTextView requestTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; reaching here
      // means all three children were found.
      return new BlocItemRequestBinding((ConstraintLayout) rootView, requestProduct, requestProfil,
          requestTitle);
    }
    // The message is the fixed prefix joined to a name like package:id/request_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
