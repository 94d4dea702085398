/*
 * Renders the product history screen as a CoordinatorLayout holding the inflated HistoricsBinding,
 * and turns each user action into a ProductHistoricInteraction passed to onInteraction. The host
 * pushes state through onStateChanged, which toggles the loading, empty and content panes, submits
 * the blocs to the list adapter and reopens the contact-communication bottom sheet. One-off events
 * go through onEvent, which navigates to the edition or contact-detail screens. onInteraction is
 * lateinit and must be assigned before any click or sheet callback fires.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HistoricAdapter
import com.cynelia.app.android.databinding.HistoricsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.models.product.detail.historic.HistoricItem
import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricEvent
import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricInteraction
import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricState

class ProductHistoricView(
    context: Context
) : CoordinatorLayout(context) {
    /**
     * Every click listener and callback below reads this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ProductHistoricInteraction) -> Unit
    /**
     * Passing this view as the parent attaches the inflated views directly to this
     * CoordinatorLayout.
     */
    private val binding = HistoricsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the sheet currently shown for contact communications, so the next state update can
     * dismiss it before showing another.
     */
    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null


    /**
     * The trailing lambda handles contact taps. It requires the tapped view's tag to hold a
     * HistoricItem.ContactItem, and the cast throws ClassCastException for any other tag.
     */
    private val historicalAdapter =
        HistoricAdapter(manageBlocItemInteraction()) { view: View ->
            val item = view.tag as HistoricItem.ContactItem
            onInteraction.invoke(ProductHistoricInteraction.OnContactCommunication(item.contactId))
        }

    init {
        this.setBackgroundColor(R.color.bg_classic.asColor(context))

        // Both add controls send the same OnHistoricAdd interaction; addButton is the one that
        // manageEmptyLoading shows only in the empty state.
        binding.addButton.setOnClickListener { onInteraction.invoke(ProductHistoricInteraction.OnHistoricAdd) }
        binding.historicAdd.setOnClickListener { onInteraction.invoke(ProductHistoricInteraction.OnHistoricAdd) }

        binding.historicList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historicalAdapter

            // The drawable may be null. In that case no DividerItemDecoration is added, but
            // StartOffsetItemDecoration still receives the null value.
            val divider =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.linear_divider_vertical_16,
                    null
                )
            divider?.let {
                addItemDecoration(
                    DividerItemDecoration(this.context, RecyclerView.VERTICAL).apply {
                        setDrawable(it)
                    }
                )
            }
            addItemDecoration(StartOffsetItemDecoration(divider))

            // Passes the end_height_list dimension, converted to whole pixels, to the end offset
            // decoration.
            addItemDecoration(
                EndOffsetItemDecoration(
                    this.resources.getDimensionPixelOffset(R.dimen.end_height_list)
                )
            )
        }
    }

    /**
     * Handles one-shot navigation events; every other event type is ignored here.
     */
    fun onEvent(event: ProductHistoricEvent) {
        when (event) {
            is ProductHistoricEvent.OpenEdition -> {
                // The destination must read its arguments under the same keys, historic_id and
                // historic_data.
                navigateTo(
                    destination = R.id.historicEditionFragment,
                    args = bundleOf(
                        "historic_id" to event.historicId,
                        "historic_data" to event.openData
                    )
                )
            }

            is ProductHistoricEvent.OpenContact ->
                navigateSlideTo(R.id.contactsDetailFragment, args = bundleOf("contact_id" to event.contactId))

            else -> {
            }
        }
    }

    fun onStateChanged(state: ProductHistoricState) {
        binding.manageEmptyLoading(state)
        // Decorations are invalidated only after the diffed list has been committed. The call is
        // also posted to the view's message queue, so the offsets are recomputed against the new
        // items rather than the old ones.
        historicalAdapter.submitList(state.blocs) {
            binding.historicList.post {
                binding.historicList.invalidateItemDecorations()
            }
        }
        // Runs on every state change, so the bottom sheet is dismissed and recreated whenever
        // contactCommunications is non-null.
        manageBottomContactCommunications(state)
    }

    /**
     * There are three outcomes. While loading, the spinner is shown and the disabled pane is
     * hidden. Once loaded with zero blocs, the empty pane, its text and the add button are shown.
     * Once loaded with blocs, the list pane is shown and the add button is hidden. The spinner is
     * hidden in both loaded cases.
     */
    private fun HistoricsBinding.manageEmptyLoading(state: ProductHistoricState) {
        // While loading, viewEnabled and addButton keep whatever visibility the previous state
        // left them with.
        if (state.loading) {
            progress.visibility = View.VISIBLE
            viewDisabled.visibility = View.INVISIBLE
        } else {
            if (state.blocs.isEmpty()) {
                viewEnabled.visibility = View.INVISIBLE
                viewDisabled.visibility = View.VISIBLE

                empty.setText(state.empty)

                addButton.visibility = View.VISIBLE
                addButton.setText(state.buttonAddLabel)
            } else {
                viewEnabled.visibility = View.VISIBLE
                viewDisabled.visibility = View.INVISIBLE
                addButton.visibility = View.INVISIBLE
            }
            progress.visibility = View.INVISIBLE
        }
    }

    private fun manageBottomContactCommunications(state: ProductHistoricState) {
        // Any sheet from an earlier state is dismissed first, so repeated states do not stack
        // sheets; when contactCommunications is null, nothing new is shown.
        contactCommunicationsFragment?.dismiss()

        state.contactCommunications?.let { data ->
            contactCommunicationsFragment =
                BottomActionsFragment(blocActionList = data.blocs)
            // The !! throws NullPointerException if the context cannot provide a FragmentManager.
            val ft = context.getFragmentManager()!!
            contactCommunicationsFragment?.apply {
                setActionsCallbacks(object :
                    BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                    override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                        // The sheet closes before the chosen action is forwarded.
                        this@apply.dismiss()
                        // Each handled type maps to its own interaction carrying the selected
                        // value, for example a phone number for PHONE; any other type does
                        // nothing.
                        when (type) {
                            ContactsCommunication.PHONE -> onInteraction(
                                ProductHistoricInteraction.OnCall(
                                    value
                                )
                            )

                            ContactsCommunication.SMS -> onInteraction(ProductHistoricInteraction.OnSms(value))
                            ContactsCommunication.MAIL -> onInteraction(
                                ProductHistoricInteraction.OnMail(
                                    value
                                )
                            )

                            ContactsCommunication.WHATSAPP -> onInteraction(ProductHistoricInteraction.OnWhatsApp(value))
                            else -> {
                            }
                        }
                    }

                    // Sent when the sheet reports it has finished, as
                    // OnContactCommunicationDismissed.
                    override fun onActionsFinished() {
                        onInteraction(ProductHistoricInteraction.OnContactCommunicationDismissed)
                    }
                }
                )
                // The sheet is registered under the tag BottomActionsFragment in the context's
                // fragment manager.
                show(ft, "BottomActionsFragment")
            }
        }
    }

    /**
     * Adapter callbacks for the bloc rows. Item, expand and contact taps each become an
     * interaction, while product taps are ignored.
     */
    private fun manageBlocItemInteraction(): HistoricAdapter.HistoricalBlocListener {
        return object : HistoricAdapter.HistoricalBlocListener {
            override fun itemClicked(bloc: HistoricBloc) {
                // A whole-bloc tap carries only the bloc's historicId.
                onInteraction.invoke(ProductHistoricInteraction.OnHistoricClick(bloc.historicId))
            }

            override fun expandClicked(item: HistoricItem.ExpandItem) {
                onInteraction(ProductHistoricInteraction.ToggleExpand(item))
            }

            override fun openContact(item: HistoricItem.ContactItem) {
                onInteraction(ProductHistoricInteraction.OpenContact(item))
            }

            override fun openProduct(item: HistoricItem.ProductItem) {
            }
        }
    }
}
