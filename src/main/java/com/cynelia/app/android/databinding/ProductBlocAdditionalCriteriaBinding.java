/*
 * Inflates the product_bloc_additional_criteria layout and wraps its root, which must be an
 * AppCompatTextView, as a typed ViewBinding. Both inflate overloads lead into bind, which holds
 * the root view itself and looks up no children.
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

public final class ProductBlocAdditionalCriteriaBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ProductBlocAdditionalCriteriaBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocAdditionalCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocAdditionalCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and the view is attached by addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.product_bloc_additional_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocAdditionalCriteriaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ProductBlocAdditionalCriteriaBinding((AppCompatTextView) rootView);
  }
}
