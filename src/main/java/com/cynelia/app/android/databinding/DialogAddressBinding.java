/*
 * Binds the views of the dialog_address layout to typed fields, so callers reach each widget
 * without repeated lookups. Callers either call inflate, which adds the layout's views into a
 * required parent and then binds that parent, or call bind on a view tree that already holds those
 * views. bind looks up eleven child IDs in a fixed order and builds the instance only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first missing ID. The
 * fields are final and set once in the private constructor, so a binding never changes after
 * creation.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class DialogAddressBinding implements ViewBinding {
  /**
   * The view that bind was called on. Through inflate this is the parent passed in, not a view
   * made by the inflation, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView addressClose;

  @NonNull
  public final AppCompatImageView addressFlag;

  @NonNull
  public final FrameLayout addressFlagFrame;

  @NonNull
  public final LinearLayoutCompat addressHeader;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final AppCompatEditText addressSearch;

  @NonNull
  public final ConstraintLayout addressSearchLinear;

  @NonNull
  public final View addressSeparator;

  @NonNull
  public final AppCompatTextView addressTitle;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final AppCompatImageView magnifier;

  private DialogAddressBinding(@NonNull View rootView, @NonNull AppCompatImageView addressClose,
      @NonNull AppCompatImageView addressFlag, @NonNull FrameLayout addressFlagFrame,
      @NonNull LinearLayoutCompat addressHeader, @NonNull RecyclerView addressList,
      @NonNull AppCompatEditText addressSearch, @NonNull ConstraintLayout addressSearchLinear,
      @NonNull View addressSeparator, @NonNull AppCompatTextView addressTitle,
      @NonNull AppCompatTextView empty, @NonNull AppCompatImageView magnifier) {
    this.rootView = rootView;
    this.addressClose = addressClose;
    this.addressFlag = addressFlag;
    this.addressFlagFrame = addressFlagFrame;
    this.addressHeader = addressHeader;
    this.addressList = addressList;
    this.addressSearch = addressSearch;
    this.addressSearchLinear = addressSearchLinear;
    this.addressSeparator = addressSeparator;
    this.addressTitle = addressTitle;
    this.empty = empty;
    this.magnifier = magnifier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are inflated straight into it and the
    // binding then searches it. Passing null fails here with a NullPointerException whose message
    // is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The returned view is ignored because bind runs on parent itself.
    inflater.inflate(R.layout.dialog_address, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break out of this labelled block
    // leaves id on the first view not found. For example, if address_close is found but
    // address_flag is not, id holds R.id.address_flag and the nine later lookups never run.
    missingId: {
      id = R.id.address_close;
      // findChildViewById searches the descendants of rootView for the ID and yields null when it
      // is absent.
      AppCompatImageView addressClose = ViewBindings.findChildViewById(rootView, id);
      if (addressClose == null) {
        break missingId;
      }

      id = R.id.address_flag;
      AppCompatImageView addressFlag = ViewBindings.findChildViewById(rootView, id);
      if (addressFlag == null) {
        break missingId;
      }

      id = R.id.address_flag_frame;
      FrameLayout addressFlagFrame = ViewBindings.findChildViewById(rootView, id);
      if (addressFlagFrame == null) {
        break missingId;
      }

      id = R.id.address_header;
      LinearLayoutCompat addressHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.address_search;
      AppCompatEditText addressSearch = ViewBindings.findChildViewById(rootView, id);
      if (addressSearch == null) {
        break missingId;
      }

      id = R.id.address_search_linear;
      ConstraintLayout addressSearchLinear = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchLinear == null) {
        break missingId;
      }

      id = R.id.address_separator;
      View addressSeparator = ViewBindings.findChildViewById(rootView, id);
      if (addressSeparator == null) {
        break missingId;
      }

      id = R.id.address_title;
      AppCompatTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.magnifier;
      AppCompatImageView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views, which keeps every @NonNull field
      // filled.
      return new DialogAddressBinding(rootView, addressClose, addressFlag, addressFlagFrame,
          addressHeader, addressList, addressSearch, addressSearchLinear, addressSeparator,
          addressTitle, empty, magnifier);
    }
    // getResourceName turns the int ID back into its package:type/entry name so the message is
    // readable. The local variable may share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
