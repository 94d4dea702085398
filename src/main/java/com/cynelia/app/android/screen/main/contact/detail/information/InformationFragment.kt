/*
 * Renders the information tab of a contact detail straight from the detail's
 * ContactInformationController, without a view model of its own. Row clicks in ContactBlocsAdapter
 * read ids and values from the clicked view's tags and turn them into interactions for the
 * controller. The controller's state refills the list and decides whether the communications
 * bottom sheet is open. Its events drive navigation to other contact screens and the browser. The
 * sheet sends its chosen action and its closing back to the controller.
 */
package com.cynelia.app.android.screen.main.contact.detail.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ContactBlocsAdapter
import com.cynelia.app.android.databinding.ContactDetailInformationBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.screen.main.contact.detail.ContactDetailViewModel
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.screen.main.contact.detail.informations.ContactInformationEvent
import com.cynelia.app.screen.main.contact.detail.informations.ContactInformationInteraction
import com.cynelia.app.screen.main.contact.detail.informations.ContactInformationState
import kotlinx.coroutines.launch

/**
 * The 'information' tab of the contact detail: the contact's blocs (identity, coordinates, linked
 * contact, preferences) from the detail's ContactInformationController, with their actions.
 */
class InformationFragment : BasePagerFragment() {

    private val detailViewModel: ContactDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * A getter, not a stored value: it reads the shared detail model on each use, so the adapter
     * callbacks created with the fragment only reach it when a row is clicked.
     */
    private val controller
        get() = detailViewModel.controller.contactInformationController

    /**
     * The communications sheet currently shown, or null when there is none. onStateChanged uses it
     * to avoid stacking a second sheet and to close the sheet once the state drops the
     * communications.
     */
    private var communicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

    private fun onInteraction(interaction: ContactInformationInteraction) = controller.onInteraction(interaction)

    /**
     * Each callback receives the clicked view. Contact ids come as String tags parsed with toInt,
     * so a tag that is not a numeric String throws. Copy and communication rows carry several
     * values under the R.integer.key, name and value tag keys. The add-link callback ignores the
     * view and sends the id of the contact in the current state.
     */
    private val blocsAdapter = ContactBlocsAdapter(
        { onInteraction(ContactInformationInteraction.OnRemoveLinkAnotherContact((it.tag as String).toInt())) },
        { onInteraction(ContactInformationInteraction.OnClickAnotherContact((it.tag as String).toInt())) },
        { onInteraction(ContactInformationInteraction.OnAddLinkAnotherContact(controller.state.value.id)) },
        { onInteraction(ContactInformationInteraction.OnCopy(it.getTag(R.integer.key) as String, it.getTag(R.integer.value) as String)) },
        { onInteraction(ContactInformationInteraction.OnNavigation(it.tag as String)) },
        { onInteraction(ContactInformationInteraction.OnPhone(it.tag as String)) },
        { onInteraction(ContactInformationInteraction.OnBrowser(it.tag as String)) },
        {
            // The mail row carries its address as text, the mail icon as tag.
            val mail = it.tag as? String ?: it.findViewById<AppCompatTextView>(R.id.mail_text).text.toString()
            onInteraction(ContactInformationInteraction.OnMail(mail))
        },
        {
            // Here the key tag holds the bloc's ContactBlocType rather than a String, unlike the
            // copy row's key.
            onInteraction(
                ContactInformationInteraction.OnCommunication(
                    it.getTag(R.integer.key) as ContactBlocType,
                    it.getTag(R.integer.name) as String,
                    it.getTag(R.integer.value) as String,
                )
            )
        },
    )

    /**
     * The binding inflates into the new root, and the adapter is a fragment field, so a recreated
     * view reuses the same adapter with the list it already holds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConstraintLayout(requireContext()).apply {
            setBackgroundColor(R.color.bg_classic.asColor(context))
            ContactDetailInformationBinding.inflate(inflater, this).informationsList.adapter = blocsAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                controller.state.collect(::onStateChanged)
            }
        }
        // Events get their own coroutine because the state collect above never returns while the
        // view lives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                controller.event.collect(::onEvent)
            }
        }
    }

    /**
     * Trace: the first state with communications finds no sheet, so isAdded != true holds and a
     * sheet is shown. A later state still carrying communications finds the sheet added and leaves
     * it. A state with null communications dismisses the sheet and clears the field. The != true
     * test also covers a null field.
     */
    private fun onStateChanged(state: ContactInformationState) {
        blocsAdapter.submitList(state.listBlocs)
        val communications = state.contactCommunications
        if (communications == null) {
            communicationsFragment?.dismiss()
            communicationsFragment = null
        } else if (communicationsFragment?.isAdded != true) {
            displayCommunications(communications)
        }
    }

    private fun onEvent(event: ContactInformationEvent) {
        // The argument keys match the type and link_contact_id arguments of ContactsListFragment
        // and the contact_id and from_contact arguments of ContactDetailFragment; from_contact
        // true opens the other contact read only.
        when (event) {
            is ContactInformationEvent.DisplayContactList -> navigateSlideTo(
                R.id.contactsListFragment,
                args = bundleOf("type" to event.type, "link_contact_id" to event.contactId),
            )
            is ContactInformationEvent.GotoContactDetail -> navigateSlideTo(
                R.id.contactsDetailFragment,
                args = bundleOf("contact_id" to event.contactId, "from_contact" to true),
            )
            is ContactInformationEvent.OpenBrowser -> requireView().openBrowser(event.url)
        }
    }

    /**
     * Stores the new sheet in communicationsFragment before showing it, so the next state already
     * sees a sheet for this bloc.
     */
    private fun displayCommunications(bloc: BottomActionBloc<ContactsCommunication>) {
        communicationsFragment = BottomActionsFragment(blocActionList = listOf(bloc)).apply {
            setActionsCallbacks(object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                    // Each chosen line closes the sheet first, then sends the matching
                    // interaction. Copy uses the fixed key contact, and any other
                    // ContactsCommunication value does nothing.
                    dismiss()
                    when (type) {
                        ContactsCommunication.PHONE -> onInteraction(ContactInformationInteraction.OnPhone(value))
                        ContactsCommunication.SMS -> onInteraction(ContactInformationInteraction.OnSms(value))
                        ContactsCommunication.WHATSAPP -> onInteraction(ContactInformationInteraction.OnWhatsApp(value))
                        ContactsCommunication.MAIL -> onInteraction(ContactInformationInteraction.OnMail(value))
                        ContactsCommunication.COPY -> onInteraction(ContactInformationInteraction.OnCopy("contact", value))
                        else -> Unit
                    }
                }

                // Tells the controller that the sheet is gone, through OnCommunicationDismissed.
                override fun onActionsFinished() {
                    onInteraction(ContactInformationInteraction.OnCommunicationDismissed)
                }
            })
            // Uses the fragment manager that getFragmentManager finds for this fragment's context,
            // under the tag communications; the !! throws when that lookup returns null.
            show(this@InformationFragment.requireContext().getFragmentManager()!!, "communications")
        }
    }
}
