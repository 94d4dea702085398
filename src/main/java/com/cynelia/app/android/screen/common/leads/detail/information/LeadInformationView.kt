/*
 * Hosts the lead information screen as a custom view that renders LeadInformationState into a list
 * of detail blocs with a progress indicator. It turns LeadInformationEvent values into slide
 * navigation, and both bloc callbacks and bottom sheet choices are reported back as
 * LeadInformationInteraction values. Each state update replaces the adapter's list and rebuilds
 * the communication sheet from scratch.
 */
package com.cynelia.app.android.screen.common.leads.detail.information

import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.LeadDetailsBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.leads.detail.LeadDetailItem
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationEvent
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationInteraction
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationState

class LeadInformationView(context: Context) : ConstraintLayout(context) {

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This adapter is created during field initialization, before onInteraction is assigned, which
     * works because the listener reads onInteraction only when a callback actually runs.
     */
    private val leadDetailAdapter = LeadDetailsBlocsAdapter(manageBlocItemInteraction())

    /**
     * Holds the communication sheet currently shown, kept so that the next state update can
     * dismiss it before showing a replacement.
     */
    private var leadCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

    /**
     * The owner must set this before any user input arrives, because a callback firing earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (LeadInformationInteraction) -> Unit

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))

        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = leadDetailAdapter
            addItemDecoration(
                EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list))
            )
        }
    }

    /**
     * Each event becomes a slide navigation to its destination, carrying only the event's id under
     * lead_id, user_id or contact_id.
     */
    fun onEvent(event: LeadInformationEvent) {
        when (event) {
            is LeadInformationEvent.OpenAssociate -> {
                navigateSlideTo(
                    R.id.leadAssociateFragment,
                    args = bundleOf("lead_id" to event.leadId)
                )
            }

            is LeadInformationEvent.OpenUser -> {
                navigateSlideTo(
                    R.id.userDetailFragment,
                    args = bundleOf("user_id" to event.userId)
                )
            }

            is LeadInformationEvent.GotoContact -> {
                navigateSlideTo(
                    R.id.contactsDetailFragment,
                    args = bundleOf("contact_id" to event.contactId)
                )
            }
        }
    }

    /**
     * Applies a whole state each time. The adapter receives the full bloc list, INVISIBLE keeps
     * the progress view's layout space when it is hidden, and the communication sheet is
     * re-evaluated on every call, not only when leadCommunications changes.
     */
    fun onStateChanged(state: LeadInformationState) {
        leadDetailAdapter.submitList(state.blocs)
        binding.progress.visibility = if (state.loading) VISIBLE else INVISIBLE
        manageBottomCommunications(state)
    }

    private fun manageBottomCommunications(state: LeadInformationState) {
        // The previous sheet is dismissed on every state change, so a state with the same
        // leadCommunications still closes and reopens it, and a null value leaves no sheet
        // showing.
        leadCommunicationsFragment?.dismiss()
        val leadCommunications = state.leadCommunications ?: return
        val bottomActionsBloc = listOf(leadCommunications)
        leadCommunicationsFragment = BottomActionsFragment(blocActionList = bottomActionsBloc)
        // Throws NullPointerException if the context yields no fragment manager.
        val fragmentManager = context.getFragmentManager()!!
        leadCommunicationsFragment?.run {
            actionsCallbacks = object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                    this@run.dismiss()
                    // PHONE, SMS, MAIL and WHATSAPP each become their own interaction carrying the
                    // chosen value, and any other type is ignored after the sheet closes.
                    when (type) {
                        ContactsCommunication.PHONE -> {
                            onInteraction(LeadInformationInteraction.OnContactPhone(value))
                        }

                        ContactsCommunication.SMS -> {
                            onInteraction(LeadInformationInteraction.OnContactSms(value))
                        }

                        ContactsCommunication.MAIL -> {
                            onInteraction(LeadInformationInteraction.OnContactMail(value))
                        }

                        ContactsCommunication.WHATSAPP -> {
                            onInteraction(LeadInformationInteraction.OnContactWhatsApp(value))
                        }

                        else -> Unit
                    }
                }

                override fun onActionsFinished() {
                    onInteraction(LeadInformationInteraction.OnContactCommunicationDismissed)
                }
            }
            // The tag is fixed, so each new sheet is shown under the same tag as the one just
            // dismissed.
            show(fragmentManager, "BottomActionsFragment")
        }
    }

    /**
     * Translates adapter callbacks one-to-one into interactions, and only displayRequest produces
     * none.
     */
    private fun manageBlocItemInteraction(): LeadDetailsBlocsAdapter.DetailsBlocListener {
        return object : LeadDetailsBlocsAdapter.DetailsBlocListener {
            override fun add() {
                onInteraction(LeadInformationInteraction.AddAssociateContact)
            }

            override fun remove() {
                onInteraction(LeadInformationInteraction.RemoveContact)
            }

            override fun contact(item: LeadDetailItem.ItemVertical) {
                // Only the item's type is forwarded, so the controller receives no other part of
                // the clicked row.
                onInteraction(LeadInformationInteraction.OnContactCommunication(item.type))
            }

            override fun copy(item: LeadDetailItem.ItemVertical) {
                onInteraction(LeadInformationInteraction.Copy(item))
            }

            override fun displayUser(item: LeadDetailItem.ItemValue) {
                onInteraction(LeadInformationInteraction.DisplayUser(item))
            }

            override fun displayContact() {
                onInteraction(LeadInformationInteraction.DisplayAssociatedContact)
            }

            override fun displayRequest(item: LeadDetailItem.ItemRequest) {
                // Requests are not opened from this screen
            }

            override fun toggleClose() {
                onInteraction(LeadInformationInteraction.ToggleClose)
            }
        }
    }
}
