/*
 * Binds the product_edition_date_time layout: a LinearLayoutCompat root with a date text view and
 * a time text view. bind casts the root first and exposes it both as historicDateTimeRoot and
 * through getRoot(). It then finds the two text views by id and throws naming the first absent
 * one.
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

/**
 * A view binding over {@link R.layout#product_edition_date_time}.
 */
public final class ProductEditionDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat historicDateTimeRoot;

  @NonNull
  public final AppCompatTextView productEditionDate;

  @NonNull
  public final AppCompatTextView productEditionTime;

  private ProductEditionDateTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat historicDateTimeRoot,
      @NonNull AppCompatTextView productEditionDate,
      @NonNull AppCompatTextView productEditionTime) {
    this.rootView = rootView;
    this.historicDateTimeRoot = historicDateTimeRoot;
    this.productEditionDate = productEditionDate;
    this.productEditionTime = productEditionTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEditionDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEditionDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflation takes its layout params without attaching, and the addView below
    // does the single attach. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.product_edition_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEditionDateTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before any id is checked. id is still unassigned here, which the compiler accepts because
      // every path to the exception assigns it first.
      LinearLayoutCompat historicDateTimeRoot = (LinearLayoutCompat) rootView;

      // The date is searched before the time, so if both are missing the message names
      // product_edition_date.
      id = R.id.product_edition_date;
      AppCompatTextView productEditionDate = ViewBindings.findChildViewById(rootView, id);
      if (productEditionDate == null) {
        break missingId;
      }

      id = R.id.product_edition_time;
      AppCompatTextView productEditionTime = ViewBindings.findChildViewById(rootView, id);
      if (productEditionTime == null) {
        break missingId;
      }

      return new ProductEditionDateTimeBinding((LinearLayoutCompat) rootView, historicDateTimeRoot,
          productEditionDate, productEditionTime);
    }
    // Reached only through a break; getResourceName turns the stored id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
