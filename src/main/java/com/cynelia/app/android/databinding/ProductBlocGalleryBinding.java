/*
 * Binds the product_bloc_gallery layout, whose root is itself the RecyclerView, so getRoot and the
 * productGallery field return the same instance. inflate creates the view and hands it to bind,
 * which only checks for null and casts.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ProductBlocGalleryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView productGallery;

  private ProductBlocGalleryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView productGallery) {
    this.rootView = rootView;
    this.productGallery = productGallery;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_gallery, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocGalleryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the gallery view, so there is no missing-id
    // path here.
    RecyclerView productGallery = (RecyclerView) rootView;

    return new ProductBlocGalleryBinding((RecyclerView) rootView, productGallery);
  }
}
