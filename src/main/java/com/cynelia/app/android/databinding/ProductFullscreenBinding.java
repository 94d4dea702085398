/*
 * Binds the product_fullscreen layout, whose views are added straight into a caller-supplied
 * parent rather than under a root of their own. inflate inflates into that parent and then binds
 * the parent, so the binding's root is the parent itself. bind finds five children (a close image,
 * a counter text, left and right images and a ViewPager2) and fails on the first one absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ProductFullscreenBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, which after inflate is the parent container rather
   * than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView fullscreenClose;

  @NonNull
  public final AppCompatTextView fullscreenCounter;

  @NonNull
  public final ShapeableImageView fullscreenLeft;

  @NonNull
  public final ViewPager2 fullscreenPager;

  @NonNull
  public final ShapeableImageView fullscreenRight;

  private ProductFullscreenBinding(@NonNull View rootView,
      @NonNull AppCompatImageView fullscreenClose, @NonNull AppCompatTextView fullscreenCounter,
      @NonNull ShapeableImageView fullscreenLeft, @NonNull ViewPager2 fullscreenPager,
      @NonNull ShapeableImageView fullscreenRight) {
    this.rootView = rootView;
    this.fullscreenClose = fullscreenClose;
    this.fullscreenCounter = fullscreenCounter;
    this.fullscreenLeft = fullscreenLeft;
    this.fullscreenPager = fullscreenPager;
    this.fullscreenRight = fullscreenRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form because the layout's views must be added into a parent.
   */
  @NonNull
  public static ProductFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the layout's views to parent, so
    // they are its children when bind searches it next.
    inflater.inflate(R.layout.product_fullscreen, parent);
    // parent is bound rather than the inflate result because the lookups below search parent's
    // children, which is where the views just landed.
    return bind(parent);
  }

  @NonNull
  public static ProductFullscreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.fullscreen_close;
      // findChildViewById returns null when the id is not found below rootView. Its generic result
      // is cast to the declared type on assignment, so a view of another type throws
      // ClassCastException here.
      AppCompatImageView fullscreenClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenClose == null) {
        break missingId;
      }

      id = R.id.fullscreen_counter;
      AppCompatTextView fullscreenCounter = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCounter == null) {
        break missingId;
      }

      id = R.id.fullscreen_left;
      ShapeableImageView fullscreenLeft = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLeft == null) {
        break missingId;
      }

      id = R.id.fullscreen_pager;
      ViewPager2 fullscreenPager = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPager == null) {
        break missingId;
      }

      id = R.id.fullscreen_right;
      ShapeableImageView fullscreenRight = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenRight == null) {
        break missingId;
      }

      return new ProductFullscreenBinding(rootView, fullscreenClose, fullscreenCounter,
          fullscreenLeft, fullscreenPager, fullscreenRight);
    }
    // id is the first lookup that failed, in the order close, counter, left, pager, right. For
    // example, a missing pager gives a message naming id/fullscreen_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
