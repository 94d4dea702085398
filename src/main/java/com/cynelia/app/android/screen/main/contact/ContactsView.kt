package com.cynelia.app.android.screen.main.contact

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ContactListItemAdapter
import com.cynelia.app.android.databinding.ContactBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.createBadge
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.manageBadge
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.screen.common.bottomSheet.SheetFragment
import com.cynelia.app.android.screen.main.contact.edition.ContactEditionDialogFragment
import com.cynelia.app.android.screen.main.contact.filters.ContactListFilterDialogFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.contact.ContactListItem
import com.cynelia.app.models.general.bottomAction.ContactsCreate
import com.cynelia.app.screen.main.contact.ContactsEvent
import com.cynelia.app.screen.main.contact.ContactsInteraction
import com.cynelia.app.screen.main.contact.ContactsState
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.divider.MaterialDividerItemDecoration

/**
 * Screen view for the contact list; it renders each ContactsState it is given and forwards every
 * user action through onInteraction, keeping no list state of its own. onInteraction must be
 * assigned before any listener fires, or the lateinit access throws.
 */
class ContactsView(context: Context) : ConstraintLayout(context) {
    /*
     * --- Dependencies ---------------------------------------------------------------------------
     */

    /**
     * Reference to the [ContactListItemAdapter].
     */
    private val contactAdapter: ContactListItemAdapter

    /**
     * Reference to the sheets.
     */
    private var sheetFragment: SheetFragment? = null

    /**
     * Reference to the contact create bottom action fragment.
     */
    private var contactCreateFragment: BottomActionsFragment<ContactsCreate>? = null

    /**
     * Reference to the filter dialog.
     */
    private var filterDialog: ContactListFilterDialogFragment? = null

    /**
     * Filter badge drawable.
     */
    private val filterBadge: BadgeDrawable

    /**
     * Reference to the view binding.
     */
    private val binding = ContactBinding.inflate(LayoutInflater.from(context), this)

    /*
     * --- Callback -------------------------------------------------------------------------------
     */

    /**
     * Reference to the interaction callback.
     */
    lateinit var onInteraction: (ContactsInteraction) -> Unit

    /*
     * --- Listener -------------------------------------------------------------------------------
     */

    /**
     * Listener for the recyclerView.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        // At the top edge only OnTopReached is sent, even if the list is also at the bottom (a
        // list shorter than the screen), because the else branch is skipped. Every scroll frame at
        // an edge sends the interaction again, so the receiver has to tolerate repeats.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // if scroll up to top of list
            if (!recyclerView.canScrollVertically(-1)) {
                // load previous page
                onInteraction(ContactsInteraction.OnTopReached)
            }
            // if scroll to bottom of list
            else if (!recyclerView.canScrollVertically(1)) {
                // load next page
                onInteraction(ContactsInteraction.OnBottomReached)
            }

            // Calls the base method after dispatching so the edge checks run on the scroll
            // position of this frame.
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /*
 * --- Initialization -------------------------------------------------------------------------
 */

