/*
 * Binds the product_detail_value layout, whose single text view is the root itself; bind casts the
 * root and does no child lookups.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

/**
 * A view binding over {@link R.layout#product_detail_value}.
 */
public final class ProductDetailValueBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ProductDetailValueBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only yields layout params; the addView below is the one attaching
    // step. Calling it with attachToParent true and a null parent fails there.
    View root = inflater.inflate(R.layout.product_detail_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailValueBinding bind(@NonNull View rootView) {
    // A null argument is reported as a NullPointerException naming rootView. A root that is not an
    // AppCompatTextView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductDetailValueBinding((AppCompatTextView) rootView);
  }
}
