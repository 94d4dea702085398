/*
 * Wraps a layout made of a single text view so that callers get typed access to it. Both inflate
 * overloads end in bind, which only checks for null and casts the root; it looks up no child
 * views.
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

public final class ProductDetailContactInfoBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ProductDetailContactInfoBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the layout params are resolved against it, with attaching turned
    // off here. Attaching is then done by addView below, so one path serves both the attached and
    // the detached case.
    View root = inflater.inflate(R.layout.product_detail_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailContactInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than AppCompatTextView fails here with a ClassCastException.
    return new ProductDetailContactInfoBinding((AppCompatTextView) rootView);
  }
}
