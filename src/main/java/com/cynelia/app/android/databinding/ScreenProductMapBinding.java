/*
 * Holds typed references to the product map screen's views: back, title and counter, a header
 * layout, a list, the map view and a progress animation. inflate adds the layout into the parent
 * it is given and passes that parent to bind, so the binding's root is the parent itself. bind can
 * also take any view that already contains these ids. If any required id is missing, the call
 * throws instead of returning a binding with unset fields.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.leaflet.LeafLetMapView;

public final class ScreenProductMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LeafLetMapView map;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The arguments arrive in the same order as the lookups in bind, and each one has been checked
   * for null before this runs.
   */
  private ScreenProductMapBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView counter, @NonNull LinearLayoutCompat header,
      @NonNull RecyclerView list, @NonNull LeafLetMapView map,
      @NonNull LottieAnimationView progress, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.counter = counter;
    this.header = header;
    this.list = list;
    this.map = map;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenProductMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is stopped here before it
    // reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes the inflater attach the new views to parent and return parent, so bind
    // is given parent and the return value is ignored.
    inflater.inflate(R.layout.screen_product_map, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenProductMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // The lookups run in a fixed order. If both counter and map are absent, only counter is
    // reported, because the first break leaves the block.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.map;
      LeafLetMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenProductMapBinding(rootView, back, counter, header, list, map, progress,
          title);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
