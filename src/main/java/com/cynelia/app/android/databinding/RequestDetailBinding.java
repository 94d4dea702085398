/*
 * Gives typed access to the request detail screen. It covers an app bar with a collapsing toolbar,
 * expanded and collapsed titles, a reference with a copy icon, a tab layout with a ViewPager2, two
 * ComposeViews, a floating action button and an included status tag. inflate adds the layout's
 * views into the given parent and binds the parent itself, so the parent becomes getRoot. bind
 * resolves sixteen ids in a fixed order and throws a NullPointerException with the resource name
 * of the first one missing. The status tag view goes on to ContactTagBinding.bind, so statusTag is
 * a nested binding rather than a view.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class RequestDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton addHistoric;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A ComposeView host, so callers can set Compose content into it alongside the classic views.
   */
  @NonNull
  public final ComposeView composeFAB;

  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final AppBarLayout requestDetailAppbar;

  @NonNull
  public final AppCompatImageView requestDetailCopyRef;

  @NonNull
  public final ConstraintLayout requestDetailExpandLayout;

  @NonNull
  public final ViewPager2 requestDetailPager;

  @NonNull
  public final AppCompatTextView requestDetailRef;

  /**
   * Typed as plain View, so any view class with the request_detail_separator id is accepted.
   */
  @NonNull
  public final View requestDetailSeparator;

  @NonNull
  public final TabLayout requestDetailTabLayout;

  @NonNull
  public final AppCompatTextView requestDetailTitle;

  @NonNull
  public final AppCompatTextView requestDetailTitleCollapsed;

  @NonNull
  public final Toolbar requestDetailToolbar;

  @NonNull
  public final LinearLayout requestDetailToolbarContainer;

  /**
   * A child binding built from the included status_tag view. Views inside the tag are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ContactTagBinding statusTag;

  private RequestDetailBinding(@NonNull View rootView,
      @NonNull FloatingActionButton addHistoric,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ComposeView composeFAB,
      @NonNull ComposeView composeHeader, @NonNull AppBarLayout requestDetailAppbar,
      @NonNull AppCompatImageView requestDetailCopyRef,
      @NonNull ConstraintLayout requestDetailExpandLayout, @NonNull ViewPager2 requestDetailPager,
      @NonNull AppCompatTextView requestDetailRef, @NonNull View requestDetailSeparator,
      @NonNull TabLayout requestDetailTabLayout, @NonNull AppCompatTextView requestDetailTitle,
      @NonNull AppCompatTextView requestDetailTitleCollapsed,
      @NonNull Toolbar requestDetailToolbar, @NonNull LinearLayout requestDetailToolbarContainer,
      @NonNull ContactTagBinding statusTag) {
    this.rootView = rootView;
    this.addHistoric = addHistoric;
    this.collapsingToolbar = collapsingToolbar;
    this.composeFAB = composeFAB;
    this.composeHeader = composeHeader;
    this.requestDetailAppbar = requestDetailAppbar;
    this.requestDetailCopyRef = requestDetailCopyRef;
    this.requestDetailExpandLayout = requestDetailExpandLayout;
    this.requestDetailPager = requestDetailPager;
    this.requestDetailRef = requestDetailRef;
    this.requestDetailSeparator = requestDetailSeparator;
    this.requestDetailTabLayout = requestDetailTabLayout;
    this.requestDetailTitle = requestDetailTitle;
    this.requestDetailTitleCollapsed = requestDetailTitleCollapsed;
    this.requestDetailToolbar = requestDetailToolbar;
    this.requestDetailToolbarContainer = requestDetailToolbarContainer;
    this.statusTag = statusTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout needs an existing container that becomes the root, so null is rejected with the
    // argument's name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, and the bind call that follows
    // searches that same parent.
    inflater.inflate(R.layout.request_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static RequestDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out with id still holding its value. The order runs from
    // add_historic to status_tag, so when several views are missing only the earliest in that
    // order is reported.
    missingId: {
      id = R.id.add_historic;
      FloatingActionButton addHistoric = ViewBindings.findChildViewById(rootView, id);
      if (addHistoric == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.compose_FAB;
      ComposeView composeFAB = ViewBindings.findChildViewById(rootView, id);
      if (composeFAB == null) {
        break missingId;
      }

      id = R.id.compose_header;
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = R.id.request_detail_appbar;
      AppBarLayout requestDetailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailAppbar == null) {
        break missingId;
      }

      id = R.id.request_detail_copy_ref;
      AppCompatImageView requestDetailCopyRef = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailCopyRef == null) {
        break missingId;
      }

      id = R.id.request_detail_expand_layout;
      ConstraintLayout requestDetailExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailExpandLayout == null) {
        break missingId;
      }

      id = R.id.request_detail_pager;
      ViewPager2 requestDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailPager == null) {
        break missingId;
      }

      id = R.id.request_detail_ref;
      AppCompatTextView requestDetailRef = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailRef == null) {
        break missingId;
      }

      id = R.id.request_detail_separator;
      View requestDetailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailSeparator == null) {
        break missingId;
      }

      id = R.id.request_detail_tab_layout;
      TabLayout requestDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.request_detail_title;
      AppCompatTextView requestDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailTitle == null) {
        break missingId;
      }

      id = R.id.request_detail_title_collapsed;
      AppCompatTextView requestDetailTitleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailTitleCollapsed == null) {
        break missingId;
      }

      id = R.id.request_detail_toolbar;
      Toolbar requestDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailToolbar == null) {
        break missingId;
      }

      id = R.id.request_detail_toolbar_container;
      LinearLayout requestDetailToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailToolbarContainer == null) {
        break missingId;
      }

      id = R.id.status_tag;
      // Found as a plain View because its contents are bound separately on the next step.
      View statusTag = ViewBindings.findChildViewById(rootView, id);
      if (statusTag == null) {
        break missingId;
      }
      // This runs only after all sixteen lookups succeed. Any exception thrown inside
      // ContactTagBinding.bind propagates from here instead of reaching the message below.
      ContactTagBinding binding_statusTag = ContactTagBinding.bind(statusTag);

      // rootView is passed on uncast, so any view that contains all sixteen ids can act as the
      // root.
      return new RequestDetailBinding(rootView, addHistoric, collapsingToolbar, composeFAB, composeHeader,
          requestDetailAppbar, requestDetailCopyRef, requestDetailExpandLayout, requestDetailPager,
          requestDetailRef, requestDetailSeparator, requestDetailTabLayout, requestDetailTitle,
          requestDetailTitleCollapsed, requestDetailToolbar, requestDetailToolbarContainer,
          binding_statusTag);
    }
    // Maps the failing id to a name such as package:id/request_detail_pager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
