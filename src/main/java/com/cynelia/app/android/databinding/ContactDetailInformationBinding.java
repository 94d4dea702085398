/*
 * Binds contact_detail_information, whose single required view is the RecyclerView
 * informations_list. inflate adds the layout's views into the given parent and binds that parent,
 * so getRoot returns the caller's container. bind throws a NullPointerException naming
 * informations_list when that view is absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactDetailInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView informationsList;

  private ContactDetailInformationBinding(@NonNull View rootView,
      @NonNull RecyclerView informationsList) {
    this.rootView = rootView;
    this.informationsList = informationsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit runtime check, since the @NonNull annotation alone does not stop a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contact_detail_information, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactDetailInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.informations_list;
      RecyclerView informationsList = ViewBindings.findChildViewById(rootView, id);
      if (informationsList == null) {
        break missingId;
      }

      return new ContactDetailInformationBinding(rootView, informationsList);
    }
    // With informations_list absent, the message reads "Missing required view with ID:
    // com.cynelia.app.android:id/informations_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
