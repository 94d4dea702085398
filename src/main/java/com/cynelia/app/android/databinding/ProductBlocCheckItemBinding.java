/*
 * Inflates the product_bloc_check_item layout, whose root must be an AppCompatCheckBox, and
 * exposes that checkbox through getRoot. The one-argument inflate delegates to the three-argument
 * one, which delegates to bind. bind only checks for null and casts, since the layout has no named
 * children to look up.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ProductBlocCheckItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  private ProductBlocCheckItemBinding(@NonNull AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocCheckItemBinding bind(@NonNull View rootView) {
    // Rejects null here with the argument's name, because a cast of null would succeed and put a
    // null root into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductBlocCheckItemBinding((AppCompatCheckBox) rootView);
  }
}
