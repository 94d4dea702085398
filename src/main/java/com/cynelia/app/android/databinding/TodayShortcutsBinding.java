/*
 * Binds a shortcut row whose root is a `LinearLayoutCompat` holding an arrow, a counter, a label
 * and a point image. `inflate` creates the row detached, optionally adds it to a parent, and
 * passes the row root to `bind`. `bind` resolves the four children by id and exposes the root
 * twice, as `getRoot` and as `linear`.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class TodayShortcutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Refers to the same object as `rootView`, exposed under its own field name.
   */
  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final ShapeableImageView point;

  private TodayShortcutsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatTextView counter,
      @NonNull AppCompatTextView label, @NonNull LinearLayoutCompat linear,
      @NonNull ShapeableImageView point) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.counter = counter;
    this.label = label;
    this.linear = linear;
    this.point = point;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is inflated detached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from `parent` here; attaching is left to the `addView` below,
    // which requires a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.today_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayShortcutsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order arrow, counter, label, root cast, point, and the first failure
      // decides which exception the caller sees.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast sits between lookups. If arrow, counter and label exist but the root is not a
      // `LinearLayoutCompat`, a ClassCastException is thrown before `point` is checked, so a
      // missing point in that case is not reported.
      LinearLayoutCompat linear = (LinearLayoutCompat) rootView;

      id = R.id.point;
      ShapeableImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      return new TodayShortcutsBinding((LinearLayoutCompat) rootView, arrow, counter, label, linear,
          point);
    }
    // `id` names whichever of arrow, counter, label or point was the first missing, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
