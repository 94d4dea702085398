/*
 * Wraps the contact_expandable layout, whose root is itself an ExpandableCardView, so rootView and
 * profile refer to the same object. inflate creates the layout without attaching it, adds it to
 * the parent when asked, and then binds the new root. bind performs no id lookups.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.ExpandableCardView;

public final class ContactExpandableBinding implements ViewBinding {
  @NonNull
  private final ExpandableCardView rootView;

  @NonNull
  public final ExpandableCardView profile;

  private ContactExpandableBinding(@NonNull ExpandableCardView rootView,
      @NonNull ExpandableCardView profile) {
    this.rootView = rootView;
    this.profile = profile;
  }

  @Override
  @NonNull
  public ExpandableCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the layout is created detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means a given parent only supplies layout
    // params during inflation; attachToParent true requires a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.contact_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactExpandableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not an ExpandableCardView.
    ExpandableCardView profile = (ExpandableCardView) rootView;

    return new ContactExpandableBinding((ExpandableCardView) rootView, profile);
  }
}
