/*
 * Binds the product_edition_map layout, whose root is a ConstraintLayout holding a blend view and
 * a LeafLetMapView. Both inflate overloads create the root detached and hand it to bind, which
 * looks up the two children and stores them with the root in one immutable holder.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.leaflet.LeafLetMapView;

public final class ProductEditionMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blend;

  @NonNull
  public final LeafLetMapView leafletMap;

  @NonNull
  public final ConstraintLayout webRoot;

  private ProductEditionMapBinding(@NonNull ConstraintLayout rootView, @NonNull View blend,
      @NonNull LeafLetMapView leafletMap, @NonNull ConstraintLayout webRoot) {
    this.rootView = rootView;
    this.blend = blend;
    this.leafletMap = leafletMap;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEditionMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEditionMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the root is not attached. addView below does
    // the attaching, so a true attachToParent needs a non-null parent or that call throws.
    View root = inflater.inflate(R.layout.product_edition_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEditionMapBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.blend;
      View blend = ViewBindings.findChildViewById(rootView, id);
      if (blend == null) {
        break missingId;
      }

      id = R.id.leafletMap;
      LeafLetMapView leafletMap = ViewBindings.findChildViewById(rootView, id);
      if (leafletMap == null) {
        break missingId;
      }

      // webRoot is the root itself, cast again, so webRoot and getRoot() return the same
      // ConstraintLayout.
      ConstraintLayout webRoot = (ConstraintLayout) rootView;

      return new ProductEditionMapBinding((ConstraintLayout) rootView, blend, leafletMap, webRoot);
    }
    // This runs only after a break, with id holding the first lookup that failed, checked in the
    // order blend then leafletMap. getResourceName turns that id into a full resource name ending
    // in id/blend or id/leafletMap for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
