/*
 * Shows a residence's contacts as a sectioned list with sticky headers, an empty message and a
 * progress indicator, all driven by onStateChanged. Each state is flattened into persons, a header
 * row followed by its contact rows; the adapter displays that list and the sticky-header callbacks
 * index into it by position. Contact taps and sheet choices leave the view only through
 * onInteraction, which must be assigned before either can happen. Every state closes any open
 * sheet and opens a fresh one when it carries communications.
 */
package com.cynelia.app.android.screen.common.residences.detail.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ResidenceContactAdapterSticky
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.models.residences.ResidenceType
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StickHeaderItemDecoration
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.residence.detail.ResidenceContactList
import com.cynelia.app.screen.common.residences.detail.contact.ResidenceContactInteraction
import com.cynelia.app.screen.common.residences.detail.contact.ResidenceContactState

class ResidenceContactView(context: Context) : ConstraintLayout(context),
    StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * The click handler relies on the clicked view's tag holding a ResidenceContactList and
     * forwards only its contactId; onInteraction is read at click time, not at construction.
     */
    private val residencesAdapter = ResidenceContactAdapterSticky({
        val contactList = it.tag as ResidenceContactList
        onInteraction(ResidenceContactInteraction.OnContactCommunication(contactList.contactId))
    })

    /**
     * Flattened rows in display order, rebuilt on every state; isHeader and bindHeaderData use
     * adapter positions as indexes here, so it must stay in step with what setData received.
     */
    private val persons: MutableList<ResidenceType> = mutableListOf()

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)
    lateinit var onInteraction: (ResidenceContactInteraction) -> Unit

    init {
        setBackgroundColor(asColor(R.color.bg_classic, context))
        binding.list.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = residencesAdapter
            // This view answers the decoration's header questions through the
            // StickyHeaderInterface methods below.
            it.addItemDecoration(StickHeaderItemDecoration(this))
            // 16 dp, converted by getDp, is passed as the end offset for the list.
            it.addItemDecoration(EndOffsetItemDecoration(16.getDp()))
        }
    }

    fun onStateChanged(state: ResidenceContactState) {
        binding.empty.let {
            it.text = state.empty
            // The empty message shows only when there are no contacts and nothing is loading:
            // contacts empty with inProgress false shows it, while inProgress true hides it and
            // shows the progress bar instead.
            it.isInvisible = state.contacts.isNotEmpty() || state.inProgress
        }
        binding.progress.isInvisible = !state.inProgress

        // Rebuilt from scratch: sections A with two contacts and B with one give [Header A, Item,
        // Item, Header B, Item], so positions 0 and 3 are headers.
        persons.clear()
        state.contacts.forEach { section ->
            persons.add(ResidenceType.Header(section.label))
            persons.addAll(section.list.map { item -> ResidenceType.Item(item) })
        }
        residencesAdapter.setData(persons)

        // Runs on every state, so an already open sheet is dismissed and shown again whenever a
        // new state still carries contactCommunications.
        manageBottomCommunications(state)
    }

    /**
     * Last sheet created; dismissed at the start of each manage call and replaced only when the
     * state has communications, so it may still point to a closed sheet.
     */
    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null
    private fun manageBottomCommunications(state: ResidenceContactState) {
        contactCommunicationsFragment?.dismiss()
        state.contactCommunications
            ?.also { action ->
                contactCommunicationsFragment = BottomActionsFragment(blocActionList = action.blocs)
                // The non-null assertion throws if the context yields no fragment manager, so the
                // view must sit in a context that provides one.
                val fragmentManager = context.getFragmentManager()!!
                contactCommunicationsFragment?.also { bottomAction ->
                    bottomAction.setActionsCallbacks(object :
                        BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                        override fun onActionsClickLine(
                            value: String,
                            type: ContactsCommunication
                        ) {
                            // The sheet is closed before the chosen value is forwarded, for every
                            // type including unhandled ones.
                            bottomAction.dismiss()
                            // Each handled type wraps the tapped value in its matching
                            // interaction; any other type is ignored.
                            when (type) {
                                ContactsCommunication.PHONE -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactPhone(
                                        value
                                    )
                                )
                                ContactsCommunication.SMS -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactSms(
                                        value
                                    )
                                )
                                ContactsCommunication.MAIL -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactMail(
                                        value
                                    )
                                )
                                ContactsCommunication.WHATSAPP -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactWhatsApp(
                                        value
                                    )
                                )
                                ContactsCommunication.COPY -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactCopy(
                                        value
                                    )
                                )
                                else -> Unit
                            }
                        }

                        override fun onActionsFinished() {
                            onInteraction.invoke(ResidenceContactInteraction.OnContactCommunicationDismissed)
                        }

                    })

                    // The fixed tag means each shown sheet is registered under the same name.
                    bottomAction.show(fragmentManager, "BottomActionsFragment")
                }
            }
    }

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.item_contact_header

    /**
     * headerPosition must point at a Header row in persons and header must be a TextView, as the
     * casts assume; the label becomes its text.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        (header as TextView).text = (persons[headerPosition] as ResidenceType.Header).label
    }

    override fun isHeader(itemPosition: Int): Boolean =
        persons[itemPosition] is ResidenceType.Header

    /**
     * Same flow as manageBottomCommunications except that its when has no COPY branch, so a COPY
     * choice only dismisses the sheet without forwarding anything.
     */
    private fun manageBottomContactCommunications(state: ResidenceContactState) {
        contactCommunicationsFragment?.dismiss()
        state.contactCommunications
            ?.also { action ->
                contactCommunicationsFragment = BottomActionsFragment(blocActionList = action.blocs)
                val fragmentManager = context.getFragmentManager()!!
                contactCommunicationsFragment?.also { bottomAction ->
                    bottomAction.setActionsCallbacks(object :
                        BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                        override fun onActionsClickLine(
                            value: String,
                            type: ContactsCommunication
                        ) {
                            bottomAction.dismiss()
                            when (type) {
                                ContactsCommunication.PHONE -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactPhone(
                                        value
                                    )
                                )
                                ContactsCommunication.SMS -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactSms(
                                        value
                                    )
                                )
                                ContactsCommunication.MAIL -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactMail(
                                        value
                                    )
                                )
                                ContactsCommunication.WHATSAPP -> onInteraction.invoke(
                                    ResidenceContactInteraction.OnContactWhatsApp(
                                        value
                                    )
                                )
                                else -> Unit
                            }
                        }

                        override fun onActionsFinished() {
                            onInteraction.invoke(ResidenceContactInteraction.OnContactCommunicationDismissed)
                        }

                    })

                    bottomAction.show(fragmentManager, "BottomActionsFragment")
                }
            }
    }


}
