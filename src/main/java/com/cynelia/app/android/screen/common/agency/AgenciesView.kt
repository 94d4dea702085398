/*
 * Renders the agencies list screen and turns user input into AgenciesInteraction values passed to
 * onInteraction. Data flows one way: the host feeds AgenciesState into onStateChanged, which
 * updates the bound views, the adapter list and two dialogs. It feeds AgenciesEvent into onEvent
 * for one-off navigation or browser actions. The filter dialog and the contact bottom sheet open
 * and close purely from state fields, and each reports its dismissal back as an interaction so the
 * state can clear it.
 */
package com.cynelia.app.android.screen.common.agency

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.AgencyAdapter
import com.cynelia.app.android.databinding.ScreenListSearchBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.createBadge
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.fragmentManager
import com.cynelia.app.android.extensions.manageBadge
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.screen.common.agency.filter.AgenciesFilterDialogFragment
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.agency.AgencyList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.screen.common.agency.AgenciesEvent
import com.cynelia.app.screen.common.agency.AgenciesInteraction
import com.cynelia.app.screen.common.agency.AgenciesState

class AgenciesView(context: Context) : ConstraintLayout(context) {
    /**
     * Assigned by the host; every click, search edit and dialog callback calls it, so it must be
     * set before any of them fires or the access throws.
     */
    lateinit var onInteraction: (AgenciesInteraction) -> Unit

    private val agencyAdapter = AgencyAdapter(
        {
            // Each row view carries its AgencyList in its tag; the first callback opens details,
            // the second asks for contact options, both by agency id.
            val agency = it.tag as AgencyList
            onInteraction(AgenciesInteraction.OpenDetails(agency.id))
        },
        {
            val agency = it.tag as AgencyList
            onInteraction(AgenciesInteraction.OnContactCommunication(agency.id))
        }
    )
    /**
     * Created once and reused by manageBadge on every state change.
     */
    private val filterBadge = context.createBadge(24.dp, 16.dp)

    private val binding: ScreenListSearchBinding = ScreenListSearchBinding.inflate(LayoutInflater.from(context), this)

    private var filterDialog: AgenciesFilterDialogFragment? = null
    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

    // Constructor
    // ----------------------------------------------------------------------------------------------------

    init {
        binding.filter.isVisible = true
        fitsSystemWindows = true

        // UI
        setBackgroundColor(R.color.bg_primary.asColor(context))
        binding.let {
            it.back.setOnClickListener { onInteraction(AgenciesInteraction.Back) }
            it.ptr.setOnRefreshListener {
                onInteraction(AgenciesInteraction.Refresh)
                // The pull spinner stops at once; loading is shown instead through the progress
                // view, which follows inProgress.
                it.ptr.isRefreshing = false
            }
            it.search.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Fires after every edit, including the clear from the delete icon, so the
                    // full current text is sent each time.
                    s?.let { onInteraction(AgenciesInteraction.OnSearchText(it.toString())) }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            it.search.onRightDrawableClicked {
                it.text.clear()
            }
            it.search.clearEditText(null, null, R.drawable.ic_edit_delete)
            it.filter.setOnClickListener { onInteraction(AgenciesInteraction.OpenFilter) }

            it.list.layoutManager = LinearLayoutManager(context)
            it.list.adapter = agencyAdapter
            it.list.addItemDecoration(EndOffsetItemDecoration(16.dp))
        }
    }

    // Interaction
    // ----------------------------------------------------------------------------------------------------

    fun onEvent(event: AgenciesEvent) {
        when (event) {
            AgenciesEvent.GoBack -> {
                val fragment = this.findFragment<Fragment>()
                // When the screen is hosted in a dialog, going back closes that dialog; otherwise
                // the navigation stack is popped. findFragment throws if this view is not inside a
                // fragment.
                if (fragment is DialogFragment) {
                    fragment.dismiss()
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
            is AgenciesEvent.OpenBrowser -> openBrowser(event.url)
            else -> {}
        }
    }

    fun onStateChanged(state: AgenciesState) {
        // UI
        binding.title.text = state.screenLabel
        binding.counter.text = state.counter
        binding.search.hint = state.searchPlaceHolder
        binding.empty.text = state.empty
        // The empty message shows only when there are no agencies and nothing is loading; for
        // example, an empty list with inProgress true keeps it hidden while the spinner shows.
        binding.empty.isInvisible = state.agencies.isNotEmpty() || state.inProgress
        binding.progress.isInvisible = !state.inProgress
        binding.filter.manageBadge(state.nbFilters, filterBadge)
        agencyAdapter.submitList(state.agencies)

        // Dialog
        manageFilterList(state)
        manageBottomCommunications(state)
    }

    private fun manageFilterList(state: AgenciesState) {
        // A null showFilters means no filter dialog should be open, so any current one is closed.
        if (state.showFilters == null) {
            filterDialog?.dismiss()
            return
        }

        // Repeated states while the dialog is showing must not stack a second dialog on top.
        if (filterDialog?.isVisible == true) return
        filterDialog = AgenciesFilterDialogFragment.show(context, state.showFilters!!, object : AgenciesFilterDialogFragment.OnDismissListener {
            override fun dismissed() = onInteraction(AgenciesInteraction.FilterDismissed)
        })
    }

    private fun manageBottomCommunications(state: AgenciesState) {
        // Any sheet from an earlier state is closed first, so at most one sheet from this view is
        // open at a time.
        contactCommunicationsFragment?.dismiss()
        if (state.contactCommunications == null) return
        val options = listOf(state.contactCommunications!!)

        contactCommunicationsFragment = BottomActionsFragment(blocActionList = options)

        // Requires the context to expose a fragment manager; otherwise the !! throws.
        val fm = context.fragmentManager!!
        contactCommunicationsFragment?.run {
            setActionsCallbacks(object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                    // The sheet is closed before the chosen contact value is dispatched; other
                    // communication types are ignored.
                    this@run.dismiss()
                    when (type) {
                        ContactsCommunication.PHONE -> onInteraction(AgenciesInteraction.OnContactPhone(value))
                        ContactsCommunication.MAIL -> onInteraction(AgenciesInteraction.OnContactMail(value))
                        ContactsCommunication.WEB -> onInteraction(AgenciesInteraction.OnContactBrowser(value))
                        else -> {}
                    }
                }
                override fun onActionsFinished() {
                    // Reports the end of the sheet so the state can drop contactCommunications.
                    onInteraction(AgenciesInteraction.OnContactCommunicationDismissed)
                }
            })
            show(fm, "BottomActionsFragment")
        }
    }
}
