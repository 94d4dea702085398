/*
 * Binds the product_additional layout by inflating it straight into a caller-supplied parent, then
 * searching that parent for the RecyclerView with id additional_list. Unlike the other bindings it
 * has no inflate variant without a parent. Its root is the parent itself rather than a view
 * created by the layout.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductAdditionalBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever container was passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView additionalList;

  private ProductAdditionalBinding(@NonNull View rootView, @NonNull RecyclerView additionalList) {
    this.rootView = rootView;
    this.additionalList = additionalList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with the message "parent" before the
    // inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag makes the inflater add the inflated views to parent
    // directly.
    inflater.inflate(R.layout.product_additional, parent);
    // Binding parent makes getRoot() return the container that now holds the layout's views.
    return bind(parent);
  }

  @NonNull
  public static ProductAdditionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additional_list;
      RecyclerView additionalList = ViewBindings.findChildViewById(rootView, id);
      if (additionalList == null) {
        break missingId;
      }

      return new ProductAdditionalBinding(rootView, additionalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
