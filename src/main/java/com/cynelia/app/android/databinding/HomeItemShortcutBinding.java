/*
 * Binds the home shortcut item layout, whose root is a CardView, to typed fields for its seven
 * child views and for the root itself. Both inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the new view to bind. bind looks up each child by ID beneath the root
 * and casts the root to CardView. It then builds the binding, or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HomeItemShortcutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ShapeableImageView point;

  @NonNull
  public final ProgressBar progress;

  /**
   * The root CardView itself, not a child; bind fills it by casting rather than by an ID lookup.
   */
  @NonNull
  public final CardView root;

  private HomeItemShortcutBinding(@NonNull CardView rootView, @NonNull View bg,
      @NonNull ConstraintLayout constraintRoot, @NonNull AppCompatTextView counter,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label,
      @NonNull ShapeableImageView point, @NonNull ProgressBar progress, @NonNull CardView root) {
    this.rootView = rootView;
    this.bg = bg;
    this.constraintRoot = constraintRoot;
    this.counter = counter;
    this.icon = icon;
    this.label = label;
    this.point = point;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and its layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for parent without adding it. Adding is left to the explicit addView below.
    View root = inflater.inflate(R.layout.home_item_shortcut, parent, false);
    if (attachToParent) {
      // attachToParent true therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemShortcutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing ID is reported below.
    int id;
    // A null lookup breaks out here with id set to the failing ID, so construction below is
    // skipped.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.constraint_root;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.point;
      ShapeableImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookups search only beneath rootView.
      // The cast throws ClassCastException if rootView is not a CardView.
      CardView root = (CardView) rootView;

      return new HomeItemShortcutBinding((CardView) rootView, bg, constraintRoot, counter, icon,
          label, point, progress, root);
    }
    // For example, a layout lacking counter yields a message ending in the resource name for
    // id/counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
