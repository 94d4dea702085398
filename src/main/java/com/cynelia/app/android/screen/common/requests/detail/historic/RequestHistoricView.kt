/*
 * Renders the request historic screen as a ViewFlipper. Each state sets which of the loading,
 * empty and list views is visible, feeds the adapter and may open a bottom sheet of contact
 * actions. Clicks from the list, the add button and the sheet become RequestHistoricInteraction
 * values passed to onInteraction, while onEvent handles one-off navigation. onInteraction must be
 * assigned before any click or sheet callback fires.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HistoricAdapter
import com.cynelia.app.android.databinding.HistoricsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.models.product.detail.historic.HistoricItem
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricEvent
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricInteraction
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricState

class RequestHistoricView @JvmOverloads constructor
(
    context: Context

): ViewFlipper(context) {

    // INTERACTIONS

    lateinit var onInteraction: (RequestHistoricInteraction) -> Unit

    // ADAPTER

    private val historicAdapter = HistoricAdapter(manageBlocItemInteraction())
    { view -> onInteraction(RequestHistoricInteraction.OnContactCommunication((view.tag as HistoricItem.ContactItem).contactId)) }

    // CONTACT COMMUNICATIONS FRAGMENT

    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null


    // -- INITIATION

    private val binding = HistoricsBinding.inflate(LayoutInflater.from(context), this)

    // Runs after the property initializers declared above it, so binding and historicAdapter
    // already exist here.
    init
    {
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.addButton.setOnClickListener { onInteraction.invoke(RequestHistoricInteraction.OnHistoricAdd) }

        // historicAdd starts hidden, and nothing in this view shows it again.
        binding.historicAdd.visibility = INVISIBLE

        binding.historicList.let { list ->

            list.layoutManager = LinearLayoutManager(context)
            list.adapter = historicAdapter

            val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)

            divider?.let {

                // The divider follows the layout manager's orientation, which is vertical for
                // LinearLayoutManager(context), and is added only when the drawable resolves.
                list.addItemDecoration(DividerItemDecoration(list.context, (list.layoutManager as LinearLayoutManager).orientation).also { divider -> divider.setDrawable(it) })
            }

            // Unlike the divider decoration, this one is added even when the drawable is null, and
            // it receives that nullable drawable.
            list.addItemDecoration(StartOffsetItemDecoration(divider))
            list.addItemDecoration(EndOffsetItemDecoration(list.resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }


    // -- EVENT

    fun onEvent(event: RequestHistoricEvent)
    {

        // Only OpenEdition and OpenProduct are handled; any other event is ignored here.
        if (event is RequestHistoricEvent.OpenEdition)
        {
            // The edition screen receives the historic id and its opening data; the detail stays
            // below it on the back stack.
            navigateTo(R.id.historicEditionFragment, removeCurrent = false, args = bundleOf("historic_id" to event.historicId , "historic_data" to event.openData))
        }
        else if (event is RequestHistoricEvent.OpenProduct)
        {
            // Navigates with the go_to_detail_product action, passing the product id under
            // product_id.
            findNavController().navigate(R.id.go_to_detail_product, bundleOf("product_id" to event.productId))
        }

    }


    // -- STATE

    fun onStateChanged(state: RequestHistoricState)
    {
        // Visibility is set before the list is submitted, so the loading and empty views match the
        // state while the diff is still running.
        manageView(binding, state)

        historicAdapter.submitList(state.blocs) {

            // The commit callback fires once the new list is applied; posting runs the
            // invalidation on a later main-thread turn, after the list has laid out, so decoration
            // offsets are measured again for the new items.
            binding.historicList.post {

                binding.historicList.invalidateItemDecorations()
            }
        }


        // Runs on every state change, so the sheet is dismissed and rebuilt each time
        // contactCommunications stays non-null.
        manageBottomContactCommunications(state)
    }

    private fun manageView(binding: HistoricsBinding, state: RequestHistoricState)
    {

        // classic loading
        if (state.loading)
        {
            // While loading, only progress and viewDisabled change before the early return;
            // viewEnabled and addButton keep whatever they showed before.
            binding.progress.visibility = View.VISIBLE
            binding.viewDisabled.visibility = INVISIBLE

            return
        }

        // if empty list, no content & add button
        if (state.blocs.isEmpty())
        {
            // With blocs = [], viewEnabled is hidden, and viewDisabled and the add button are
            // shown, with state.empty as the message text and buttonAddLabel as the button label.
            binding.viewEnabled.visibility = INVISIBLE
            binding.viewDisabled.visibility = View.VISIBLE

            binding.empty.text = state.empty

            binding.addButton.visibility = View.VISIBLE
            binding.addButton.text = state.buttonAddLabel
        }
        else
        {
            binding.viewEnabled.visibility = View.VISIBLE
            binding.viewDisabled.visibility = INVISIBLE

            binding.addButton.visibility = INVISIBLE
        }

        // Reached only when not loading, so progress is hidden after either branch.
        binding.progress.visibility = INVISIBLE
    }

    // Called while historicAdapter is initialized, before onInteraction is assigned; this works
    // because the listener reads onInteraction only when a callback fires.
    private fun manageBlocItemInteraction(): HistoricAdapter.HistoricalBlocListener
    {
        return object : HistoricAdapter.HistoricalBlocListener {

            override fun itemClicked(bloc: HistoricBloc)
            {
                onInteraction(RequestHistoricInteraction.OpenHistoric(bloc.historicId))
            }

            override fun expandClicked(item: HistoricItem.ExpandItem)
            {
                onInteraction(RequestHistoricInteraction.ToggleExpand(item))
            }

            override fun openContact(item: HistoricItem.ContactItem) { }

            override fun openProduct(item: HistoricItem.ProductItem)
            {
                onInteraction(RequestHistoricInteraction.OpenProduct(item))
            }
        }
    }

    private fun manageBottomContactCommunications(state: RequestHistoricState)
    {
        // Any sheet from the previous state is dismissed first, so this view shows at most one of
        // its sheets at a time.
        contactCommunicationsFragment?.dismiss()

        // A null contactCommunications means no sheet, and the field keeps pointing at the
        // dismissed one.
        val communications = state.contactCommunications ?: return
        contactCommunicationsFragment = BottomActionsFragment(blocActionList = communications.blocs)

        // The context must provide a fragment manager; the !! throws a NullPointerException when
        // it returns null.
        val fragmentManager = context.getFragmentManager()!!
        val fragment = contactCommunicationsFragment ?: return

        fragment.setActionsCallbacks(object : BottomActionsFragment.ActionsCallback<ContactsCommunication>
        {
            override fun onActionsClickLine(value: String, type: ContactsCommunication)
            {
                // The sheet closes before the choice is dispatched, and value is passed on
                // unchanged in the interaction that matches type.
                fragment.dismiss()

                // Types other than PHONE, SMS, MAIL and WHATSAPP do nothing.
                when (type)
                {
                    ContactsCommunication.PHONE -> {

                        onInteraction(RequestHistoricInteraction.OnCall(value))
                    }

                    ContactsCommunication.SMS -> {

                        onInteraction(RequestHistoricInteraction.OnSms(value))
                    }

                    ContactsCommunication.MAIL -> {

                        onInteraction(RequestHistoricInteraction.OnMail(value))
                    }

                    ContactsCommunication.WHATSAPP -> {

                        onInteraction(RequestHistoricInteraction.OnWhatsApp(value))
                    }

                    else -> { }
                }
            }

            override fun onActionsFinished()
            {
                onInteraction(RequestHistoricInteraction.OnContactCommunicationDismissed)
            }
        })

        fragment.show(fragmentManager, "BottomActionsFragment")
    }
}
