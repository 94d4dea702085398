/*
 * Binds product_list_line, a ConstraintLayout root with an icon and a label. inflate builds the
 * root unattached and optionally attaches it. bind finds both children by id, casts the root and
 * builds the binding. blocRoot and getRoot are the same object.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductListLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView blocIcon;

  @NonNull
  public final AppCompatTextView blocLabel;

  /**
   * Alias of rootView obtained by cast, since findChildViewById searches only the root's children
   * and never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout blocRoot;

  private ProductListLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView blocIcon, @NonNull AppCompatTextView blocLabel,
      @NonNull ConstraintLayout blocRoot) {
    this.rootView = rootView;
    this.blocIcon = blocIcon;
    this.blocLabel = blocLabel;
    this.blocRoot = blocRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs; a non-null parent only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.product_list_line, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListLineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bloc_icon;
      // bloc_icon is checked before bloc_label, so a layout lacking both reports bloc_icon.
      AppCompatImageView blocIcon = ViewBindings.findChildViewById(rootView, id);
      if (blocIcon == null) {
        break missingId;
      }

      id = R.id.bloc_label;
      AppCompatTextView blocLabel = ViewBindings.findChildViewById(rootView, id);
      if (blocLabel == null) {
        break missingId;
      }

      // Runs after both lookups, so a non-ConstraintLayout root throws ClassCastException only
      // when the icon and label are present.
      ConstraintLayout blocRoot = (ConstraintLayout) rootView;

      return new ProductListLineBinding((ConstraintLayout) rootView, blocIcon, blocLabel, blocRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
