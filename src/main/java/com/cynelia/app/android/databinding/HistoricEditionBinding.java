/*
 * Binds the screen historic_edition after its views are inflated into a caller-supplied parent,
 * which then serves as the root. The binding holds seven views: header, title, back, actions, the
 * list, and the save text inside saveLayout. bind checks them in a fixed order and throws at the
 * first missing one, so a binding always has all seven.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

public final class HistoricEditionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView actions;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final FrameLayout saveLayout;

  @NonNull
  public final AppCompatTextView title;

  private HistoricEditionBinding(@NonNull View rootView, @NonNull AppCompatImageView actions,
      @NonNull AppCompatImageView back, @NonNull LinearLayoutCompat header,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull AppCompatTextView save,
      @NonNull FrameLayout saveLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.back = back;
    this.header = header;
    this.list = list;
    this.save = save;
    this.saveLayout = saveLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricEditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout has no root of its own here: it is filled into parent
    // and parent is bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns parent. That return value
    // is ignored and parent is passed on.
    inflater.inflate(R.layout.historic_edition, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoricEditionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run actions, back, header, list, save, save_layout, title. For example, if all but
    // save_layout exist, the block breaks with id equal to R.id.save_layout, and title is never
    // looked up.
    missingId: {
      id = R.id.actions;
      AppCompatImageView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      // The lookup returns whatever view has this id, typed as the project's
      // KeyboardDismissingRecyclerView. A view of another class under this id fails at this
      // assignment with ClassCastException.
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is applied to parent.
      return new HistoricEditionBinding(rootView, actions, back, header, list, save, saveLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
