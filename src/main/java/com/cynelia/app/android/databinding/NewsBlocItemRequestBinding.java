/*
 * Wraps the view tree of the news_bloc_item_request layout in one object holding a typed reference
 * to the root ConstraintLayout and to each of its seventeen named child views. Callers either
 * inflate the layout, which then hands the new tree to bind, or call bind on a tree they already
 * hold. bind looks each child up by id in a fixed order and stops with an exception at the first
 * one that is absent, so a constructed binding never holds a null field. Every field is final, so
 * the references never change after construction.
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

public final class NewsBlocItemRequestBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot. bind casts the view it receives to ConstraintLayout, so
   * only a tree whose root is that type can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agency;

  @NonNull
  public final AppCompatTextView contact;

  @NonNull
  public final LinearLayoutCompat crossing;

  @NonNull
  public final AppCompatTextView crossingCntCompany;

  @NonNull
  public final AppCompatTextView crossingCntCompanyAll;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ConstraintLayout features;

  /**
   * Flow is a ConstraintLayout helper view; bind finds it by id like any other child.
   */
  @NonNull
  public final Flow featuresFlow;

  @NonNull
  public final LinearLayoutCompat linearHorizontal;

  @NonNull
  public final LinearLayoutCompat linearVertical;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView userDate;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor itself stores the references without checking them.
   */
  private NewsBlocItemRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agency, @NonNull AppCompatTextView contact,
      @NonNull LinearLayoutCompat crossing, @NonNull AppCompatTextView crossingCntCompany,
      @NonNull AppCompatTextView crossingCntCompanyAll, @NonNull AppCompatTextView description,
      @NonNull ConstraintLayout features, @NonNull Flow featuresFlow,
      @NonNull LinearLayoutCompat linearHorizontal, @NonNull LinearLayoutCompat linearVertical,
      @NonNull AppCompatImageView picture, @NonNull AppCompatTextView price,
      @NonNull View separatorBottom, @NonNull View separatorTop, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView userDate, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.agency = agency;
    this.contact = contact;
    this.crossing = crossing;
    this.crossingCntCompany = crossingCntCompany;
    this.crossingCntCompanyAll = crossingCntCompanyAll;
    this.description = description;
    this.features = features;
    this.featuresFlow = featuresFlow;
    this.linearHorizontal = linearHorizontal;
    this.linearVertical = linearVertical;
    this.picture = picture;
    this.price = price;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.status = status;
    this.userDate = userDate;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static NewsBlocItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlocItemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false still lets the inflater build layout params for the
    // root that match the parent's type, without adding the view yet.
    View root = inflater.inflate(R.layout.news_bloc_item_request, parent, false);
    // Attaching here rather than in the inflater means bind always receives the layout's own root,
    // not the parent. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree. Throws NullPointerException if a required child is missing, and
   * ClassCastException if the root or a found child has a different type from its field.
   */
  @NonNull
  public static NewsBlocItemRequestBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first child that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below. The method returns from inside only when all seventeen
    // lookups succeed.
    missingId: {
      id = R.id.agency;
      AppCompatTextView agency = ViewBindings.findChildViewById(rootView, id);
      if (agency == null) {
        break missingId;
      }

      id = R.id.contact;
      AppCompatTextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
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

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.features;
      ConstraintLayout features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.features_flow;
      Flow featuresFlow = ViewBindings.findChildViewById(rootView, id);
      if (featuresFlow == null) {
        break missingId;
      }

      id = R.id.linear_horizontal;
      LinearLayoutCompat linearHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (linearHorizontal == null) {
        break missingId;
      }

      id = R.id.linear_vertical;
      LinearLayoutCompat linearVertical = ViewBindings.findChildViewById(rootView, id);
      if (linearVertical == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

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

      return new NewsBlocItemRequestBinding((ConstraintLayout) rootView, agency, contact, crossing,
          crossingCntCompany, crossingCntCompanyAll, description, features, featuresFlow,
          linearHorizontal, linearVertical, picture, price, separatorBottom, separatorTop, status,
          userDate, userName);
    }
    // For example, if agency, contact and crossing are found but crossing_cnt_company is not, id
    // still equals R.id.crossing_cnt_company and the message names that resource. Later ids are
    // never checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
