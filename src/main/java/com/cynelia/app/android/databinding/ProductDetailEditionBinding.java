/*
 * Binds the product edition layout by inflating its views straight into a parent the caller
 * supplies, so that parent becomes the binding's root. inflate adds the views to parent, then bind
 * looks up six required children by id in a fixed order and fails on the first one it cannot find.
 * All child fields are final and set once in bind, so callers read them directly afterwards.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ProductDetailEditionBinding implements ViewBinding {
  /**
   * This is the parent container passed to inflate, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 productEditionPager;

  @NonNull
  public final AppCompatTextView productEditionSave;

  @NonNull
  public final FrameLayout productEditionSaveLayout;

  @NonNull
  public final View productEditionSeparatorTop;

  @NonNull
  public final TabLayout productEditionTabLayout;

  @NonNull
  public final Toolbar productEditionToolbar;

  private ProductDetailEditionBinding(@NonNull View rootView,
      @NonNull ViewPager2 productEditionPager, @NonNull AppCompatTextView productEditionSave,
      @NonNull FrameLayout productEditionSaveLayout, @NonNull View productEditionSeparatorTop,
      @NonNull TabLayout productEditionTabLayout, @NonNull Toolbar productEditionToolbar) {
    this.rootView = rootView;
    this.productEditionPager = productEditionPager;
    this.productEditionSave = productEditionSave;
    this.productEditionSaveLayout = productEditionSaveLayout;
    this.productEditionSeparatorTop = productEditionSeparatorTop;
    this.productEditionTabLayout = productEditionTabLayout;
    this.productEditionToolbar = productEditionToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailEditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added to it and it is then bound as the root.
    // Unlike other bindings, there is no detached overload to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent right away, so no addView
    // step follows.
    inflater.inflate(R.layout.product_detail_edition, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductDetailEditionBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // A break out of this labeled block skips the constructor and reaches the error path, while a
    // full pass returns from inside the block. For example, if the pager is found but
    // product_edition_save is not, id stays R.id.product_edition_save and that is the view named
    // in the message.
    missingId: {
      id = R.id.product_edition_pager;
      ViewPager2 productEditionPager = ViewBindings.findChildViewById(rootView, id);
      if (productEditionPager == null) {
        break missingId;
      }

      id = R.id.product_edition_save;
      AppCompatTextView productEditionSave = ViewBindings.findChildViewById(rootView, id);
      if (productEditionSave == null) {
        break missingId;
      }

      id = R.id.product_edition_save_layout;
      FrameLayout productEditionSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (productEditionSaveLayout == null) {
        break missingId;
      }

      id = R.id.product_edition_separator_top;
      View productEditionSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (productEditionSeparatorTop == null) {
        break missingId;
      }

      id = R.id.product_edition_tab_layout;
      TabLayout productEditionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (productEditionTabLayout == null) {
        break missingId;
      }

      id = R.id.product_edition_toolbar;
      Toolbar productEditionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productEditionToolbar == null) {
        break missingId;
      }

      return new ProductDetailEditionBinding(rootView, productEditionPager, productEditionSave,
          productEditionSaveLayout, productEditionSeparatorTop, productEditionTabLayout,
          productEditionToolbar);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
