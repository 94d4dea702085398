/*
 * Binds the product_general_map layout: a ConstraintLayout root with a plain View and a
 * LeafLetMapView. inflate creates the root detached, attaches it on request and hands it to bind,
 * which finds both children and wraps them with the root.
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

public final class ProductGeneralMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mapBlend;

  @NonNull
  public final LeafLetMapView mapWeb;

  private ProductGeneralMapBinding(@NonNull ConstraintLayout rootView, @NonNull View mapBlend,
      @NonNull LeafLetMapView mapWeb) {
    this.rootView = rootView;
    this.mapBlend = mapBlend;
    this.mapWeb = mapWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGeneralMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGeneralMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added by addView below, so a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.product_general_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGeneralMapBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.map_blend;
      // mapBlend is kept as a plain View, so any view type under this id is accepted.
      View mapBlend = ViewBindings.findChildViewById(rootView, id);
      if (mapBlend == null) {
        break missingId;
      }

      id = R.id.map_web;
      // This is checked only after map_blend was found. The generic result is cast to
      // LeafLetMapView, so another type under map_web throws ClassCastException.
      LeafLetMapView mapWeb = ViewBindings.findChildViewById(rootView, id);
      if (mapWeb == null) {
        break missingId;
      }

      return new ProductGeneralMapBinding((ConstraintLayout) rootView, mapBlend, mapWeb);
    }
    // id is map_blend or map_web, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
