package com.cynelia.app.android.screen.main.contact.filters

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

class ContactListFilterDialogFragment : BaseDialogFragment() {

    /**
     * Set only through setOpenType, which show() calls before the dialog is shown; kept in the
     * arguments, so a dialog that the system restores reads it again.
     */
    private val openType: ContactOpenType
        get() = BundleCompat.getSerializable(requireArguments(), "type", ContactOpenType::class.java)!!
    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    fun setOpenType(openType: ContactOpenType) {
        arguments = bundleOf("type" to openType)
    }

    /**
     * View model
     */
    internal val viewModel by viewModels<ContactListFilterViewModel> {
        // openType is read from the arguments only when the view model is first created, so
        // setOpenType must run before viewModel is touched; otherwise the read throws.
        ContactListFilterViewModel.Factory(openType)
    }

    /**
     * View
     */
    internal val contactListFilterView: ContactListFilterView
        get() = view as ContactListFilterView

    /**
     * The dialog takes the full screen.
     */
    override fun isDialogFull(): Boolean = true

    override fun buildDialogView(): ContactListFilterView = ContactListFilterView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup views
        contactListFilterView.apply {
            // Listen view interactions
            onInteraction = viewModel::onInteraction
        }

        // Observe view model state
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collecting while at least CREATED keeps state updates flowing even when the
                // dialog is stopped, and the collection ends with the view lifecycle.
                viewModel.state.collect(contactListFilterView::onStateChanged)
            }
        }

        // Observe view model event
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contactListFilterView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismissal; stays silent when no listener was set.
        onDismissListener?.dismissed()
    }

    companion object {

        /**
         * Tag
         */
        const val TAG = "dialog_list_filter"

        /**
         * Show
         */
        fun show(
            context: Context,
            openType: ContactOpenType,
            dismiss: OnDismissListener
        ): ContactListFilterDialogFragment {
            // Runs before the new instance is shown, so the back stack for TAG is handled first.
            context.manageBackStack(TAG)
            return ContactListFilterDialogFragment()
                .also { instance ->
                    instance.setOpenType(openType)
                    instance.setOnDismissListener(dismiss)
                }
                .also { instance -> instance.show(context, tag = TAG) }
        }
    }

    fun interface OnDismissListener {
        fun dismissed()
    }
}
