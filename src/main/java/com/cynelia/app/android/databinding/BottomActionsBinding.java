/*
 * Gives typed access to a layout rooted at a ConstraintLayout with a header row, a RecyclerView, a
 * separator and a title. inflate loads the layout and hands its root to bind. bind checks the four
 * children in a fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. Fields are final and public, so callers reach the child views directly
 * after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BottomActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionsHeader;

  @NonNull
  public final RecyclerView actionsRecyclerView;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View actionsSeparator;

  @NonNull
  public final AppCompatTextView actionsTitle;

  private BottomActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionsHeader, @NonNull RecyclerView actionsRecyclerView,
      @NonNull View actionsSeparator, @NonNull AppCompatTextView actionsTitle) {
    this.rootView = rootView;
    this.actionsHeader = actionsHeader;
    this.actionsRecyclerView = actionsRecyclerView;
    this.actionsSeparator = actionsSeparator;
    this.actionsTitle = actionsTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done manually just after, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: header, recycler, separator, then title. If the recycler and
    // the title are both absent, id is left at R.id.actions_recyclerView, because the break
    // happens before the title lookup runs.
    missingId: {
      id = R.id.actions_header;
      LinearLayoutCompat actionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionsHeader == null) {
        break missingId;
      }

      id = R.id.actions_recyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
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

      // Reached only when all four lookups returned non-null. The cast still requires the root to
      // be a ConstraintLayout.
      return new BottomActionsBinding((ConstraintLayout) rootView, actionsHeader,
          actionsRecyclerView, actionsSeparator, actionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
