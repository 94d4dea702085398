/*
 * Binds the bloc_item_flow layout: a ConstraintLayout root containing a Flow helper with id flow.
 * bind resolves only that one id; flowConstraint is not looked up but is the root itself, so
 * getRoot() and flowConstraint return the same object.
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

public final class BlocItemFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout flowConstraint;

  private BlocItemFlowBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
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
  public static BlocItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bloc_item_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemFlowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // No lookup here: the root doubles as flowConstraint, so this step cannot fail except at the
      // cast if the root is another type.
      ConstraintLayout flowConstraint = (ConstraintLayout) rootView;

      return new BlocItemFlowBinding((ConstraintLayout) rootView, flow, flowConstraint);
    }
    // Only the flow lookup can break out to this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
