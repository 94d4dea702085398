/*
 * Binds the bloc_item_plus_entry layout, a LinearLayoutCompat row containing an icon, a label and
 * an arrow image. inflate creates the row, and bind fetches the three children and stores them
 * with the root. The root is exposed both through getRoot and through the root field.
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

public final class BlocItemPlusEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * This is the same instance as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private BlocItemPlusEntryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label, @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.label = label;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemPlusEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemPlusEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation still gives the root layout params tied to the given parent. The attach,
    // if requested, happens in addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_plus_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemPlusEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups go in the order arrow, icon, label. The first null result stops the search and
    // leaves id pointing at that child.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is reused rather than found by id, so a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new BlocItemPlusEntryBinding((LinearLayoutCompat) rootView, arrow, icon, label, root);
    }
    // This is the shared error path, and the message carries the resource name of the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
