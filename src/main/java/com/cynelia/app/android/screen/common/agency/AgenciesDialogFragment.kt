/*
 * Shows the agency list view full-screen and binds it to a view model whose factory takes the open
 * type stored in the arguments. Once the view exists, its interactions go to the view model, and
 * two coroutines tied to the view lifecycle push the view model's state and events back into the
 * view. A close by any path reaches the listener passed to show().
 */
package com.cynelia.app.android.screen.common.agency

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
import com.cynelia.app.models.agency.AgencyOpenType
import kotlinx.coroutines.launch

/**
 * The agency list shown as a full dialog (a picker opened from another dialog); openType and the
 * dismiss listener are set by show() before the view model is first read.
 * openType is kept in the arguments, so a dialog that the system restores reads it again.
 */
class AgenciesDialogFragment : BaseDialogFragment() {

    interface OnDismissListener {
        fun dismissed()
    }

    /**
     * Read again on every access; requireArguments() throws when no arguments were set, and !!
     * throws when the "type" entry is absent or of another type.
     */
    private val openType: AgencyOpenType
        get() = BundleCompat.getSerializable(requireArguments(), "type", AgencyOpenType::class.java)!!
    /**
     * Held only in this instance, so a copy that the system recreates has none and reports
     * nothing.
     */
    private var onDismissListener: OnDismissListener? = null

    /**
     * The factory lambda runs only when no view model is stored for this fragment yet, so a
     * configuration change keeps the existing one without reading openType again.
     */
    internal val viewModel: AgenciesViewModel by viewModels { AgenciesViewModel.Factory(openType) }

    private val agenciesView: AgenciesView
        get() = view as AgenciesView

    override fun buildDialogView(): View = AgenciesView(requireContext())

    override fun isDialogFull() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        agenciesView.onInteraction = viewModel::onInteraction

        // collect suspends until its flow ends, so state and events each need their own coroutine;
        // in a single coroutine the event collector would wait behind the state collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(agenciesView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(agenciesView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.dismissed()
    }

    companion object {
        const val TAG = "dialog_agencies"

        fun show(context: Context, type: AgencyOpenType, listener: OnDismissListener?): AgenciesDialogFragment {
            context.manageBackStack(TAG)
            val fragment = AgenciesDialogFragment().apply {
                arguments = bundleOf("type" to type)
                onDismissListener = listener
            }
            fragment.show(context, TAG)
            return fragment
        }
    }
}
