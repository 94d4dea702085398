/*
 * Gives typed access to the products screen's views, for example the search field and its
 * container, a filter and an add button, a pull-to-refresh container, the list, an empty-state
 * text and a progress animation. inflate adds the layout's views into the caller's parent, then
 * binds against that parent, which stays the root. bind checks all thirteen required ids in a
 * fixed order and throws on the first that is missing. So code holding a binding can use every
 * field without null checks, but a layout change that drops an id fails here, at bind time.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ScreenProductsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView add;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final AppCompatImageView filter;

  @NonNull
  public final LinearLayoutCompat header;

  /**
   * Typed as the app's own list subclass, so the lookup below must find that exact class; a plain
   * list view under this id fails the generic cast with a ClassCastException.
   */
  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final SwipeRefreshLayout ptr;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final LinearLayoutCompat searchLinear;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  /**
   * Only reached from bind once all thirteen lookups have succeeded. Each field is final and keeps
   * the view found at bind time.
   */
  private ScreenProductsBinding(@NonNull View rootView, @NonNull ShapeableImageView add,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView counter,
      @NonNull AppCompatTextView empty, @NonNull AppCompatImageView filter,
      @NonNull LinearLayoutCompat header, @NonNull KeyboardDismissingRecyclerView list,
      @NonNull LottieAnimationView progress, @NonNull SwipeRefreshLayout ptr,
      @NonNull AppCompatEditText search, @NonNull LinearLayoutCompat searchLinear,
      @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat titleLayout) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.counter = counter;
    this.empty = empty;
    this.filter = filter;
    this.header = header;
    this.list = list;
    this.progress = progress;
    this.ptr = ptr;
    this.search = search;
    this.searchLinear = searchLinear;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenProductsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at runtime, so a null parent is rejected here with the
    // message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the binding is built on
    // parent rather than on a separate inflated root.
    inflater.inflate(R.layout.screen_products, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was
    // missing. With add and back present but counter absent, the block exits on the third lookup
    // and the exception names counter.
    missingId: {
      id = R.id.add;
      ShapeableImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.filter;
      AppCompatImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      // ViewBindings.findChildViewById is generic and casts to the declared type, so a view under
      // this id of an unrelated class throws a ClassCastException here instead of returning null.
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ptr;
      SwipeRefreshLayout ptr = ViewBindings.findChildViewById(rootView, id);
      if (ptr == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_linear;
      LinearLayoutCompat searchLinear = ViewBindings.findChildViewById(rootView, id);
      if (searchLinear == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reaching this line means no lookup broke out of the block, so every argument passed on is
      // non-null.
      return new ScreenProductsBinding(rootView, add, back, counter, empty, filter, header, list,
          progress, ptr, search, searchLinear, title, titleLayout);
    }
    // The message names only the first missing view. Any later ids in the order were never looked
    // up, so one rebuild can still leave other views missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
