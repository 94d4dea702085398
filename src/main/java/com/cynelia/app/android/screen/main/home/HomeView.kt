/*
 * Renders the home screen as a custom layout: it inflates its binding, wires header,
 * pull-to-refresh and list callbacks so they emit HomeInteraction values through onInteraction,
 * and redraws itself fully from each HomeState passed to onStateChanged. HomeEvent values passed
 * to onEvent are turned into slide navigations, most carrying a bundle with a type or id.
 * onInteraction is lateinit, so it must be assigned before any listener fires, or reading it
 * throws.
 */
package com.cynelia.app.android.screen.main.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.load
import coil.transform.CircleCropTransformation
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HomeAdapter
import com.cynelia.app.android.databinding.ScreenHomeBinding
import com.cynelia.app.android.extensions.createBadge
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.manageBadge
import com.cynelia.app.android.screen.common.bottomSheet.SheetFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.home.HomeEventItem
import com.cynelia.app.models.home.HomeNewsItem
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.models.home.HomeShortcutItem
import com.cynelia.app.screen.main.home.HomeEvent
import com.cynelia.app.screen.main.home.HomeInteraction
import com.cynelia.app.screen.main.home.HomeState
import com.google.android.material.textfield.TextInputEditText

class HomeView : ConstraintLayout {
  constructor(context: Context) : super(context) {
    // This body runs after the property initializers below, so binding and both badges already
    // exist when inflate() uses them.
    inflate()
  }

  /**
   * Created on first access, which happens when inflate() sets it as the list adapter; the
   * listener reads onInteraction only when an item callback fires.
   */
  private val homeAdapter: HomeAdapter by lazy {
    HomeAdapter(manageBlocItemInteraction())
  }
  /**
   * Inflated with this view as parent, so the layout's views are attached here and not in a
   * separate root.
   */
  private val binding: ScreenHomeBinding = ScreenHomeBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Held so a later non-loading state can dismiss the same dialog that was shown.
   */
  private var dialogProgress: ProgressDialogFragment? = null
  /**
   * Held so the next state can dismiss the sheet that is currently open.
   */
  private var sheetFragment: SheetFragment? = null

  private val circleCropTransformation = CircleCropTransformation()
  /**
   * Each badge is created once and reused on every state by manageBadge with the new counter.
   */
  private val calendarBadge = context.createBadge(16.getDp(), 16.getDp())
  private val notificationBadge = context.createBadge(16.getDp(), 16.getDp())

  lateinit var onInteraction: (HomeInteraction) -> Unit

  /**
   * Every branch maps one event to a destination; the bundle keys ("type", "tabScope",
   * "product_id", "user_id", "request_id") must match what the target screens read.
   */
  fun onEvent(event: HomeEvent) {
    when (event) {
      HomeEvent.GotoMultiAccount     -> navigateSlideTo(R.id.multiAccountFragment)

      is HomeEvent.OpenUsers         -> navigateSlideTo(R.id.usersListFragment, false, bundleOf("type" to event.openType))
      is HomeEvent.OpenAgencies      -> navigateSlideTo(R.id.agencyListFragment, args = bundleOf("type" to event.openType))
      is HomeEvent.OpenProductList   -> navigateSlideTo(R.id.productListNavFragment, args = bundleOf("type" to event.openType))

      HomeEvent.GotoFastSearch       -> navigateSlideTo(R.id.searchFragment)
      HomeEvent.GotoAddProduct       -> navigateSlideTo(R.id.productEditionFragment)
      HomeEvent.GotoAddRequest       -> navigateSlideTo(R.id.requestEditionFragment)
      HomeEvent.GotoAddLead          -> navigateSlideTo(R.id.leadEditionFragment)

      is HomeEvent.LeadAction        -> navigateSlideTo(R.id.leadsListFragment, args = bundleOf("type" to event.type, "tabScope" to event.tabScope))
      is HomeEvent.RequestAction     -> navigateSlideTo(R.id.requestsListFragment, false, bundleOf("type" to event.type, "tabScope" to event.tabScope))

      is HomeEvent.OpenProduct       -> navigateSlideTo(R.id.productsDetailFragment, args = bundleOf("product_id" to event.id))
      is HomeEvent.OpenUser          -> navigateSlideTo(R.id.userDetailFragment, args = bundleOf("user_id" to event.id))
      is HomeEvent.OpenRequest       -> navigateSlideTo(R.id.requestDetailFragment, args = bundleOf("request_id" to event.id))
      is HomeEvent.OpenProductInCascade -> navigateSlideTo(R.id.productAllFragment, args = bundleOf("type" to event.openType))

      HomeEvent.AllNews              -> navigateSlideTo(R.id.newsAllFragment)
      HomeEvent.AllEvents            -> navigateSlideTo(R.id.eventCalendarFragment)
      HomeEvent.AllNotifications     -> navigateSlideTo(R.id.notificationFragment)

      is HomeEvent.OpenContacts      -> navigateSlideTo(R.id.contactsListFragment, args = bundleOf("type" to event.openType))
    }
  }

