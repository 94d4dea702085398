/*
 * Presents a searchable multi-choice list full-screen; its view model is built from the list type,
 * the ids already selected and the ids shown disabled, all read from the arguments. The view's
 * interactions go to the view model, whose state and events flow back to the view through two
 * collectors on the view lifecycle. lineSelected passes the validated choices to the listener and
 * closes, and every close reports dismissed().
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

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
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import kotlinx.coroutines.launch

/**
 * Full-screen multi-choice list (with search). The validated selection and the dismissal go to
 * the listener given to show(). The type and the ids given to show() are kept in the arguments, so
 * a dialog that the system restores reads them again.
 */
class DialogListMultiFragment : BaseDialogFragment() {

    private val type: DialogListMultiType
        get() = BundleCompat.getSerializable(requireArguments(), "type", DialogListMultiType::class.java)!!
    /**
     * getStringArrayList returns null when the stored value is not an ArrayList, and the !! then
     * throws; show() wraps both lists in ArrayList so that they come back.
     */
    private val selected: List<String>
        get() = requireArguments().getStringArrayList("selected")!!
    private val listDisabled: List<String>
        get() = requireArguments().getStringArrayList("list_disabled")!!
    private var listener: OnDialogMultiListener? = null

    /**
     * Built lazily on first access, which in this class is the onInteraction binding in
     * onViewCreated; by then the arguments set in show() are present.
     */
    internal val viewModel by viewModels<DialogListMultiViewModel> {
        DialogListMultiViewModel.Factory(type, selected, listDisabled)
    }

    internal val dialogListMultiView: DialogListMultiView
        get() = view as DialogListMultiView

    override fun isDialogFull() = true

    override fun buildDialogView() = DialogListMultiView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogListMultiView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(dialogListMultiView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(dialogListMultiView::onEvent)
            }
        }
    }

    /** The selection was validated: reported, then the dialog closes. */
    fun lineSelected(selection: List<Choice>) {
        listener?.doneSelection(selection)
        // Closing triggers onDismiss, so a validated selection yields doneSelection followed by
        // dismissed, while a close without validation yields only dismissed.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    interface OnDialogMultiListener {
        fun doneSelection(selection: List<Choice>)
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_list_multi"

        /**
         * Shorthand for a list with nothing disabled: it forwards an empty listDisabled to the
         * full overload.
         */
        fun show(
            context: Context,
            type: DialogListMultiType,
            selected: List<String>,
            listener: OnDialogMultiListener,
        ) = show(context, type, selected, emptyList(), listener)

        fun show(
            context: Context,
            type: DialogListMultiType,
            selected: List<String>,
            listDisabled: List<String>,
            listener: OnDialogMultiListener,
        ): DialogListMultiFragment {
            context.manageBackStack(TAG)
            return DialogListMultiFragment().apply {
                // ArrayList(...) copies each list, so later changes to the caller's lists do not
                // reach the arguments.
                arguments = bundleOf("type" to type, "selected" to ArrayList(selected), "list_disabled" to ArrayList(listDisabled))
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
