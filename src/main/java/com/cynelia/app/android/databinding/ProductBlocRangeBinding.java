/*
 * Binds the product_bloc_range layout: a ConstraintLayout root with a Material RangeSlider and a
 * text view. inflate creates the tree and optionally attaches it. bind finds the slider and the
 * text by id, throwing a NullPointerException that names whichever is missing first.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.slider.RangeSlider;

public final class ProductBlocRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final AppCompatTextView rangeText;

  private ProductBlocRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RangeSlider rangeSlider, @NonNull AppCompatTextView rangeText) {
    this.rootView = rootView;
    this.rangeSlider = rangeSlider;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. With attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.product_bloc_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocRangeBinding bind(@NonNull View rootView) {
    int id;
    // range_slider is checked first, so a layout missing both views reports range_slider. The root
    // is only cast, and a root that is not a ConstraintLayout throws ClassCastException.
    missingId: {
      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.range_text;
      AppCompatTextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      return new ProductBlocRangeBinding((ConstraintLayout) rootView, rangeSlider, rangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
