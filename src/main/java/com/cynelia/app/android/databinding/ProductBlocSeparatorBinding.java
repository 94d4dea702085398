/*
 * Binds the product_bloc_separator layout, a ConstraintLayout root with one child carrying the
 * separator id. bind looks that child up once and throws a NullPointerException naming it when it
 * is absent; otherwise it wraps the cast root and the child.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductBlocSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  private ProductBlocSeparatorBinding(@NonNull ConstraintLayout rootView, @NonNull View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent depends on passing false here.
    View root = inflater.inflate(R.layout.product_bloc_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocSeparatorBinding bind(@NonNull View rootView) {
    // With a single lookup, the error message can only name separator.
    int id = R.id.separator;
    View separator = ViewBindings.findChildViewById(rootView, id);
    if (separator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a missing separator is reported before a root of the
    // wrong type could throw ClassCastException.
    return new ProductBlocSeparatorBinding((ConstraintLayout) rootView, separator);
  }
}
