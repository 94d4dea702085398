/*
 * Binds formatted_textinputlayout, whose views are inflated directly into a caller-supplied parent
 * that then serves as the root. The only reference kept is the TextInputEditText edit, found by id
 * beneath parent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FormattedTextinputlayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText edit;

  private FormattedTextinputlayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormattedTextinputlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to inflate into and nothing to bind, so null is rejected
    // up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, so parent is what bind searches.
    inflater.inflate(R.layout.formatted_textinputlayout, parent);
    return bind(parent);
  }

  @NonNull
  public static FormattedTextinputlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Only one id is checked, so any failure names R.id.edit.
    missingId: {
      id = R.id.edit;
      TextInputEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new FormattedTextinputlayoutBinding(rootView, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
