/*
 * Gives typed access to the ten child views of the screen_list_header_button layout, which adds a
 * footer with a save text view, a Lottie progress animation and a list separator to the
 * header-and-list arrangement. inflate adds the layout's views to the caller's parent and binds
 * against that parent, so getRoot returns the parent itself. bind checks every ID in a fixed order
 * before constructing anything. Callers therefore receive either a fully populated holder or a
 * NullPointerException naming the first absent view.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

public final class ScreenListHeaderButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  /**
   * Typed as plain View, so any view class with the list_separator ID satisfies the lookup.
   */
  @NonNull
  public final View listSeparator;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, after confirming each argument is non-null, so the public fields can be
   * read without null checks.
   */
  private ScreenListHeaderButtonBinding(@NonNull View rootView, @NonNull AppCompatTextView action,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView empty,
      @NonNull ConstraintLayout footer, @NonNull LinearLayoutCompat header,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull View listSeparator,
      @NonNull LottieAnimationView progress, @NonNull AppCompatTextView save,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.empty = empty;
    this.footer = footer;
    this.header = header;
    this.list = list;
    this.listSeparator = listSeparator;
    this.progress = progress;
    this.save = save;
    this.title = title;
  }

  /**
   * Returns the parent given to inflate when the binding came from there, or whatever view was
   * handed to bind directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListHeaderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly because the annotation alone does not stop one at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the inflated views to it, so the following bind
    // finds them as descendants of parent.
    inflater.inflate(R.layout.screen_list_header_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenListHeaderButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break carries the failing ID out to the error
    // path; later lookups are skipped once one fails.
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

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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

      id = R.id.list_separator;
      View listSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listSeparator == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenListHeaderButtonBinding(rootView, action, back, empty, footer, header, list,
          listSeparator, progress, save, title);
    }
    // With ten lookups, a layout lacking only title passes nine checks and fails on the last; the
    // resource name then yields a message ending in :id/title, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