  /**
   * Every call redraws the whole screen from the given state, so applying the same state twice
   * gives the same result, except that any open sheet is recreated.
   */
  fun onStateChanged(state: HomeState) {
    homeAdapter.submitList(state.items)
    binding.run {
      homeTitle.text = state.title
      homeSearch.hint = state.fastSearchPlaceHolder
      // Expands the app bar on every state, so a collapsed header is reopened whenever a new state
      // arrives.
      homeAppbarLayout.setExpanded(true)

      homeCalendar.manageBadge(state.calendarCounter, calendarBadge)
      homeNotif.manageBadge(state.notificationCounter, notificationBadge)

      // User picture
      if (state.userPicture.isNotNullOrEmpty()) {
        // With a picture URL, the image fills the view and is cropped to a circle, so no grey
        // circle background is needed behind it.
        homeProfil.scaleType = ImageView.ScaleType.CENTER_CROP
        homeProfil.setBackgroundColor(Color.TRANSPARENT)
        homeProfil.load(state.userPicture, Coil.imageLoader(homeProfil.context)) {
          placeholder(R.drawable.ic_avatar)
          error(R.drawable.ic_avatar)
          transformations(circleCropTransformation)
        }
        // Clears the tint that the no-picture branch sets, so the loaded photo, placeholder and
        // error avatar keep their own colors.
        homeProfil.imageTintList = null
      } else {
        // Without a picture, the avatar icon is centered on a grey circle and tinted with the
        // primary label color.
        homeProfil.scaleType = ImageView.ScaleType.CENTER
        homeProfil.setBackgroundResource(R.drawable.bg_circle_grey)
        homeProfil.setImageResource(R.drawable.ic_avatar)
        homeProfil.imageTintList = ColorStateList.valueOf(R.color.label_primary.asColor(homeProfil.context))
      }
    }

    // Runs after the list and header are updated, so the dialog and sheet are applied on top of
    // the current content.
    manageProgress(state)
    manageSheet(state)
  }

  /**
   * A loading state shows a dialog only when none is open yet; it is dismissed and the reference
   * cleared when loading ends.
   */
  private fun manageProgress(state: HomeState) {
    if (state.loading) dialogProgress = dialogProgress ?: ProgressDialogFragment.show(context)
    else {
      dialogProgress?.dismiss()
      dialogProgress = null
    }
  }

  /**
   * Dismisses any open sheet on every state, then shows a new one only if the state carries a
   * sheet; a sheet present in two states in a row is therefore closed and shown again.
   */
  private fun manageSheet(state: HomeState) {
    sheetFragment?.dismiss()
    state.sheet?.let {
      sheetFragment = SheetFragment(it).also { fragment ->
        fragment.show(context.getFragmentManager()!!, "actions")
      }
    }
  }

