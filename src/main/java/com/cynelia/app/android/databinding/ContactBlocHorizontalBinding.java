/*
 * Binds the contact_bloc_horizontal row, an icon followed by key and value texts, to typed fields.
 * The inflate overloads create the row detached, attach it to a parent only on request, and pass
 * the root to bind. bind finds the three children in order and constructs the binding once all are
 * present. The first missing one becomes a NullPointerException naming its ID.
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

public final class ContactBlocHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final AppCompatTextView key;

  @NonNull
  public final AppCompatTextView value;

  private ContactBlocHorizontalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView icon, @NonNull AppCompatTextView key,
      @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. The row is added only by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_bloc_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which ID is reported. If key and value are both missing, the message
      // names key.
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // key and value share one view type, so a layout that swaps their IDs still binds without
      // error.
      id = R.id.key;
      AppCompatTextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. This cast runs only after the three children were
      // found, so a wrong root type throws a ClassCastException.
      return new ContactBlocHorizontalBinding((LinearLayoutCompat) rootView, icon, key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
