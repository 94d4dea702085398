/*
 * Binds the product_bloc_crush layout, whose single root view is a SwitchCompat, and returns it
 * typed from getRoot. inflate builds the view and can add it to a parent before handing it to
 * bind, which only checks for null and casts.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ProductBlocCrushBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  private ProductBlocCrushBinding(@NonNull SwitchCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocCrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocCrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_crush, parent, false);
    if (attachToParent) {
      // The view is added with the layout params the inflater derived from parent, so it keeps the
      // sizes declared in the layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocCrushBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a SwitchCompat.
    return new ProductBlocCrushBinding((SwitchCompat) rootView);
  }
}