  /**
   * Called once from the constructor to style the root and search field, attach listeners and set
   * up the list.
   */
  private fun inflate() {
    binding.run {
      this@HomeView.setFitsSystemWindows(true)
      this@HomeView.setBackgroundColor(R.color.bg_classic.asColor(context))

      // Recolors the search field's existing background: classic background fill, a 0dp stroke and
      // 25dp corners.
      homeSearch.background.let {
        it.overrideColor(R.color.bg_classic.asColor(context))
        it.overrideStroke(0.getDp(), R.color.grey_shape_2.asColor(context))
        it.overrideCorners(25.getDpf())
      }

      // Forwards the refresh and hides the spinner right away, so pull-to-refresh shows no lasting
      // indicator; loading is shown through the progress dialog.
      ptr.setOnRefreshListener {
        onInteraction(HomeInteraction.Refresh)
        ptr.isRefreshing = false
      }

      homeSearch.setOnClickListener {
        onInteraction(HomeInteraction.FastSearch)
      }

      // The profile picture and the title both open the multi-account screen.
      homeProfil.setOnClickListener {
        onInteraction(HomeInteraction.GotoMultiAccount)
      }

      homeTitle.setOnClickListener {
        onInteraction(HomeInteraction.GotoMultiAccount)
      }

      // The calendar and notification icons emit the same AllClicked interaction that the list
      // uses, with EVENT or NOTIFICATION as the type.
      homeCalendar.setOnClickListener { onInteraction(HomeInteraction.AllClicked(HomeSeeAllType.EVENT)) }

      homeNotif.setOnClickListener {
        onInteraction(HomeInteraction.AllClicked(HomeSeeAllType.NOTIFICATION))
      }

      // A vertical linear list backed by homeAdapter, which receives its items in onStateChanged.
      list.run {
        layoutManager = LinearLayoutManager(context)
        adapter = homeAdapter
      }
    }
  }

  /**
   * Bridges adapter callbacks to onInteraction; callbacks this screen does not use are no-ops.
   */
  private fun manageBlocItemInteraction() = object : HomeAdapter.HomeListener {
    override fun shortcutClicked(item: HomeShortcutItem) {
      onInteraction(HomeInteraction.ShortcutsActions(item.type))
    }

    override fun tabClicked(index: Int) {
      // -1 means no tab selected
      if(index == -1) return
      onInteraction(HomeInteraction.TabClicked(index))
    }

    override fun newsClicked(item: HomeNewsItem) {
      // Only product, request and user news items open a detail; any other news item does nothing
      // when clicked.
      when (item) {
        is HomeNewsItem.HomeNewsProductItem -> onInteraction(HomeInteraction.OpenProduct(item))
        is HomeNewsItem.HomeNewsRequestItem -> onInteraction(HomeInteraction.OpenRequest(item))
        is HomeNewsItem.HomeNewsUserItem -> onInteraction(HomeInteraction.OpenUser(item))
        else -> Unit
      }
    }

    override fun seeAllClicked(type: HomeSeeAllType) {
      // Only NEWS is forwarded from the list; any other see-all type does nothing here.
      when (type) {
        HomeSeeAllType.NEWS -> onInteraction(HomeInteraction.AllClicked(HomeSeeAllType.NEWS))
        else -> Unit
      }
    }

    override fun expandClicked(item: HomeNewsItem.HomeNewsExpandItem) {
      onInteraction(HomeInteraction.ToggleExpandNews(item))
    }

    override fun deleteComment(item: HomeNewsItem.HomeNewsCommentItem) {
      onInteraction(HomeInteraction.DeleteComment(item))
    }

    override fun postComment(item: HomeNewsItem.HomeNewsEditCommentItem, message: String) {
      onInteraction(HomeInteraction.PostComment(item, message))
    }

    override fun editTextChanged(item: HomeNewsItem.HomeNewsEditCommentItem, value: String) {
      onInteraction(HomeInteraction.OnEditTextChange(item, value))
    }

    override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
      // Losing focus counts as validating the comment being edited; gaining focus sends nothing.
      if (!hasFocus) onInteraction(HomeInteraction.OnEditTextValidated)
    }

    // Event-related callbacks are part of the listener but have no effect on this screen.
    override fun expandClicked(item: HomeEventItem.EventExpandItem) = Unit
    override fun eventContact(contactId: Int) = Unit
    override fun eventUser(userId: Int) = Unit
    override fun eventProduct(productId: Int) = Unit
    override fun eventEdition(calendarId: Int) = Unit
  }
}
