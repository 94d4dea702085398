/*
 * Binds the product_fullscreen_map layout, whose views go directly into a caller-supplied parent.
 * inflate adds them to the parent and binds the parent, so getRoot returns that parent. bind
 * requires a close image and a LeafLetMapView among its children.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.leaflet.LeafLetMapView;

import java.util.Objects;

public final class ProductFullscreenMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView fullscreenClose;

  @NonNull
  public final LeafLetMapView fullscreenWeb;

  private ProductFullscreenMapBinding(@NonNull View rootView,
      @NonNull AppCompatImageView fullscreenClose, @NonNull LeafLetMapView fullscreenWeb) {
    this.rootView = rootView;
    this.fullscreenClose = fullscreenClose;
    this.fullscreenWeb = fullscreenWeb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFullscreenMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.product_fullscreen_map, parent);
    // The parent is bound because the inflated views now sit inside it, which makes it the view
    // the lookups must search.
    return bind(parent);
  }

  @NonNull
  public static ProductFullscreenMapBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.fullscreen_close;
      AppCompatImageView fullscreenClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenClose == null) {
        break missingId;
      }

      id = R.id.fullscreen_web;
      LeafLetMapView fullscreenWeb = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenWeb == null) {
        break missingId;
      }

      return new ProductFullscreenMapBinding(rootView, fullscreenClose, fullscreenWeb);
    }
    // fullscreen_close is checked before fullscreen_web, so when both are absent only
    // fullscreen_close is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
