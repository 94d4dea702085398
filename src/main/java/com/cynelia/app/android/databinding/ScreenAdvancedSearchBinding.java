/*
 * Binds the advanced search screen, whose layout holds a toolbar inside an app bar, a header,
 * back, title and criteria views, two recycler lists, a map view inside its own ConstraintLayout,
 * an empty-state text and a Lottie progress animation. Unlike the item bindings, there is a single
 * inflate overload, and it needs a parent. The layout is inflated into that parent and bind then
 * runs on the parent, so the stored root is the container rather than a view the layout created.
 * bind looks up fourteen children in a fixed order and throws, naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.leaflet.LeafLetMapView;
import com.google.android.material.appbar.AppBarLayout;

public final class ScreenAdvancedSearchBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent or view was handed to bind; no cast to a
   * layout class is made.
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
  public final ConstraintLayout searchHeader;

  @NonNull
  public final RecyclerView searchLeafletList;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final AppCompatTextView searchListMap;

  @NonNull
  public final LeafLetMapView searchMap;

  @NonNull
  public final ConstraintLayout searchMapLayout;

  @NonNull
  public final LottieAnimationView searchProgress;

  @NonNull
  public final AppCompatTextView searchTitle;

  @NonNull
  public final Toolbar searchToolbar;

  private ScreenAdvancedSearchBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat criteriaLinear, @NonNull AppBarLayout searchAppbarLayout,
      @NonNull AppCompatImageView searchBack, @NonNull AppCompatTextView searchCriteria,
      @NonNull AppCompatTextView searchEmpty, @NonNull ConstraintLayout searchHeader,
      @NonNull RecyclerView searchLeafletList, @NonNull RecyclerView searchList,
      @NonNull AppCompatTextView searchListMap, @NonNull LeafLetMapView searchMap,
      @NonNull ConstraintLayout searchMapLayout, @NonNull LottieAnimationView searchProgress,
      @NonNull AppCompatTextView searchTitle, @NonNull Toolbar searchToolbar) {
    this.rootView = rootView;
    this.criteriaLinear = criteriaLinear;
    this.searchAppbarLayout = searchAppbarLayout;
    this.searchBack = searchBack;
    this.searchCriteria = searchCriteria;
    this.searchEmpty = searchEmpty;
    this.searchHeader = searchHeader;
    this.searchLeafletList = searchLeafletList;
    this.searchList = searchList;
    this.searchListMap = searchListMap;
    this.searchMap = searchMap;
    this.searchMapLayout = searchMapLayout;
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
   * There is no attachToParent flag: the content is always attached, which is why parent is
   * required.
   */
  @NonNull
  public static ScreenAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, so a null parent fails at once with a clear message
    // instead of deep inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // bind is run on parent, where the children now live.
    inflater.inflate(R.layout.screen_advanced_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenAdvancedSearchBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // Fourteen lookups in field order; the first null exits with id set to that view's id, so an
    // absent later view is not reported until the earlier ones are present.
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
      ConstraintLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_leaflet_list;
      // Two RecyclerViews are looked up separately by their own ids, so each list keeps its own
      // adapter slot in the binding.
      RecyclerView searchLeafletList = ViewBindings.findChildViewById(rootView, id);
      if (searchLeafletList == null) {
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
      // findChildViewById returns a generic type, so a view under search_map that is not a
      // LeafLetMapView fails with ClassCastException on this assignment rather than returning
      // null.
      LeafLetMapView searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      id = R.id.search_map_layout;
      ConstraintLayout searchMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchMapLayout == null) {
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

      // rootView is passed on uncast, so any View that contains all fourteen ids can be bound, not
      // only the parent used by inflate.
      return new ScreenAdvancedSearchBinding(rootView, criteriaLinear, searchAppbarLayout,
          searchBack, searchCriteria, searchEmpty, searchHeader, searchLeafletList, searchList,
          searchListMap, searchMap, searchMapLayout, searchProgress, searchTitle, searchToolbar);
    }
    // Converts the failing id to its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
