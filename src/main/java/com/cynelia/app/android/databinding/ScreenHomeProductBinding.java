/*
 * Binds the views of the screen_home_product layout to typed public fields. inflate puts the
 * layout into the given parent and binds that parent, while bind can be used on any tree already
 * built that holds the nine required ids. A single missing id stops binding with an exception
 * naming that id, so a caller never gets a partly filled binding.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ScreenHomeProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as plain View, so whatever view class carries list_separator in the layout passes the
   * lookup.
   */
  @NonNull
  public final View listSeparator;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final LinearLayoutCompat scrollLinear;

  @NonNull
  public final AppCompatTextView title;

  private ScreenHomeProductBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
      @NonNull ConstraintLayout footer, @NonNull ConstraintLayout header, @NonNull RecyclerView list,
      @NonNull View listSeparator, @NonNull AppCompatTextView save,
      @NonNull HorizontalScrollView scroll, @NonNull LinearLayoutCompat scrollLinear,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.footer = footer;
    this.header = header;
    this.list = list;
    this.listSeparator = listSeparator;
    this.save = save;
    this.scroll = scroll;
    this.scrollLinear = scrollLinear;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHomeProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation alone does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent with attachment means the root of the binding is parent itself, which
    // is why bind receives parent rather than the inflater's return value.
    inflater.inflate(R.layout.screen_home_product, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenHomeProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the statements below, so that order decides which id is reported
    // when several are absent; id holds the id of the current step.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment, since the generic lookup is cast where its result is assigned.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_separator;
      View listSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listSeparator == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scroll_linear;
      LinearLayoutCompat scrollLinear = ViewBindings.findChildViewById(rootView, id);
      if (scrollLinear == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenHomeProductBinding(rootView, back, footer, header, list, listSeparator, save,
          scroll, scrollLinear, title);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
