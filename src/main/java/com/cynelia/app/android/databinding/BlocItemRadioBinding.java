/*
 * Binds the bloc_item_radio layout, whose root is the radio button itself, so there are no child
 * lookups and rootView and updateRadioItem end up as the same object.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class BlocItemRadioBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton updateRadioItem;

  private BlocItemRadioBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton updateRadioItem) {
    this.rootView = rootView;
    this.updateRadioItem = updateRadioItem;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the button rather than parent; a
    // true flag attaches it with addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemRadioBinding bind(@NonNull View rootView) {
    // Guards a null root even though the parameter is annotated non-null; the cast below then
    // throws ClassCastException if the root is not an AppCompatRadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatRadioButton updateRadioItem = (AppCompatRadioButton) rootView;

    return new BlocItemRadioBinding((AppCompatRadioButton) rootView, updateRadioItem);
  }
}
