/*
 * Runs the notification permission prompt as a full-screen dialog whose logic lives in
 * NotificationPermissionController. The Compose screen renders the controller's state and sends
 * taps to it. The controller answers with events: DisplayPermission launches the system
 * POST_NOTIFICATIONS request, and Dismiss closes the dialog. When the system request returns, the
 * result callback sends Ending back into the controller, which closes the loop.
 */
package com.cynelia.app.android.ui.screen.dialog.notification

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.screen.common.dialogs.notificationPermission.NotificationPermissionController
import com.cynelia.app.screen.common.dialogs.notificationPermission.NotificationPermissionEvent
import com.cynelia.app.screen.common.dialogs.notificationPermission.NotificationPermissionInteraction
import kotlinx.coroutines.launch

/**
 * Asks, once, whether to turn notifications on (Android 13+); "activate" opens the system
 * permission request.
 */
class NotificationDialogFragment : BaseDialogFragment() {

    /**
     * lazy creates the controller on first use, from the composed view or the event collector. It
     * runs in the fragment's lifecycleScope, not the view's, so it outlives a rebuilt dialog view.
     */
    private val controller by lazy { NotificationPermissionController(lifecycleScope) }

    /** The prompt closes once the system request is answered, whatever the answer. */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // The launcher is registered while the field initialises, at construction, which is before
        // the fragment is created, as the Activity Result API requires.
        controller.onInteraction(NotificationPermissionInteraction.Ending)
    }

    override fun isDialogFull(): Boolean = true

    override fun buildDialogView(): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                val state by controller.state.collectAsState()
                // controller::onInteraction sends every screen tap directly to the controller.
                NotificationScreen(modifier = Modifier.fillMaxSize(), state = state, interaction = controller::onInteraction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting from CREATED keeps events flowing while the dialog is stopped, for example
        // while the system permission request covers it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                controller.event.collect { event ->
                    when (event) {
                        NotificationPermissionEvent.DisplayPermission -> permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                        NotificationPermissionEvent.Dismiss -> dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The same tag names this dialog both for manageBackStack and for show.
         */
        const val TAG = "notification_permission"

        fun show(context: Context): NotificationDialogFragment {
            // The new instance is returned so the caller can keep a reference to it.
            context.manageBackStack(TAG)
            return NotificationDialogFragment().also { it.show(context, TAG) }
        }
    }
}
