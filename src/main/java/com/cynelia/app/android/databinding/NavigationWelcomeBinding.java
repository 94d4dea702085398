/*
 * Binds the navigation_welcome layout's title, description and RecyclerView list after merging the
 * layout into a caller-supplied parent. inflate attaches the layout to parent and then passes
 * parent to bind, making it the root. bind looks up the three IDs in order and stops at the first
 * one missing, reporting its resource name in a NullPointerException.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class NavigationWelcomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView welcomeDescription;

  @NonNull
  public final RecyclerView welcomeList;

  @NonNull
  public final AppCompatTextView welcomeTitle;

  private NavigationWelcomeBinding(@NonNull View rootView,
      @NonNull AppCompatTextView welcomeDescription, @NonNull RecyclerView welcomeList,
      @NonNull AppCompatTextView welcomeTitle) {
    this.rootView = rootView;
    this.welcomeDescription = welcomeDescription;
    this.welcomeList = welcomeList;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Only parent is kept, since the returned view is
    // not needed for the lookups.
    inflater.inflate(R.layout.navigation_welcome, parent);
    return bind(parent);
  }

  @NonNull
  public static NavigationWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which ID is reported: with both welcome_list and welcome_title
    // absent, the error names welcome_list because it is checked first.
    missingId: {
      id = R.id.welcome_description;
      AppCompatTextView welcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.welcome_list;
      RecyclerView welcomeList = ViewBindings.findChildViewById(rootView, id);
      if (welcomeList == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      AppCompatTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      return new NavigationWelcomeBinding(rootView, welcomeDescription, welcomeList, welcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
