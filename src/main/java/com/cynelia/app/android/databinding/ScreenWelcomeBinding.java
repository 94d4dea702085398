/*
 * Binds the welcome screen layout to typed fields for its six required child views. `inflate` adds
 * the layout's views straight into a caller-supplied parent and then passes that same parent to
 * `bind`. `bind` looks each view up by id and wraps them with the parent as root. The fields are
 * final, so a binding is fixed once built, and callers read views directly from it. A missing view
 * stops the lookups at the first absent id and is reported as a NullPointerException naming that
 * resource.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ScreenWelcomeBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to `bind`; after `inflate` this is the caller's parent itself,
   * not a freshly created view, so `getRoot` hands back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView buttonAccount;

  @NonNull
  public final AppCompatTextView buttonStart;

  @NonNull
  public final LinearLayoutCompat footer;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ScreenWelcomeBinding(@NonNull View rootView, @NonNull AppCompatTextView buttonAccount,
      @NonNull AppCompatTextView buttonStart, @NonNull LinearLayoutCompat footer,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonAccount = buttonAccount;
    this.buttonStart = buttonStart;
    this.footer = footer;
    this.logo = logo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The `@NonNull` annotation is not enforced at run time, so this explicit check makes a null
    // parent fail at once with the message `parent` rather than somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument `inflate` attaches the inflated views to `parent`;
    // its return value is ignored because `bind` searches `parent` directly.
    inflater.inflate(R.layout.screen_welcome, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns `id` before searching, so a `break` leaves `id` holding the first required
    // view that was not found. Lookups run in field order, so if both `logo` and `title` are
    // missing, only `logo` is named.
    missingId: {
      id = R.id.buttonAccount;
      AppCompatTextView buttonAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccount == null) {
        break missingId;
      }

      id = R.id.buttonStart;
      AppCompatTextView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutCompat footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenWelcomeBinding(rootView, buttonAccount, buttonStart, footer, logo, subtitle,
          title);
    }
    // `getResourceName` turns the numeric id into its package:type/entry name for the message; an
    // id unknown to these resources makes it throw `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
