/*
 * Binds the contact_bloc_update_criteria layout, which is a single AppCompatTextView with no
 * children to look up. bind only casts the view it is given, so updateCriteria and getRoot both
 * return that same text view.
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

public final class ContactBlocUpdateCriteriaBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView updateCriteria;

  private ContactBlocUpdateCriteriaBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView updateCriteria) {
    this.rootView = rootView;
    this.updateCriteria = updateCriteria;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the text view itself comes back. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.contact_bloc_update_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateCriteriaBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation: a null view fails here with the message rootView, not
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException. There is no id lookup, so the
    // missing-view error cannot occur.
    return new ContactBlocUpdateCriteriaBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
