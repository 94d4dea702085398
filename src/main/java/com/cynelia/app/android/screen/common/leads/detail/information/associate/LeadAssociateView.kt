/*
 * Full-screen layout that lists items which can be associated with a lead. Clicks become
 * LeadAssociateInteraction values sent through onInteraction, each LeadAssociateState redraws the
 * screen, and LeadAssociateEvents trigger navigation. onInteraction is lateinit and every listener
 * calls it, so it must be set before any click arrives.
 */
package com.cynelia.app.android.screen.common.leads.detail.information.associate

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.LeadAssociateAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderButtonBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.leads.detail.LeadAssociateItem
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateEvent
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateInteraction
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateState

class LeadAssociateView(context: Context) : ConstraintLayout(context) {

    lateinit var onInteraction: (LeadAssociateInteraction) -> Unit

    /**
     * The clicked row view's tag is cast to LeadAssociateItem, so rows must carry their item as a
     * tag or the cast throws.
     */
    private val leadAssociateAdapter = LeadAssociateAdapter {
        val item = it.tag as LeadAssociateItem
        onInteraction.invoke(LeadAssociateInteraction.Associate(item.id))
    }

    private val binding = ScreenListHeaderButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Remembers the dialog currently shown so that the next state change can dismiss it.
     */
    private var dialogProgress: ProgressDialogFragment? = null

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic_inverse.asColor(context))
        binding.also { binding ->
            binding.back.setOnClickListener {
                onInteraction.invoke(LeadAssociateInteraction.Close)
            }

            binding.action.isVisible = false

            binding.save.setOnClickListener {
                onInteraction.invoke(LeadAssociateInteraction.CreateContact)
            }

            binding.list.also { list ->
                list.layoutManager = LinearLayoutManager(context)
                list.adapter = leadAssociateAdapter
                list.addItemDecoration(EndOffsetItemDecoration(list.resources.getDimensionPixelOffset(R.dimen.end_height_list)))
            }
        }
    }

    fun onEvent(event: LeadAssociateEvent) {
        // Events other than GotoBack and OpenCreateContact are ignored.
        if (event == LeadAssociateEvent.GotoBack) {
            findNavController().navigateUp()
        } else if (event is LeadAssociateEvent.OpenCreateContact) {
            // The lead id is passed to the contact edition destination under the key "lead_id".
            findNavController().navigate(
                    R.id.contactEditionFragment,
                    bundleOf("lead_id" to event.leadId)
            )
        }
    }

    fun onStateChanged(state: LeadAssociateState) {
        binding.also { binding ->
            binding.title.text = state.title
            binding.save.text = state.buttonLabel
            binding.empty.text = state.empty
            // isInvisible keeps the empty text's space in the layout while hiding it, so the
            // layout does not shift when items appear.
            binding.empty.isInvisible = state.items.isNotEmpty()
            leadAssociateAdapter.submitList(state.items)
            manageProgressDialog(state)
        }
    }

    /**
     * Each state change dismisses any current dialog first and shows a new one only while loading
     * is true, so consecutive loading states replace the dialog instead of stacking.
     */
    private fun manageProgressDialog(state: LeadAssociateState) {
        dialogProgress?.dismiss()
        if (state.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }
}
