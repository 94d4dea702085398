/*
 * Binds the product_edition_date layout, whose root is a single text view. bind exposes that root
 * both through getRoot() and as productEditionDate, and does no id lookups.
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

/**
 * A view binding over {@link R.layout#product_edition_date}.
 */
public final class ProductEditionDateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView productEditionDate;

  private ProductEditionDateBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView productEditionDate) {
    this.rootView = rootView;
    this.productEditionDate = productEditionDate;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEditionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEditionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches once and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_edition_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEditionDateBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView rather than failing
    // later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so text set here is what getRoot() shows. A root of another type
    // throws ClassCastException.
    AppCompatTextView productEditionDate = (AppCompatTextView) rootView;

    return new ProductEditionDateBinding((AppCompatTextView) rootView, productEditionDate);
  }
}
