/*
 * Holds typed references to the seven child views of the screen_list_header layout, so callers
 * read fields instead of repeating view lookups. inflate expands the layout into the given parent
 * and then passes that same parent to bind, so the parent becomes the root this object reports.
 * bind looks up each required ID in a fixed order. It either builds the holder with all of them or
 * throws, naming the first ID it could not find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

public final class ScreenListHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the views
   * is null.
   */
  private ScreenListHeaderBinding(@NonNull View rootView, @NonNull AppCompatTextView action,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView counter,
      @NonNull AppCompatTextView empty, @NonNull LinearLayoutCompat header,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.counter = counter;
    this.empty = empty;
    this.header = header;
    this.list = list;
    this.title = title;
  }

  /**
   * After inflate, this is the parent that was passed in, not a view created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent and returns parent, which is why
    // bind searches parent rather than a separate inflated view.
    inflater.inflate(R.layout.screen_list_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // failed; the search looks only beneath rootView, not at rootView itself.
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

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenListHeaderBinding(rootView, action, back, counter, empty, header, list,
          title);
    }
    // Turns the failing ID into its full resource name; for example, if action and back are found
    // but counter is not, the message ends with the package name followed by :id/counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
