/*
 * Provides typed fields for the nine views of the screen_onboarding layout: a header with back and
 * action, a tabbed ViewPager2 inside a pager layout, a footer with a continue button, and a
 * ViewStub for deferred content. inflate attaches the layout to the given parent and binds the
 * parent itself, making it the root. bind requires every ID, the stub included. It throws naming
 * the first one absent, so a returned binding has no null fields.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ScreenOnboardingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView buttonContinue;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout pagerLayout;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * detached stub, and calling bind on the same hierarchy afterward would fail at stub_import.
   */
  @NonNull
  public final ViewStub stubImport;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private; only bind constructs instances, and only after checking all nine views.
   */
  private ScreenOnboardingBinding(@NonNull View rootView, @NonNull AppCompatTextView action,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView buttonContinue,
      @NonNull ConstraintLayout footer, @NonNull LinearLayoutCompat header,
      @NonNull ViewPager2 pager, @NonNull ConstraintLayout pagerLayout,
      @NonNull ViewStub stubImport, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.buttonContinue = buttonContinue;
    this.footer = footer;
    this.header = header;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.stubImport = stubImport;
    this.tabLayout = tabLayout;
  }

  /**
   * The parent used by inflate, or the view passed to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly because @NonNull is only an annotation and does not block null at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so parent is what bind must search.
    inflater.inflate(R.layout.screen_onboarding, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the thrown message can name whichever one fails;
    // buttonContinue is found under an ID spelled the same as the field, unlike the underscore IDs
    // such as pager_layout.
    missingId: {
      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      AppCompatTextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      ConstraintLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.stub_import;
      ViewStub stubImport = ViewBindings.findChildViewById(rootView, id);
      if (stubImport == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ScreenOnboardingBinding(rootView, action, back, buttonContinue, footer, header,
          pager, pagerLayout, stubImport, tabLayout);
    }
    // With nine ordered checks, a layout lacking tab_layout fails only at the last step, and the
    // message ends in :id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
