/*
 * Binds a layout rooted in a ConstraintLayout whose only looked-up child is a Flow helper. Both
 * inflate overloads lead to bind, which throws with the id's resource name if the Flow is absent
 * and casts the root otherwise.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductDetailFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field exposes the Flow helper itself, not the views it positions.
   */
  @NonNull
  public final Flow blocFeaturesFlow;

  private ProductDetailFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow blocFeaturesFlow) {
    this.rootView = rootView;
    this.blocFeaturesFlow = blocFeaturesFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any failure reported below can only name bloc_features_flow.
      id = R.id.bloc_features_flow;
      Flow blocFeaturesFlow = ViewBindings.findChildViewById(rootView, id);
      if (blocFeaturesFlow == null) {
        break missingId;
      }

      // The cast comes after the lookup. A root that is not a ViewGroup yields no children, so it
      // fails on the missing id before reaching this line.
      return new ProductDetailFeaturesBinding((ConstraintLayout) rootView, blocFeaturesFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
