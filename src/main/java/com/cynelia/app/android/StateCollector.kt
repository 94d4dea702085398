/*
 * Applies each ApplicationState to MainActivity in a fixed order: first the appearance mode, then
 * the offline view in the binding, then the force-update, generic-alert and opinion dialog
 * handlers. The offline view shows the networkConnected text when that value is non-null and is
 * hidden when it is null.
 */
package com.cynelia.app.android

import android.view.View
import com.cynelia.app.screen.ApplicationState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val activity: MainActivity) : FlowCollector<ApplicationState> {

    override suspend fun emit(state: ApplicationState) {
        activity.onAppearanceChanged(state.appearanceMode)

        val content = state.networkConnected

        with(activity.binding) {
            if (content == null) {
                // GONE rather than INVISIBLE, so the hidden view takes no layout space.
                offline.visibility = View.GONE
            } else {
                offline.visibility = View.VISIBLE
                offline.setText(content)
            }
        }
        activity.manageForceUpdateDialog(state)
        activity.manageGenericAlertDialog(state)
        activity.manageOpinionDialog(state)
    }
}
