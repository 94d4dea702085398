/*
 * Gives typed access to the nine views of the screen_search layout: app bar, toolbar, header, back
 * button, text field and its input layout, tab layout, ViewPager2 and a Lottie progress view.
 * inflate adds the layout to a parent supplied by the caller and binds that parent. bind looks up
 * each id in order and returns a binding only when all nine exist; otherwise it throws with the
 * name of the first missing id. Fields are final and are assigned once by the private constructor.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScreenSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout searchAppbarLayout;

  @NonNull
  public final AppCompatImageView searchBack;

  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final TextInputLayout searchEditLayout;

  @NonNull
  public final LinearLayoutCompat searchHeader;

  @NonNull
  public final ViewPager2 searchPager;

  @NonNull
  public final LottieAnimationView searchProgress;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final Toolbar searchToolbar;

  /**
   * bind is the only caller and passes only non-null views, in the same order as the fields.
   */
  private ScreenSearchBinding(@NonNull View rootView, @NonNull AppBarLayout searchAppbarLayout,
      @NonNull AppCompatImageView searchBack, @NonNull TextInputEditText searchEdit,
      @NonNull TextInputLayout searchEditLayout, @NonNull LinearLayoutCompat searchHeader,
      @NonNull ViewPager2 searchPager, @NonNull LottieAnimationView searchProgress,
      @NonNull TabLayout searchTabLayout, @NonNull Toolbar searchToolbar) {
    this.rootView = rootView;
    this.searchAppbarLayout = searchAppbarLayout;
    this.searchBack = searchBack;
    this.searchEdit = searchEdit;
    this.searchEditLayout = searchEditLayout;
    this.searchHeader = searchHeader;
    this.searchPager = searchPager;
    this.searchProgress = searchProgress;
    this.searchTabLayout = searchTabLayout;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are attached into parent, and parent itself becomes the root that getRoot returns. A
   * null parent fails with a NullPointerException before any inflation.
   */
  @NonNull
  public static ScreenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.screen_search, parent);
    return bind(parent);
  }

  /**
   * Checks ids in the order search_appbar_layout through search_toolbar. If, for example,
   * search_edit and search_pager were both absent, only search_edit would be reported, because the
   * block is left at the first null.
   */
  @NonNull
  public static ScreenSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_appbar_layout;
      AppBarLayout searchAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAppbarLayout == null) {
        break missingId;
      }

      id = R.id.search_back;
      AppCompatImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // Typed as the Material TextInputEditText. An ordinary EditText at this id would pass the
      // null check but fail the cast on this assignment with a ClassCastException.
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_edit_layout;
      TextInputLayout searchEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEditLayout == null) {
        break missingId;
      }

      id = R.id.search_header;
      LinearLayoutCompat searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_pager;
      ViewPager2 searchPager = ViewBindings.findChildViewById(rootView, id);
      if (searchPager == null) {
        break missingId;
      }

      id = R.id.search_progress;
      LottieAnimationView searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.search_tab_layout;
      TabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // Several arguments share a type, so this order must match the constructor exactly; a swap
      // would compile and quietly bind the wrong views.
      return new ScreenSearchBinding(rootView, searchAppbarLayout, searchBack, searchEdit,
          searchEditLayout, searchHeader, searchPager, searchProgress, searchTabLayout,
          searchToolbar);
    }
    // Reached only through a break, because the success path returns inside the block. It converts
    // the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
