/*
 * Binds the bloc_item_compare layout: a LinearLayoutCompat root with two text views, comparator
 * and listType, and a FormattedTextInputLayout called number. Inflation always ends in bind, which
 * resolves the three children by id in declaration order. It returns a holder with final fields
 * only when all three exist. A missing child stops the lookups at once and is reported by resource
 * name in a NullPointerException.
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
import com.cynelia.app.android.view.FormattedTextInputLayout;

public final class BlocItemCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView comparator;

  @NonNull
  public final AppCompatTextView listType;

  /**
   * Typed as FormattedTextInputLayout, so the view with id number must be of that class or a
   * subclass; the generic result of findChildViewById is cast to it on assignment, and a mismatch
   * throws ClassCastException.
   */
  @NonNull
  public final FormattedTextInputLayout number;

  private BlocItemCompareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView comparator, @NonNull AppCompatTextView listType,
      @NonNull FormattedTextInputLayout number) {
    this.rootView = rootView;
    this.comparator = comparator;
    this.listType = listType;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bloc_item_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemCompareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.comparator;
      AppCompatTextView comparator = ViewBindings.findChildViewById(rootView, id);
      if (comparator == null) {
        break missingId;
      }

      // The field listType comes from the resource id list_type; if comparator is found but this
      // view is not, the message names list_type and number is never searched.
      id = R.id.list_type;
      AppCompatTextView listType = ViewBindings.findChildViewById(rootView, id);
      if (listType == null) {
        break missingId;
      }

      id = R.id.number;
      FormattedTextInputLayout number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new BlocItemCompareBinding((LinearLayoutCompat) rootView, comparator, listType, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
