/*
 * Binds the contact_bloc_update_date layout, whose whole tree is one AppCompatTextView. Both
 * inflate overloads funnel into bind, which checks for null and casts, so updateText and getRoot
 * hold the same view.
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

public final class ContactBlocUpdateDateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView updateText;

  private ContactBlocUpdateDateBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView updateText) {
    this.rootView = rootView;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the text view is returned, not the parent. When attachToParent
    // is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.contact_bloc_update_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateDateBinding bind(@NonNull View rootView) {
    // A null argument is rejected up front with the message rootView, even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both constructor slots; a non-text root throws ClassCastException.
    return new ContactBlocUpdateDateBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
