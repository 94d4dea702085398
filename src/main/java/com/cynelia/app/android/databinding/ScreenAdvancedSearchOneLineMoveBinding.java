/*
 * Binds a second advanced search screen with the same parent-based inflate and bind flow as the
 * search screen binding above. It differs in its views: the header is a LinearLayoutCompat, the
 * map is a WebView, and there is no second list and no map layout, leaving twelve children to look
 * up. The layout is inflated straight into the required parent, and bind is run on that parent.
 * Each child is then found by id in a fixed order, and the first missing one makes bind throw with
 * its resource name.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ScreenAdvancedSearchOneLineMoveBinding implements ViewBinding {
  /**
   * Holds the parent container or whatever view was passed to bind, so it stays a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat criteriaLinear;

  @NonNull
  public final AppBarLayout searchAppbarLayout;

  @NonNull
  public final AppCompatImageView searchBack;

  @NonNull
  public final AppCompatTextView searchCriteria;

  @NonNull
  public final AppCompatTextView searchEmpty;

  @NonNull
  public final LinearLayoutCompat searchHeader;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final AppCompatTextView searchListMap;

  @NonNull
  public final WebView searchMap;

  @NonNull
  public final LottieAnimationView searchProgress;

  @NonNull
  public final AppCompatTextView searchTitle;

  @NonNull
  public final Toolbar searchToolbar;

  private ScreenAdvancedSearchOneLineMoveBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat criteriaLinear, @NonNull AppBarLayout searchAppbarLayout,
      @NonNull AppCompatImageView searchBack, @NonNull AppCompatTextView searchCriteria,
      @NonNull AppCompatTextView searchEmpty, @NonNull LinearLayoutCompat searchHeader,
      @NonNull RecyclerView searchList, @NonNull AppCompatTextView searchListMap,
      @NonNull WebView searchMap, @NonNull LottieAnimationView searchProgress,
      @NonNull AppCompatTextView searchTitle, @NonNull Toolbar searchToolbar) {
    this.rootView = rootView;
    this.criteriaLinear = criteriaLinear;
    this.searchAppbarLayout = searchAppbarLayout;
    this.searchBack = searchBack;
    this.searchCriteria = searchCriteria;
    this.searchEmpty = searchEmpty;
    this.searchHeader = searchHeader;
    this.searchList = searchList;
    this.searchListMap = searchListMap;
    this.searchMap = searchMap;
    this.searchProgress = searchProgress;
    this.searchTitle = searchTitle;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches the content to parent; there is no detached variant.
   */
  @NonNull
  public static ScreenAdvancedSearchOneLineMoveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflated content is added to parent, which is then the view
    // searched by bind.
    inflater.inflate(R.layout.screen_advanced_search_one_line_move, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenAdvancedSearchOneLineMoveBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // Twelve lookups in field order; any null leaves the block with id holding that view's id for
    // the error message.
    missingId: {
      id = R.id.criteria_linear;
      LinearLayoutCompat criteriaLinear = ViewBindings.findChildViewById(rootView, id);
      if (criteriaLinear == null) {
        break missingId;
      }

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

      id = R.id.search_criteria;
      AppCompatTextView searchCriteria = ViewBindings.findChildViewById(rootView, id);
      if (searchCriteria == null) {
        break missingId;
      }

      id = R.id.search_empty;
      AppCompatTextView searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.search_header;
      // The header is read as a LinearLayoutCompat here; a layout that put a different view type
      // under search_header would fail with ClassCastException on this assignment.
      LinearLayoutCompat searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_list_map;
      AppCompatTextView searchListMap = ViewBindings.findChildViewById(rootView, id);
      if (searchListMap == null) {
        break missingId;
      }

      id = R.id.search_map;
      // search_map must be a WebView in this layout; a different view type under that id fails the
      // generic cast on assignment.
      WebView searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      id = R.id.search_progress;
      LottieAnimationView searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.search_title;
      AppCompatTextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // All twelve views are non-null by this point, matching the @NonNull fields; rootView is
      // stored without a cast.
      return new ScreenAdvancedSearchOneLineMoveBinding(rootView, criteriaLinear, searchAppbarLayout,
          searchBack, searchCriteria, searchEmpty, searchHeader, searchList, searchListMap,
          searchMap, searchProgress, searchTitle, searchToolbar);
    }
    // Resolves the id that failed to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
