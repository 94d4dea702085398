/*
 * Binds the product_detail_wide_button layout: a LinearLayoutCompat root containing a text view
 * with id label. bind finds that child by id and exposes the root twice, through getRoot() and as
 * wideButton, so both refer to the same object.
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
 * A view binding over {@link R.layout#product_detail_wide_button}.
 */
public final class ProductDetailWideButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayoutCompat wideButton;

  private ProductDetailWideButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView label, @NonNull LinearLayoutCompat wideButton) {
    this.rootView = rootView;
    this.label = label;
    this.wideButton = wideButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailWideButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailWideButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens once below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_detail_wide_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailWideButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If label is absent, the break jumps to the exception with id still holding R.id.label.
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // No lookup is done here: the root view itself is wideButton, so a click listener or
      // visibility set on either field affects the same view.
      LinearLayoutCompat wideButton = (LinearLayoutCompat) rootView;

      return new ProductDetailWideButtonBinding((LinearLayoutCompat) rootView, label, wideButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
