/*
 * Binds seven child views of the historics layout to typed fields, so callers reach them without
 * repeated lookups. inflate puts the layout's content directly into a parent the caller supplies,
 * then calls bind on that parent, so the parent becomes the binding's root. bind finds each
 * required view by ID under the root and builds the binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first missing ID. Fields are final and set
 * once in the private constructor.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HistoricsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView addButton;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final FloatingActionButton historicAdd;

  @NonNull
  public final RecyclerView historicList;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final LinearLayoutCompat viewDisabled;

  @NonNull
  public final CoordinatorLayout viewEnabled;

  private HistoricsBinding(@NonNull View rootView, @NonNull AppCompatTextView addButton,
      @NonNull AppCompatTextView empty, @NonNull FloatingActionButton historicAdd,
      @NonNull RecyclerView historicList, @NonNull LottieAnimationView progress,
      @NonNull LinearLayoutCompat viewDisabled, @NonNull CoordinatorLayout viewEnabled) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.empty = empty;
    this.historicAdd = historicAdd;
    this.historicList = historicList;
    this.progress = progress;
    this.viewDisabled = viewDisabled;
    this.viewEnabled = viewEnabled;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent, the two-argument inflate adds the inflated content to parent. bind
    // therefore searches parent, and getRoot returns parent rather than a separate layout root.
    inflater.inflate(R.layout.historics, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoricsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing ID is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // This skips the return and falls through to the error path.
    missingId: {
      id = R.id.add_button;
      AppCompatTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.historic_add;
      FloatingActionButton historicAdd = ViewBindings.findChildViewById(rootView, id);
      if (historicAdd == null) {
        break missingId;
      }

      id = R.id.historic_list;
      RecyclerView historicList = ViewBindings.findChildViewById(rootView, id);
      if (historicList == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.view_disabled;
      LinearLayoutCompat viewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabled == null) {
        break missingId;
      }

      id = R.id.view_enabled;
      CoordinatorLayout viewEnabled = ViewBindings.findChildViewById(rootView, id);
      if (viewEnabled == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new HistoricsBinding(rootView, addButton, empty, historicAdd, historicList, progress,
          viewDisabled, viewEnabled);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, if
    // historic_list is absent, the message ends in the name for id/historic_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
