/*
 * Wraps a layout whose root is itself the app's EditTextInputLayout, so bind does no child
 * lookups. It casts the root and stores that one object as both rootView and root. Both inflate
 * overloads end in bind.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.EditTextInputLayout;

public final class ComponentEditBinding implements ViewBinding {
  @NonNull
  private final EditTextInputLayout rootView;

  @NonNull
  public final EditTextInputLayout root;

  private ComponentEditBinding(@NonNull EditTextInputLayout rootView,
      @NonNull EditTextInputLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @NonNull
  @Override
  public EditTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is manual below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentEditBinding bind(@NonNull View rootView) {
    // This null check is the only explicit failure. A view of another class fails at the cast that
    // follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditTextInputLayout root = (EditTextInputLayout) rootView;

    return new ComponentEditBinding((EditTextInputLayout) rootView, root);
  }
}
