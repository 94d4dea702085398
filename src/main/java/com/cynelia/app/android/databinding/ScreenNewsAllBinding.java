/*
 * Wraps the seven views of the screen_news_all layout: an app bar with toolbar, header, back icon
 * and title above a tab strip and a ViewPager2. inflate inserts the layout into the given parent
 * and binds that parent, so the parent is what getRoot returns. bind verifies every ID in a fixed
 * order and throws for the first missing one, so a constructed binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ScreenNewsAllBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout homeHeader;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only path in, and it supplies non-null views only.
   */
  private ScreenNewsAllBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView back, @NonNull ConstraintLayout homeHeader,
      @NonNull Toolbar homeToolbar, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.homeHeader = homeHeader;
    this.homeToolbar = homeToolbar;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  /**
   * Equals the parent passed to inflate, or the view given to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenNewsAllBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent that the annotation cannot stop at run time, with the argument
    // name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the expanded views to parent; bind is then run on parent because that is where they
    // now live.
    inflater.inflate(R.layout.screen_news_all, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenNewsAllBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup keeps the failing value available after a break; lookups
    // search beneath rootView only.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The ID home_header maps to the field homeHeader, and home_toolbar and tab_layout follow
      // the same underscore-to-camel-case pattern.
      id = R.id.home_header;
      ConstraintLayout homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenNewsAllBinding(rootView, appbar, back, homeHeader, homeToolbar, pager,
          tabLayout, title);
    }
    // For example, a layout with every view except pager exits after five lookups, and the message
    // names the pager ID in package:id/pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
