/*
 * Opens a searchable single-choice list full-screen; the view model takes the list type, the
 * current id, which may be null, and the disabled ids from the arguments. The view forwards
 * interactions to the view model, and two collectors on the view lifecycle deliver its state and
 * events to the view. Picking a line or resetting each notifies the listener and then closes, and
 * every close ends with dismissed().
 */
package com.cynelia.app.android.screen.common.dialogs.listSingle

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
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import kotlinx.coroutines.launch

/**
 * Full-screen single-choice list (with search and an optional reset button). The picked id, a
 * reset and the dismissal go to the listener given to show(). The type and the ids given to show()
 * are kept in the arguments, so a dialog that the system restores reads them again.
 */
class DialogListFragment : BaseDialogFragment() {

    private val type: DialogListSingleType
        get() = BundleCompat.getSerializable(requireArguments(), "type", DialogListSingleType::class.java)!!
    /**
     * No !! here: show() may store a null id, getString then returns null, and the view model
     * receives null.
     */
    private val selected: String?
        get() = requireArguments().getString("selected")
    private val listDisabled: List<String>
        get() = requireArguments().getStringArrayList("list_disabled")!!
    /**
     * Set only by show() and not kept in the arguments, so on a recreated instance it is null and
     * every listener call is skipped.
     */
    private var listener: OnDialogSingleListener? = null

    internal val viewModel by viewModels<DialogListViewModel> {
        DialogListViewModel.Factory(type, selected, listDisabled)
    }

    internal val dialogListView: DialogListView
        get() = view as DialogListView

    override fun isDialogFull() = true

    override fun buildDialogView() = DialogListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogListView.onInteraction = viewModel::onInteraction

        // The collectors start here, not in onCreate, because they write to the view, which exists
        // only between onViewCreated and onDestroyView; viewLifecycleOwner stops them when the
        // view goes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(dialogListView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(dialogListView::onEvent)
            }
        }
    }

    /** A line was picked: reported, then the dialog closes. */
    fun lineSelected(id: String) {
        listener?.lineSelected(id)
        dismiss()
    }

    /** The reset button was pressed: reported, then the dialog closes. */
    fun clearSelection() {
        listener?.onCleared()
        // As with lineSelected, the listener gets onCleared and then, through onDismiss,
        // dismissed.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    interface OnDialogSingleListener {
        fun lineSelected(id: String)
        fun onCleared()
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_list"

        /**
         * Same as the full overload with no disabled ids.
         */
        fun show(
            context: Context,
            type: DialogListSingleType,
            selected: String?,
            listener: OnDialogSingleListener,
        ) = show(context, type, selected, emptyList(), listener)

        fun show(
            context: Context,
            type: DialogListSingleType,
            selected: String?,
            listDisabled: List<String>,
            listener: OnDialogSingleListener,
        ): DialogListFragment {
            context.manageBackStack(TAG)
            return DialogListFragment().apply {
                // selected may be null; listDisabled is copied into an ArrayList so that
                // getStringArrayList can read it back.
                arguments = bundleOf("type" to type, "selected" to selected, "list_disabled" to ArrayList(listDisabled))
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