    init {
        // Init the contact adapter
        contactAdapter = ContactListItemAdapter(
            clickDetailListener = { view -> onInteraction(ContactsInteraction.OnContactDetail((view.tag as ContactListItem).id)) },
            onCommunicationClickListener = { view -> onInteraction(ContactsInteraction.OnContactCommunication((view.tag as ContactListItem).id)) }
        )

        // Create a badge for filters
        filterBadge = context.createBadge(24.dp, 16.dp)

        /*
         * ContactView setup
         */

        // Set view
        this.fitsSystemWindows = true

        // Set background
        setBackgroundColor(R.color.bg_primary.asColor(context))

        // Add back button listener
        binding.back.setOnClickListener { onInteraction(ContactsInteraction.OnContactBack) }

        // Add filter button listener
        binding.filter.setOnClickListener { onInteraction(ContactsInteraction.OnContactFilter) }

        // Add add button listener
        binding.add.setOnClickListener { onInteraction(ContactsInteraction.OnContactAdd) }

        // Add pull to refresh listener
        binding.ptr.setOnRefreshListener {
            // Update
            onInteraction(ContactsInteraction.Refresh)

            // Stop refreshing
            binding.ptr.isRefreshing = false
        }

        // Add search edit text listener
        binding.search.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fires on every edit, including the clear from the right drawable, so an empty string
            // is sent as a search too. A null Editable sends nothing.
            override fun afterTextChanged(s: Editable?) {
                s?.let { onInteraction(ContactsInteraction.OnContactSearch(it.toString())) }
            }
        })

        // Add action on clear click
        binding.search.onRightDrawableClicked { it.text.clear() }

        // Change the default clear icon of the search bar
        binding.search.clearEditText(null, null, R.drawable.ic_edit_delete)

        /*
         * RecyclerView setup
         */

        binding.list.apply {
            // Add orientation
            layoutManager = LinearLayoutManager(context)

            // Add adapter
            adapter = contactAdapter

            // Add scroll listener
            addOnScrollListener(scrollListener)

            // Add separator
            val divider = MaterialDividerItemDecoration(this.context, LinearLayoutManager.VERTICAL)
            // Set custom colors
            divider.dividerColor = R.color.separator.asColor(context)
            // Set insets
            divider.dividerInsetStart = 16.dp
            // The divider is inset 16dp on both sides, so separators do not reach the screen
            // edges.
            divider.dividerInsetEnd = 16.dp
            // Set thickness
            divider.dividerThickness = 1.dp
            // Remove the last separator
            divider.isLastItemDecorated = false
            // Apply it
            addItemDecoration(divider)

            // Add space for last item
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }

    /*
     * --- User action ----------------------------------------------------------------------------
     */

    /**
     * User re-click on bottom tab.
     */
    fun onReclickBottomTab() {
        // Reset list
        onInteraction(ContactsInteraction.ScrollToTop)
    }

    /*
     * --- Event ----------------------------------------------------------------------------------
     */

    /**
     * Manage the interactions.
     *
     * @param event the interaction to manage.
     */
    fun onEvent(event: ContactsEvent) {
        // Events not listed here are ignored on purpose by the empty else branch.
        when (event) {
            is ContactsEvent.GotoDetail -> {
                // Navigate to the contact detail
                navigateSlideTo(R.id.contactsDetailFragment, args = bundleOf("contact_id" to event.id))
            }

            is ContactsEvent.ReturnToDetail -> {
                // Get the fragment hosting this view
                val fragment = this.findFragment<Fragment>()

                // If it's a dialog
                if (fragment is DialogFragment) {
                    // Simply close the dialog
                    fragment.dismiss()
                }
                // If it's a normal screen
                else {
                    // Pop the back stack
                    fragment.findNavController().navigateUp()
                }
            }

            is ContactsEvent.GotoNewContact -> {
                // Get the fragment to determine the correct context
                val fragment = this.findFragment<Fragment>()

                // If hosted in a dialog
                if (fragment is DialogFragment) {
                    // Open the contact edition dialog, using 'this.context'
                    ContactEditionDialogFragment.show(
                        this.context,
                        object : ContactEditionDialogFragment.OnContactEditionDialogListener {
                            // Nothing needs to happen on dismissal when the edition dialog is
                            // opened from inside another dialog.
                            override fun dismissed() {}
                        })
                }
                // If hosted in a normal screen
                else {
                    // Navigate to the full contact edition screen
                    this.navigateSlideTo(R.id.contactEditionFragment)
                }
            }

            is ContactsEvent.ScrollToTop -> {
                // Reset list
                binding.list.scrollToPosition(0)
            }

            else -> {}
        }
    }

    /*
     * --- State ----------------------------------------------------------------------------------
     */

    /**
     * Manage event from the state.
     *
     * @param state to transmit to the view.
     */
    fun onStateChanged(state: ContactsState) {
        // Every field is written on each state, so the view can be rebuilt from any single state
        // without depending on earlier ones.
        binding.apply {
            // Update back button
            if (state.isAnotherContactLink) {
                // The back button shows at its natural size only when the state sets
                // isAnotherContactLink. Otherwise its width is fixed at 16dp and the height still
                // wraps.
                binding.back.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else if (!state.isAnotherContactLink) {
                binding.back.layoutParams = LinearLayoutCompat.LayoutParams(16.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Set title
            title.text = state.title

            // Set counter
            counter.text = state.counter

            // Set search hint
            search.hint = state.searchPlaceHolder

            // Set empty text
            empty.text = state.empty

            // Handle pull to refresh
            ptr.isEnabled = state.pagination.min == 0

            // Handle loading
            progress.visibility = if (state.updateContactInProgress) VISIBLE else INVISIBLE

            // Handle empty display
            val isEmptyVisible = !state.updateContactInProgress && state.items.isEmpty()
            // Empty text uses INVISIBLE rather than GONE so the layout keeps its space and does
            // not shift when items arrive.
            if (isEmptyVisible)
                empty.visibility = VISIBLE
            else if (!isEmptyVisible)
                empty.visibility = INVISIBLE

            // Submit list
            contactAdapter.submitList(state.items) {
                // The decorations are invalidated after the list diff is applied, posted to the
                // next frame. Without this, the item that used to be last keeps no separator,
                // because isLastItemDecorated is false.
                list.post { list.invalidateItemDecorations() }
            }

            // Display the add button if it's possible
            if (state.buttonAddShown)
                // Both show and hide return early when the button already has the target
                // visibility, so repeated states do not restart the fade.
                showButtonAdd()
            else if (!state.buttonAddShown)
                hideButtonAdd()

            // Update filter badge
            filter.manageBadge(state.nbFilters, filterBadge)

            // Handle sheet
            manageSheet(state)

            // Handle filter list
            manageFilterList(state)
        }
    }

    /**
     * Manage the bottom sheet display.
     *
     * @param state the state of the screen.
     */
    private fun manageSheet(state: ContactsState) {
        // Stop existing sheet
        sheetFragment?.dismiss()

        // If there is a sheet action
        state.sheet?.let { data ->
            // Create new sheet
            val fragment = SheetFragment(data)

            // Show sheet
            fragment.show(context.getFragmentManager()!!, "actions")

            // Store it
            sheetFragment = fragment
        }
    }

    /**
     * Manage the contact filter display.
     *
     * @param state the state of the view.
     */
    private fun manageFilterList(state: ContactsState) {
        // If there is no filters to display
        if (state.showFilters == null) {
            // Dismiss dialog
            filterDialog?.dismiss()
            // When there are no filters, any open dialog is closed and the reference is kept. The
            // next non-null state then opens a new dialog, because the old one is no longer
            // visible.
            return
        }

        // If filter dialog is displayed do nothing
        if (filterDialog?.isVisible == true) return

        // If there is filters to display show it
        // Show filter dialog
        filterDialog = ContactListFilterDialogFragment.show(
            context, state.showFilters!!,
            object : ContactListFilterDialogFragment.OnDismissListener {

                override fun dismissed() {
                    // Transmit the dismiss
                    onInteraction(ContactsInteraction.OnContactFilterDismissed)
                }
            }
        )
    }

    /*
     * --- Action methods -------------------------------------------------------------------------
     */

    /**
     * Hide the add button.
     */
    private fun hideButtonAdd() {
        // Get shortcut to the add button
        val add = binding.add

        // Leave if already hidden
        if (add.visibility == GONE) return

        // Configure animation properties
        add.alpha = 1.0f
        // The button is forced to full alpha and VISIBLE so the fade always starts from a known
        // point, even if a show animation was still running.
        add.visibility = VISIBLE
        add.animate()
                .alpha(0.0f)
                .setDuration(add.resources.getInteger(R.integer.contact_animation_duration).toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    // Sets GONE only at the end, so the button stays clickable while it fades. A
                    // later showButtonAdd during the fade sees VISIBLE and returns early, and this
                    // listener can still hide it.
                    override fun onAnimationEnd(animation: Animator) {
                        add.visibility = GONE
                    }
                })
    }

    /**
     * Show the add button.
     */
    private fun showButtonAdd() {
        // Leave if already visible
        if (binding.add.visibility == VISIBLE) return

        // Configure animation properties
        binding.add.apply {
            // Starts from alpha 0 so the button fades in. Clearing the listener stops a pending
            // hide listener from setting GONE when this animation ends.
            alpha = 0.0f
            visibility = VISIBLE
            animate()
                    .alpha(1.0f)
                    .setDuration(resources.getInteger(R.integer.contact_animation_duration).toLong())
                    .setListener(null)
        }
    }
}
