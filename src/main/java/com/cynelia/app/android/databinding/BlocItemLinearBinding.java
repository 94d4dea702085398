/*
 * Binds the bloc_item_linear layout, whose only bound view is its own LinearLayoutCompat root, so
 * bind does no child lookups.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class BlocItemLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as the root, so both fields refer to the single inflated view.
   */
  @NonNull
  public final LinearLayoutCompat historicDateTimeRoot;

  private BlocItemLinearBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat historicDateTimeRoot) {
    this.rootView = rootView;
    this.historicDateTimeRoot = historicDateTimeRoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView below does, and only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemLinearBinding bind(@NonNull View rootView) {
    // Both casts below would accept null without error, so this check is what stops a binding from
    // being built with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayoutCompat historicDateTimeRoot = (LinearLayoutCompat) rootView;

    return new BlocItemLinearBinding((LinearLayoutCompat) rootView, historicDateTimeRoot);
  }
}
