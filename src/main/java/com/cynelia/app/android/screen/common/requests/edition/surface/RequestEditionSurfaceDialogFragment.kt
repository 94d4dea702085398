package com.cynelia.app.android.screen.common.requests.edition.surface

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
 * Full-screen editor of one surface of a request being edited; index -1 adds a new one. The result
 * goes back through the shared field the request edition listens to, the dismissal to the listener.
 * A copy that the system restores closes itself (see onCreate).
 */
class RequestEditionSurfaceDialogFragment : BaseDialogFragment() {

    private var index: Int = -1
    private var listener: OnDismissListener? = null

    private val viewModel by viewModels<RequestEditionSurfaceViewModel> { RequestEditionSurfaceViewModel.Factory(index) }

    private val surfaceView: RequestEditionSurfaceView
        get() = view as RequestEditionSurfaceView

    override fun isDialogFull() = true

    override fun buildDialogView() = RequestEditionSurfaceView(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system: the first copy's dismissal already reached the edition, and this
        // copy knows neither its entry nor, once the edition is recreated, the list (the edition
        // clears the shared field before loading it again); saving would write over the list.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        surfaceView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(surfaceView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(surfaceView::onEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    interface OnDismissListener {
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_request_surface"

        fun show(context: Context, index: Int, listener: OnDismissListener): RequestEditionSurfaceDialogFragment {
            context.manageBackStack(TAG)
            return RequestEditionSurfaceDialogFragment().apply {
                this.index = index
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
