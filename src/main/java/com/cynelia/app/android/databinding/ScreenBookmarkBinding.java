/*
 * Keeps direct, typed references to the seven views of the screen_bookmark layout so callers avoid
 * repeated lookups. Either inflate adds the layout to a parent and then runs bind on that parent,
 * or bind is called on a view that already holds the layout. bind checks each id in a fixed order
 * and throws at the first one not found, so any instance that exists has every field set.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ScreenBookmarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView send;

  @NonNull
  public final AppCompatTextView title;

  private ScreenBookmarkBinding(@NonNull View rootView, @NonNull AppCompatTextView action,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView counter,
      @NonNull LinearLayoutCompat header, @NonNull RecyclerView list,
      @NonNull AppCompatTextView send, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.counter = counter;
    this.header = header;
    this.list = list;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, with the message
    // "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind then runs on parent and
    // parent, not a fresh child, becomes the root.
    inflater.inflate(R.layout.screen_bookmark, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id still names the view that was
    // absent. If both counter and title were missing, the error reports counter, as it is checked
    // first.
    missingId: {
      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenBookmarkBinding(rootView, action, back, counter, header, list, send, title);
    }
    // getResourceName turns the number into a package:type/entry name, such as ...:id/counter, so
    // the message shows a layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
