/*
 * Binds the bloc_item_remove_request_constraint layout, holding seventeen child views found by id
 * plus the root exposed twice, as rootView and updateAddContactRoot. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the children one by
 * one in alphabetical field order and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name. Only when every lookup succeeds does it call
 * the private constructor. The root must be a ConstraintLayout, since bind casts it twice.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BlocItemRemoveRequestConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final ShapeableImageView contactIcon;

  @NonNull
  public final AppCompatTextView contactText;

  @NonNull
  public final LinearLayoutCompat crossing;

  @NonNull
  public final AppCompatTextView crossingCntCompany;

  @NonNull
  public final AppCompatTextView crossingCntCompanyAll;

  @NonNull
  public final ConstraintLayout features;

  /**
   * A ConstraintLayout Flow helper; bind requires it like any other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ConstraintLayout layoutRequest;

  @NonNull
  public final LinearLayoutCompat linearVertical;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatImageView trash;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout updateAddContactRoot;

  @NonNull
  public final AppCompatTextView userDate;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Private so every instance passes through bind's checks; arguments follow the same alphabetical
   * order as the fields.
   */
  private BlocItemRemoveRequestConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView category, @NonNull ShapeableImageView contactIcon,
      @NonNull AppCompatTextView contactText, @NonNull LinearLayoutCompat crossing,
      @NonNull AppCompatTextView crossingCntCompany,
      @NonNull AppCompatTextView crossingCntCompanyAll, @NonNull ConstraintLayout features,
      @NonNull Flow flow, @NonNull AppCompatTextView label, @NonNull ConstraintLayout layoutRequest,
      @NonNull LinearLayoutCompat linearVertical, @NonNull AppCompatTextView price,
      @NonNull View separator, @NonNull AppCompatTextView status, @NonNull AppCompatImageView trash,
      @NonNull ConstraintLayout updateAddContactRoot, @NonNull AppCompatTextView userDate,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.category = category;
    this.contactIcon = contactIcon;
    this.contactText = contactText;
    this.crossing = crossing;
    this.crossingCntCompany = crossingCntCompany;
    this.crossingCntCompanyAll = crossingCntCompanyAll;
    this.features = features;
    this.flow = flow;
    this.label = label;
    this.layoutRequest = layoutRequest;
    this.linearVertical = linearVertical;
    this.price = price;
    this.separator = separator;
    this.status = status;
    this.trash = trash;
    this.updateAddContactRoot = updateAddContactRoot;
    this.userDate = userDate;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemRemoveRequestConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemRemoveRequestConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent shape the root's layout params while
    // the call still returns this layout's root, which bind needs; a true flag then attaches it
    // via addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_remove_request_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemRemoveRequestConstraintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run category first and user_name last; if both status and user_date are absent, id
      // is still R.id.status when the block is left, so the message names status.
      id = R.id.category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      ShapeableImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_text;
      AppCompatTextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.crossing;
      LinearLayoutCompat crossing = ViewBindings.findChildViewById(rootView, id);
      if (crossing == null) {
        break missingId;
      }

      id = R.id.crossing_cnt_company;
      AppCompatTextView crossingCntCompany = ViewBindings.findChildViewById(rootView, id);
      if (crossingCntCompany == null) {
        break missingId;
      }

      id = R.id.crossing_cnt_company_all;
      AppCompatTextView crossingCntCompanyAll = ViewBindings.findChildViewById(rootView, id);
      if (crossingCntCompanyAll == null) {
        break missingId;
      }

      id = R.id.features;
      ConstraintLayout features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layout_request;
      ConstraintLayout layoutRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequest == null) {
        break missingId;
      }

      id = R.id.linear_vertical;
      LinearLayoutCompat linearVertical = ViewBindings.findChildViewById(rootView, id);
      if (linearVertical == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trash;
      AppCompatImageView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // Sits between the trash and user_date lookups to keep field order; it is a cast, not a
      // lookup, so it never breaks out of the block but throws ClassCastException on a root of
      // another type.
      ConstraintLayout updateAddContactRoot = (ConstraintLayout) rootView;

      id = R.id.user_date;
      AppCompatTextView userDate = ViewBindings.findChildViewById(rootView, id);
      if (userDate == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views, which is what lets every
      // field be declared non-null.
      return new BlocItemRemoveRequestConstraintBinding((ConstraintLayout) rootView, category,
          contactIcon, contactText, crossing, crossingCntCompany, crossingCntCompanyAll, features,
          flow, label, layoutRequest, linearVertical, price, separator, status, trash,
          updateAddContactRoot, userDate, userName);
    }
    // getResourceName maps the int id to a name of the form package:id/entry, so a missing
    // crossing_cnt_company_all yields a message ending in id/crossing_cnt_company_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
