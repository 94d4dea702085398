/*
 * Holds typed references to the 22 views of the navigation_check_pin layout, so callers need no ID
 * lookups of their own. An instance comes either from inflate, which adds the layout to a given
 * parent and then binds that parent, or from bind, which takes a view that already holds these
 * views. bind looks up each ID in a fixed order. It either builds the binding with every reference
 * filled or throws naming the first ID it could not find, so a built binding never holds a null
 * view.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class NavigationCheckPinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * pin0 to pin9 are ten separate fields, each filled from its own ID (pin_0 through pin_9), so
   * code that treats them as a group must list them itself.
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
  public final AppCompatTextView pinAccount;

  @NonNull
  public final LinearLayoutCompat pinAccountLayout;

  @NonNull
  public final ShapeableImageView pinAccountPhoto;

  @NonNull
  public final AppCompatTextView pinDel;

  @NonNull
  public final AppCompatTextView pinForgot;

  /**
   * The four indicator images are numbered from 1, unlike the text views above, which start at 0.
   */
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
  public final AppCompatTextView pinTitle;

  /**
   * Private, so an instance can only come from bind, which has already null-checked each argument.
   * The parameter order must match the call in bind exactly: many neighbouring parameters are
   * AppCompatTextView, so a swap would compile but wire the wrong views.
   */
  private NavigationCheckPinBinding(@NonNull View rootView, @NonNull AppCompatTextView pin0,
      @NonNull AppCompatTextView pin1, @NonNull AppCompatTextView pin2,
      @NonNull AppCompatTextView pin3, @NonNull AppCompatTextView pin4,
      @NonNull AppCompatTextView pin5, @NonNull AppCompatTextView pin6,
      @NonNull AppCompatTextView pin7, @NonNull AppCompatTextView pin8,
      @NonNull AppCompatTextView pin9, @NonNull AppCompatTextView pinAccount,
      @NonNull LinearLayoutCompat pinAccountLayout, @NonNull ShapeableImageView pinAccountPhoto,
      @NonNull AppCompatTextView pinDel, @NonNull AppCompatTextView pinForgot,
      @NonNull AppCompatImageView pinIndicator1, @NonNull AppCompatImageView pinIndicator2,
      @NonNull AppCompatImageView pinIndicator3, @NonNull AppCompatImageView pinIndicator4,
      @NonNull LinearLayoutCompat pinIndicatorLayout, @NonNull ConstraintLayout pinLayout,
      @NonNull AppCompatTextView pinTitle) {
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
    this.pinAccount = pinAccount;
    this.pinAccountLayout = pinAccountLayout;
    this.pinAccountPhoto = pinAccountPhoto;
    this.pinDel = pinDel;
    this.pinForgot = pinForgot;
    this.pinIndicator1 = pinIndicator1;
    this.pinIndicator2 = pinIndicator2;
    this.pinIndicator3 = pinIndicator3;
    this.pinIndicator4 = pinIndicator4;
    this.pinIndicatorLayout = pinIndicatorLayout;
    this.pinLayout = pinLayout;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated straight into parent, and parent then serves as the binding's root, so
   * parent is required.
   */
  @NonNull
  public static NavigationCheckPinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before any inflation, leaving parent untouched, for callers that ignore the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument LayoutInflater.inflate attaches the new views
    // to it. The return value is unused because binding works from parent.
    inflater.inflate(R.layout.navigation_check_pin, parent);
    // bind searches everything under parent, so views with these IDs that parent already held
    // could be matched instead of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static NavigationCheckPinBinding bind(@NonNull View rootView) {
    // When a lookup fails, the block is left with this still holding the missing ID, and the error
    // path reports it.
    int id;
    // This labeled block acts as a forward jump: each failed lookup breaks out to the error path
    // below. Only a run in which all 22 lookups succeed reaches the return inside it.
    missingId: {
      // id is assigned before each lookup, not after, so a failure reports the exact ID that was
      // missing; the same pattern repeats for every view below.
      id = R.id.pin_0;
      // findChildViewById returns null when no view with this ID is under rootView. The cast to
      // the declared type is implicit, so a view with this ID but an incompatible class fails with
      // ClassCastException instead of the missing-view message.
      AppCompatTextView pin0 = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first gap: if pin_0 and pin_5 were both absent, only pin_0 would be
      // named.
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

      id = R.id.pin_account;
      AppCompatTextView pinAccount = ViewBindings.findChildViewById(rootView, id);
      if (pinAccount == null) {
        break missingId;
      }

      id = R.id.pin_account_layout;
      LinearLayoutCompat pinAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinAccountLayout == null) {
        break missingId;
      }

      id = R.id.pin_account_photo;
      ShapeableImageView pinAccountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pinAccountPhoto == null) {
        break missingId;
      }

      id = R.id.pin_del;
      AppCompatTextView pinDel = ViewBindings.findChildViewById(rootView, id);
      if (pinDel == null) {
        break missingId;
      }

      id = R.id.pin_forgot;
      AppCompatTextView pinForgot = ViewBindings.findChildViewById(rootView, id);
      if (pinForgot == null) {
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

      id = R.id.pin_title;
      AppCompatTextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which keeps the constructor's non-null
      // contract.
      return new NavigationCheckPinBinding(rootView, pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7,
          pin8, pin9, pinAccount, pinAccountLayout, pinAccountPhoto, pinDel, pinForgot, pinIndicator1,
          pinIndicator2, pinIndicator3, pinIndicator4, pinIndicatorLayout, pinLayout, pinTitle);
    }
    // Resources.getResourceName turns the numeric ID into its full package:type/entry name, so the
    // message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding surfaces as a NullPointerException, not as a
    // resource or cast error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
