/*
 * Shows the multi-account screen as a full-window dialog with a transparent background, drawing
 * Compose UI from the view model's state and passing user interactions back to it. One-shot events
 * from the view model become navigation to login, a plain dismiss, or a dismiss followed by
 * resetting the activity to the main fragment. Callers open it through the companion's show, which
 * attaches an optional listener that runs each time the dialog is dismissed.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.MainActivity
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.extensions.resetTo
import com.cynelia.app.android.screen.BaseDialogFragment
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountEvent
import kotlinx.coroutines.launch

class MultiAccountDialogFragment : BaseDialogFragment() {

    private val viewModel: MultiAccountViewModel by viewModels {
        MultiAccountViewModel.Factory(true)
    }

    override fun setWindow(window: Window?) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun isDialogFull(): Boolean = true

    /**
     * Held only in memory, so an instance recreated by the framework starts with null here.
     */
    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    interface OnDismissListener {
        fun dismissed()
    }

    override fun buildDialogView(): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                val state by viewModel.state.collectAsState()
                MultiAccountScreen(state, viewModel::onInteraction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts once the view reaches CREATED and is cancelled when the view is
            // destroyed, so events are not handled against a dead view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is MultiAccountEvent.GotoLogin -> {
                            navigateTo(
                                destination = R.id.loginFragment,
                                args = bundleOf("type" to event.type)
                            )
                        }

                        MultiAccountEvent.GoBack -> dismiss()

                        MultiAccountEvent.Reset -> {
                            // The dialog is closed before the reset; the cast needs the hosting
                            // context to be MainActivity.
                            dismiss()
                            (context as MainActivity).resetTo(R.id.mainFragment)
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling; with no listener set, nothing more happens.
        onDismissListener?.dismissed()
    }

    companion object {
        const val TAG = "multi_account"

        fun show(
            context: Context,
            onDismissListener: OnDismissListener?
        ): MultiAccountDialogFragment {
            // Uses the same tag that is passed to show just below.
            context.manageBackStack(TAG)
            val dialogFragment = MultiAccountDialogFragment()
            dialogFragment.setOnDismissListener(onDismissListener)
            dialogFragment.show(context, TAG)
            return dialogFragment
        }
    }
}
