/*
 * Binds the bloc_item_label_gravity_horizontal layout, a FrameLayout root around a single text
 * view, through inflate and then bind.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemLabelGravityHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  private BlocItemLabelGravityHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemLabelGravityHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemLabelGravityHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView, so a true value requires a non-null
    // parent. Passing the parent still gives the root layout params that fit it.
    View root = inflater.inflate(R.layout.bloc_item_label_gravity_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemLabelGravityHorizontalBinding bind(@NonNull View rootView) {
    // With only one required child, the missing-view check is done inline instead of through a
    // labeled block, and the exception names the label id.
    int id = R.id.label;
    AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new BlocItemLabelGravityHorizontalBinding((FrameLayout) rootView, label);
  }
}
