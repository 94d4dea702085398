/*
 * Exposes the single text view that forms the label layout as the binding's root, built by
 * inflating the layout and then binding it.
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

public final class ProductDetailLabelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ProductDetailLabelBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailLabelBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a named message before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made; the root must itself be an AppCompatTextView or the cast throws.
    return new ProductDetailLabelBinding((AppCompatTextView) rootView);
  }
}
