/*
 * Binds the contact_bloc_update_toggle layout, a single AppCompatTextView. bind checks for null
 * and casts, so updateToggle and getRoot return the same view.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ContactBlocUpdateToggleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView updateToggle;

  private ContactBlocUpdateToggleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView updateToggle) {
    this.rootView = rootView;
    this.updateToggle = updateToggle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and returned; adding it to parent needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contact_bloc_update_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateToggleBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView on a null argument, despite the non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One view fills both fields; if it is not an AppCompatTextView, the cast throws
    // ClassCastException.
    return new ContactBlocUpdateToggleBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
