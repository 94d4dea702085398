/*
 * Shows reminder request details as a list separated by dividers, with an empty-state label and a
 * loading dialog. The host pushes states into onStateChanged and one-off events into onEvent. Item
 * taps leave through onInteraction, which must be set first.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.RequestDetailsBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderEvent
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderInteraction
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderState

internal class RequestReminderView(
    context: Context,
) : ConstraintLayout(context) {

    private var dialogProgress: ProgressDialogFragment? = null

    /**
     * Must be set before any list tap, because calling it while unassigned throws.
     */
    lateinit var onInteraction: (RequestReminderInteraction) -> Unit

    /**
     * Must stay above binding: properties initialise in declaration order, and binding's
     * initialiser hands this adapter to the list.
     */
    private val requestDetailAdapter = RequestDetailsBlocsAdapter(manageBlocItemInteraction())

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this).apply {
        // Inside apply this call resolves to the layout itself, not the binding, so it colours the
        // whole view.
        setBackgroundColor(R.color.bg_classic.asColor(context))

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = requestDetailAdapter

        val divider16 = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
        // If the drawable cannot be loaded, the list gets neither the divider nor the end offset
        // decoration.
        if (divider16 != null) {
            val divider = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(divider16)
            list.addItemDecoration(divider)
            list.addItemDecoration(EndOffsetItemDecoration(divider16))
        }
    }

    fun onEvent(event: RequestReminderEvent) {
        when (event) {
            is RequestReminderEvent.OpenProduct -> {
                // findNavController needs this view attached under a navigation host, and the
                // product id travels under the "product_id" argument key.
                findNavController().navigate(R.id.go_to_detail_product, bundleOf("product_id" to event.productId))
            }
        }
    }

    fun onStateChanged(state: RequestReminderState) {
        val isEmpty = state.blocs.isEmpty()

        if (isEmpty) {
            binding.empty.isVisible = true
            binding.empty.text = state.empty
        } else if (!isEmpty) {
            // The label is made invisible rather than gone, so it keeps its space in the layout.
            binding.empty.isInvisible = true
        }

        // The list is submitted even when it is empty, which clears rows left over from an earlier
        // state.
        requestDetailAdapter.submitList(state.blocs)
        manageProgressDialog(state)
    }

    private fun manageProgressDialog(state: RequestReminderState) {
        // Dismissing first means a new loading state replaces the dialog instead of stacking
        // another. The old reference is kept, so later states dismiss that same dialog again.
        dialogProgress?.dismiss()
        if (state.loading) dialogProgress = ProgressDialogFragment.show(context)
    }

    private fun manageBlocItemInteraction() : RequestDetailsBlocsAdapter.DetailsBlocListener {
        return object : RequestDetailsBlocsAdapter.DetailsBlocListener {
            override fun openProduct(productId: Int) {
                onInteraction(RequestReminderInteraction.OpenProduct(productId))
            }
            override fun clickCopy(key: String, value: String) {}
            override fun closeReminder(item: RequestDetailItem.ItemButton) {
                onInteraction(RequestReminderInteraction.CloseReminder(item.reminderId))
            }
        }
    }
}
