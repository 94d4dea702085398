/*
 * Gives typed access to the activity_main view tree. inflate builds the tree and passes it to
 * bind, which finds each required child by id. bind then either returns a binding holding those
 * children or throws with the name of an id it could not find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

/**
 * Binds the activity_main layout: a LinearLayoutCompat root holding the navigation host and, under it,
 * the offline banner.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView navigationHost;

  @NonNull
  public final AppCompatTextView offline;

  /**
   * Only bind calls this, after every lookup has succeeded, so the fields are never null.
   */
  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView navigationHost,
      @NonNull AppCompatTextView offline) {
    this.rootView = rootView;
    this.navigationHost = navigationHost;
    this.offline = offline;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against and are dropped.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.navigation_host;
      // findChildViewById searches under the root, so an id set on the root itself is not found.
      FragmentContainerView navigationHost = ViewBindings.findChildViewById(rootView, id);
      if (navigationHost == null) {
        break missingId;
      }

      id = R.id.offline;
      AppCompatTextView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      // The cast assumes activity_main has a LinearLayoutCompat root; another root type fails here with
      // ClassCastException.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, navigationHost, offline);
    }
    // This yields the package:type/name form, so a missing offline view is reported with a name
    // ending in id/offline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
