/*
 * Binds the fifteen required views of the screen_leads layout to typed public fields so screen
 * code can use them without its own id lookups. inflate adds the layout's content into the
 * caller's parent and then binds that parent, so getRoot returns the parent. bind walks the ids in
 * a fixed order and throws on the first one it cannot find, naming it; otherwise it passes every
 * view to the private constructor in one call.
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

public final class ScreenLeadsBinding implements ViewBinding {
  /**
   * Holds the view the lookups ran against; it is what getRoot hands back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView add;

  @NonNull
  public final AppBarLayout appbarLayout;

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
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Arguments are positional and several share a type, such as back and filter, or counter, empty
   * and title, so swapping two of them still compiles but points a field at the wrong view.
   */
  private ScreenLeadsBinding(@NonNull View rootView, @NonNull ShapeableImageView add,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView counter, @NonNull AppCompatTextView empty,
      @NonNull AppCompatImageView filter, @NonNull LinearLayoutCompat header,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull LottieAnimationView progress,
      @NonNull SwipeRefreshLayout ptr, @NonNull AppCompatEditText search,
      @NonNull LinearLayoutCompat searchLinear, @NonNull AppCompatTextView title,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.add = add;
    this.appbarLayout = appbarLayout;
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
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the argument name instead of failing deeper in the
    // inflater, since the annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, and the return value is not needed because bind is
    // given parent.
    inflater.inflate(R.layout.screen_leads, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenLeadsBinding bind(@NonNull View rootView) {
    int id;
    // With fifteen lookups the statement order matters for error reporting: if both counter and
    // search are missing, id is R.id.counter at the break and only counter is named.
    missingId: {
      id = R.id.add;
      // The lookup result is cast to ShapeableImageView where it is assigned, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      ShapeableImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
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
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress must be present as a LottieAnimationView for bind to succeed, like every other
      // view here.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Every lookup above has returned non-null by this point, so all fields of the new binding
      // are set.
      return new ScreenLeadsBinding(rootView, add, appbarLayout, back, counter, empty, filter,
          header, list, progress, ptr, search, searchLinear, title, toolbar, toolbarLayout);
    }
    // Builds the message from the resource name of the id that failed, for example one ending in
    // id/counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
