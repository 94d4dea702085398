/*
 * Wraps the root of the product_bloc_check_item_bubble layout, an AppCompatTextView, as a
 * ViewBinding so callers reach the view through getRoot without a cast. Calls flow from inflate to
 * the inflate with a parent, then to bind. The binding holds only the root view and keeps no other
 * state.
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

public final class ProductBlocCheckItemBubbleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ProductBlocCheckItemBubbleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocCheckItemBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocCheckItemBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards makes the returned view the
    // inflated root itself rather than the parent, and bind needs that view for its cast.
    View root = inflater.inflate(R.layout.product_bloc_check_item_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocCheckItemBubbleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductBlocCheckItemBubbleBinding((AppCompatTextView) rootView);
  }
}
