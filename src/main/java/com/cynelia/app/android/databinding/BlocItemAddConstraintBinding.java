/*
 * Wraps the bloc_item_add_constraint layout around a ConstraintLayout root. It exposes the icon,
 * the inner linear container and the value text, and exposes the root a second time under another
 * name. Inflation funnels into bind, which resolves the children by id in the order icon, linear,
 * value. It throws a NullPointerException carrying the first unresolved resource name. The
 * holder's references are final and stay fixed for its lifetime.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class BlocItemAddConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final LinearLayoutCompat linear;

  /**
   * Same object as the root returned by getRoot; it is never looked up by id but taken from the
   * bound view itself.
   */
  @NonNull
  public final ConstraintLayout updateAddContactRoot;

  @NonNull
  public final AppCompatTextView value;

  private BlocItemAddConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull LinearLayoutCompat linear,
      @NonNull ConstraintLayout updateAddContactRoot, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.linear = linear;
    this.updateAddContactRoot = updateAddContactRoot;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemAddConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemAddConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the returned
    // view is this layout's root.
    View root = inflater.inflate(R.layout.bloc_item_add_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemAddConstraintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, so id is not updated; a root that is not a
      // ConstraintLayout throws ClassCastException here, before value is checked.
      ConstraintLayout updateAddContactRoot = (ConstraintLayout) rootView;

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new BlocItemAddConstraintBinding((ConstraintLayout) rootView, icon, linear,
          updateAddContactRoot, value);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
