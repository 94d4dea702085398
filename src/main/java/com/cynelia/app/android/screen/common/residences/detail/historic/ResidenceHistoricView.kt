/*
 * Shows a residence's history list together with its loading and empty states, and turns user taps
 * into ResidenceHistoricInteraction values sent through onInteraction. The host pushes state
 * through onStateChanged, which sets view visibility, hands the blocs to the HistoricAdapter,
 * refreshes the item decorations and rebuilds the contact bottom sheet. One-off events go through
 * onEvent, which navigates. onInteraction must be assigned before any tap or adapter callback
 * fires.
 */
package com.cynelia.app.android.screen.common.residences.detail.historic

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
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricEvent
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricInteraction
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricState

class ResidenceHistoricView(context: Context) : ViewFlipper(context) {


    /**
     * The second lambda casts the clicked view's tag to HistoricItem.ContactItem, and the cast
     * throws if the tag is anything else, then forwards the contactId.
     */
    private val historicalAdapter = HistoricAdapter(
        manageBlocItemInteraction(),
        { v -> (v.tag as HistoricItem.ContactItem).contactId.also { onInteraction(ResidenceHistoricInteraction.OnContactCommunication(it)) } },
    )
    private val binding = HistoricsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every listener in this view calls this property, so reading it before the host assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ResidenceHistoricInteraction) -> Unit

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))
        // The header add button and the empty-state add button send the same OnHistoricAdd
        // interaction.
        binding.addButton.setOnClickListener { onInteraction(ResidenceHistoricInteraction.OnHistoricAdd) }
        binding.historicAdd.setOnClickListener { onInteraction(ResidenceHistoricInteraction.OnHistoricAdd) }
        binding.historicList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historicalAdapter
        }

        val divider = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.list_divider_vertical,
            null
        )
        // The divider decoration is added only when the drawable resolved, but
        // StartOffsetItemDecoration still receives the drawable when it is null.
        divider?.also {
            binding.historicList.addItemDecoration(
                DividerItemDecoration(
                    binding.historicList.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(it)
                }
            )
        }
        binding.historicList.addItemDecoration(StartOffsetItemDecoration(divider))
        // Receives the end_height_list dimension, truncated to whole pixels.
        binding.historicList.addItemDecoration(
            EndOffsetItemDecoration(
                binding.historicList.resources.getDimensionPixelOffset(R.dimen.end_height_list)
            )
        )
    }

    /**
     * OpenEdition pushes the edition screen and keeps the current one, passing its data under
     * historic_id and historic_data. OpenContact navigates with contact_id.
     */
    fun onEvent(event: ResidenceHistoricEvent) {
        when (event) {
            is ResidenceHistoricEvent.OpenEdition -> {
                navigateTo(
                    R.id.historicEditionFragment,
                    removeCurrent = false,
                    args = bundleOf("historic_id" to event.historicId, "historic_data" to event.openData)
                )
            }

            is ResidenceHistoricEvent.OpenContact -> {
                findNavController().navigate(
                    R.id.contactsDetailFragment,
                    bundleOf("contact_id" to event.contactId)
                )
            }
        }
    }

    /**
     * Visibility is set before the list is diffed. The decorations are invalidated only in the
     * submitList commit callback, and that call is posted to the list's queue so it runs after the
     * current update pass.
     */
    fun onStateChanged(state: ResidenceHistoricState) {
        manageEmptyLoading(binding, state)
        historicalAdapter.submitList(state.blocs) {
            binding.historicList.post {
                binding.historicList.invalidateItemDecorations()
            }
        }
        // This runs on every state change, so an open sheet is dismissed and rebuilt each time
        // while contactCommunications stays non-null.
        manageBottomContactCommunications(state)
    }

    private fun manageEmptyLoading(
        binding: HistoricsBinding,
        newState: ResidenceHistoricState
    ) {
        // Loading wins over the other cases and touches only progress and viewDisabled. For
        // example, with loading=true after a filled list, viewEnabled and addButton keep whatever
        // the last state set.
        if (newState.loading) {
            binding.progress.visibility = View.VISIBLE
            binding.viewDisabled.visibility = View.INVISIBLE
        } else if (newState.blocs.isEmpty()) {
            binding.viewEnabled.visibility = View.INVISIBLE
            binding.viewDisabled.visibility = View.VISIBLE
            binding.empty.text = newState.empty
            binding.addButton.visibility = View.VISIBLE
            binding.addButton.text = newState.buttonAddLabel
            binding.progress.visibility = View.INVISIBLE
        } else {
            binding.viewEnabled.visibility = View.VISIBLE
            binding.viewDisabled.visibility = View.INVISIBLE
            binding.addButton.visibility = View.INVISIBLE
            binding.progress.visibility = View.INVISIBLE
        }
    }

    /**
     * Maps adapter callbacks to interactions; a product tap sends nothing.
     */
    private fun manageBlocItemInteraction() =
        object : HistoricAdapter.HistoricalBlocListener {

            override fun itemClicked(bloc: HistoricBloc) {
                onInteraction(ResidenceHistoricInteraction.OnHistoricClick(bloc.historicId))
            }

            override fun expandClicked(item: HistoricItem.ExpandItem) {
                onInteraction(ResidenceHistoricInteraction.ToggleExpand(item))
            }

            override fun openContact(item: HistoricItem.ContactItem) {
                onInteraction(ResidenceHistoricInteraction.OpenContact(item))
            }

            override fun openProduct(item: HistoricItem.ProductItem) {
                //nothing
            }

        }

    // Region Communication

    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

    /**
     * Any previous sheet is dismissed first, so this view shows at most one sheet, and the method
     * returns early when the state has no communications.
     */
    private fun manageBottomContactCommunications(state: ResidenceHistoricState) {
        contactCommunicationsFragment?.dismiss()
        val contactCommunications = state.contactCommunications ?: return
        contactCommunicationsFragment = BottomActionsFragment(
            blocActionList = contactCommunications.blocs
        )
        // This assumes the context can supply a FragmentManager; a null result throws
        // NullPointerException here.
        val fragmentManager = context.getFragmentManager()!!
        contactCommunicationsFragment?.run {
            setActionsCallbacks(object :
                BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                override fun onActionsClickLine(
                    value: String,
                    type: ContactsCommunication
                ) {
                    // The sheet closes before the chosen line's value string is passed on
                    // unchanged.
                    this@run.dismiss()
                    // Any other ContactsCommunication type reaches the empty else branch and sends
                    // nothing.
                    when (type) {
                        ContactsCommunication.MAIL -> {
                            onInteraction(ResidenceHistoricInteraction.OnMail(value))
                        }

                        ContactsCommunication.PHONE -> {
                            onInteraction(ResidenceHistoricInteraction.OnCall(value))
                        }

                        ContactsCommunication.SMS -> {
                            onInteraction(ResidenceHistoricInteraction.OnSms(value))
                        }

                        ContactsCommunication.WHATSAPP -> {
                            onInteraction(ResidenceHistoricInteraction.OnWhatsApp(value))
                        }

                        else -> {}
                    }
                }

                // The sheet is rebuilt whenever contactCommunications is non-null, so the state
                // has to drop it after this dismissal for the sheet to stay closed.
                override fun onActionsFinished() {
                    onInteraction(ResidenceHistoricInteraction.OnContactCommunicationDismissed)
                }
            })
            show(fragmentManager, "BottomActionsFragment")
        }
    }

}
