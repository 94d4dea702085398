/*
 * Gives typed access to an error layout whose views are inflated straight into a caller-supplied
 * parent rather than into a root of their own. inflate attaches the layout to that parent and then
 * binds the parent itself, so getRoot returns the caller's view. bind looks up the four text views
 * and a LinearLayoutCompat in order and throws with the first missing ID's resource name. There is
 * no overload without a parent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class CheckPinErrorBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. Through inflate, that is the parent passed in, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView checkErrorAccount;

  @NonNull
  public final AppCompatTextView checkErrorLost;

  @NonNull
  public final AppCompatTextView checkErrorSubtitle;

  @NonNull
  public final AppCompatTextView checkErrorTitle;

  @NonNull
  public final LinearLayoutCompat pinErrorLayout;

  private CheckPinErrorBinding(@NonNull View rootView,
      @NonNull AppCompatTextView checkErrorAccount, @NonNull AppCompatTextView checkErrorLost,
      @NonNull AppCompatTextView checkErrorSubtitle, @NonNull AppCompatTextView checkErrorTitle,
      @NonNull LinearLayoutCompat pinErrorLayout) {
    this.rootView = rootView;
    this.checkErrorAccount = checkErrorAccount;
    this.checkErrorLost = checkErrorLost;
    this.checkErrorSubtitle = checkErrorSubtitle;
    this.checkErrorTitle = checkErrorTitle;
    this.pinErrorLayout = pinErrorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPinErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, because the layout is always attached and the parent then serves
    // as the root for binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
    // search inside the parent.
    inflater.inflate(R.layout.check_pin_error, parent);
    // The parent is bound rather than the inflater's return value; the holder's root is therefore
    // the caller's own view group.
    return bind(parent);
  }

  @NonNull
  public static CheckPinErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go account, lost, subtitle, title, then layout. A null result breaks out with id
    // still set to that view's ID, so only the first missing view is reported.
    missingId: {
      id = R.id.check_error_account;
      AppCompatTextView checkErrorAccount = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorAccount == null) {
        break missingId;
      }

      id = R.id.check_error_lost;
      AppCompatTextView checkErrorLost = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorLost == null) {
        break missingId;
      }

      id = R.id.check_error_subtitle;
      AppCompatTextView checkErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.check_error_title;
      AppCompatTextView checkErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorTitle == null) {
        break missingId;
      }

      id = R.id.pin_error_layout;
      LinearLayoutCompat pinErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorLayout == null) {
        break missingId;
      }

      // No cast is needed, since the root field accepts any View.
      return new CheckPinErrorBinding(rootView, checkErrorAccount, checkErrorLost,
          checkErrorSubtitle, checkErrorTitle, pinErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
