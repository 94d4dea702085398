/*
 * Binds the product_historic_bloc_date layout, whose root is the single AppCompatTextView it
 * exposes. inflate creates that root, and bind stores it twice, as the root and as historicDate.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ProductHistoricBlocDateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView historicDate;

  private ProductHistoricBlocDateBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView historicDate) {
    this.rootView = rootView;
    this.historicDate = historicDate;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHistoricBlocDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductHistoricBlocDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with parent's layout params, so a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.product_historic_bloc_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductHistoricBlocDateBinding bind(@NonNull View rootView) {
    // This fails early with the message rootView on null, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The date view is the root itself, so no child search happens, and a root that is not an
    // AppCompatTextView throws ClassCastException.
    AppCompatTextView historicDate = (AppCompatTextView) rootView;

    return new ProductHistoricBlocDateBinding((AppCompatTextView) rootView, historicDate);
  }
}
