/*
 * Binds the contact_bloc_update_required layout, made of one AppCompatTextView. bind performs a
 * null check and a cast, and the same view becomes both the root and updateMandatory.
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

public final class ContactBlocUpdateRequiredBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView updateMandatory;

  private ContactBlocUpdateRequiredBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView updateMandatory) {
    this.rootView = rootView;
    this.updateMandatory = updateMandatory;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the text view is returned; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contact_bloc_update_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateRequiredBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView, even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same view; any other view type throws ClassCastException.
    return new ContactBlocUpdateRequiredBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
