/*
 * Binds the user detail screen: an app bar with a collapsing toolbar, an expandable header with
 * picture, titles and a reference text with a copy icon, a tags row, a separator and a list.
 * `inflate` attaches the layout's views to a caller-supplied parent and binds that parent as root.
 * `bind` resolves fourteen ids in field order. One of them, `contactTag`, is wrapped in a nested
 * `ContactTagBinding` rather than kept as a plain view. Any missing view aborts binding with a
 * NullPointerException naming its id.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class UserDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This field is a nested binding, not a view: `bind` passes the found `contactTag` view to
   * `ContactTagBinding.bind` and stores the result, so that included layout's views are reached
   * through this object.
   */
  @NonNull
  public final ContactTagBinding contactTag;

  @NonNull
  public final AppCompatImageView contactsDetailCopyRef;

  @NonNull
  public final LinearLayoutCompat contactsDetailTags;

  @NonNull
  public final ConstraintLayout headerExpandLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView picture;

  /**
   * Declared as a plain `View`, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleCollapsed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final AppCompatTextView userDetailRef;

  private UserDetailBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ContactTagBinding contactTag,
      @NonNull AppCompatImageView contactsDetailCopyRef,
      @NonNull LinearLayoutCompat contactsDetailTags,
      @NonNull ConstraintLayout headerExpandLayout, @NonNull RecyclerView list,
      @NonNull AppCompatImageView picture, @NonNull View separator,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleCollapsed,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarContainer,
      @NonNull AppCompatTextView userDetailRef) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contactTag = contactTag;
    this.contactsDetailCopyRef = contactsDetailCopyRef;
    this.contactsDetailTags = contactsDetailTags;
    this.headerExpandLayout = headerExpandLayout;
    this.list = list;
    this.picture = picture;
    this.separator = separator;
    this.title = title;
    this.titleCollapsed = titleCollapsed;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.userDetailRef = userDetailRef;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message `parent`, since the annotation is not checked at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to `parent` by the two-argument `inflate`, which is why
    // `bind` is given `parent` and not the return value.
    inflater.inflate(R.layout.user_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static UserDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a `break` leaves `id` at the first absent view. For
    // example, if `picture` and `toolbar` are both missing, only `picture` is reported, because it
    // comes earlier in the sequence.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contactTag;
      // Only its presence is checked here, so the lookup uses the plain `View` type; typing its
      // children is left to `ContactTagBinding.bind`.
      View contactTag = ViewBindings.findChildViewById(rootView, id);
      if (contactTag == null) {
        break missingId;
      }
      // This call runs before the remaining ten lookups. Any exception it throws therefore
      // propagates before a missing view later in the order could be reported.
      ContactTagBinding binding_contactTag = ContactTagBinding.bind(contactTag);

      id = R.id.contacts_detail_copy_ref;
      AppCompatImageView contactsDetailCopyRef = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailCopyRef == null) {
        break missingId;
      }

      id = R.id.contacts_detail_tags;
      LinearLayoutCompat contactsDetailTags = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailTags == null) {
        break missingId;
      }

      id = R.id.header_expand_layout;
      ConstraintLayout headerExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerExpandLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.separator;
      // Because the declared type is `View`, no ClassCastException can arise from this lookup,
      // only the missing-id path.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_collapsed;
      AppCompatTextView titleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (titleCollapsed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.user_detail_ref;
      AppCompatTextView userDetailRef = ViewBindings.findChildViewById(rootView, id);
      if (userDetailRef == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups and the nested bind succeeded, so every field is
      // non-null.
      return new UserDetailBinding(rootView, appbar, collapsingToolbar, binding_contactTag,
          contactsDetailCopyRef, contactsDetailTags, headerExpandLayout, list, picture, separator,
          title, titleCollapsed, toolbar, toolbarContainer, userDetailRef);
    }
    // `id` names whichever required view was found missing first, converted by `getResourceName`
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
