/*
 * Shows a dialog whose view is an AgenciesFilterView driven by an AgenciesFilterViewModel created
 * for one AgencyOpenType. The companion show() puts the open type into the arguments and sets the
 * dismiss listener before showing, because the view model factory reads the type on first access.
 * Once the view exists, the view's interactions go to the view model, and the model's state and
 * event flows are collected into the view. Dismissal is reported to the listener.
 */
package com.cynelia.app.android.screen.common.agency.filter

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
 * Dialog that filters agencies for an AgencyOpenType; openType and the dismiss listener are set by
 * show() before the view model is first read. openType is kept in the arguments, so a dialog that
 * the system restores reads it again.
 */
class AgenciesFilterDialogFragment : BaseDialogFragment() {

    // DATA

    private val openType: AgencyOpenType
        get() = BundleCompat.getSerializable(requireArguments(), "type", AgencyOpenType::class.java)!!

    /**
     * Replaces the whole arguments bundle. Without it the openType getter fails, so it must run
     * before viewModel is first read.
     */
    fun setOpenType(openType: AgencyOpenType) {
        arguments = bundleOf("type" to openType)
    }

    interface OnDismissListener {
        fun dismissed()
    }

    // VARIABLES

    internal val viewModel: AgenciesFilterViewModel by viewModels { AgenciesFilterViewModel.Factory(openType) }
    /**
     * Kept only in a field, not in the arguments, so a dialog restored by the system has no
     * listener and onDismiss reports nothing.
     */
    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    // VIEWS

    internal val agenciesFilterView: AgenciesFilterView
        get() = view as AgenciesFilterView

    // FRAGMENT METHODS

    override fun buildDialogView(): AgenciesFilterView = AgenciesFilterView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        agenciesFilterView.onInteraction = viewModel::onInteraction

        // Each flow gets its own coroutine because collect suspends until cancelled, so a single
        // coroutine would block the other flow. repeatOnLifecycle stops collecting when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(agenciesFilterView::onStateChanged)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(agenciesFilterView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass has handled the dismissal.
        onDismissListener?.dismissed()
    }

    override fun isDialogFull() = true

    // COMPANION

    companion object {
        const val TAG = "dialog_agencies_filter"

        fun show(context: Context, openType: AgencyOpenType, dismiss: OnDismissListener) : AgenciesFilterDialogFragment {
            context.manageBackStack(TAG)

            val fragment = AgenciesFilterDialogFragment().apply {
                setOpenType(openType)
                setOnDismissListener(dismiss)
            }
            fragment.show(context, TAG)

            return fragment
        }
    }
}
