/*
 * Gives typed access to a layout rooted at a ConstraintLayout with a LinearLayoutCompat, a
 * separator and a title text view. inflate loads the layout and hands the root to bind. bind finds
 * the three children in order and either builds the holder or throws naming the first missing ID.
 * Nothing is mutable after construction.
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

public final class BottomActionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionsLinear;

  /**
   * Typed as plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View actionsSeparator;

  @NonNull
  public final AppCompatTextView actionsTitle;

  private BottomActionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionsLinear, @NonNull View actionsSeparator,
      @NonNull AppCompatTextView actionsTitle) {
    this.rootView = rootView;
    this.actionsLinear = actionsLinear;
    this.actionsSeparator = actionsSeparator;
    this.actionsTitle = actionsTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_actions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run actions_linear, actions_separator, actions_title. If only the separator is
    // missing, the break leaves id at R.id.actions_separator, and the exception message ends with
    // that resource's name.
    missingId: {
      id = R.id.actions_linear;
      LinearLayoutCompat actionsLinear = ViewBindings.findChildViewById(rootView, id);
      if (actionsLinear == null) {
        break missingId;
      }

      id = R.id.actions_separator;
      View actionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionsSeparator == null) {
        break missingId;
      }

      id = R.id.actions_title;
      AppCompatTextView actionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionsTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new BottomActionsListBinding((ConstraintLayout) rootView, actionsLinear,
          actionsSeparator, actionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
