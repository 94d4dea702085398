/*
 * Binds the product_additional_description layout, whose root is a single AppCompatTextView with
 * no child views to look up. inflate creates the view and passes it to bind. bind only checks the
 * view for null and casts it, so the binding exposes nothing beyond getRoot().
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

public final class ProductAdditionalDescriptionBinding implements ViewBinding {
  /**
   * Both the layout root and the only view this binding exposes.
   */
  @NonNull
  private final AppCompatTextView rootView;

  private ProductAdditionalDescriptionBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAdditionalDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAdditionalDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_additional_description, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAdditionalDescriptionBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A non-null view of another type passes
    // this check and fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductAdditionalDescriptionBinding((AppCompatTextView) rootView);
  }
}
