package com.cynelia.app.android.ui.screen.filter

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.screen.common.filter.FilterController
import com.cynelia.app.screen.common.filter.FilterEvent
import kotlinx.coroutines.launch

/**
 * Full-screen filters of a list: the FilterScreen of the controller given to show(). Closing or
 * applying the filters dismisses it, which the listener is told. The controller lives in no Bundle,
 * so a copy that the system restores closes itself (see onCreate).
 */
class FilterFragment : BaseDialogFragment() {

    private lateinit var controller: FilterController
    private var dismissListener: DismissListener? = null

    internal val viewModel by viewModels<FilterViewModel> { FilterViewModel.Factory(controller) }

    override fun isDialogFull() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without its controller; the list no longer shows its filters (the
        // first copy's dismissal reached it, or it was recreated), so this copy closes before its
        // view model is read.
        if (savedInstanceState != null) dismiss()
    }

    override fun buildDialogView() = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DeviceThemeModeProvider {
                val state by viewModel.state.collectAsState()
                val formState by viewModel.formViewModel.state.collectAsState()
                FilterScreen(
                    state,
                    { viewModel.onInteraction(it) },
                    formState,
                    { viewModel.formViewModel.onInteraction(it) },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect { if (it == FilterEvent.Close) dismiss() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.formViewModel.event.collect { viewModel.formViewModel.onEvent(it, this@FilterFragment) }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.dismissed()
    }

    interface DismissListener {
        fun dismissed()
    }

    companion object {
        const val TAG = "dialog_filter"

        fun show(context: Context, controller: FilterController, dismissListener: DismissListener): FilterFragment {
            context.manageBackStack(TAG)
            return FilterFragment().apply {
                this.controller = controller
                this.dismissListener = dismissListener
            }.also { it.show(context, TAG) }
        }
    }
}
