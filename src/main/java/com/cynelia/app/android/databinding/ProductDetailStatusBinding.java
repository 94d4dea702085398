/*
 * Binds the product_detail_status layout: a LinearLayoutCompat root holding a label text view and
 * a price text view. Either inflate overload builds the tree and passes it to bind. bind finds
 * each child by id and throws if one is absent, so a returned binding always has all three views
 * set.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

/**
 * A view binding over {@link R.layout#product_detail_status}.
 */
public final class ProductDetailStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView statusLabel;

  @NonNull
  public final AppCompatTextView statusPrice;

  private ProductDetailStatusBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView statusLabel, @NonNull AppCompatTextView statusPrice) {
    this.rootView = rootView;
    this.statusLabel = statusLabel;
    this.statusPrice = statusPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, even when attachToParent is true, lets the parent supply layout
    // params while the addView below attaches the root once. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.product_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. With
    // status_label found and status_price absent, the exception names status_price.
    missingId: {
      id = R.id.status_label;
      AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_price;
      AppCompatTextView statusPrice = ViewBindings.findChildViewById(rootView, id);
      if (statusPrice == null) {
        break missingId;
      }

      return new ProductDetailStatusBinding((LinearLayoutCompat) rootView, statusLabel, statusPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
