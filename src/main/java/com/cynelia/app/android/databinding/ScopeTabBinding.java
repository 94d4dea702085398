/*
 * Binds a tab layout made of a LinearLayoutCompat root holding a name text view and a type text
 * view. inflate loads the layout without attaching it, optionally adds it to the parent, and
 * passes it to bind. bind takes the root as the linear field, finds both text views by id, and
 * throws a named error if either is missing.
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

public final class ScopeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView type;

  private ScopeTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat linear, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.linear = linear;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScopeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScopeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scope_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScopeTabBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // linear is the root itself, cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked; linear and getRoot() are the same object.
      LinearLayoutCompat linear = (LinearLayoutCompat) rootView;

      // Order is name then type; the first missing one leaves the block with id set to its id.
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ScopeTabBinding((LinearLayoutCompat) rootView, linear, name, type);
    }
    // Only reached through a break, where id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
