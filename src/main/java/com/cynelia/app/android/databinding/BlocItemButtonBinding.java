/*
 * Wraps the bloc_item_button layout, whose root is itself the single AppCompatTextView, so the
 * binding holds one view under two names.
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

public final class BlocItemButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same view object as the root returned by getRoot.
   */
  @NonNull
  public final AppCompatTextView label;

  private BlocItemButtonBinding(@NonNull AppCompatTextView rootView,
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
  public static BlocItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bloc_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemButtonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected explicitly
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a root of another type fails this cast with ClassCastException.
    AppCompatTextView label = (AppCompatTextView) rootView;
    return new BlocItemButtonBinding((AppCompatTextView) rootView, label);
  }
}
