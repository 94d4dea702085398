/*
 * Binds the contact actions item layout, a ConstraintLayout root with one image view and two text
 * views, to typed fields. inflate creates the view, attaches it to a parent only when asked, and
 * calls bind. bind resolves actions, labelBottom and labelTop beneath the root in that order, and
 * throws a NullPointerException naming the first ID not found.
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

public final class ItemContactActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actions;

  @NonNull
  public final AppCompatTextView labelBottom;

  @NonNull
  public final AppCompatTextView labelTop;

  private ItemContactActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actions, @NonNull AppCompatTextView labelBottom,
      @NonNull AppCompatTextView labelTop) {
    this.rootView = rootView;
    this.actions = actions;
    this.labelBottom = labelBottom;
    this.labelTop = labelTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. attachToParent true then adds the
    // view below, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactActionsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing ID is reported below.
    int id;
    // The IDs labelBottom and labelTop are written in camel case, so the field names match them
    // directly. A miss exits this block with id holding the missing ID.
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

      return new ItemContactActionsBinding((ConstraintLayout) rootView, actions, labelBottom,
          labelTop);
    }
    // For example, if labelTop is missing, the message ends in the resource name for id/labelTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
