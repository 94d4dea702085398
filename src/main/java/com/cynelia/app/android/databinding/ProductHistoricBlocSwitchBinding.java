/*
 * Binds product_historic_bloc_switch, whose whole layout is one SwitchCompat, so the root is the
 * only view held and getRoot returns it. Both inflate overloads inflate that layout and pass the
 * view to bind, which rejects null and casts, with no child lookups.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ProductHistoricBlocSwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  private ProductHistoricBlocSwitchBinding(@NonNull SwitchCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHistoricBlocSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductHistoricBlocSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_historic_bloc_switch, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductHistoricBlocSwitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ProductHistoricBlocSwitchBinding((SwitchCompat) rootView);
  }
}
