/*
 * Wraps the product_bloc_numbers layout and exposes only its LinearLayoutCompat root, since no
 * child views are bound. inflate builds the tree and optionally adds it to the parent, then bind
 * wraps the root.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ProductBlocNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ProductBlocNumbersBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocNumbersBinding bind(@NonNull View rootView) {
    // No child lookup follows, so the only other check is the cast, which throws
    // ClassCastException for a root that is not a LinearLayoutCompat.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductBlocNumbersBinding((LinearLayoutCompat) rootView);
  }
}
