/*
 * Binds product_historic_bloc_time, a LinearLayoutCompat root holding two AppCompatTextView
 * children. Both inflate overloads inflate the layout unattached and hand the root to bind. bind
 * resolves the two children by id and builds the binding only when both exist.
 * historicDateTimeRoot and getRoot return the same root object.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductHistoricBlocTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; the root is reached by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayoutCompat historicDateTimeRoot;

  @NonNull
  public final AppCompatTextView historicTime1;

  @NonNull
  public final AppCompatTextView historicTime2;

  private ProductHistoricBlocTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat historicDateTimeRoot, @NonNull AppCompatTextView historicTime1,
      @NonNull AppCompatTextView historicTime2) {
    this.rootView = rootView;
    this.historicDateTimeRoot = historicDateTimeRoot;
    this.historicTime1 = historicTime1;
    this.historicTime2 = historicTime2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHistoricBlocTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductHistoricBlocTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, and a non-null parent only
    // supplies its layout parameters; attaching happens below, only on request.
    View root = inflater.inflate(R.layout.product_historic_bloc_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductHistoricBlocTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast rather than searched because findChildViewById looks only among the
      // root's descendants. A root of another type throws ClassCastException here instead of the
      // missing-view error.
      LinearLayoutCompat historicDateTimeRoot = (LinearLayoutCompat) rootView;

      id = R.id.historic_time_1;
      AppCompatTextView historicTime1 = ViewBindings.findChildViewById(rootView, id);
      if (historicTime1 == null) {
        break missingId;
      }

      id = R.id.historic_time_2;
      AppCompatTextView historicTime2 = ViewBindings.findChildViewById(rootView, id);
      if (historicTime2 == null) {
        break missingId;
      }

      return new ProductHistoricBlocTimeBinding((LinearLayoutCompat) rootView,
          historicDateTimeRoot, historicTime1, historicTime2);
    }
    // id still holds the last id tried. So if historic_time_1 is found but historic_time_2 is not,
    // the message names historic_time_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
