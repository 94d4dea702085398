/*
 * Renders a contact's history and turns every user action into a ContactHistoricInteraction passed
 * to onInteraction. The owner must set onInteraction before any click or callback fires, since it
 * is lateinit. onStateChanged applies each new state: labels, which flipper child is visible, the
 * adapter's list, and the bottom sheet of communication actions. onEvent performs one-off
 * navigation. The adapter listeners and the bottom sheet callbacks all route back through
 * onInteraction.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import android.content.Context
import android.view.LayoutInflater
import android.widget.ViewFlipper
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HistoricAdapter
import com.cynelia.app.android.databinding.ContactDetailHistoricBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.models.product.detail.historic.HistoricItem
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricEvent
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricInteraction
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricState

class ContactHistoricView(
    context: Context,
) : ViewFlipper(context) {

    /**
     * Inflated with this view as parent, so the binding's views become the flipper children that
     * displayedChild switches between.
     */
    private val binding = ContactDetailHistoricBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The second listener expects the clicked view's tag to hold a HistoricItem.ContactItem. Any
     * other tag fails one of the casts and throws.
     */
    private val historicAdapter = HistoricAdapter(
        manageBlocItemInteraction(),
        { view ->
            val item = view.tag as HistoricItem
            onInteraction(ContactHistoricInteraction.OnContactCommunication((item as HistoricItem.ContactItem).contactId))
        },
    )

    /**
     * Invoking any listener before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ContactHistoricInteraction) -> Unit
    /**
     * Holds the sheet shown for the last state, so the next state change can dismiss it first.
     */
    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))
        binding.run {
            addButton.setOnClickListener {
                onInteraction(ContactHistoricInteraction.OnHistoricAdd)
            }
            list.run {
                layoutManager = LinearLayoutManager(context)
                adapter = historicAdapter
                // The drawable may be null. The DividerItemDecoration is added only when it loads,
                // while StartOffsetItemDecoration receives it either way.
                val divider = ResourcesCompat.getDrawable(resources, R.drawable.linear_divider_vertical_16, null)
                if (divider != null) {
                    addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply { setDrawable(divider) })
                }
                addItemDecoration(StartOffsetItemDecoration(divider))
                // Receives the end_height_list dimension converted to whole pixels.
                val builder = EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list))
                addItemDecoration(builder)
            }
        }
    }

    /**
     * OpenProduct navigates through the NavController with a product_id argument. OpenEdition uses
     * navigateTo, keeping the current screen and passing both the historic id and its data.
     */
    fun onEvent(event: ContactHistoricEvent) {
        when (event) {
            is ContactHistoricEvent.OpenProduct -> findNavController().navigate(R.id.go_to_detail_product, bundleOf("product_id" to event.productId))
            is ContactHistoricEvent.OpenEdition -> {
                navigateTo(
                    destination = R.id.historicEditionFragment,
                    removeCurrent = false,
                    args = bundleOf(
                        "historic_id" to event.historicId,
                        "historic_data" to event.openData,
                    ),
                )
            }
        }
    }

    /**
     * Runs for every new state. The sheet is rebuilt each time, so a state that still carries
     * contactCommunications shows a fresh sheet again.
     */
    fun onStateChanged(state: ContactHistoricState) {
        binding.empty.text = state.empty
        binding.addButton.text = state.buttonAddLabel
        // For example, an empty blocs list shows child 0 with the empty text, and one or more
        // blocs show child 1.
        displayedChild = if (state.blocs.isNotEmpty()) 1 else 0
        // The callback runs once the new list is applied. Posting defers invalidateItemDecorations
        // to a later message, so decorations are recomputed against the new item positions.
        historicAdapter.submitList(state.blocs) {
            binding.list.post {
                binding.list.invalidateItemDecorations()
            }
        }
        manageBottomContactCommunications(state)
    }

    private fun manageBottomContactCommunications(state: ContactHistoricState) {
        // Dismissing before the null check means a state without contactCommunications closes the
        // sheet from the previous state.
        contactCommunicationsFragment?.dismiss()
        val bottomActions = state.contactCommunications ?: return
        contactCommunicationsFragment = BottomActionsFragment(blocActionList = bottomActions.blocs)
        // The !! throws NullPointerException if the context yields no fragment manager.
        val fragmentManager = context.getFragmentManager()!!
        contactCommunicationsFragment?.run {
            setActionsCallbacks(object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                    // The sheet closes before the chosen value is forwarded. Types other than the
                    // four listed are ignored.
                    dismiss()
                    when (type) {
                        ContactsCommunication.PHONE -> onInteraction(ContactHistoricInteraction.OnCall(value))
                        ContactsCommunication.SMS -> onInteraction(ContactHistoricInteraction.OnSms(value))
                        ContactsCommunication.MAIL -> onInteraction(ContactHistoricInteraction.OnMail(value))
                        ContactsCommunication.WHATSAPP -> onInteraction(ContactHistoricInteraction.OnWhatsApp(value))
                        else -> Unit
                    }
                }

                // Forwarded as OnContactCommunicationDismissed each time the sheet reports it has
                // finished.
                override fun onActionsFinished() {
                    onInteraction(ContactHistoricInteraction.OnContactCommunicationDismissed)
                }
            })
            show(fragmentManager, "BottomActionsFragment")
        }
    }

    /**
     * Built during field initialization, before onInteraction is set. That works only because
     * these callbacks read onInteraction when invoked, not when created.
     */
    private fun manageBlocItemInteraction() = object : HistoricAdapter.HistoricalBlocListener {
        override fun itemClicked(bloc: HistoricBloc) {
            onInteraction(ContactHistoricInteraction.OnHistoricClick(bloc.historicId))
        }

        override fun expandClicked(item: HistoricItem.ExpandItem) {
            onInteraction(ContactHistoricInteraction.ToggleExpand(item))
        }

        override fun openProduct(item: HistoricItem.ProductItem) {
            onInteraction(ContactHistoricInteraction.OpenProduct(item))
        }

        // Contact items reach this view through the adapter's separate view-tag listener instead.
        override fun openContact(item: HistoricItem.ContactItem) {
            // Not handled on this screen.
        }
    }
}
