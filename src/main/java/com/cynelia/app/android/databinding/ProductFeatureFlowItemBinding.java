/*
 * Binds the product_feature_flow_item layout, whose root is itself the only view exposed, an
 * AppCompatTextView. inflate creates the root and passes it to bind, which checks it for null and
 * stores the same view as both root and featureItem.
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

public final class ProductFeatureFlowItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView featureItem;

  private ProductFeatureFlowItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView featureItem) {
    this.rootView = rootView;
    this.featureItem = featureItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFeatureFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFeatureFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_feature_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFeatureFlowItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message rootView before the cast below is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root view is the feature item. A root of any other type
    // makes this cast throw ClassCastException.
    AppCompatTextView featureItem = (AppCompatTextView) rootView;

    return new ProductFeatureFlowItemBinding((AppCompatTextView) rootView, featureItem);
  }
}
