/*
 * Holds typed references to the views of the lead_bloc_list_request layout so callers need not
 * look them up by ID. Either inflate method creates the layout and hands its root to bind, which
 * finds ten required child views and stores them in final public fields. bind can also wrap a view
 * inflated elsewhere. Once built, the binding does not change, and getRoot returns the
 * ConstraintLayout that callers place on screen.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class LeadBlocListRequestBinding implements ViewBinding {
  /**
   * This is the root of the layout, exposed through getRoot. bind casts the given view to
   * ConstraintLayout, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat crossing;

  @NonNull
  public final AppCompatTextView crossingCntCompany;

  @NonNull
  public final AppCompatTextView crossingCntCompanyAll;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayoutCompat linearVertical;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView userDate;

  @NonNull
  public final AppCompatTextView userName;

  private LeadBlocListRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat crossing, @NonNull AppCompatTextView crossingCntCompany,
      @NonNull AppCompatTextView crossingCntCompanyAll, @NonNull AppCompatTextView label,
      @NonNull LinearLayoutCompat linearVertical, @NonNull AppCompatTextView price,
      @NonNull View separator, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView userDate, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.crossing = crossing;
    this.crossingCntCompany = crossingCntCompany;
    this.crossingCntCompanyAll = crossingCntCompanyAll;
    this.label = label;
    this.linearVertical = linearVertical;
    this.price = price;
    this.separator = separator;
    this.status = status;
    this.userDate = userDate;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadBlocListRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and false leaves it
    // detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadBlocListRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from it, but attachToRoot is
    // false, so inflate returns the layout root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.lead_bloc_list_request, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadBlocListRequestBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup in progress. Each step assigns it before searching, so when
    // a search returns null and breaks out of the block, id names exactly that first missing view.
    int id;
    missingId: {
      id = R.id.crossing;
      // findChildViewById searches below rootView rather than rootView itself. Checks run in field
      // order, so if both crossing and price are absent, the error reports crossing.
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

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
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

      // This is reached only when all ten lookups succeeded, so every public field is non-null.
      return new LeadBlocListRequestBinding((ConstraintLayout) rootView, crossing,
          crossingCntCompany, crossingCntCompanyAll, label, linearVertical, price, separator,
          status, userDate, userName);
    }
    // getResourceName turns the integer ID into its full name for the message; for example, a
    // missing status view yields com.cynelia.app.android:id/status.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, so a layout lacking any of these IDs never
    // yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
