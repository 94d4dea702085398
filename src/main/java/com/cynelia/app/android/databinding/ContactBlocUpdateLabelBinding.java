/*
 * Binds the contact_bloc_update_label layout, a lone AppCompatTextView. No named child is exposed,
 * so the text view is reached only through getRoot, and bind does nothing beyond a null check and
 * a cast.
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

public final class ContactBlocUpdateLabelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ContactBlocUpdateLabelBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked. Doing so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contact_bloc_update_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateLabelBinding bind(@NonNull View rootView) {
    // Guards against a null argument with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the given view is not an AppCompatTextView.
    return new ContactBlocUpdateLabelBinding((AppCompatTextView) rootView);
  }
}
