/*
 * Holds typed references to the views of the screen_ricoh layout, so callers reach them through
 * fields instead of repeated id lookups. An instance comes from one of two factory methods.
 * inflate builds the layout into a given parent and then binds that parent. bind takes a view tree
 * that already exists. The private constructor is reached only through bind. bind resolves
 * forty-one ids one after another and builds the object only if every one is found, so afterwards
 * each public view field is set and non-null. On the first missing id it stops and throws, naming
 * that id.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;
import com.cynelia.app.android.view.ricoh.MJpegView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Every field is final and is assigned once in the constructor. A binding therefore keeps pointing
 * at the same view objects for its whole life, and bind must run again to pick up views that were
 * replaced later.
 */
public final class ScreenRicohBinding implements ViewBinding {
  /**
   * The view the lookups were made against. With inflate this is the caller's parent, not a view
   * built from the layout, and getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayoutCompat connection;

  @NonNull
  public final AppCompatTextView connectionButton;

  @NonNull
  public final AppCompatTextView connectionDescription;

  @NonNull
  public final AppCompatImageView connectionDevice;

  @NonNull
  public final AppCompatImageView connectionPhone;

  @NonNull
  public final ConstraintLayout connectionPictureLayout;

  @NonNull
  public final AppCompatImageView connectionStatus;

  @NonNull
  public final AppCompatTextView connectionTitle;

  @NonNull
  public final FrameLayout connectionWave;

  @NonNull
  public final AppCompatImageView connectionWaveImmobile;

  @NonNull
  public final LottieAnimationView connectionWaveMobile;

  @NonNull
  public final ConstraintLayout gallery;

  @NonNull
  public final AppCompatTextView galleryAction;

  @NonNull
  public final AppCompatImageView galleryBack;

  @NonNull
  public final LinearLayoutCompat galleryHeader;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final AppCompatTextView galleryTitle;

  @NonNull
  public final ConstraintLayout live;

  @NonNull
  public final AppCompatTextView liveBadge;

  @NonNull
  public final AppCompatImageView liveGallery;

  @NonNull
  public final AppCompatImageView livePhoto;

  /**
   * Typed as the app's own MJpegView, so the layout must declare that exact class at live_view; a
   * different view class there would fail the cast in bind.
   */
  @NonNull
  public final MJpegView liveView;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final ConstraintLayout picture;

  @NonNull
  public final LinearLayoutCompat pictureActions;

  @NonNull
  public final AppCompatImageView pictureCapture;

  @NonNull
  public final AppCompatTextView pictureKeep;

  @NonNull
  public final AppCompatTextView pictureRetry;

  @NonNull
  public final CoordinatorLayout presentation;

  @NonNull
  public final AppBarLayout presentationAppbarLayout;

  @NonNull
  public final FrameLayout presentationHeader;

  @NonNull
  public final FrameLayout presentationHeaderExpand;

  @NonNull
  public final KeyboardDismissingRecyclerView presentationList;

  @NonNull
  public final AppCompatTextView presentationTabNotTouch;

  @NonNull
  public final AppCompatTextView presentationTabTouch;

  @NonNull
  public final LinearLayoutCompat presentationTabs;

  @NonNull
  public final AppCompatTextView presentationTitle;

  @NonNull
  public final AppCompatTextView presentationTitleExpand;

  @NonNull
  public final Toolbar presentationToolbar;

  @NonNull
  public final CollapsingToolbarLayout presentationToolbarLayout;

