/*
 * Binds the product_additional_empty layout, whose whole content is one AppCompatTextView. With no
 * children to find, bind reduces to a null check and a cast, and getRoot() is the only way to
 * reach the view. inflate builds the view and hands it to bind.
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

public final class ProductAdditionalEmptyBinding implements ViewBinding {
  /**
   * The single text view that makes up the layout.
   */
  @NonNull
  private final AppCompatTextView rootView;

  private ProductAdditionalEmptyBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAdditionalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAdditionalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_additional_empty, parent, false);
    // When attachToParent is true, parent must not be null, because it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAdditionalEmptyBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is "rootView". A view of any type
    // other than AppCompatTextView passes this check and then throws ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductAdditionalEmptyBinding((AppCompatTextView) rootView);
  }
}
