/*
 * Binds the product_bloc_flow layout, whose ConstraintLayout root contains a Flow helper found by
 * id. The root is exposed twice, through getRoot and through the flowConstraint field, which bind
 * fills with the same object. inflate creates the tree and hands it to bind, which throws naming
 * the flow id when that child is absent.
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

public final class ProductBlocFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout flowConstraint;

  private ProductBlocFlowBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ConstraintLayout flowConstraint) {
    this.rootView = rootView;
    this.flow = flow;
    this.flowConstraint = flowConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // flowConstraint is the root itself, so it needs no lookup and cannot be missing.
      ConstraintLayout flowConstraint = (ConstraintLayout) rootView;

      // The root and flowConstraint are the same cast view. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ProductBlocFlowBinding((ConstraintLayout) rootView, flow, flowConstraint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
