/*
 * Binds the product_detail layout straight into a parent container: the layout's views are
 * inflated into the given ViewGroup, and the binding's root is that parent itself. bind then finds
 * the pager, separator, tab layout, toolbar and Lottie progress view below the root in that order.
 * It throws a NullPointerException naming the first one that is absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ProductDetailBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 productDetailPager;

  @NonNull
  public final View productDetailSeparator;

  @NonNull
  public final TabLayout productDetailTabLayout;

  @NonNull
  public final Toolbar productDetailToolbar;

  @NonNull
  public final LottieAnimationView progress;

  private ProductDetailBinding(@NonNull View rootView, @NonNull ViewPager2 productDetailPager,
      @NonNull View productDetailSeparator, @NonNull TabLayout productDetailTabLayout,
      @NonNull Toolbar productDetailToolbar, @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.productDetailPager = productDetailPager;
    this.productDetailSeparator = productDetailSeparator;
    this.productDetailTabLayout = productDetailTabLayout;
    this.productDetailToolbar = productDetailToolbar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent and no attach flag, and a null parent is rejected here
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they are already under
    // parent when bind searches it.
    inflater.inflate(R.layout.product_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order is fixed: with the pager, separator and tab layout found but no toolbar, the
    // message names product_detail_toolbar and progress is not looked up.
    missingId: {
      id = R.id.product_detail_pager;
      ViewPager2 productDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPager == null) {
        break missingId;
      }

      id = R.id.product_detail_separator;
      View productDetailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSeparator == null) {
        break missingId;
      }

      id = R.id.product_detail_tab_layout;
      TabLayout productDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_toolbar;
      Toolbar productDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productDetailToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View as root as long as all five children
      // are found under it.
      return new ProductDetailBinding(rootView, productDetailPager, productDetailSeparator,
          productDetailTabLayout, productDetailToolbar, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
