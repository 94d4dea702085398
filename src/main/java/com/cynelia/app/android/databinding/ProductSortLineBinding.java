/*
 * Binds the product_sort_line layout, a LinearLayoutCompat row holding an ascending icon, a
 * descending icon and a title, to typed fields. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then hand the view to bind. bind finds the
 * three children by id in the order asc, desc, title and throws a NullPointerException naming the
 * first absent id. The root is cast to LinearLayoutCompat only after every lookup succeeds.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductSortLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView productSortAsc;

  @NonNull
  public final AppCompatImageView productSortDesc;

  @NonNull
  public final AppCompatTextView productSortTitle;

  private ProductSortLineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView productSortAsc, @NonNull AppCompatImageView productSortDesc,
      @NonNull AppCompatTextView productSortTitle) {
    this.rootView = rootView;
    this.productSortAsc = productSortAsc;
    this.productSortDesc = productSortDesc;
    this.productSortTitle = productSortTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSortLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params. A null parent is accepted here only
    // because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSortLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens on the next lines so that root
    // stays the inflated row.
    View root = inflater.inflate(R.layout.product_sort_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSortLineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to the missing view's id, which is then
    // turned into its resource name.
    missingId: {
      id = R.id.product_sort_asc;
      AppCompatImageView productSortAsc = ViewBindings.findChildViewById(rootView, id);
      if (productSortAsc == null) {
        break missingId;
      }

      id = R.id.product_sort_desc;
      AppCompatImageView productSortDesc = ViewBindings.findChildViewById(rootView, id);
      if (productSortDesc == null) {
        break missingId;
      }

      id = R.id.product_sort_title;
      AppCompatTextView productSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (productSortTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type throws ClassCastException only after all
      // three ids have resolved.
      return new ProductSortLineBinding((LinearLayoutCompat) rootView, productSortAsc,
          productSortDesc, productSortTitle);
    }
    // Builds a message such as "Missing required view with ID: package:id/product_sort_desc" from
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
