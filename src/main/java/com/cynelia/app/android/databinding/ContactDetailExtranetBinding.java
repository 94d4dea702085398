/*
 * Gives typed access to the contact_detail_extranet views: four text views, a RecyclerView and
 * three LinearLayoutCompat containers. inflate adds the layout's views into the caller's parent
 * and binds that parent, so getRoot returns the container the caller passed. bind resolves eight
 * ids in a fixed order and builds the binding only when all of them resolve. The first missing id
 * becomes a NullPointerException naming its resource, so every public field is non-null in any
 * instance.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactDetailExtranetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat extranetButtons;

  @NonNull
  public final AppCompatTextView extranetConnect;

  @NonNull
  public final AppCompatTextView extranetDisable;

  @NonNull
  public final AppCompatTextView extranetEnable;

  @NonNull
  public final AppCompatTextView extranetLabelNone;

  @NonNull
  public final RecyclerView extranetList;

  @NonNull
  public final LinearLayoutCompat extranetViewDisabled;

  @NonNull
  public final LinearLayoutCompat extranetViewEnabled;

  /**
   * Only bind calls this, after confirming that each argument is non-null. Four parameters share
   * AppCompatTextView and three share LinearLayoutCompat, so a swapped argument would compile and
   * silently bind the wrong view.
   */
  private ContactDetailExtranetBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat extranetButtons, @NonNull AppCompatTextView extranetConnect,
      @NonNull AppCompatTextView extranetDisable, @NonNull AppCompatTextView extranetEnable,
      @NonNull AppCompatTextView extranetLabelNone, @NonNull RecyclerView extranetList,
      @NonNull LinearLayoutCompat extranetViewDisabled,
      @NonNull LinearLayoutCompat extranetViewEnabled) {
    this.rootView = rootView;
    this.extranetButtons = extranetButtons;
    this.extranetConnect = extranetConnect;
    this.extranetDisable = extranetDisable;
    this.extranetEnable = extranetEnable;
    this.extranetLabelNone = extranetLabelNone;
    this.extranetList = extranetList;
    this.extranetViewDisabled = extranetViewDisabled;
    this.extranetViewEnabled = extranetViewEnabled;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailExtranetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, because @NonNull is not enforced at runtime; it fails before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contact_detail_extranet, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactDetailExtranetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.extranet_buttons;
      // A view under this id that is not a LinearLayoutCompat makes the cast on assignment throw
      // ClassCastException, which differs from the null result for a missing id.
      LinearLayoutCompat extranetButtons = ViewBindings.findChildViewById(rootView, id);
      if (extranetButtons == null) {
        break missingId;
      }

      // Lookups run in field order; when several views are missing, only the earliest one in this
      // sequence is reported.
      id = R.id.extranet_connect;
      AppCompatTextView extranetConnect = ViewBindings.findChildViewById(rootView, id);
      if (extranetConnect == null) {
        break missingId;
      }

      id = R.id.extranet_disable;
      AppCompatTextView extranetDisable = ViewBindings.findChildViewById(rootView, id);
      if (extranetDisable == null) {
        break missingId;
      }

      id = R.id.extranet_enable;
      AppCompatTextView extranetEnable = ViewBindings.findChildViewById(rootView, id);
      if (extranetEnable == null) {
        break missingId;
      }

      id = R.id.extranet_label_none;
      AppCompatTextView extranetLabelNone = ViewBindings.findChildViewById(rootView, id);
      if (extranetLabelNone == null) {
        break missingId;
      }

      id = R.id.extranet_list;
      RecyclerView extranetList = ViewBindings.findChildViewById(rootView, id);
      if (extranetList == null) {
        break missingId;
      }

      id = R.id.extranet_view_disabled;
      LinearLayoutCompat extranetViewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (extranetViewDisabled == null) {
        break missingId;
      }

      id = R.id.extranet_view_enabled;
      LinearLayoutCompat extranetViewEnabled = ViewBindings.findChildViewById(rootView, id);
      if (extranetViewEnabled == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and each is non-null because
      // every check above passed.
      return new ContactDetailExtranetBinding(rootView, extranetButtons, extranetConnect,
          extranetDisable, extranetEnable, extranetLabelNone, extranetList, extranetViewDisabled,
          extranetViewEnabled);
    }
    // For example, if extranet_list is absent but the five views checked before it exist, the
    // message reads "Missing required view with ID: com.cynelia.app.android:id/extranet_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