  private ScreenRicohBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
      @NonNull LinearLayoutCompat connection, @NonNull AppCompatTextView connectionButton,
      @NonNull AppCompatTextView connectionDescription, @NonNull AppCompatImageView connectionDevice,
      @NonNull AppCompatImageView connectionPhone, @NonNull ConstraintLayout connectionPictureLayout,
      @NonNull AppCompatImageView connectionStatus, @NonNull AppCompatTextView connectionTitle,
      @NonNull FrameLayout connectionWave, @NonNull AppCompatImageView connectionWaveImmobile,
      @NonNull LottieAnimationView connectionWaveMobile, @NonNull ConstraintLayout gallery,
      @NonNull AppCompatTextView galleryAction, @NonNull AppCompatImageView galleryBack,
      @NonNull LinearLayoutCompat galleryHeader, @NonNull RecyclerView galleryList,
      @NonNull AppCompatTextView galleryTitle, @NonNull ConstraintLayout live,
      @NonNull AppCompatTextView liveBadge, @NonNull AppCompatImageView liveGallery,
      @NonNull AppCompatImageView livePhoto, @NonNull MJpegView liveView,
      @NonNull LottieAnimationView loader, @NonNull ConstraintLayout picture,
      @NonNull LinearLayoutCompat pictureActions, @NonNull AppCompatImageView pictureCapture,
      @NonNull AppCompatTextView pictureKeep, @NonNull AppCompatTextView pictureRetry,
      @NonNull CoordinatorLayout presentation, @NonNull AppBarLayout presentationAppbarLayout,
      @NonNull FrameLayout presentationHeader, @NonNull FrameLayout presentationHeaderExpand,
      @NonNull KeyboardDismissingRecyclerView presentationList,
      @NonNull AppCompatTextView presentationTabNotTouch,
      @NonNull AppCompatTextView presentationTabTouch,
      @NonNull LinearLayoutCompat presentationTabs, @NonNull AppCompatTextView presentationTitle,
      @NonNull AppCompatTextView presentationTitleExpand, @NonNull Toolbar presentationToolbar,
      @NonNull CollapsingToolbarLayout presentationToolbarLayout) {
    this.rootView = rootView;
    this.back = back;
    this.connection = connection;
    this.connectionButton = connectionButton;
    this.connectionDescription = connectionDescription;
    this.connectionDevice = connectionDevice;
    this.connectionPhone = connectionPhone;
    this.connectionPictureLayout = connectionPictureLayout;
    this.connectionStatus = connectionStatus;
    this.connectionTitle = connectionTitle;
    this.connectionWave = connectionWave;
    this.connectionWaveImmobile = connectionWaveImmobile;
    this.connectionWaveMobile = connectionWaveMobile;
    this.gallery = gallery;
    this.galleryAction = galleryAction;
    this.galleryBack = galleryBack;
    this.galleryHeader = galleryHeader;
    this.galleryList = galleryList;
    this.galleryTitle = galleryTitle;
    this.live = live;
    this.liveBadge = liveBadge;
    this.liveGallery = liveGallery;
    this.livePhoto = livePhoto;
    this.liveView = liveView;
    this.loader = loader;
    this.picture = picture;
    this.pictureActions = pictureActions;
    this.pictureCapture = pictureCapture;
    this.pictureKeep = pictureKeep;
    this.pictureRetry = pictureRetry;
    this.presentation = presentation;
    this.presentationAppbarLayout = presentationAppbarLayout;
    this.presentationHeader = presentationHeader;
    this.presentationHeaderExpand = presentationHeaderExpand;
    this.presentationList = presentationList;
    this.presentationTabNotTouch = presentationTabNotTouch;
    this.presentationTabTouch = presentationTabTouch;
    this.presentationTabs = presentationTabs;
    this.presentationTitle = presentationTitle;
    this.presentationTitleExpand = presentationTitleExpand;
    this.presentationToolbar = presentationToolbar;
    this.presentationToolbarLayout = presentationToolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, which already sits in its own hierarchy rather
    // than being a fresh, detached root.
    return rootView;
  }

  /**
   * Inflates screen_ricoh straight into parent and binds the parent itself, so the layout's views
   * become children of parent rather than of a new root. There is no variant that works without a
   * parent.
   */
  @NonNull
  public static ScreenRicohBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so a null parent is rejected
    // here with a NullPointerException whose message is just "parent", before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind depends on that because
    // it searches parent for them next. If they were not attached, the very first lookup (back)
    // would fail and bind would throw.
    inflater.inflate(R.layout.screen_ricoh, parent);
    return bind(parent);
  }

  /**
   * Resolves every required id against rootView in a fixed order and stops at the first one that
   * is not found. Example: if rootView has back and connection but no connection_button, the third
   * lookup returns null. The block is left with id still equal to R.id.connection_button, and the
   * exception names that id; ids after it are never looked up.
   */
  @NonNull
  public static ScreenRicohBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the block so the failure path
    // after the block can still read which id failed.
    int id;
    // Labelled block used as a forward jump. Each failed lookup breaks out to the throw below,
    // while full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view that has the right id but a different class raises a ClassCastException
      // here instead of the missing-id exception.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.connection;
      LinearLayoutCompat connection = ViewBindings.findChildViewById(rootView, id);
      if (connection == null) {
        break missingId;
      }

      id = R.id.connection_button;
      AppCompatTextView connectionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionButton == null) {
        break missingId;
      }

      id = R.id.connection_description;
      AppCompatTextView connectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (connectionDescription == null) {
        break missingId;
      }

      id = R.id.connection_device;
      AppCompatImageView connectionDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectionDevice == null) {
        break missingId;
      }

      id = R.id.connection_phone;
      AppCompatImageView connectionPhone = ViewBindings.findChildViewById(rootView, id);
      if (connectionPhone == null) {
        break missingId;
      }

      id = R.id.connection_picture_layout;
      ConstraintLayout connectionPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionPictureLayout == null) {
        break missingId;
      }

      id = R.id.connection_status;
      AppCompatImageView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.connection_title;
      AppCompatTextView connectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionTitle == null) {
        break missingId;
      }

      id = R.id.connection_wave;
      FrameLayout connectionWave = ViewBindings.findChildViewById(rootView, id);
      if (connectionWave == null) {
        break missingId;
      }

      id = R.id.connection_wave_immobile;
      AppCompatImageView connectionWaveImmobile = ViewBindings.findChildViewById(rootView, id);
      if (connectionWaveImmobile == null) {
        break missingId;
      }

      id = R.id.connection_wave_mobile;
      LottieAnimationView connectionWaveMobile = ViewBindings.findChildViewById(rootView, id);
      if (connectionWaveMobile == null) {
        break missingId;
      }

      // Lookups go on group by group: connection, gallery, live, picture, presentation. The order
      // only decides which id is reported when several are missing; it does not change which views
      // are required.
      id = R.id.gallery;
      ConstraintLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.gallery_action;
      AppCompatTextView galleryAction = ViewBindings.findChildViewById(rootView, id);
      if (galleryAction == null) {
        break missingId;
      }

      id = R.id.gallery_back;
      AppCompatImageView galleryBack = ViewBindings.findChildViewById(rootView, id);
      if (galleryBack == null) {
        break missingId;
      }

      id = R.id.gallery_header;
      LinearLayoutCompat galleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeader == null) {
        break missingId;
      }

      id = R.id.gallery_list;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      AppCompatTextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.live;
      ConstraintLayout live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.live_badge;
      AppCompatTextView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.live_gallery;
      AppCompatImageView liveGallery = ViewBindings.findChildViewById(rootView, id);
      if (liveGallery == null) {
        break missingId;
      }

      id = R.id.live_photo;
      AppCompatImageView livePhoto = ViewBindings.findChildViewById(rootView, id);
      if (livePhoto == null) {
        break missingId;
      }

      id = R.id.live_view;
      MJpegView liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.picture;
      ConstraintLayout picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_actions;
      LinearLayoutCompat pictureActions = ViewBindings.findChildViewById(rootView, id);
      if (pictureActions == null) {
        break missingId;
      }

      id = R.id.picture_capture;
      AppCompatImageView pictureCapture = ViewBindings.findChildViewById(rootView, id);
      if (pictureCapture == null) {
        break missingId;
      }

      id = R.id.picture_keep;
      AppCompatTextView pictureKeep = ViewBindings.findChildViewById(rootView, id);
      if (pictureKeep == null) {
        break missingId;
      }

      id = R.id.picture_retry;
      AppCompatTextView pictureRetry = ViewBindings.findChildViewById(rootView, id);
      if (pictureRetry == null) {
        break missingId;
      }

      id = R.id.presentation;
      CoordinatorLayout presentation = ViewBindings.findChildViewById(rootView, id);
      if (presentation == null) {
        break missingId;
      }

      id = R.id.presentation_appbar_layout;
      AppBarLayout presentationAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentationAppbarLayout == null) {
        break missingId;
      }

      id = R.id.presentation_header;
      FrameLayout presentationHeader = ViewBindings.findChildViewById(rootView, id);
      if (presentationHeader == null) {
        break missingId;
      }

      id = R.id.presentation_header_expand;
      FrameLayout presentationHeaderExpand = ViewBindings.findChildViewById(rootView, id);
      if (presentationHeaderExpand == null) {
        break missingId;
      }

      id = R.id.presentation_list;
      // Declared as the app's KeyboardDismissingRecyclerView rather than a plain RecyclerView, so
      // the layout must use that subclass at presentation_list or the cast on this line fails.
      KeyboardDismissingRecyclerView presentationList = ViewBindings.findChildViewById(rootView, id);
      if (presentationList == null) {
        break missingId;
      }

      id = R.id.presentation_tab_not_touch;
      AppCompatTextView presentationTabNotTouch = ViewBindings.findChildViewById(rootView, id);
      if (presentationTabNotTouch == null) {
        break missingId;
      }

      id = R.id.presentation_tab_touch;
      AppCompatTextView presentationTabTouch = ViewBindings.findChildViewById(rootView, id);
      if (presentationTabTouch == null) {
        break missingId;
      }

      id = R.id.presentation_tabs;
      LinearLayoutCompat presentationTabs = ViewBindings.findChildViewById(rootView, id);
      if (presentationTabs == null) {
        break missingId;
      }

      id = R.id.presentation_title;
      AppCompatTextView presentationTitle = ViewBindings.findChildViewById(rootView, id);
      if (presentationTitle == null) {
        break missingId;
      }

      id = R.id.presentation_title_expand;
      AppCompatTextView presentationTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (presentationTitleExpand == null) {
        break missingId;
      }

      id = R.id.presentation_toolbar;
      Toolbar presentationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (presentationToolbar == null) {
        break missingId;
      }

      id = R.id.presentation_toolbar_layout;
      CollapsingToolbarLayout presentationToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentationToolbarLayout == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups succeeded. Arguments follow the constructor's
      // parameter order, and because many share a type (for example the many AppCompatTextView and
      // AppCompatImageView views), swapping two would still compile and would quietly bind the
      // wrong views.
      return new ScreenRicohBinding(rootView, back, connection, connectionButton,
          connectionDescription, connectionDevice, connectionPhone, connectionPictureLayout,
          connectionStatus, connectionTitle, connectionWave, connectionWaveImmobile,
          connectionWaveMobile, gallery, galleryAction, galleryBack, galleryHeader, galleryList,
          galleryTitle, live, liveBadge, liveGallery, livePhoto, liveView, loader, picture,
          pictureActions, pictureCapture, pictureKeep, pictureRetry, presentation,
          presentationAppbarLayout, presentationHeader, presentationHeaderExpand, presentationList,
          presentationTabNotTouch, presentationTabTouch, presentationTabs, presentationTitle,
          presentationTitleExpand, presentationToolbar, presentationToolbarLayout);
    }
    // getResourceName turns the numeric id held in id into its full resource name, of the form
    // package:type/entry, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, the same type as the null-parent check in inflate, so
    // callers that want to handle a missing view have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
