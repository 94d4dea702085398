/*
 * Builds the user detail screen as a coordinator layout: a collapsing header with the user's name,
 * reference, job tag and photo, and a list of contact blocs shown by a ContactBlocsAdapter. The
 * host pushes each UserDetailState into onStateChanged and each UserDetailEvent into onEvent.
 * Every click goes out through the onInteraction callback, which must be assigned before the user
 * can tap anything. When a state carries communications, the view also opens a bottom sheet of
 * actions, replacing any sheet it opened for an earlier state.
 */
package com.cynelia.app.android.screen.common.users.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.CircleCropTransformation
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ContactBlocsAdapter
import com.cynelia.app.android.databinding.UserDetailBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.getNavBarHeight
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.screen.common.users.detail.UserDetailEvent
import com.cynelia.app.screen.common.users.detail.UserDetailInteraction
import com.cynelia.app.screen.common.users.detail.UserDetailState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * The view has only a Context constructor, so it is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class UserDetailView(context: Context) : CoordinatorLayout(context) {
    /**
     * Inflates the layout with this view as its parent, so the header, toolbar and list live
     * inside this coordinator layout.
     */
    private val binding = UserDetailBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only copy and line clicks are forwarded. Both read values the adapter stored as view tags,
     * and the casts fail if a tag is missing or has another type.
     */
    private val userAdapter = ContactBlocsAdapter(
        clickRemoveContactLinked = { },
        clickContactLinked = { },
        clickAddContactLinked = { },
        clickCopy = { view ->
            val value = view.getTag(R.integer.value) as String
            onInteraction(UserDetailInteraction.OnCopy(value))
        },
        clickNavigation = { },
        clickPhone = { },
        clickBrowser = { },
        clickMail = { },
        clickLine = { view ->
            val type = view.getTag(R.integer.key) as ContactBlocType
            val countryCode = view.getTag(R.integer.name) as String
            val value = view.getTag(R.integer.value) as String
            onInteraction(UserDetailInteraction.OnCommunication(type, countryCode, value))
        },
    )

    init {
        setFitsSystemWindows(true)
        setBackgroundColor(R.color.bg_classic.asColor(context))
        setHeader()

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = userAdapter
            // The navigation bar height is passed as the list's end offset.
            addItemDecoration(EndOffsetItemDecoration(context.getNavBarHeight()))
        }
    }

    /**
     * This is initialized after the init block runs, so the init block must not use it.
     */
    private val circleCropTransformation = CircleCropTransformation()

    /**
     * This is lateinit, so reading it before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (UserDetailInteraction) -> Unit

    private fun setHeader() {
        val accInter = AccelerateInterpolator(3f)
        val decelerateInter = AccelerateDecelerateInterpolator()

        binding.toolbar.setNavigationOnClickListener { onInteraction(UserDetailInteraction.GoBack) }

        // Fades the expanded header out and the collapsed title in while the app bar collapses.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val toolbarRange = binding.toolbar.measuredHeight
            val scrollRange = binding.headerExpandLayout.measuredHeight.toFloat() - toolbarRange
            // For example, with a 56 px toolbar and a 256 px header, scrollRange is 200. An offset
            // of 0 gives 1, so the header is opaque and the collapsed title is hidden. An offset
            // of -200 gives 0, the reverse. At -100 the value is 0.5: the header alpha is 0.5^6,
            // about 0.016, and the title alpha is 0.5.
            val endAlpha = (verticalOffset + scrollRange) / scrollRange
            binding.headerExpandLayout.alpha = accInter.getInterpolation(endAlpha)
            binding.titleCollapsed.alpha = decelerateInter.getInterpolation(1 - endAlpha)
        })
    }


    fun onEvent(event: UserDetailEvent) {
        when (event) {
            // findNavController looks up the NavController from this view's hierarchy and throws
            // if the view is not inside a navigation host.
            UserDetailEvent.GotoBack -> findNavController().navigateUp()
        }
    }

    /**
     * Every field is overwritten on each state, so a state must be complete and not a partial
     * update.
     */
    fun onStateChanged(state: UserDetailState) {
        userAdapter.submitList(state.listBlocs)
        binding.title.text = state.title
        binding.titleCollapsed.text = state.title
        binding.userDetailRef.text = state.ref
        binding.contactTag.root.text = state.job
        // The listener is replaced on each state, so a copy always sends the id of the latest
        // state.
        binding.contactsDetailCopyRef.setOnClickListener {
            onInteraction(UserDetailInteraction.OnCopy(state.id.toString()))
        }
        // An empty URL shows the grey circle with a tinted avatar. Otherwise the tint is cleared
        // so the photo keeps its own colors, and the placeholder is shown if loading fails.
        if (state.imageUrl.isNotEmpty()) {
            binding.picture.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.picture.imageTintList = null
            binding.picture.load(state.imageUrl) {
                transformations(circleCropTransformation)
                error(R.drawable.ic_placeholder)
            }
        } else {
            binding.picture.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.picture.setBackgroundResource(R.drawable.bg_circle_grey)
            binding.picture.setImageResource(R.drawable.ic_avatar)
            binding.picture.imageTintList = ColorStateList.valueOf(R.color.label_primary.asColor(context))
        }
        manageCommunications(state)
    }


    private fun setActionColor(view: ShapeableImageView, enable: Boolean, colorEnable: Int) {
        // When the action is disabled, grey_shape_2 replaces the given color for both the stroke
        // and the icon tint.
        val color = ColorStateList.valueOf(if (enable) colorEnable else R.color.grey_shape_2.asColor(view.context))
        view.strokeColor = color
        view.imageTintList = color
    }
    /**
     * Keeps the sheet opened for the last state so that the next state can dismiss it.
     */
    private var userCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null
    private fun manageCommunications(state: UserDetailState) {
        userCommunicationsFragment?.dismiss()
        // The earlier sheet is already dismissed at this point, so a state without communications
        // simply leaves no sheet open.
        val userCommunications = state.userCommunications ?: return
        userCommunicationsFragment = BottomActionsFragment(
            blocActionList = listOf(userCommunications),
        )

        context.getFragmentManager()!!.let { fragmentManager ->
            userCommunicationsFragment?.run {
                setActionsCallbacks(object :
                    BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                    override fun onActionsClickLine(
                        value: String,
                        type: ContactsCommunication,
                    ) {
                        // Closes the sheet first, then forwards the chosen action. Types not
                        // listed below are ignored.
                        this@run.dismiss()
                        when (type) {
                            ContactsCommunication.PHONE -> onInteraction(UserDetailInteraction.OnPhone)
                            ContactsCommunication.SMS -> onInteraction(UserDetailInteraction.OnSms)
                            ContactsCommunication.MAIL -> onInteraction(UserDetailInteraction.OnMail)
                            ContactsCommunication.WHATSAPP -> onInteraction(UserDetailInteraction.OnWhatsApp)
                            ContactsCommunication.COPY -> onInteraction(UserDetailInteraction.OnCopy(value))
                            else -> {}
                        }
                    }

                    // Reports the sheet closing so the controller learns it is no longer shown.
                    override fun onActionsFinished() {
                        onInteraction(UserDetailInteraction.OnCommunicationDismissed)
                    }
                })
                show(
                    fragmentManager,
                    "BottomActionsFragment",
                )
            }
        }
    }
}
