/*
 * Binds the screen_fast_search layout to thirteen typed fields, each named with a search prefix,
 * covering an app bar, a toolbar, an edit text and several list and layout views. A caller uses
 * inflate to add the layout to a parent and bind that parent, or calls bind directly on a view
 * already holding the layout. bind resolves every id in a fixed order and throws on the first one
 * absent, so a constructed binding has all fields set and none of them is ever reassigned.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;
import com.cynelia.app.android.view.leaflet.LeafLetMapView;
import com.google.android.material.appbar.AppBarLayout;

public final class ScreenFastSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout searchAppbarLayout;

  @NonNull
  public final AppCompatImageView searchBack;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final AppCompatTextView searchEmpty;

  @NonNull
  public final LinearLayoutCompat searchHeader;

  @NonNull
  public final RecyclerView searchLeafletList;

  @NonNull
  public final LinearLayoutCompat searchLinear;

  @NonNull
  public final KeyboardDismissingRecyclerView searchList;

  @NonNull
  public final AppCompatTextView searchListMap;

  @NonNull
  public final AppCompatImageView searchMagnifier;

  @NonNull
  public final LeafLetMapView searchMap;

  @NonNull
  public final ConstraintLayout searchMapLayout;

  @NonNull
  public final Toolbar searchToolbar;

  /**
   * Private so that instances only come out of bind, which checks all thirteen views before
   * calling it.
   */
  private ScreenFastSearchBinding(@NonNull View rootView,
      @NonNull AppBarLayout searchAppbarLayout, @NonNull AppCompatImageView searchBack,
      @NonNull AppCompatEditText searchEdit, @NonNull AppCompatTextView searchEmpty,
      @NonNull LinearLayoutCompat searchHeader, @NonNull RecyclerView searchLeafletList,
      @NonNull LinearLayoutCompat searchLinear, @NonNull KeyboardDismissingRecyclerView searchList,
      @NonNull AppCompatTextView searchListMap, @NonNull AppCompatImageView searchMagnifier,
      @NonNull LeafLetMapView searchMap, @NonNull ConstraintLayout searchMapLayout,
      @NonNull Toolbar searchToolbar) {
    this.rootView = rootView;
    this.searchAppbarLayout = searchAppbarLayout;
    this.searchBack = searchBack;
    this.searchEdit = searchEdit;
    this.searchEmpty = searchEmpty;
    this.searchHeader = searchHeader;
    this.searchLeafletList = searchLeafletList;
    this.searchLinear = searchLinear;
    this.searchList = searchList;
    this.searchListMap = searchListMap;
    this.searchMagnifier = searchMagnifier;
    this.searchMap = searchMap;
    this.searchMapLayout = searchMapLayout;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object that was passed to bind; after inflate this is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ScreenFastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is only an annotation; a null parent ends here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the layout under parent, so the search views become
    // descendants of parent and can be found from it by bind.
    inflater.inflate(R.layout.screen_fast_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenFastSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first writes its id, then breaks out of this block if nothing was found;
    // control then falls to the error code with id pointing at that view. With search_edit and
    // search_map both missing, for instance, the message names search_edit, since it is checked
    // earlier.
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
      // The generic lookup casts to AppCompatEditText here, so the search_edit view must be of
      // that class or a subclass, otherwise a ClassCastException is thrown rather than the
      // missing-view error.
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_empty;
      AppCompatTextView searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.search_header;
      LinearLayoutCompat searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_leaflet_list;
      RecyclerView searchLeafletList = ViewBindings.findChildViewById(rootView, id);
      if (searchLeafletList == null) {
        break missingId;
      }

      id = R.id.search_linear;
      LinearLayoutCompat searchLinear = ViewBindings.findChildViewById(rootView, id);
      if (searchLinear == null) {
        break missingId;
      }

      id = R.id.search_list;
      // Field type comes from the project's view package; the lookup casts to it in the same way.
      KeyboardDismissingRecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_list_map;
      AppCompatTextView searchListMap = ViewBindings.findChildViewById(rootView, id);
      if (searchListMap == null) {
        break missingId;
      }

      id = R.id.search_magnifier;
      AppCompatImageView searchMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (searchMagnifier == null) {
        break missingId;
      }

      id = R.id.search_map;
      LeafLetMapView searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      id = R.id.search_map_layout;
      ConstraintLayout searchMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchMapLayout == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no null reaches the constructor.
      return new ScreenFastSearchBinding(rootView, searchAppbarLayout, searchBack, searchEdit,
          searchEmpty, searchHeader, searchLeafletList, searchLinear, searchList, searchListMap,
          searchMagnifier, searchMap, searchMapLayout, searchToolbar);
    }
    // getResourceName yields the package:type/entry form, e.g. ...:id/search_map, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
