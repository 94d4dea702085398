/*
 * Gives typed access to the views of the lead_detail layout: an app bar with a collapsing toolbar,
 * text views, an image view, a tab strip and a ViewPager2. Unlike the other bindings here, the
 * layout is inflated straight into a caller-supplied parent, and that parent itself becomes the
 * root. For this reason there is no inflate overload without a parent and no attach flag. bind
 * then resolves thirteen required views below that root and throws if any is missing.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LeadDetailBinding implements ViewBinding {
  /**
   * This field is typed as plain View because the root is whatever parent was passed to inflate or
   * whatever view was given to bind. No cast is made, so any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final ConstraintLayout expandLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView ref;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView step;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleCollapsed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  private LeadDetailBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView copy,
      @NonNull ConstraintLayout expandLayout, @NonNull ViewPager2 pager,
      @NonNull AppCompatTextView ref, @NonNull View separator, @NonNull AppCompatTextView step,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView titleCollapsed, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.copy = copy;
    this.expandLayout = expandLayout;
    this.pager = pager;
    this.ref = ref;
    this.separator = separator;
    this.step = step;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleCollapsed = titleCollapsed;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so the parent is checked explicitly. A
    // null parent fails here with the message "parent" rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so lead_detail's views
    // become children of parent, and the returned view is not kept.
    inflater.inflate(R.layout.lead_detail, parent);
    // Binding the parent, not a separate inflated root, means the lookups cover everything under
    // parent. If parent already holds another view with one of these IDs, the search may return
    // that view instead.
    return bind(parent);
  }

  @NonNull
  public static LeadDetailBinding bind(@NonNull View rootView) {
    // Each step stores its ID in id before searching. A null result therefore breaks out with id
    // naming the first missing view in field order, from appbar through toolbarContainer.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      ConstraintLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.ref;
      AppCompatTextView ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.step;
      AppCompatTextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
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

      id = R.id.title_collapsed;
      AppCompatTextView titleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (titleCollapsed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // rootView is passed through uncast, so getRoot returns the same object the caller bound.
      return new LeadDetailBinding(rootView, appbar, collapsingToolbar, copy, expandLayout, pager,
          ref, separator, step, tabLayout, title, titleCollapsed, toolbar, toolbarContainer);
    }
    // This resolves the numeric ID to its resource name so the exception says which view is
    // missing; for example, com.cynelia.app.android:id/pager when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
