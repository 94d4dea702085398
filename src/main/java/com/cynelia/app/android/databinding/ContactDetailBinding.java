/*
 * Holds typed references to the views of the contact detail screen, so callers use fields instead
 * of repeated id lookups. inflate adds the contact_detail layout's views into a parent the caller
 * supplies and then hands that parent to bind. bind looks up seventeen ids under it and constructs
 * the binding only when every one is found. The lookup stops at the first absent id, in the order
 * bind checks them, and that id is reported in a NullPointerException naming its resource.
 * Instances never change once built, and getRoot returns whichever view bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class ContactDetailBinding implements ViewBinding {
  /**
   * The view bind received; when the binding comes from inflate, this is the caller's parent
   * container rather than a view created from the layout, because the layout's views are added
   * into that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton addHistoric;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ShapeableImageView contactDetailMail;

  @NonNull
  public final ShapeableImageView contactDetailPhone;

  @NonNull
  public final ShapeableImageView contactDetailSms;

  @NonNull
  public final AppBarLayout contactsDetailAppbar;

  @NonNull
  public final AppCompatImageView contactsDetailCopyRef;

  @NonNull
  public final ConstraintLayout contactsDetailExpandLayout;

  @NonNull
  public final ViewPager2 contactsDetailPager;

  @NonNull
  public final AppCompatTextView contactsDetailRef;

  /**
   * Typed as plain View, so any view class under this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View contactsDetailSeparator;

  @NonNull
  public final TabLayout contactsDetailTabLayout;

  @NonNull
  public final LinearLayoutCompat contactsDetailTags;

  @NonNull
  public final AppCompatTextView contactsDetailTitle;

  @NonNull
  public final AppCompatTextView contactsDetailTitleCollapsed;

  @NonNull
  public final Toolbar contactsDetailToolbar;

  @NonNull
  public final LinearLayout contactsDetailToolbarContainer;

  private ContactDetailBinding(@NonNull View rootView, @NonNull FloatingActionButton addHistoric,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ShapeableImageView contactDetailMail, @NonNull ShapeableImageView contactDetailPhone,
      @NonNull ShapeableImageView contactDetailSms, @NonNull AppBarLayout contactsDetailAppbar,
      @NonNull AppCompatImageView contactsDetailCopyRef,
      @NonNull ConstraintLayout contactsDetailExpandLayout, @NonNull ViewPager2 contactsDetailPager,
      @NonNull AppCompatTextView contactsDetailRef, @NonNull View contactsDetailSeparator,
      @NonNull TabLayout contactsDetailTabLayout, @NonNull LinearLayoutCompat contactsDetailTags,
      @NonNull AppCompatTextView contactsDetailTitle,
      @NonNull AppCompatTextView contactsDetailTitleCollapsed, @NonNull Toolbar contactsDetailToolbar,
      @NonNull LinearLayout contactsDetailToolbarContainer) {
    this.rootView = rootView;
    this.addHistoric = addHistoric;
    this.collapsingToolbar = collapsingToolbar;
    this.contactDetailMail = contactDetailMail;
    this.contactDetailPhone = contactDetailPhone;
    this.contactDetailSms = contactDetailSms;
    this.contactsDetailAppbar = contactsDetailAppbar;
    this.contactsDetailCopyRef = contactsDetailCopyRef;
    this.contactsDetailExpandLayout = contactsDetailExpandLayout;
    this.contactsDetailPager = contactsDetailPager;
    this.contactsDetailRef = contactsDetailRef;
    this.contactsDetailSeparator = contactsDetailSeparator;
    this.contactsDetailTabLayout = contactsDetailTabLayout;
    this.contactsDetailTags = contactsDetailTags;
    this.contactsDetailTitle = contactsDetailTitle;
    this.contactsDetailTitleCollapsed = contactsDetailTitleCollapsed;
    this.contactsDetailToolbar = contactsDetailToolbar;
    this.contactsDetailToolbarContainer = contactsDetailToolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails early with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so this variant offers no
    // choice about attaching.
    inflater.inflate(R.layout.contact_detail, parent);
    // bind runs on parent, so every id is searched among all of parent's descendants, including
    // the views just added.
    return bind(parent);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried, so when a lookup fails the code after the
    // labeled block can name exactly that view.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path; only a run
    // in which all seventeen lookups succeed reaches the constructor.
    missingId: {
      id = R.id.add_historic;
      // findChildViewById returns null when nothing under rootView has this id; the assignment
      // casts the result to FloatingActionButton, so a view of another class under this id throws
      // ClassCastException instead.
      FloatingActionButton addHistoric = ViewBindings.findChildViewById(rootView, id);
      if (addHistoric == null) {
        break missingId;
      }

      // Checks run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported; reordering these blocks changes which id the error names.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contact_detail_mail;
      ShapeableImageView contactDetailMail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailMail == null) {
        break missingId;
      }

      id = R.id.contact_detail_phone;
      ShapeableImageView contactDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailPhone == null) {
        break missingId;
      }

      id = R.id.contact_detail_sms;
      ShapeableImageView contactDetailSms = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailSms == null) {
        break missingId;
      }

      id = R.id.contacts_detail_appbar;
      AppBarLayout contactsDetailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailAppbar == null) {
        break missingId;
      }

      id = R.id.contacts_detail_copy_ref;
      AppCompatImageView contactsDetailCopyRef = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailCopyRef == null) {
        break missingId;
      }

      id = R.id.contacts_detail_expand_layout;
      ConstraintLayout contactsDetailExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailExpandLayout == null) {
        break missingId;
      }

      id = R.id.contacts_detail_pager;
      ViewPager2 contactsDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailPager == null) {
        break missingId;
      }

      id = R.id.contacts_detail_ref;
      AppCompatTextView contactsDetailRef = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailRef == null) {
        break missingId;
      }

      id = R.id.contacts_detail_separator;
      View contactsDetailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailSeparator == null) {
        break missingId;
      }

      id = R.id.contacts_detail_tab_layout;
      TabLayout contactsDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.contacts_detail_tags;
      LinearLayoutCompat contactsDetailTags = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailTags == null) {
        break missingId;
      }

      id = R.id.contacts_detail_title;
      AppCompatTextView contactsDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailTitle == null) {
        break missingId;
      }

      id = R.id.contacts_detail_title_collapsed;
      AppCompatTextView contactsDetailTitleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailTitleCollapsed == null) {
        break missingId;
      }

      id = R.id.contacts_detail_toolbar;
      Toolbar contactsDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailToolbar == null) {
        break missingId;
      }

      id = R.id.contacts_detail_toolbar_container;
      LinearLayout contactsDetailToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsDetailToolbarContainer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each argument is non-null. The argument
      // order must match the constructor exactly, because three parameters are ShapeableImageView
      // and three are AppCompatTextView, and swapping two of them would still compile.
      return new ContactDetailBinding(rootView, addHistoric, collapsingToolbar, contactDetailMail,
          contactDetailPhone, contactDetailSms, contactsDetailAppbar, contactsDetailCopyRef,
          contactsDetailExpandLayout, contactsDetailPager, contactsDetailRef, contactsDetailSeparator,
          contactsDetailTabLayout, contactsDetailTags, contactsDetailTitle, contactsDetailTitleCollapsed,
          contactsDetailToolbar, contactsDetailToolbarContainer);
    }
    // The local variable missingId does not clash with the label of the same name, because Java
    // keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so if the first lookup failed the message
    // reads "Missing required view with ID: com.cynelia.app.android:id/add_historic".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
