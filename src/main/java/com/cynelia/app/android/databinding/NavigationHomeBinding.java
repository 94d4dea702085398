/*
 * Binds the navigation_home layout's BottomNavigationView and ViewPager2. It uses the same
 * inflate-into-parent step and the same ordered lookup that fails on the first missing view as the
 * other bindings here.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomNavigationView homeNavigation;

  @NonNull
  public final ViewPager2 homePager;

  private NavigationHomeBinding(@NonNull View rootView,
      @NonNull BottomNavigationView homeNavigation, @NonNull ViewPager2 homePager) {
    this.rootView = rootView;
    this.homeNavigation = homeNavigation;
    this.homePager = homePager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.navigation_home, parent);
    // parent becomes the root, and both lookups search everything under it.
    return bind(parent);
  }

  @NonNull
  public static NavigationHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // home_navigation is checked before home_pager, so if both are absent the error names
      // home_navigation.
      id = R.id.home_navigation;
      BottomNavigationView homeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigation == null) {
        break missingId;
      }

      id = R.id.home_pager;
      ViewPager2 homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      return new NavigationHomeBinding(rootView, homeNavigation, homePager);
    }
    // Reached only by a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
