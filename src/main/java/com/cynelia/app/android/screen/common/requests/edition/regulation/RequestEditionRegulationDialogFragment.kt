package com.cynelia.app.android.screen.common.requests.edition.regulation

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
 * Full-screen editor of one regulation of a request being edited; index -1 adds a new one. The result
 * goes back through the shared field the request edition listens to, the dismissal to the listener.
 * A copy that the system restores closes itself (see onCreate).
 */
class RequestEditionRegulationDialogFragment : BaseDialogFragment() {

    private var index: Int = -1
    private var listener: OnDismissListener? = null

    private val viewModel by viewModels<RequestEditionRegulationViewModel> { RequestEditionRegulationViewModel.Factory(index) }

    private val regulationView: RequestEditionRegulationView
        get() = view as RequestEditionRegulationView

    override fun isDialogFull() = true

    override fun buildDialogView() = RequestEditionRegulationView(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system: the first copy's dismissal already reached the edition, and this
        // copy knows neither its entry nor, once the edition is recreated, the list (the edition
        // clears the shared field before loading it again); saving would write over the list.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        regulationView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(regulationView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(regulationView::onEvent)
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
        const val TAG = "dialog_request_regulation"

        fun show(context: Context, index: Int, listener: OnDismissListener): RequestEditionRegulationDialogFragment {
            context.manageBackStack(TAG)
            return RequestEditionRegulationDialogFragment().apply {
                this.index = index
                this.listener = listener
            }.also { it.show(context, TAG) }
        }
    }
}
