/*
 * Binds the force_update layout: a ConstraintLayout root holding an icon and four text views for
 * title, message, skip and update. inflate creates the root and optionally attaches it, and bind
 * then resolves the children in a fixed order. itemConstraint is not looked up by id; it is the
 * root itself, so it and getRoot return the same object.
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

public final class ForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout itemConstraint;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView update;

  private ForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout itemConstraint,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView skip,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView update) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemConstraint = itemConstraint;
    this.message = message;
    this.skip = skip;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root gets layout params from parent while attaching remains
    // under attachToParent. That flag needs a non-null parent.
    View root = inflater.inflate(R.layout.force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run icon, message, skip, title, update. If only update is absent, every earlier
    // lookup succeeds and the exception names R.id.update.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Child lookups search beneath the root, so the root is taken by cast instead of by id. This
      // step never breaks out. A root that is not a ConstraintLayout throws ClassCastException
      // here, before message, skip, title and update are checked.
      ConstraintLayout itemConstraint = (ConstraintLayout) rootView;

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      AppCompatTextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as itemConstraint.
      return new ForceUpdateBinding((ConstraintLayout) rootView, icon, itemConstraint, message,
          skip, title, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
