/*
 * Gives typed access to the appearance_item view tree. inflate builds the row and hands it to
 * bind, which checks the five child ids one after another. bind then either returns a binding that
 * holds them with the ConstraintLayout root, or throws. Fields are final and set once, so a
 * binding stays tied to the views it was created for.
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

/**
 * Binds the appearance_item layout: a ConstraintLayout row with the picture and icon of an appearance,
 * its title and description, and the mark shown when it is selected.
 */
public final class AppearanceItemBinding implements ViewBinding {
  /**
   * The root is private and typed as the layout root; getRoot exposes it with the same type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private, so a binding only exists after bind has found all five views.
   */
  private AppearanceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView picture,
      @NonNull AppCompatImageView selected,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.picture = picture;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppearanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation drops the root's layout_ attributes, which only a parent can resolve.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when asked.
    View root = inflater.inflate(R.layout.appearance_item, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppearanceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are tried in this order, so a layout lacking both icon and title reports icon, the
      // earlier one.
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        // A failed lookup leaves the block at once, skipping the remaining checks.
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes appearance_item has a ConstraintLayout root; another root type fails here with
      // ClassCastException.
      return new AppearanceItemBinding((ConstraintLayout) rootView,
          description, icon, picture, selected, title);
    }
    // The value left in id is the failing one; getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
