/*
 * Binds the contact_detail_company layout, whose only required view is the RecyclerView with id
 * company_list. inflate adds the layout's views into the given parent and passes that parent to
 * bind, so the parent becomes the root. bind throws a NullPointerException naming company_list
 * when that view is absent.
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

public final class ContactDetailCompanyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView companyList;

  private ContactDetailCompanyBinding(@NonNull View rootView, @NonNull RecyclerView companyList) {
    this.rootView = rootView;
    this.companyList = companyList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contact_detail_company, parent);
    // Binding the parent rather than a new root means getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ContactDetailCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_list;
      RecyclerView companyList = ViewBindings.findChildViewById(rootView, id);
      // On failure id still holds R.id.company_list, so the message ends with
      // com.cynelia.app.android:id/company_list.
      if (companyList == null) {
        break missingId;
      }

      return new ContactDetailCompanyBinding(rootView, companyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
