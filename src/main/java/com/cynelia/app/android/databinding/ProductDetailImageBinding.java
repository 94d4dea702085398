/*
 * Wraps a layout that is a single image view. inflate produces the view and bind casts it without
 * searching for children.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ProductDetailImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private ProductDetailImageBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the image view gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the view take layout params that suit parent; the view
    // is attached only when asked.
    View root = inflater.inflate(R.layout.product_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatImageView fails here with a ClassCastException.
    return new ProductDetailImageBinding((AppCompatImageView) rootView);
  }
}
