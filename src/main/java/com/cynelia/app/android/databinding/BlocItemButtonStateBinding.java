/*
 * Binds the bloc_item_button_state layout, a lone AppCompatTextView that serves as both the root
 * and the label field.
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

public final class BlocItemButtonStateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Aliases the root view; there is no separate child to find.
   */
  @NonNull
  public final AppCompatTextView label;

  private BlocItemButtonStateBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemButtonStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemButtonStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bloc_item_button_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemButtonStateBinding bind(@NonNull View rootView) {
    // Rejects null up front with a message naming the argument, since the annotation alone does
    // not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a layout whose root has a different type fails here with
    // ClassCastException.
    AppCompatTextView label = (AppCompatTextView) rootView;
    return new BlocItemButtonStateBinding((AppCompatTextView) rootView, label);
  }
}
