/*
 * Wraps contact_tag, a layout whose root is a single AppCompatTextView, and exposes that view only
 * through getRoot. inflate builds it detached, adds it to the parent when asked, and binds it.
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

public final class ContactTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ContactTagBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tag detached, with no parent layout params, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTagBinding bind(@NonNull View rootView) {
    // Rejects null before the cast; a non-null view that is not an AppCompatTextView then throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContactTagBinding((AppCompatTextView) rootView);
  }
}
