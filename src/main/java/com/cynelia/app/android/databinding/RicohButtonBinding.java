/*
 * Binds a layout made of a single AppCompatTextView, which is both the root and the only view
 * exposed. inflate creates it detached and may add it to a parent. bind only checks for null and
 * casts, and it never looks up child ids.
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

public final class RicohButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private RicohButtonBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RicohButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RicohButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand on the next lines, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ricoh_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RicohButtonBinding bind(@NonNull View rootView) {
    // No lookups run here that would dereference rootView, so null is rejected explicitly with the
    // argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than AppCompatTextView throws ClassCastException here.
    return new RicohButtonBinding((AppCompatTextView) rootView);
  }
}
