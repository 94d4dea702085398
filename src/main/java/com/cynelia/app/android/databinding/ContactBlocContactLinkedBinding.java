/*
 * Binds the contact_bloc_contact_linked row to typed fields for its avatar, icon and key views.
 * The inflate overloads create the row detached, add it to a parent only when asked, and then give
 * its root to bind. bind looks up the three children in order and returns a binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactBlocContactLinkedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView key;

  private ContactBlocContactLinkedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView avatar, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView key) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.key = key;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocContactLinkedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocContactLinkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only shapes layout parameters. The addView below does
    // the attaching, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_bloc_contact_linked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocContactLinkedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup lets the failure path report the exact view that is
      // missing, e.g. "key" when avatar and icon were found.
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.key;
      AppCompatTextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all three children were found. A root of
      // another type gives a ClassCastException, not a missing-view message.
      return new ContactBlocContactLinkedBinding((LinearLayoutCompat) rootView, avatar, icon, key);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
