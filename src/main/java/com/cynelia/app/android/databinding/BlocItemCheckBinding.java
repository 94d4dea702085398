/*
 * Binds the bloc_item_check layout, whose root is a single AppCompatCheckBox that is also exposed
 * as updateCheckItem.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class BlocItemCheckBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  /**
   * Same checkbox as the root, so reading or changing it through this field or through getRoot
   * affects one view.
   */
  @NonNull
  public final AppCompatCheckBox updateCheckItem;

  private BlocItemCheckBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox updateCheckItem) {
    this.rootView = rootView;
    this.updateCheckItem = updateCheckItem;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped, and the container's defaults apply
    // when it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bloc_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemCheckBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search is done because the root itself is the checkbox; any other root type throws
    // ClassCastException.
    AppCompatCheckBox updateCheckItem = (AppCompatCheckBox) rootView;
    return new BlocItemCheckBinding((AppCompatCheckBox) rootView, updateCheckItem);
  }
}
