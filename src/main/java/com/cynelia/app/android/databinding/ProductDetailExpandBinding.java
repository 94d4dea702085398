/*
 * Binds a layout rooted in a LinearLayoutCompat that holds an icon and two text views. inflate
 * creates the tree, attaches it to parent if asked, and passes the root to bind. bind finds the
 * three children by id and casts the root. A missing child ends in an exception naming its id, and
 * a root of the wrong type ends in a ClassCastException once all three lookups have succeeded.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductDetailExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView expandLabel;

  @NonNull
  public final AppCompatTextView expandLabelEnd;

  private ProductDetailExpandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull AppCompatTextView expandLabel,
      @NonNull AppCompatTextView expandLabelEnd) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandLabel = expandLabel;
    this.expandLabelEnd = expandLabelEnd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the view is never attached twice; when attaching is requested,
    // addView below does it.
    View root = inflater.inflate(R.layout.product_detail_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailExpandBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expand_label;
      AppCompatTextView expandLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_end;
      AppCompatTextView expandLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (expandLabelEnd == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a ViewGroup has
      // no children to search, so it is reported as a missing expand_icon rather than as a failed
      // cast.
      return new ProductDetailExpandBinding((LinearLayoutCompat) rootView, expandIcon, expandLabel,
          expandLabelEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
