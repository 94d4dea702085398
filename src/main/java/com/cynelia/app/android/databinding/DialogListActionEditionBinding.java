/*
 * Binds the seven views of the dialog_list_action_edition layout, among them a
 * KeyboardDismissingRecyclerView and a Space, to typed fields. inflate adds the layout's views
 * into a required parent and binds that parent, while bind works on any tree that already contains
 * them. Lookups run in a fixed order, and construction happens only when every view is found;
 * otherwise a NullPointerException reports the first missing ID.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

public final class DialogListActionEditionBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind, returned as is by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final FrameLayout saveLayout;

  @NonNull
  public final Space space;

  private DialogListActionEditionBinding(@NonNull View rootView, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView delete, @NonNull LinearLayoutCompat header,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull AppCompatTextView save,
      @NonNull FrameLayout saveLayout, @NonNull Space space) {
    this.rootView = rootView;
    this.close = close;
    this.delete = delete;
    this.header = header;
    this.list = list;
    this.save = save;
    this.saveLayout = saveLayout;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListActionEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Fails fast with a NullPointerException reading "parent", because the layout is inflated into
    // parent and parent is then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The return value is unused.
    inflater.inflate(R.layout.dialog_list_action_edition, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogListActionEditionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it on the first missing view. For
    // example, if header is missing, id holds R.id.header and list, save, save_layout and space
    // are never searched.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      // The variable's type sets the lookup's type, so a view with this ID of another class fails
      // with ClassCastException rather than the missing-ID error.
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_layout;
      FrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.space;
      // The Space is looked up and required like every other view, so a layout without it makes
      // bind throw.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new DialogListActionEditionBinding(rootView, close, delete, header, list, save,
          saveLayout, space);
    }
    // Builds the message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
