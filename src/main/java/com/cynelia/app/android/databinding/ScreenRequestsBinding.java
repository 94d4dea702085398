/*
 * Binds the requests screen: an app bar with a toolbar and its layout, a back button, title and
 * counter, search and filter controls, an add button, a pull-to-refresh container, the request
 * list, an empty-state text and a progress animation. inflate places the layout's views inside the
 * given parent and binds against that parent, which stays the root. bind looks up all fourteen
 * required ids in a fixed order and throws on the first that is absent. Callers then get a binding
 * with every field non-null, or no binding at all.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ScreenRequestsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final SwipeRefreshLayout ptr;

  @NonNull
  public final ShapeableImageView requestAdd;

  @NonNull
  public final AppBarLayout requestAppbarLayout;

  @NonNull
  public final AppCompatImageView requestFilter;

  /**
   * The app's own list subclass; the generic lookup in bind casts to it, so the layout must use
   * this class under request_list.
   */
  @NonNull
  public final KeyboardDismissingRecyclerView requestList;

  @NonNull
  public final LottieAnimationView requestProgress;

  @NonNull
  public final AppCompatEditText requestSearch;

  @NonNull
  public final LinearLayoutCompat requestSearchLinear;

  @NonNull
  public final Toolbar requestToolbar;

  @NonNull
  public final ConstraintLayout requestToolbarLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow the lookup order in bind, and every view passed here has already been
   * checked for null, so the final fields are never null.
   */
  private ScreenRequestsBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView counter, @NonNull AppCompatTextView empty,
      @NonNull SwipeRefreshLayout ptr, @NonNull ShapeableImageView requestAdd,
      @NonNull AppBarLayout requestAppbarLayout, @NonNull AppCompatImageView requestFilter,
      @NonNull KeyboardDismissingRecyclerView requestList,
      @NonNull LottieAnimationView requestProgress, @NonNull AppCompatEditText requestSearch,
      @NonNull LinearLayoutCompat requestSearchLinear, @NonNull Toolbar requestToolbar,
      @NonNull ConstraintLayout requestToolbarLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.counter = counter;
    this.empty = empty;
    this.ptr = ptr;
    this.requestAdd = requestAdd;
    this.requestAppbarLayout = requestAppbarLayout;
    this.requestFilter = requestFilter;
    this.requestList = requestList;
    this.requestProgress = requestProgress;
    this.requestSearch = requestSearch;
    this.requestSearchLinear = requestSearchLinear;
    this.requestToolbar = requestToolbar;
    this.requestToolbarLayout = requestToolbarLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent fails here with a named
    // exception before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root attaches the inflated views to parent and returns parent. bind
    // therefore takes parent as the root, and the inflater's return value is not needed.
    inflater.inflate(R.layout.screen_requests, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenRequestsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. With
    // back, counter and empty found but ptr missing, the block exits at the fourth lookup and the
    // message names ptr.
    missingId: {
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

      id = R.id.ptr;
      SwipeRefreshLayout ptr = ViewBindings.findChildViewById(rootView, id);
      if (ptr == null) {
        break missingId;
      }

      id = R.id.request_add;
      ShapeableImageView requestAdd = ViewBindings.findChildViewById(rootView, id);
      if (requestAdd == null) {
        break missingId;
      }

      id = R.id.request_appbar_layout;
      // AppBarLayout comes from the Material components library and is looked up like the other
      // views; the lookup does not check how it is placed in the layout.
      AppBarLayout requestAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestAppbarLayout == null) {
        break missingId;
      }

      id = R.id.request_filter;
      AppCompatImageView requestFilter = ViewBindings.findChildViewById(rootView, id);
      if (requestFilter == null) {
        break missingId;
      }

      id = R.id.request_list;
      KeyboardDismissingRecyclerView requestList = ViewBindings.findChildViewById(rootView, id);
      if (requestList == null) {
        break missingId;
      }

      id = R.id.request_progress;
      LottieAnimationView requestProgress = ViewBindings.findChildViewById(rootView, id);
      if (requestProgress == null) {
        break missingId;
      }

      id = R.id.request_search;
      AppCompatEditText requestSearch = ViewBindings.findChildViewById(rootView, id);
      if (requestSearch == null) {
        break missingId;
      }

      id = R.id.request_search_linear;
      LinearLayoutCompat requestSearchLinear = ViewBindings.findChildViewById(rootView, id);
      if (requestSearchLinear == null) {
        break missingId;
      }

      id = R.id.request_toolbar;
      // The type is the AndroidX app-compat Toolbar, so a platform Toolbar under this id would
      // fail the generic cast.
      Toolbar requestToolbar = ViewBindings.findChildViewById(rootView, id);
      if (requestToolbar == null) {
        break missingId;
      }

      id = R.id.request_toolbar_layout;
      ConstraintLayout requestToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestToolbarLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when none of the fourteen lookups broke out of the block.
      return new ScreenRequestsBinding(rootView, back, counter, empty, ptr, requestAdd,
          requestAppbarLayout, requestFilter, requestList, requestProgress, requestSearch,
          requestSearchLinear, requestToolbar, requestToolbarLayout, title);
    }
    // Converts the failed lookup's id into its resource name. Views later in the order were never
    // checked, so this reports one missing view at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
