/*
 * Displays the lead list filters full-screen, backed by a view model built from the lead open type
 * stored in the arguments. The view's interactions go to the view model, and two collectors bound
 * to the view lifecycle return its state and events to the view. Closing the dialog only notifies
 * the listener; the listener carries no filter values.
 */
package com.cynelia.app.android.screen.common.leads.filters

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment
import com.cynelia.app.models.leads.LeadOpenType
import kotlinx.coroutines.launch

/**
 * Full-screen filters of a leads list; the saved filters reach the list through the lead filter
 * storage, the dismissal goes to the listener. The list type is kept in the arguments, so a dialog
 * that the system restores filters the same list.
 */
class LeadListFilterFragment : BaseDialogFragment() {

    /**
     * A missing or wrong-typed "type" entry makes the !! throw on first use, which is when the
     * view model is built.
     */
    private val type: LeadOpenType
        get() = BundleCompat.getSerializable(requireArguments(), "type", LeadOpenType::class.java)!!
    private var listener: OnDismissListener? = null

    private val viewModel by viewModels<LeadListFilterViewModel> { LeadListFilterViewModel.Factory(type) }

    /**
     * Cast on each access; it works only while view is the LeadListFilterView that buildDialogView
     * created.
     */
    private val filterView: LeadListFilterView
        get() = view as LeadListFilterView

    override fun isDialogFull() = true

    override fun buildDialogView() = LeadListFilterView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterView.onInteraction = viewModel::onInteraction

        // Runs from onViewCreated until the view is destroyed, and is then cancelled, so the view
        // is never updated after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(filterView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(filterView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    interface OnDismissListener {
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_lead_filter"

        fun show(context: Context, type: LeadOpenType, listener: OnDismissListener): LeadListFilterFragment {
            context.manageBackStack(TAG)
            return LeadListFilterFragment().apply {
                arguments = bundleOf("type" to type)
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
