/*
 * Binds the product_general layout, whose views are added straight into a caller-supplied parent.
 * inflate puts them in that parent and binds the parent, so getRoot returns the container passed
 * in. bind needs four children (two images, a LinearLayoutCompat and a RecyclerView) and stops at
 * the first one missing.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

import java.util.Objects;

public final class ProductGeneralBinding implements ViewBinding {
  /**
   * This is the view given to bind, which after inflate is the parent container. It can be of any
   * View type, so no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView generalBookmark;

  @NonNull
  public final AppCompatImageView generalCart;

  @NonNull
  public final LinearLayoutCompat generalCartBookmark;

  @NonNull
  public final RecyclerView generalList;

  private ProductGeneralBinding(@NonNull View rootView,
      @NonNull AppCompatImageView generalBookmark, @NonNull AppCompatImageView generalCart,
      @NonNull LinearLayoutCompat generalCartBookmark, @NonNull RecyclerView generalList) {
    this.rootView = rootView;
    this.generalBookmark = generalBookmark;
    this.generalCart = generalCart;
    this.generalCartBookmark = generalCartBookmark;
    this.generalList = generalList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the layout's views to parent, which
    // is why parent is then the view bound.
    inflater.inflate(R.layout.product_general, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductGeneralBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.general_bookmark;
      // Lookups run in the order general_bookmark, general_cart, general_cart_bookmark,
      // general_list, and the first null breaks out leaving id on that entry.
      AppCompatImageView generalBookmark = ViewBindings.findChildViewById(rootView, id);
      if (generalBookmark == null) {
        break missingId;
      }

      id = R.id.general_cart;
      AppCompatImageView generalCart = ViewBindings.findChildViewById(rootView, id);
      if (generalCart == null) {
        break missingId;
      }

      id = R.id.general_cart_bookmark;
      LinearLayoutCompat generalCartBookmark = ViewBindings.findChildViewById(rootView, id);
      if (generalCartBookmark == null) {
        break missingId;
      }

      id = R.id.general_list;
      RecyclerView generalList = ViewBindings.findChildViewById(rootView, id);
      if (generalList == null) {
        break missingId;
      }

      return new ProductGeneralBinding(rootView, generalBookmark, generalCart, generalCartBookmark,
          generalList);
    }
    // For example, a layout with every view but general_list arrives here with id set to
    // general_list, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
