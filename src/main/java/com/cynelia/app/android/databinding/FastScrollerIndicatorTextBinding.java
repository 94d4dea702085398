/*
 * Wraps fast_scroller_indicator_text, whose root is the AppCompatTextView itself. No child fields
 * exist, so callers set text through getRoot. Both inflate overloads route through bind.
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

public final class FastScrollerIndicatorTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private FastScrollerIndicatorTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastScrollerIndicatorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastScrollerIndicatorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params. A
    // true attachToParent then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fast_scroller_indicator_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastScrollerIndicatorTextBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check alone turns a null root into an exception with a clear
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FastScrollerIndicatorTextBinding((AppCompatTextView) rootView);
  }
}
