/*
 * Binds product_historic_edition_bloc, whose ConstraintLayout root contains a LinearLayoutCompat
 * card. inflate produces the root unattached and optionally attaches it. bind then looks up the
 * card by id before building the binding. blocRoot and getRoot refer to the same root object.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductHistoricEditionBlocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blocCardLayout;

  /**
   * Alias of rootView, taken by cast since the root cannot be found among its own children.
   */
  @NonNull
  public final ConstraintLayout blocRoot;

  private ProductHistoricEditionBlocBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blocCardLayout, @NonNull ConstraintLayout blocRoot) {
    this.rootView = rootView;
    this.blocCardLayout = blocCardLayout;
    this.blocRoot = blocRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHistoricEditionBlocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductHistoricEditionBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_historic_edition_bloc, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductHistoricEditionBlocBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bloc_card_layout;
      // This is the only child lookup. If bloc_card_layout is absent, the block is left with id
      // still set to it, and the error names bloc_card_layout.
      LinearLayoutCompat blocCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocCardLayout == null) {
        break missingId;
      }

      // Runs only after the card lookup succeeds, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing view.
      ConstraintLayout blocRoot = (ConstraintLayout) rootView;

      return new ProductHistoricEditionBlocBinding((ConstraintLayout) rootView, blocCardLayout,
          blocRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
