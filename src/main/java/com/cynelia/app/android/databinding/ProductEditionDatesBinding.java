/*
 * Binds the product_edition_dates layout: a LinearLayoutCompat root with two date text views,
 * numbered 1 and 2. bind casts the root first and exposes it both as historicDateTimeRoot and
 * through getRoot(). It then finds the two text views by id in order and throws naming the first
 * absent one.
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
 * A view binding over {@link R.layout#product_edition_dates}.
 */
public final class ProductEditionDatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat historicDateTimeRoot;

  @NonNull
  public final AppCompatTextView productEditionDate1;

  @NonNull
  public final AppCompatTextView productEditionDate2;

  private ProductEditionDatesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat historicDateTimeRoot,
      @NonNull AppCompatTextView productEditionDate1,
      @NonNull AppCompatTextView productEditionDate2) {
    this.rootView = rootView;
    this.historicDateTimeRoot = historicDateTimeRoot;
    this.productEditionDate1 = productEditionDate1;
    this.productEditionDate2 = productEditionDate2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEditionDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEditionDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below is the one attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_edition_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEditionDatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before either lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException before any missing id could be reported.
      LinearLayoutCompat historicDateTimeRoot = (LinearLayoutCompat) rootView;

      id = R.id.product_edition_date_1;
      AppCompatTextView productEditionDate1 = ViewBindings.findChildViewById(rootView, id);
      if (productEditionDate1 == null) {
        break missingId;
      }

      // Reached only when product_edition_date_1 exists. If just this view is missing, the
      // exception names product_edition_date_2.
      id = R.id.product_edition_date_2;
      AppCompatTextView productEditionDate2 = ViewBindings.findChildViewById(rootView, id);
      if (productEditionDate2 == null) {
        break missingId;
      }

      return new ProductEditionDatesBinding((LinearLayoutCompat) rootView, historicDateTimeRoot,
          productEditionDate1, productEditionDate2);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
