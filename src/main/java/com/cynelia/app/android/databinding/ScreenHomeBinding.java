/*
 * Gives typed, non-null access to the views of the screen_home layout. inflate adds the layout's
 * views into a caller-supplied parent and then binds that same parent, so the parent becomes the
 * root; bind can also be called alone on a tree that is already inflated. bind checks the ten
 * required ids one by one and either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class ScreenHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, not a view created
   * by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout homeAppbarLayout;

  @NonNull
  public final AppCompatImageView homeCalendar;

  @NonNull
  public final ConstraintLayout homeHeader;

  @NonNull
  public final AppCompatImageView homeNotif;

  @NonNull
  public final AppCompatImageView homeProfil;

  @NonNull
  public final AppCompatTextView homeSearch;

  @NonNull
  public final AppCompatTextView homeTitle;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout ptr;

  private ScreenHomeBinding(@NonNull View rootView, @NonNull AppBarLayout homeAppbarLayout,
      @NonNull AppCompatImageView homeCalendar, @NonNull ConstraintLayout homeHeader,
      @NonNull AppCompatImageView homeNotif, @NonNull AppCompatImageView homeProfil,
      @NonNull AppCompatTextView homeSearch, @NonNull AppCompatTextView homeTitle,
      @NonNull Toolbar homeToolbar, @NonNull KeyboardDismissingRecyclerView list,
      @NonNull SwipeRefreshLayout ptr) {
    this.rootView = rootView;
    this.homeAppbarLayout = homeAppbarLayout;
    this.homeCalendar = homeCalendar;
    this.homeHeader = homeHeader;
    this.homeNotif = homeNotif;
    this.homeProfil = homeProfil;
    this.homeSearch = homeSearch;
    this.homeTitle = homeTitle;
    this.homeToolbar = homeToolbar;
    this.list = list;
    this.ptr = ptr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail at once with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the inflated views to it; the returned view is dropped
    // because bind works on parent directly.
    inflater.inflate(R.layout.screen_home, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the failing id; if
    // home_appbar_layout is found but home_calendar is not, the block exits there and the message
    // names home_calendar even when later views are missing too.
    missingId: {
      id = R.id.home_appbar_layout;
      AppBarLayout homeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.home_calendar;
      AppCompatImageView homeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (homeCalendar == null) {
        break missingId;
      }

      id = R.id.home_header;
      ConstraintLayout homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_notif;
      AppCompatImageView homeNotif = ViewBindings.findChildViewById(rootView, id);
      if (homeNotif == null) {
        break missingId;
      }

      id = R.id.home_profil;
      AppCompatImageView homeProfil = ViewBindings.findChildViewById(rootView, id);
      if (homeProfil == null) {
        break missingId;
      }

      id = R.id.home_search;
      AppCompatTextView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_title;
      AppCompatTextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ptr;
      SwipeRefreshLayout ptr = ViewBindings.findChildViewById(rootView, id);
      if (ptr == null) {
        break missingId;
      }

      return new ScreenHomeBinding(rootView, homeAppbarLayout, homeCalendar, homeHeader, homeNotif,
          homeProfil, homeSearch, homeTitle, homeToolbar, list, ptr);
    }
    // getResourceName turns the numeric id into a readable name ending in id/ and the entry name,
    // so the error points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
