/*
 * Displays the address search view full-screen, with a view model built from the address type and
 * start text stored in the arguments. The view sends its interactions to the view model and
 * receives its state and events through two collectors bound to the view lifecycle. A picked
 * address goes to the listener before the dialog closes, and every close, picked or not, also
 * reports dismissed().
 */
package com.cynelia.app.android.screen.common.dialogs.address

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
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import kotlinx.coroutines.launch

/**
 * Full-screen address / place search. The picked address and the dismissal go to the listener
 * given to show(). The type and the start value are kept in the arguments, so a dialog that the
 * system restores reads them again.
 */
class AddressFragment : BaseDialogFragment() {

    private val type: AddressType
        get() = BundleCompat.getSerializable(requireArguments(), "type", AddressType::class.java)!!
    /**
     * Never null for an instance made by show(), because show() stores a null start value as an
     * empty string; the !! throws only if the entry is missing.
     */
    private val startValue: String
        get() = requireArguments().getString("start_value")!!
    private var listener: OnAddressListener? = null

    internal val viewModel by viewModels<AddressViewModel> { AddressViewModel.Factory(type, startValue) }

    /**
     * Valid only while the fragment has a view, and only if that view is the AddressView from
     * buildDialogView; outside that window view is null and the cast throws.
     */
    internal val addressView: AddressView
        get() = view as AddressView

    override fun isDialogFull() = true

    override fun buildDialogView() = AddressView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addressView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle(CREATED) keeps collecting from here until the view is destroyed,
            // then cancels the collector, so no state reaches a destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(addressView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(addressView::onEvent)
            }
        }
    }

    /** An address was picked: reported, then the dialog closes. */
    fun lineSelected(addressListItem: AddressListItem) {
        listener?.lineSelected(addressListItem)
        // dismiss() leads to onDismiss, so picking an address gives the listener lineSelected
        // first and then dismissed, in that order.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    interface OnAddressListener {
        fun lineSelected(addressListItem: AddressListItem)
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_address"

        fun show(
            context: Context,
            type: AddressType,
            startValue: String?,
            listener: OnAddressListener,
        ): AddressFragment {
            context.manageBackStack(TAG)
            return AddressFragment().apply {
                arguments = bundleOf("type" to type, "start_value" to startValue.orEmpty())
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
