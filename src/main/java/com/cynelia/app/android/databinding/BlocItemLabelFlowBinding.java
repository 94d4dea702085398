/*
 * Binds the bloc_item_label_flow layout, whose LinearLayoutCompat root holds a ConstraintLayout
 * with a Flow helper and a text view. inflate creates the tree and defers to bind, which resolves
 * the three children by id and returns them with the root in one holder.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemLabelFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout flowConstraint;

  @NonNull
  public final AppCompatTextView flowText;

  /**
   * Holds the same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat radioLinear;

  private BlocItemLabelFlowBinding(@NonNull LinearLayoutCompat rootView, @NonNull Flow flow,
      @NonNull ConstraintLayout flowConstraint, @NonNull AppCompatTextView flowText,
      @NonNull LinearLayoutCompat radioLinear) {
    this.rootView = rootView;
    this.flow = flow;
    this.flowConstraint = flowConstraint;
    this.flowText = flowText;
    this.radioLinear = radioLinear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemLabelFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemLabelFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater give the root layout params
    // that fit that parent. The optional attach then happens in one step below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_label_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemLabelFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Children are checked in the order flow, flow_constraint, flow_text. The first one that is
    // absent ends the block, and its id is kept for the error.
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flow_constraint;
      ConstraintLayout flowConstraint = ViewBindings.findChildViewById(rootView, id);
      if (flowConstraint == null) {
        break missingId;
      }

      id = R.id.flow_text;
      AppCompatTextView flowText = ViewBindings.findChildViewById(rootView, id);
      if (flowText == null) {
        break missingId;
      }

      // radioLinear needs no lookup because it is the root cast to LinearLayoutCompat, so a root
      // of any other type fails here with ClassCastException.
      LinearLayoutCompat radioLinear = (LinearLayoutCompat) rootView;

      return new BlocItemLabelFlowBinding((LinearLayoutCompat) rootView, flow, flowConstraint,
          flowText, radioLinear);
    }
    // Turns the numeric id into its resource name, so the exception text names the missing view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
