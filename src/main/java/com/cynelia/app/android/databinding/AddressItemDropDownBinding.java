/*
 * Gives typed access to the address_item_drop_down row. inflate creates the row and passes it to
 * bind, which looks up both text lines by id. bind then wraps them with the root, or throws naming
 * a line it could not find.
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
 * Binds the address_item_drop_down layout: a LinearLayoutCompat root holding the two lines of an address
 * suggestion.
 */
public final class AddressItemDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView autocompleteLine1;

  @NonNull
  public final AppCompatTextView autocompleteLine2;

  /**
   * This is reached only from bind once both lines were found, so neither field can be null.
   */
  private AddressItemDropDownBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView autocompleteLine1,
      @NonNull AppCompatTextView autocompleteLine2) {
    this.rootView = rootView;
    this.autocompleteLine1 = autocompleteLine1;
    this.autocompleteLine2 = autocompleteLine2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's own layout_ attributes; pass a parent to keep
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when asked.
    View root = inflater.inflate(R.layout.address_item_drop_down, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemDropDownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.autocomplete_line_1;
      // When the root is not a ViewGroup, this first lookup already returns null, because the
      // search only covers children.
      AppCompatTextView autocompleteLine1 = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteLine1 == null) {
        break missingId;
      }

      // Lines are checked first to second, so with both missing the error names
      // autocomplete_line_1.
      id = R.id.autocomplete_line_2;
      AppCompatTextView autocompleteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteLine2 == null) {
        break missingId;
      }

      // The cast assumes address_item_drop_down has a LinearLayoutCompat root; another root type fails here with
      // ClassCastException.
      return new AddressItemDropDownBinding((LinearLayoutCompat) rootView,
          autocompleteLine1, autocompleteLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views raise NullPointerException rather than a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
