/*
 * Holds the two text views of the extranet_activated_line layout, a LinearLayoutCompat root with
 * name and value children, so callers can fill them without repeated lookups. Both inflate
 * overloads create the root and then pass it to bind. bind finds each child by id and builds the
 * binding only when every child is present.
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

public final class ExtranetActivatedLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView value;

  private ExtranetActivatedLineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtranetActivatedLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtranetActivatedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can give the root layout params
    // suited to parent without adding it. Attaching is left to the attachToParent flag, and
    // setting that flag requires a non-null parent.
    View root = inflater.inflate(R.layout.extranet_activated_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtranetActivatedLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run name, then value. If name is found but value is absent, id still holds
    // R.id.value at the break, and the message ends in id/value.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of another type fails with
      // ClassCastException rather than a missing-id error.
      return new ExtranetActivatedLineBinding((LinearLayoutCompat) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
