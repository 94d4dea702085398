/*
 * Binds the product_bloc_edit_label layout: a LinearLayoutCompat root holding a
 * FormattedTextInputLayout input and two AppCompatTextView labels, updateEditLabelBefore and
 * updateEditLabel. The two inflate overloads create the tree and pass it to bind. bind fetches the
 * three children by id in order and builds the binding only if all are present; otherwise it
 * throws, naming the first absent one.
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

public final class ProductBlocEditLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FormattedTextInputLayout updateEdit;

  @NonNull
  public final AppCompatTextView updateEditLabel;

  @NonNull
  public final AppCompatTextView updateEditLabelBefore;

  private ProductBlocEditLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FormattedTextInputLayout updateEdit, @NonNull AppCompatTextView updateEditLabel,
      @NonNull AppCompatTextView updateEditLabelBefore) {
    this.rootView = rootView;
    this.updateEdit = updateEdit;
    this.updateEditLabel = updateEditLabel;
    this.updateEditLabelBefore = updateEditLabelBefore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while the
    // returned view stays the root itself.
    View root = inflater.inflate(R.layout.product_bloc_edit_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocEditLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labelled block lets each failed lookup jump past the return to the shared error code.
    // Because id is reassigned before every lookup, its value at the jump shows which view was
    // absent. For example, it is update_edit_label if the input layout was found but the first
    // label was not.
    missingId: {
      id = R.id.update_edit;
      FormattedTextInputLayout updateEdit = ViewBindings.findChildViewById(rootView, id);
      if (updateEdit == null) {
        break missingId;
      }

      id = R.id.update_edit_label;
      AppCompatTextView updateEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (updateEditLabel == null) {
        break missingId;
      }

      id = R.id.update_edit_label_before;
      AppCompatTextView updateEditLabelBefore = ViewBindings.findChildViewById(rootView, id);
      if (updateEditLabelBefore == null) {
        break missingId;
      }

      return new ProductBlocEditLabelBinding((LinearLayoutCompat) rootView, updateEdit,
          updateEditLabel, updateEditLabelBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
