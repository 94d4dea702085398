/*
 * Presents a single-choice list with sticky section headers full-screen, backed by a view model
 * built from the list type and the current id kept in the arguments. Interactions travel from the
 * view to the view model, and its state and events come back through two collectors tied to the
 * view lifecycle. Each close notifies the listener, after lineSelected or onCleared when a line
 * was picked or the selection was reset.
 */
package com.cynelia.app.android.screen.common.dialogs.listSticky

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
import com.cynelia.app.models.general.dialogList.DialogListStickyType
import kotlinx.coroutines.launch

/**
 * Full-screen single-choice list grouped under sticky section headers. The picked id, a reset and
 * the dismissal go to the listener given to show(). The type and the selected id are kept in the
 * arguments, so a dialog that the system restores reads them again.
 */
class DialogListStickyFragment : BaseDialogFragment() {

    private val type: DialogListStickyType
        get() = BundleCompat.getSerializable(requireArguments(), "type", DialogListStickyType::class.java)!!
    /**
     * Nullable: show() may store a null id, and getString then returns null.
     */
    private val selected: String?
        get() = requireArguments().getString("selected")
    private var listener: OnDialogStickyListener? = null

    internal val viewModel by viewModels<DialogListStickyViewModel> {
        // No disabled ids here; the factory takes only the type and the current id.
        DialogListStickyViewModel.Factory(type, selected)
    }

    internal val dialogListStickyView: DialogListStickyView
        get() = view as DialogListStickyView

    override fun isDialogFull() = true

    override fun buildDialogView() = DialogListStickyView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogListStickyView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(dialogListStickyView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(dialogListStickyView::onEvent)
            }
        }
    }

    /**
     * Reports the picked id, then closes; dismiss() reaches onDismiss, so the listener receives
     * lineSelected and then dismissed.
     */
    fun lineSelected(id: String) {
        listener?.lineSelected(id)
        dismiss()
    }

    /**
     * Reports the reset, then closes, giving onCleared followed by dismissed.
     */
    fun clearSelection() {
        listener?.onCleared()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    interface OnDialogStickyListener {
        fun lineSelected(id: String)
        fun onCleared()
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_list_sticky"

        fun show(
            context: Context,
            type: DialogListStickyType,
            selected: String?,
            listener: OnDialogStickyListener,
        ): DialogListStickyFragment {
            // Called before the new instance is created, with the same tag the dialog is then
            // shown under.
            context.manageBackStack(TAG)
            return DialogListStickyFragment().apply {
                arguments = bundleOf("type" to type, "selected" to selected)
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
