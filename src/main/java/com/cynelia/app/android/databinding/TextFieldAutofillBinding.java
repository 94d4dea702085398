/*
 * Binds a text-field layout whose root is itself a `TextInputLayout` wrapping one
 * `TextInputEditText`. `inflate` builds the tree unattached, optionally adds it to a parent, and
 * passes the new root to `bind`. `bind` finds the edit view by id and casts the root for the
 * layout field.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextFieldAutofillBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText textFieldEdit;

  @NonNull
  public final TextInputLayout textFieldLayout;

  private TextFieldAutofillBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText textFieldEdit, @NonNull TextInputLayout textFieldLayout) {
    this.rootView = rootView;
    this.textFieldEdit = textFieldEdit;
    this.textFieldLayout = textFieldLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldAutofillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldAutofillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The `attachToRoot` argument is always false here, so `parent` only supplies layout
    // parameters; attaching happens through the explicit `addView` below, which needs a non-null
    // parent whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.text_field_autofill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldAutofillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_field_edit;
      TextInputEditText textFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEdit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so `textFieldLayout` and `rootView` are the same
      // object; a root of any other type throws ClassCastException instead of the missing-view
      // error.
      TextInputLayout textFieldLayout = (TextInputLayout) rootView;

      return new TextFieldAutofillBinding((TextInputLayout) rootView, textFieldEdit,
          textFieldLayout);
    }
    // Only `text_field_edit` is searched in this block, so this message can only ever name that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
