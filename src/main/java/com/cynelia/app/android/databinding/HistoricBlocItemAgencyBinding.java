/*
 * Holds the co_agency text view of historic_bloc_item_agency, a ConstraintLayout root with a
 * single looked-up child. Callers reach it through one of the inflate overloads or by passing an
 * existing root to bind. Each path checks that the child exists before returning a binding.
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

public final class HistoricBlocItemAgencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView coAgency;

  private HistoricBlocItemAgencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView coAgency) {
    this.rootView = rootView;
    this.coAgency = coAgency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricBlocItemAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricBlocItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized for parent but not attached by the inflater; attaching happens below only
    // when asked. A true attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.historic_bloc_item_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricBlocItemAgencyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The only required child is co_agency, so a failure message always names that id.
    missingId: {
      id = R.id.co_agency;
      AppCompatTextView coAgency = ViewBindings.findChildViewById(rootView, id);
      if (coAgency == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a wrong root type surfaces as ClassCastException,
      // not as a missing-view error.
      return new HistoricBlocItemAgencyBinding((ConstraintLayout) rootView, coAgency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
