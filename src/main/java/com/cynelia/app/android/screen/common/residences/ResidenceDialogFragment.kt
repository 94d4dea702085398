/*
 * Shows the residence list view full-screen and ties it to a view model whose factory takes the
 * open type kept in the arguments. After the view is created, its interactions are forwarded to
 * the view model, and two coroutines on the view lifecycle feed the view model's state and events
 * back into the view. Every close of the dialog is passed on to the optional listener given to
 * show().
 */
package com.cynelia.app.android.screen.common.residences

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
import com.cynelia.app.models.residence.ResidenceOpenType
import kotlinx.coroutines.launch

/**
 * The residence list shown as a full dialog (a picker opened from another dialog); openType and the
 * dismiss listener are set by show() before the view model is first read.
 * openType is kept in the arguments, so a dialog that the system restores reads it again.
 */
class ResidenceDialogFragment : BaseDialogFragment() {

    interface OnDismissListener {
        fun dismissed()
    }

    /**
     * Read from the arguments on each access; requireArguments() throws if none were set, and !!
     * throws if "type" is absent or of another type.
     */
    private val openType: ResidenceOpenType
        get() = BundleCompat.getSerializable(requireArguments(), "type", ResidenceOpenType::class.java)!!
    /**
     * Nullable both because show() accepts a null listener and because a recreated instance never
     * gets one.
     */
    private var onDismissListener: OnDismissListener? = null

    /**
     * The factory is used only when no view model exists for this fragment yet; a configuration
     * change reuses the stored one without reading openType again.
     */
    internal val viewModel: ResidenceViewModel by viewModels { ResidenceViewModel.Factory(openType) }

    private val contentView: ResidenceView
        get() = view as ResidenceView

    override fun buildDialogView(): View = ResidenceView(requireContext())

    override fun isDialogFull() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contentView::onStateChanged)
            }
        }
        // A second coroutine is needed because the state collect above suspends until its flow
        // ends.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contentView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.dismissed()
    }

    companion object {
        const val TAG = "dialog_residences"

        fun show(context: Context, type: ResidenceOpenType, listener: OnDismissListener?): ResidenceDialogFragment {
            context.manageBackStack(TAG)
            val fragment = ResidenceDialogFragment().apply {
                arguments = bundleOf("type" to type)
                onDismissListener = listener
            }
            fragment.show(context, TAG)
            return fragment
        }
    }
}
