/*
 * Gives typed access to the bloc_item_time_zone layout, a LinearLayoutCompat root with two
 * required text views, time and zone. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up time and then zone, and throws naming the first one that is absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemTimeZoneBinding implements ViewBinding {

  private final LinearLayoutCompat rootView;

  public final AppCompatTextView time;

  public final AppCompatTextView zone;

  private BlocItemTimeZoneBinding(LinearLayoutCompat rootView, AppCompatTextView time,
      AppCompatTextView zone) {
    this.rootView = rootView;
    this.time = time;
    this.zone = zone;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static BlocItemTimeZoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemTimeZoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root to the parent only when asked, so the binding always
    // wraps the layout root.
    View root = inflater.inflate(R.layout.bloc_item_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemTimeZoneBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id; if time is missing, zone is
    // never looked up and the error names time.
    missingId: {
      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.zone;
      AppCompatTextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new BlocItemTimeZoneBinding((LinearLayoutCompat) rootView, time, zone);
    }
    // Shared failure path for both lookups; the message uses the resource name of the id captured
    // at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
