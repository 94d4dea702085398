/*
 * Binds the bloc_item_list layout, which is a single AppCompatTextView with no children. bind just
 * casts that root and exposes it through two references.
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

public final class BlocItemListBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the root view itself, so setting its text changes the whole item.
   */
  @NonNull
  public final AppCompatTextView updateListText;

  private BlocItemListBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView updateListText) {
    this.rootView = rootView;
    this.updateListText = updateListText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to the parent by hand only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bloc_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemListBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView updateListText = (AppCompatTextView) rootView;

    return new BlocItemListBinding((AppCompatTextView) rootView, updateListText);
  }
}
