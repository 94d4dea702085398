/*
 * Gives typed access to the bloc_item_tablayout layout, whose root element is itself the
 * TabLayout, so bind performs no child lookup. bind only checks for null and casts the root.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;
import com.google.android.material.tabs.TabLayout;

public final class BlocItemTablayoutBinding implements ViewBinding {

  private final TabLayout rootView;

  public final TabLayout spotlightTabLayout;

  private BlocItemTablayoutBinding(TabLayout rootView, TabLayout spotlightTabLayout) {
    this.rootView = rootView;
    this.spotlightTabLayout = spotlightTabLayout;
  }

  @Override
  public TabLayout getRoot() {
    return rootView;
  }

  public static BlocItemTablayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemTablayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bloc_item_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemTablayoutBinding bind(View rootView) {
    // Explicit null check, because with no lookup a null root would otherwise pass through the
    // casts, which accept null, and be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // spotlightTabLayout and rootView end up as the same object. A different root element type
    // makes both casts throw ClassCastException.
    TabLayout spotlightTabLayout = (TabLayout) rootView;

    return new BlocItemTablayoutBinding((TabLayout) rootView, spotlightTabLayout);
  }
}
