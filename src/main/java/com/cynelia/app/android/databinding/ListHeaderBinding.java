/*
 * Binds the list_header layout: a LinearLayoutCompat root holding a text label, a separator and
 * four image views named map, normal, small and sort. Callers either inflate the layout,
 * optionally into a parent, or bind an existing view. Both paths end in bind, which fills the
 * final fields or throws if a view is missing.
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

public final class ListHeaderBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayoutCompat, so a root of another type fails with
   * ClassCastException, but only after all six lookups succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView map;

  @NonNull
  public final AppCompatImageView normal;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatImageView small;

  @NonNull
  public final AppCompatImageView sort;

  private ListHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView map,
      @NonNull AppCompatImageView normal, @NonNull View separator,
      @NonNull AppCompatImageView small, @NonNull AppCompatImageView sort) {
    this.rootView = rootView;
    this.label = label;
    this.map = map;
    this.normal = normal;
    this.separator = separator;
    this.small = small;
    this.sort = sort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The root is attached by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so breaking out of the labelled block leaves the first
    // missing view's ID for the error. label is checked first and sort last.
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.map;
      AppCompatImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.normal;
      AppCompatImageView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.small;
      AppCompatImageView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // Construction happens only after every lookup returned a view, so all six fields are
      // non-null.
      return new ListHeaderBinding((LinearLayoutCompat) rootView, label, map, normal, separator,
          small, sort);
    }
    // This is reached only through a break, when one lookup returned null. The exception thrown is
    // a NullPointerException carrying that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
