/*
 * Gives typed access to an item layout made of a toolbar, a list, save and delete text views, a
 * save container and a separator, inflated directly into the caller's parent. The parent becomes
 * the root. bind then resolves the six children in order and throws, naming the first id it cannot
 * find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductDetailEditionSurfaceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final FrameLayout saveLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  private ProductDetailEditionSurfaceItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView delete, @NonNull RecyclerView list, @NonNull AppCompatTextView save,
      @NonNull FrameLayout saveLayout, @NonNull View separator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.delete = delete;
    this.list = list;
    this.save = save;
    this.saveLayout = saveLayout;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailEditionSurfaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent also serves as the root, so there is no path without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.product_detail_edition_surface_item, parent);
    // Binding the parent means the lookups search all of the parent's children. That includes the
    // views just inflated and any children the parent already held.
    return bind(parent);
  }

  @NonNull
  public static ProductDetailEditionSurfaceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stops at the first miss and later ids are not checked, so the message names only
    // one view even when several are absent.
    missingId: {
      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_layout;
      FrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProductDetailEditionSurfaceItemBinding(rootView, delete, list, save, saveLayout,
          separator, toolbar);
    }
    // This line is reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
