/*
 * Holds the text view that is the whole description layout. inflate creates the view tree and
 * passes the root to bind, which wraps it without any child lookup.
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

public final class ProductDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ProductDetailDescriptionBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailDescriptionBinding bind(@NonNull View rootView) {
    // A null root fails here with a named message rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductDetailDescriptionBinding((AppCompatTextView) rootView);
  }
}
