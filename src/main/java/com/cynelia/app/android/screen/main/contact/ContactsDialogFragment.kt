/*
 * Shows ContactsView as a full-screen dialog driven by ContactsViewModel. The view's interactions
 * go to viewModel.onInteraction, and the view model's state and event flows are collected back
 * into the view. The listener is a plain field, not an argument, so a dialog the system restores
 * has no listener and its dismissal tells no one.
 */
package com.cynelia.app.android.screen.main.contact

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
import com.cynelia.app.models.contact.ContactOpenType
import kotlinx.coroutines.launch

/**
 * The contact list shown as a full dialog, a contact picker opened from another dialog (mail
 * recipients, forms); openType and the listener are set by show() before the view model is read.
 * openType is kept in the arguments, so a dialog that the system restores reads it again.
 */
class ContactsDialogFragment : BaseDialogFragment() {

    interface OnContactDialogListener {
        fun dismissed()
    }

    /**
     * Read from the arguments on every access; requireArguments or the !! throws when the fragment
     * was not built by show().
     */
    private val openType: ContactOpenType
        get() = BundleCompat.getSerializable(requireArguments(), "type", ContactOpenType::class.java)!!
    private var listener: OnContactDialogListener? = null

    /**
     * Created lazily on first access, in onViewCreated, so the Factory reads openType only once
     * the arguments are set.
     */
    internal val viewModel: ContactsViewModel by viewModels { ContactsViewModel.Factory(openType) }

    /**
     * The cast holds only while the fragment's view is the ContactsView from buildDialogView.
     */
    private val contactsView: ContactsView
        get() = view as ContactsView

    override fun buildDialogView(): View = ContactsView(requireContext())

    override fun isDialogFull() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactsView.onInteraction = viewModel::onInteraction

        // The state and events each need their own coroutine, since collect never returns;
        // repeatOnLifecycle(CREATED) keeps both running while the dialog is stopped and cancels
        // them with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contactsView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contactsView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    companion object {
        const val TAG = "dialog_contacts"

        fun show(context: Context, type: ContactOpenType, listener: OnContactDialogListener?): ContactsDialogFragment {
            context.manageBackStack(TAG)
            val fragment = ContactsDialogFragment().apply {
                // The type goes into the Bundle as a Serializable, matching the getSerializable
                // read in openType.
                arguments = bundleOf("type" to type)
                this.listener = listener
            }
            fragment.show(context, TAG)
            return fragment
        }
    }
}
