/*
 * Binds the bloc_item_message layout, a ConstraintLayout root with a label text view and a message
 * text view. inflate produces the tree, and bind resolves both children, throwing if either one is
 * missing.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView message;

  private BlocItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.label = label;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching, when requested, is the
    // separate addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // label is checked before message, so if both are absent the error names label.
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout for the cast
      // to pass.
      return new BlocItemMessageBinding((ConstraintLayout) rootView, label, message);
    }
    // Only a break reaches this point, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
