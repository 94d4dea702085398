/*
 * Gives typed access to a layout rooted at a ConstraintLayout with an image view and two text
 * labels. inflate loads the layout and passes its root to bind. bind looks the three children up
 * in order and builds the holder only when all are present. Otherwise it throws with the resource
 * name of the first one missing.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BottomActionLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actions;

  @NonNull
  public final AppCompatTextView labelBottom;

  @NonNull
  public final AppCompatTextView labelTop;

  private BottomActionLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actions, @NonNull AppCompatTextView labelBottom,
      @NonNull AppCompatTextView labelTop) {
    this.rootView = rootView;
    this.actions = actions;
    this.labelBottom = labelBottom;
    this.labelTop = labelTop;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the addView below
    // attaches the view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_action_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go actions, labelBottom, labelTop. With only labelTop absent, the first two succeed,
    // id ends as R.id.labelTop, and the exception names it.
    missingId: {
      id = R.id.actions;
      AppCompatImageView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.labelBottom;
      AppCompatTextView labelBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelBottom == null) {
        break missingId;
      }

      id = R.id.labelTop;
      AppCompatTextView labelTop = ViewBindings.findChildViewById(rootView, id);
      if (labelTop == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new BottomActionLineBinding((ConstraintLayout) rootView, actions, labelBottom,
          labelTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
