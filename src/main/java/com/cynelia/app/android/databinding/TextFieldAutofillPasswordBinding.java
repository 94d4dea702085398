/*
 * Binds the password variant of the autofill text field, whose root view is a `TextInputLayout`
 * holding one `TextInputEditText` found by id. Inflation always creates a detached tree first.
 * Adding it to a parent is a separate, optional step, after which `bind` wraps the new root. The
 * root view doubles as the layout field.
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

public final class TextFieldAutofillPasswordBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText textFieldEdit;

  @NonNull
  public final TextInputLayout textFieldLayout;

  private TextFieldAutofillPasswordBinding(@NonNull TextInputLayout rootView,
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
  public static TextFieldAutofillPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout parameters are taken from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldAutofillPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `attachToRoot` false lets `parent` size the layout parameters without adding
    // the view; when `attachToParent` is true, `parent` must be non-null for the `addView` call.
    View root = inflater.inflate(R.layout.text_field_autofill_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldAutofillPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_field_edit;
      TextInputEditText textFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEdit == null) {
        break missingId;
      }

      // No lookup is needed for the layout because the root is the layout; a root that is not a
      // `TextInputLayout` fails here with ClassCastException.
      TextInputLayout textFieldLayout = (TextInputLayout) rootView;

      return new TextFieldAutofillPasswordBinding((TextInputLayout) rootView, textFieldEdit,
          textFieldLayout);
    }
    // Reached only when `text_field_edit` is absent, since that is the single lookup that can
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
