/*
 * Binds the six required views of the screen_link_contact layout, including the contact list, its
 * fast scroller and the scroller's thumb, to typed fields. inflate places the layout in the
 * caller's parent and then binds that parent; bind checks each id in turn and throws naming the
 * first one it cannot find, so no binding exists with a view left unset.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.fastScrollRecyclerView.FastScrollerThumbView;
import com.cynelia.app.android.view.fastScrollRecyclerView.FastScrollerView;

public final class ScreenLinkContactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView contactList;

  /**
   * Both contactScroller and contactScrollerThumb are required, so a layout that keeps one without
   * the other fails in bind.
   */
  @NonNull
  public final FastScrollerView contactScroller;

  @NonNull
  public final FastScrollerThumbView contactScrollerThumb;

  @NonNull
  public final AppCompatEditText contactSearch;

  @NonNull
  public final LinearLayoutCompat contactSearchLinear;

  @NonNull
  public final AppCompatImageView contactSettings;

  private ScreenLinkContactBinding(@NonNull View rootView, @NonNull RecyclerView contactList,
      @NonNull FastScrollerView contactScroller,
      @NonNull FastScrollerThumbView contactScrollerThumb,
      @NonNull AppCompatEditText contactSearch,
      @NonNull LinearLayoutCompat contactSearchLinear,
      @NonNull AppCompatImageView contactSettings) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.contactScroller = contactScroller;
    this.contactScrollerThumb = contactScrollerThumb;
    this.contactSearch = contactSearch;
    this.contactSearchLinear = contactSearchLinear;
    this.contactSettings = contactSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLinkContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The runtime check backs the @NonNull annotation, which does not reject null on its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, making parent the binding's root.
    inflater.inflate(R.layout.screen_link_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenLinkContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching; for instance a missing contact_scroller_thumb
    // leaves id at R.id.contact_scroller_thumb when the block is left, and that is the id
    // reported.
    missingId: {
      id = R.id.contact_list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_scroller;
      FastScrollerView contactScroller = ViewBindings.findChildViewById(rootView, id);
      if (contactScroller == null) {
        break missingId;
      }

      id = R.id.contact_scroller_thumb;
      FastScrollerThumbView contactScrollerThumb = ViewBindings.findChildViewById(rootView, id);
      if (contactScrollerThumb == null) {
        break missingId;
      }

      id = R.id.contact_search;
      AppCompatEditText contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      id = R.id.contact_search_linear;
      LinearLayoutCompat contactSearchLinear = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchLinear == null) {
        break missingId;
      }

      id = R.id.contact_settings;
      AppCompatImageView contactSettings = ViewBindings.findChildViewById(rootView, id);
      if (contactSettings == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so each field is non-null.
      return new ScreenLinkContactBinding(rootView, contactList, contactScroller,
          contactScrollerThumb, contactSearch, contactSearchLinear, contactSettings);
    }
    // The resource name replaces the bare integer id in the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
