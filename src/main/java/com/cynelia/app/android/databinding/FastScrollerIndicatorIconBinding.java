/*
 * Wraps fast_scroller_indicator_icon, whose root is the ImageView itself. The binding therefore
 * has no child fields, and getRoot is the only way to reach the view. Both inflate overloads end
 * in bind.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class FastScrollerIndicatorIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FastScrollerIndicatorIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastScrollerIndicatorIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastScrollerIndicatorIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fast_scroller_indicator_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastScrollerIndicatorIconBinding bind(@NonNull View rootView) {
    // No child lookup happens, so this explicit check is the only guard against a null root. It
    // fails with the message rootView instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new FastScrollerIndicatorIconBinding((ImageView) rootView);
  }
}
