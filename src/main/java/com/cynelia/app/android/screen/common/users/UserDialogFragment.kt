/*
 * Shows the user list view full-screen and binds it to a view model whose factory takes the open
 * type stored in the arguments. Once the view exists, it receives both the view model itself and
 * its interaction callback, and two coroutines on the view lifecycle deliver state and events to
 * it. Any close of the dialog is forwarded to the optional listener passed to show().
 */
package com.cynelia.app.android.screen.common.users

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
import com.cynelia.app.models.user.UserOpenType
import kotlinx.coroutines.launch

/**
 * The user list shown as a full dialog (a picker opened from another dialog); openType and the
 * dismiss listener are set by show() before the view model is first read.
 * openType is kept in the arguments, so a dialog that the system restores reads it again.
 */
class UserDialogFragment : BaseDialogFragment() {

    interface OnDismissListener {
        fun dismissed()
    }

    /**
     * Read again on each access; requireArguments() throws without arguments, and !! throws if
     * "type" is missing or of another type.
     */
    private val openType: UserOpenType
        get() = BundleCompat.getSerializable(requireArguments(), "type", UserOpenType::class.java)!!
    private var onDismissListener: OnDismissListener? = null

    /**
     * Created through the factory only if none is stored for this fragment yet, so a configuration
     * change keeps the existing view model.
     */
    internal val viewModel: UserViewModel by viewModels { UserViewModel.Factory(openType) }

    private val contentView: UserView
        get() = view as UserView

    override fun buildDialogView(): View = UserView(requireContext())

    override fun isDialogFull() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view gets the view model itself as well as the interaction callback, both before the
        // collectors are launched, so they are in place when the first state arrives.
        contentView.viewModel = viewModel
        contentView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contentView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(contentView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every close; on a recreated instance the listener is null and nothing is
        // reported.
        onDismissListener?.dismissed()
    }

    companion object {
        const val TAG = "dialog_users"

        fun show(context: Context, type: UserOpenType, listener: OnDismissListener?): UserDialogFragment {
            context.manageBackStack(TAG)
            val fragment = UserDialogFragment().apply {
                arguments = bundleOf("type" to type)
                onDismissListener = listener
            }
            fragment.show(context, TAG)
            return fragment
        }
    }
}
