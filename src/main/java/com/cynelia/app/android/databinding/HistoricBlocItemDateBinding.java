/*
 * Wraps historic_bloc_item_date, a ConstraintLayout root with one text view, dat. The inflate
 * overloads build that root, and bind looks up dat by id. A binding is returned only when dat is
 * present.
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

public final class HistoricBlocItemDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dat;

  private HistoricBlocItemDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dat) {
    this.rootView = rootView;
    this.dat = dat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricBlocItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricBlocItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attachToRoot false. attachToParent
    // then decides whether addView runs, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.historic_bloc_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricBlocItemDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // dat is the only id checked, so a failure always names R.id.dat.
    missingId: {
      id = R.id.dat;
      AppCompatTextView dat = ViewBindings.findChildViewById(rootView, id);
      if (dat == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes the lookup and then fails at this cast with
      // ClassCastException.
      return new HistoricBlocItemDateBinding((ConstraintLayout) rootView, dat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
