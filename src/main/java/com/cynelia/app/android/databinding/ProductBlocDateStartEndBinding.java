/*
 * Binds the product_bloc_date_start_end layout: a LinearLayoutCompat root holding two
 * AppCompatTextViews found by id and exposed as dateStart and dateEnd. inflate creates the view
 * tree and passes it to bind. bind looks up each child in turn and either builds the binding or
 * throws, naming the first id it could not find.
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

public final class ProductBlocDateStartEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dateEnd;

  @NonNull
  public final AppCompatTextView dateStart;

  private ProductBlocDateStartEndBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dateEnd, @NonNull AppCompatTextView dateStart) {
    this.rootView = rootView;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocDateStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocDateStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_date_start_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocDateStartEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    // Every break comes after id is set, so at that point id always holds the id of the lookup
    // that failed.
    missingId: {
      id = R.id.date_end;
      AppCompatTextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      AppCompatTextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      return new ProductBlocDateStartEndBinding((LinearLayoutCompat) rootView, dateEnd, dateStart);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. For
    // example, the message ends in id/date_start when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
