/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a LinearLayoutCompat and
 * a title text view. inflate loads the layout and hands its root to bind. bind finds both children
 * in turn and either builds the holder or throws naming the first ID it could not find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BottomActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionsLinear;

  @NonNull
  public final AppCompatTextView actionsTitle;

  private BottomActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionsLinear, @NonNull AppCompatTextView actionsTitle) {
    this.rootView = rootView;
    this.actionsLinear = actionsLinear;
    this.actionsTitle = actionsTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is manual, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. If actions_linear is found but actions_title is not,
    // the break leaves id equal to R.id.actions_title, and the message names that resource.
    missingId: {
      id = R.id.actions_linear;
      LinearLayoutCompat actionsLinear = ViewBindings.findChildViewById(rootView, id);
      if (actionsLinear == null) {
        break missingId;
      }

      id = R.id.actions_title;
      AppCompatTextView actionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionsTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new BottomActionItemBinding((ConstraintLayout) rootView, actionsLinear, actionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
