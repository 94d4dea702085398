/*
 * Screen view listing a lead's request blocs through an adapter. Adapter callbacks become
 * LeadRequestInteraction values sent through onInteraction. Controller output comes back through
 * onStateChanged, which redraws the empty text, progress and list, and through onEvent, which
 * navigates. onInteraction is lateinit, so it must be assigned before any forwarding callback
 * fires.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.LeadDetailsBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.leads.detail.LeadDetailItem
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestEvent
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestInteraction
import com.cynelia.app.screen.common.leads.detail.request.LeadRequestState

class LeadRequestView(context: Context) : ConstraintLayout(context) {

    /**
     * Declared before binding so the adapter already exists when the binding's also block attaches
     * it to the list.
     */
    private val leadDetailAdapter = LeadDetailsBlocsAdapter(
        manageBlocItemInteraction()
    )

    // region views
    private val binding = ScreenListBinding.inflate(
        LayoutInflater.from(context),
        this,
    ).also {
        // Called on this layout itself, so the background colour applies to the whole view rather
        // than to the inflated content.
        setBackgroundColor(R.color.bg_classic.asColor(context))
        it.list.layoutManager = LinearLayoutManager(context)
        it.list.adapter = leadDetailAdapter

        it.list.addItemDecoration(
            EndOffsetItemDecoration(
                endHeight = it.list.resources.getDimensionPixelOffset(R.dimen.end_height_list)
            )
        )
    }
    // endregion

    // region coordinator
    lateinit var onInteraction: (interaction: LeadRequestInteraction) -> Unit

    /**
     * findNavController searches from this view, so events must arrive while the view is attached
     * inside a navigation host.
     */
    fun onEvent(event: LeadRequestEvent) {
        when(event) {
            LeadRequestEvent.GotoBack -> {
                findNavController().navigateUp()
            }
            is LeadRequestEvent.OpenCreateRequest -> {
                // Both open events target requestEditionFragment. A new request carries
                // lead_contact_id, and an existing one carries request_id.
                findNavController().navigate(
                    R.id.requestEditionFragment,
                    bundleOf(
                        "lead_contact_id" to event.leadContactId
                    )
                )
            }
            is LeadRequestEvent.OpenRequest -> {
                findNavController().navigate(
                    R.id.requestEditionFragment,
                    bundleOf(
                        "request_id" to event.requestId
                    )
                )
            }
        }
    }

    fun onStateChanged(state: LeadRequestState) {
        with(binding) {
            empty.setText(state.empty)
            // INVISIBLE keeps the views' layout space. The empty text shows for an empty bloc list
            // even while loading.
            empty.visibility = if(state.blocs.isEmpty()) View.VISIBLE else View.INVISIBLE
            progress.visibility = if (state.loading) View.VISIBLE else View.INVISIBLE
        }
        leadDetailAdapter.submitList(state.blocs)
    }

    /**
     * Built during construction, but it reads onInteraction only when a callback fires.
     */
    private fun manageBlocItemInteraction(): LeadDetailsBlocsAdapter.DetailsBlocListener = object : LeadDetailsBlocsAdapter.DetailsBlocListener {

        override fun displayContact() {
        }

        override fun displayUser(item: LeadDetailItem.ItemValue) {
        }

        override fun displayRequest(item: LeadDetailItem.ItemRequest) {
            onInteraction(LeadRequestInteraction.OpenRequest(item = item))
        }

        override fun copy(item: LeadDetailItem.ItemVertical) {
        }

        override fun contact(item: LeadDetailItem.ItemVertical) {
        }

        override fun toggleClose() {
        }

        override fun add() {
            onInteraction(LeadRequestInteraction.AddRequest)
        }

        override fun remove() {
            onInteraction(LeadRequestInteraction.RemoveRequest)
        }
    }
    // endregion
}
