/*
 * Binds a layout whose root is a HorizontalScrollView holding one required LinearLayoutCompat.
 * Both inflate overloads hand the inflated root to bind, which finds that child by id and then
 * casts the root.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductDetailLanguagesSelectorBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Callers reach the inner linear layout through this field, while the scroll view is available
   * only as the root.
   */
  @NonNull
  public final LinearLayoutCompat languageLinear;

  private ProductDetailLanguagesSelectorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayoutCompat languageLinear) {
    this.rootView = rootView;
    this.languageLinear = languageLinear;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailLanguagesSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailLanguagesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.product_detail_languages_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailLanguagesSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_linear;
      // The search covers rootView's descendants, not rootView itself, so language_linear must be
      // a child of the scroll view.
      LinearLayoutCompat languageLinear = ViewBindings.findChildViewById(rootView, id);
      if (languageLinear == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root of another ViewGroup type fails
      // here with a ClassCastException.
      return new ProductDetailLanguagesSelectorBinding((HorizontalScrollView) rootView,
          languageLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
