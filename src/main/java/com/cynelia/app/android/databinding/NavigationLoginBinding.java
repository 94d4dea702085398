/*
 * Gives typed access to the 13 views of the navigation_login layout. These include two
 * TextInputEditText fields, each with its own TextInputLayout field, and a MorphingButton from
 * this app's view package. inflate adds the layout to a caller-supplied parent and binds that
 * parent; bind alone works on any view that already contains these IDs. Lookups run in declaration
 * order and stop at the first missing ID, which is reported by name in a NullPointerException;
 * otherwise every field is filled.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.connectionButton.MorphingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NavigationLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat loginAccount;

  @NonNull
  public final AppCompatTextView loginAccountError;

  @NonNull
  public final AppCompatTextView loginAccountName;

  @NonNull
  public final AppCompatImageView loginAccountPhoto;

  @NonNull
  public final AppCompatImageView loginBack;

  @NonNull
  public final MorphingButton loginConnection;

  /**
   * The text field and its TextInputLayout are bound as separate fields under separate IDs, and
   * bind fails unless both exist.
   */
  @NonNull
  public final TextInputEditText loginInputName;

  @NonNull
  public final TextInputLayout loginInputNameLayout;

  @NonNull
  public final TextInputEditText loginInputPassword;

  @NonNull
  public final TextInputLayout loginInputPasswordLayout;

  @NonNull
  public final AppCompatImageView loginLogo;

  @NonNull
  public final AppCompatTextView loginPhoneUnsecured;

  @NonNull
  public final AppCompatCheckBox loginStayConnected;

  /**
   * Parameter order must match the call in bind. Three parameters are AppCompatImageView, three
   * AppCompatTextView, two TextInputEditText and two TextInputLayout, so swapping two of the same
   * type would compile silently and misroute views.
   */
  private NavigationLoginBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat loginAccount, @NonNull AppCompatTextView loginAccountError,
      @NonNull AppCompatTextView loginAccountName, @NonNull AppCompatImageView loginAccountPhoto,
      @NonNull AppCompatImageView loginBack, @NonNull MorphingButton loginConnection,
      @NonNull TextInputEditText loginInputName, @NonNull TextInputLayout loginInputNameLayout,
      @NonNull TextInputEditText loginInputPassword,
      @NonNull TextInputLayout loginInputPasswordLayout, @NonNull AppCompatImageView loginLogo,
      @NonNull AppCompatTextView loginPhoneUnsecured,
      @NonNull AppCompatCheckBox loginStayConnected) {
    this.rootView = rootView;
    this.loginAccount = loginAccount;
    this.loginAccountError = loginAccountError;
    this.loginAccountName = loginAccountName;
    this.loginAccountPhoto = loginAccountPhoto;
    this.loginBack = loginBack;
    this.loginConnection = loginConnection;
    this.loginInputName = loginInputName;
    this.loginInputNameLayout = loginInputNameLayout;
    this.loginInputPassword = loginInputPassword;
    this.loginInputPasswordLayout = loginInputPasswordLayout;
    this.loginLogo = loginLogo;
    this.loginPhoneUnsecured = loginPhoneUnsecured;
    this.loginStayConnected = loginStayConnected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before anything is inflated, so parent is left unchanged.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout to it. The return value
    // is ignored because parent itself is bound next.
    inflater.inflate(R.layout.navigation_login, parent);
    // The root is parent, and each lookup searches all of its descendants.
    return bind(parent);
  }

  @NonNull
  public static NavigationLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the view that was missing.
    missingId: {
      id = R.id.login_account;
      LinearLayoutCompat loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_account_error;
      AppCompatTextView loginAccountError = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountError == null) {
        break missingId;
      }

      id = R.id.login_account_name;
      AppCompatTextView loginAccountName = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountName == null) {
        break missingId;
      }

      id = R.id.login_account_photo;
      AppCompatImageView loginAccountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountPhoto == null) {
        break missingId;
      }

      id = R.id.login_back;
      AppCompatImageView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_connection;
      // The view under login_connection must be a MorphingButton or subclass. Otherwise the
      // implicit cast throws ClassCastException here, not the missing-view message.
      MorphingButton loginConnection = ViewBindings.findChildViewById(rootView, id);
      if (loginConnection == null) {
        break missingId;
      }

      id = R.id.login_input_name;
      TextInputEditText loginInputName = ViewBindings.findChildViewById(rootView, id);
      if (loginInputName == null) {
        break missingId;
      }

      id = R.id.login_input_name_layout;
      TextInputLayout loginInputNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputNameLayout == null) {
        break missingId;
      }

      id = R.id.login_input_password;
      TextInputEditText loginInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPassword == null) {
        break missingId;
      }

      id = R.id.login_input_password_layout;
      TextInputLayout loginInputPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_logo;
      AppCompatImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_phone_unsecured;
      AppCompatTextView loginPhoneUnsecured = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneUnsecured == null) {
        break missingId;
      }

      id = R.id.login_stay_connected;
      AppCompatCheckBox loginStayConnected = ViewBindings.findChildViewById(rootView, id);
      if (loginStayConnected == null) {
        break missingId;
      }

      // Only reached when all 13 lookups returned non-null views.
      return new NavigationLoginBinding(rootView, loginAccount, loginAccountError, loginAccountName,
          loginAccountPhoto, loginBack, loginConnection, loginInputName, loginInputNameLayout,
          loginInputPassword, loginInputPasswordLayout, loginLogo, loginPhoneUnsecured,
          loginStayConnected);
    }
    // getResourceName yields the package:type/entry name for the message. Only the first missing
    // ID is reported, even if others are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
