/*
 * Shows the contact creation form as a full-screen dialog and tells a listener when it closes.
 * ContactEditionView sends its actions to ContactEditionViewModel. The model's state and events
 * are rendered through collectors tied to the dialog's view lifecycle. The companion's show is the
 * entry point: it passes the tag to manageBackStack, attaches the listener, shows the dialog and
 * returns it.
 */
package com.cynelia.app.android.screen.main.contact.edition

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment
import kotlinx.coroutines.launch

/**
 * The contact creation form shown as a full dialog, when the contact list itself is a dialog;
 * it always creates a new contact, with no lead.
 */
class ContactEditionDialogFragment : BaseDialogFragment() {

    /**
     * Implemented by the caller to learn that the dialog went away, whatever closed it.
     */
    interface OnContactEditionDialogListener {
        fun dismissed()
    }

    /**
     * Set only by show; when it is null, a dismissal notifies no one.
     */
    private var listener: OnContactEditionDialogListener? = null

    internal val viewModel: ContactEditionViewModel by viewModels(factoryProducer = ContactEditionDialogFragmentViewModelClosure2)

    private val contactEditionView: ContactEditionView
        get() = view as ContactEditionView

    override fun buildDialogView(): View = ContactEditionView(requireContext())

    override fun isDialogFull() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set ahead of super.onViewCreated, so it already holds true when the base class's
        // onViewCreated runs.
        adjustResize = true
        super.onViewCreated(view, savedInstanceState)

        contactEditionView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contactEditionView::onStateChanged)
            }
        }
        // Events need a coroutine of their own, because the state collect suspends until the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contactEditionView::onEvent)
            }
        }
    }

    /**
     * Runs on every dismissal of the dialog, after the base handling, and only then notifies the
     * listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    companion object {
        const val TAG = "dialog_contact_edition"

        fun show(context: Context, listener: OnContactEditionDialogListener): ContactEditionDialogFragment {
            // manageBackStack receives the same tag under which the new dialog is then shown.
            context.manageBackStack(TAG)
            val fragment = ContactEditionDialogFragment().apply { this.listener = listener }
            fragment.show(context, TAG)
            return fragment
        }
    }
}
