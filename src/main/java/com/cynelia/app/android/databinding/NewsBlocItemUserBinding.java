/*
 * Binds the news_bloc_item_user layout, whose ConstraintLayout root holds four required children:
 * agency and name as text views, and arrow and picture as image views. inflate builds the tree and
 * hands it to bind, which finds each child by id in that order. bind throws on the first one
 * missing, so every public field of a returned binding is non-null. The root itself is also stored
 * as updateListMultiRoot, so that field and getRoot() return the same view.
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

public final class NewsBlocItemUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agency;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView picture;

  /**
   * Not a child view: bind assigns the root here, so this is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout updateListMultiRoot;

  private NewsBlocItemUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agency, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatTextView name, @NonNull AppCompatImageView picture,
      @NonNull ConstraintLayout updateListMultiRoot) {
    this.rootView = rootView;
    this.agency = agency;
    this.arrow = arrow;
    this.name = name;
    this.picture = picture;
    this.updateListMultiRoot = updateListMultiRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlocItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlocItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_bloc_item_user, parent, false);
    // Attachment happens after inflation so bind works on the layout root, not the parent. A true
    // flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlocItemUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is agency, arrow, name, picture; a break at any step leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.agency;
      AppCompatTextView agency = ViewBindings.findChildViewById(rootView, id);
      if (agency == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // Casting rather than searching: a root of another type throws ClassCastException before any
      // binding is built.
      ConstraintLayout updateListMultiRoot = (ConstraintLayout) rootView;

      return new NewsBlocItemUserBinding((ConstraintLayout) rootView, agency, arrow, name, picture,
          updateListMultiRoot);
    }
    // For example, if agency and arrow are found but name is missing, id is R.id.name, and picture
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
