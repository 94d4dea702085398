/*
 * Binds the screen_event_calendar layout to thirteen typed view fields, including views of several
 * library types such as AppBarLayout, SwipeRefreshLayout, LottieAnimationView and
 * ShapeableImageView. inflate places the layout inside a given parent and then calls bind on that
 * parent; bind can also be used alone on a view that already contains the layout. bind resolves
 * the ids one at a time in a set order and throws on the first miss, so a returned binding never
 * has a null field. The object holds no other state, and its final fields are never reassigned.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ScreenEventCalendarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView add;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final SwipeRefreshLayout ptr;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and passes the views in the same order it looked them up.
   */
  private ScreenEventCalendarBinding(@NonNull View rootView, @NonNull ShapeableImageView add,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatImageView arrowLeft,
      @NonNull AppCompatImageView arrowRight, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView empty, @NonNull LinearLayoutCompat header,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull AppCompatTextView month,
      @NonNull LottieAnimationView progress, @NonNull SwipeRefreshLayout ptr,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.appbarLayout = appbarLayout;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.back = back;
    this.empty = empty;
    this.header = header;
    this.list = list;
    this.month = month;
    this.progress = progress;
    this.ptr = ptr;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenEventCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with an NPE named "parent", since @NonNull does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why parent itself is then bound and becomes
    // the root.
    inflater.inflate(R.layout.screen_event_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenEventCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out to the shared error path below, with id still
    // holding the id that failed. Lookups run in field order, add first and toolbar last, so with
    // several views missing only the earliest is reported.
    missingId: {
      id = R.id.add;
      ShapeableImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Layout ids use underscores while fields use camel case, so appbar_layout maps to
      // appbarLayout.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.arrow_left;
      AppCompatImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      // findChildViewById is generic, so the returned view is cast to the declared type here; a
      // view of another class under this id would throw ClassCastException instead of the
      // missing-view error.
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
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

      // Reached only if all thirteen checks above passed.
      return new ScreenEventCalendarBinding(rootView, add, appbarLayout, arrowLeft, arrowRight, back,
          empty, header, list, month, progress, ptr, title, toolbar);
    }
    // Converts the numeric id to a resource name such as ...:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
