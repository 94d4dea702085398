/*
 * Binds contact_detail_historic: two text views, a RecyclerView and a LinearLayoutCompat
 * container. inflate adds the layout's views into the given parent and binds that parent. bind
 * looks up the four ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactDetailHistoricBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView addButton;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayoutCompat viewDisabled;

  /**
   * Only bind calls this, passing four non-null views; addButton and empty share a type, so their
   * argument order matters.
   */
  private ContactDetailHistoricBinding(@NonNull View rootView,
      @NonNull AppCompatTextView addButton, @NonNull AppCompatTextView empty,
      @NonNull RecyclerView list, @NonNull LinearLayoutCompat viewDisabled) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.empty = empty;
    this.list = list;
    this.viewDisabled = viewDisabled;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailHistoricBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating, because @NonNull alone is not checked at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contact_detail_historic, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactDetailHistoricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search all of rootView's descendants, so the first view carrying each of these ids
      // under the root is the one bound.
      id = R.id.add_button;
      AppCompatTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.view_disabled;
      LinearLayoutCompat viewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabled == null) {
        break missingId;
      }

      return new ContactDetailHistoricBinding(rootView, addButton, empty, list, viewDisabled);
    }
    // If only list is missing, id holds R.id.list here and the message ends with
    // com.cynelia.app.android:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
