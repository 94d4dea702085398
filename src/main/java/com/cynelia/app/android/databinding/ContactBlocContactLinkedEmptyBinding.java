/*
 * Binds the contact_bloc_contact_linked_empty row, an icon beside a value text, to typed fields.
 * The inflate overloads create the row detached, add it to a parent only if requested, and hand
 * the root to bind. bind requires both children and the LinearLayoutCompat root. A missing child
 * produces a NullPointerException naming its ID.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactBlocContactLinkedEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final AppCompatTextView value;

  private ContactBlocContactLinkedEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView icon, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocContactLinkedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocContactLinkedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout parameters. Attaching is left to
    // addView, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.contact_bloc_contact_linked_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocContactLinkedEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon is looked up first. If both children are missing, only icon is named in the error.
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type surfaces as a
      // ClassCastException once both children were found.
      return new ContactBlocContactLinkedEmptyBinding((LinearLayoutCompat) rootView, icon, value);
    }
    // Converts the recorded id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
