/*
 * Ties the views of the navigation_pin layout to typed fields so callers can reach them without
 * their own lookups. inflate adds the layout's content into a caller-supplied parent and then
 * hands that parent to bind. bind resolves twenty child IDs one after another and builds the
 * object only when all of them are found. The first ID that fails to resolve ends the search and
 * is reported by resource name in a NullPointerException. Instances never change after creation:
 * every field is final and set once by the private constructor.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class NavigationPinBinding implements ViewBinding {
  /**
   * Holds the view given to bind. When the binding is built through inflate this is the caller's
   * parent, not a view created from the layout, which is why it is typed as plain View.
   */
  @NonNull
  private final View rootView;

  /**
   * Each view field below is set from a successful lookup in bind, so none of them is null on a
   * constructed instance.
   */
  @NonNull
  public final AppCompatTextView pin0;

  @NonNull
  public final AppCompatTextView pin1;

  @NonNull
  public final AppCompatTextView pin2;

  @NonNull
  public final AppCompatTextView pin3;

  @NonNull
  public final AppCompatTextView pin4;

  @NonNull
  public final AppCompatTextView pin5;

  @NonNull
  public final AppCompatTextView pin6;

  @NonNull
  public final AppCompatTextView pin7;

  @NonNull
  public final AppCompatTextView pin8;

  @NonNull
  public final AppCompatTextView pin9;

  @NonNull
  public final AppCompatImageView pinBack;

  @NonNull
  public final AppCompatTextView pinDel;

  @NonNull
  public final AppCompatImageView pinIndicator1;

  @NonNull
  public final AppCompatImageView pinIndicator2;

  @NonNull
  public final AppCompatImageView pinIndicator3;

  @NonNull
  public final AppCompatImageView pinIndicator4;

  @NonNull
  public final LinearLayoutCompat pinIndicatorLayout;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final AppCompatTextView pinOk;

  @NonNull
  public final AppCompatTextView pinTitle;

  /**
   * Private so that bind is the only way to create an instance. It stores its arguments without
   * checks because bind has already rejected any missing view.
   */
  private NavigationPinBinding(@NonNull View rootView, @NonNull AppCompatTextView pin0,
      @NonNull AppCompatTextView pin1, @NonNull AppCompatTextView pin2,
      @NonNull AppCompatTextView pin3, @NonNull AppCompatTextView pin4,
      @NonNull AppCompatTextView pin5, @NonNull AppCompatTextView pin6,
      @NonNull AppCompatTextView pin7, @NonNull AppCompatTextView pin8,
      @NonNull AppCompatTextView pin9, @NonNull AppCompatImageView pinBack,
      @NonNull AppCompatTextView pinDel, @NonNull AppCompatImageView pinIndicator1,
      @NonNull AppCompatImageView pinIndicator2, @NonNull AppCompatImageView pinIndicator3,
      @NonNull AppCompatImageView pinIndicator4,
      @NonNull LinearLayoutCompat pinIndicatorLayout, @NonNull ConstraintLayout pinLayout,
      @NonNull AppCompatTextView pinOk, @NonNull AppCompatTextView pinTitle) {
    this.rootView = rootView;
    this.pin0 = pin0;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pin7 = pin7;
    this.pin8 = pin8;
    this.pin9 = pin9;
    this.pinBack = pinBack;
    this.pinDel = pinDel;
    this.pinIndicator1 = pinIndicator1;
    this.pinIndicator2 = pinIndicator2;
    this.pinIndicator3 = pinIndicator3;
    this.pinIndicator4 = pinIndicator4;
    this.pinIndicatorLayout = pinIndicatorLayout;
    this.pinLayout = pinLayout;
    this.pinOk = pinOk;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationPinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is merged into parent and parent becomes the binding's root, so a null parent
    // cannot work. This check fails fast with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent. Its return
    // value is ignored because bind searches parent itself.
    inflater.inflate(R.layout.navigation_pin, parent);
    return bind(parent);
  }

  @NonNull
  public static NavigationPinBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null. Reaching the return at its end means
    // all twenty views were found, while falling out of the block leads to the exception below.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, if pin_3 and pin_title are both gone, the error names pin_3.
      id = R.id.pin_0;
      AppCompatTextView pin0 = ViewBindings.findChildViewById(rootView, id);
      if (pin0 == null) {
        break missingId;
      }

      id = R.id.pin_1;
      AppCompatTextView pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin_2;
      AppCompatTextView pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin_3;
      AppCompatTextView pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin_4;
      AppCompatTextView pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_5;
      AppCompatTextView pin5 = ViewBindings.findChildViewById(rootView, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin_6;
      AppCompatTextView pin6 = ViewBindings.findChildViewById(rootView, id);
      if (pin6 == null) {
        break missingId;
      }

      id = R.id.pin_7;
      AppCompatTextView pin7 = ViewBindings.findChildViewById(rootView, id);
      if (pin7 == null) {
        break missingId;
      }

      id = R.id.pin_8;
      AppCompatTextView pin8 = ViewBindings.findChildViewById(rootView, id);
      if (pin8 == null) {
        break missingId;
      }

      id = R.id.pin_9;
      AppCompatTextView pin9 = ViewBindings.findChildViewById(rootView, id);
      if (pin9 == null) {
        break missingId;
      }

      id = R.id.pin_back;
      AppCompatImageView pinBack = ViewBindings.findChildViewById(rootView, id);
      if (pinBack == null) {
        break missingId;
      }

      id = R.id.pin_del;
      AppCompatTextView pinDel = ViewBindings.findChildViewById(rootView, id);
      if (pinDel == null) {
        break missingId;
      }

      id = R.id.pin_indicator_1;
      AppCompatImageView pinIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicator1 == null) {
        break missingId;
      }

      id = R.id.pin_indicator_2;
      AppCompatImageView pinIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicator2 == null) {
        break missingId;
      }

      id = R.id.pin_indicator_3;
      AppCompatImageView pinIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicator3 == null) {
        break missingId;
      }

      id = R.id.pin_indicator_4;
      AppCompatImageView pinIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicator4 == null) {
        break missingId;
      }

      id = R.id.pin_indicator_layout;
      LinearLayoutCompat pinIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.pin_ok;
      AppCompatTextView pinOk = ViewBindings.findChildViewById(rootView, id);
      if (pinOk == null) {
        break missingId;
      }

      id = R.id.pin_title;
      AppCompatTextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      return new NavigationPinBinding(rootView, pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7,
          pin8, pin9, pinBack, pinDel, pinIndicator1, pinIndicator2, pinIndicator3, pinIndicator4,
          pinIndicatorLayout, pinLayout, pinOk, pinTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // Missing required view with ID: followed by that full name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
