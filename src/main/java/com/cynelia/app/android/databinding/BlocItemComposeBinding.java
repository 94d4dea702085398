/*
 * Binds the bloc_item_compose layout, whose root is a ComposeView that is exposed a second time as
 * composeItem.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class BlocItemComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Same ComposeView instance as the root; the binding has no child views to look up.
   */
  @NonNull
  public final ComposeView composeItem;

  private BlocItemComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeItem) {
    this.rootView = rootView;
    this.composeItem = composeItem;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.bloc_item_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemComposeBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unnoticed and be stored, since casting null
    // does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeItem = (ComposeView) rootView;
    return new BlocItemComposeBinding((ComposeView) rootView, composeItem);
  }
}
