/*
 * Binds historic_bloc_item_type_method, a LinearLayoutCompat root with two text views, method and
 * type. The inflate overloads create the root, and bind resolves both children by id in order.
 * Construction happens only when both are found.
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

public final class HistoricBlocItemTypeMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView method;

  @NonNull
  public final AppCompatTextView type;

  private HistoricBlocItemTypeMethodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView method, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.method = method;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricBlocItemTypeMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricBlocItemTypeMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params to the root without
    // attaching it. The later addView runs only under attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.historic_bloc_item_type_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricBlocItemTypeMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run method, then type. If method is present and type missing, id is R.id.type at the
    // break, and the message ends in id/type.
    missingId: {
      id = R.id.method;
      AppCompatTextView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Both children must be found before this cast is reached. A root of another type then
      // throws ClassCastException instead of a missing-view error.
      return new HistoricBlocItemTypeMethodBinding((LinearLayoutCompat) rootView, method, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
