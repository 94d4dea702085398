/*
 * Exposes the views of the bloc_item_remove_constraint layout: a shaped icon, a text, a trash
 * image, an inner LinearLayoutCompat, and the root under a second name. bind looks up the four
 * children by id in that order and fails with a NullPointerException naming the first one not
 * found. The root is cast to ConstraintLayout rather than looked up. inflate produces the layout,
 * optionally attaches it, and delegates to bind.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BlocItemRemoveConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView contactIcon;

  @NonNull
  public final AppCompatTextView contactText;

  @NonNull
  public final AppCompatImageView contactTrash;

  @NonNull
  public final LinearLayoutCompat linear;

  /**
   * Same object as rootView; bind fills it by casting the root, so it can never be the missing
   * view.
   */
  @NonNull
  public final ConstraintLayout updateAddContactRoot;

  private BlocItemRemoveConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView contactIcon, @NonNull AppCompatTextView contactText,
      @NonNull AppCompatImageView contactTrash, @NonNull LinearLayoutCompat linear,
      @NonNull ConstraintLayout updateAddContactRoot) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactText = contactText;
    this.contactTrash = contactTrash;
    this.linear = linear;
    this.updateAddContactRoot = updateAddContactRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemRemoveConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemRemoveConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root, not parent; addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_remove_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemRemoveConstraintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contact_icon;
      ShapeableImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_text;
      AppCompatTextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.contact_trash;
      AppCompatImageView contactTrash = ViewBindings.findChildViewById(rootView, id);
      if (contactTrash == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it needs no null check; the cast
      // throws ClassCastException if the root is some other type.
      ConstraintLayout updateAddContactRoot = (ConstraintLayout) rootView;

      return new BlocItemRemoveConstraintBinding((ConstraintLayout) rootView, contactIcon,
          contactText, contactTrash, linear, updateAddContactRoot);
    }
    // For example, with contact_trash absent the name looks like package:id/contact_trash, and the
    // message is the fixed prefix followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
