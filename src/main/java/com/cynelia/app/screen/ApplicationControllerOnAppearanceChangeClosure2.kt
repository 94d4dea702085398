/*
 * Closure that returns a copy of the application state with only its appearance mode replaced by
 * the captured mode.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.appearance.AppearanceMode

internal class ApplicationControllerOnAppearanceChangeClosure2(val select: AppearanceMode) : (ApplicationState) -> ApplicationState {
    override fun invoke(state: ApplicationState): ApplicationState {
        return state.copy(appearanceMode = select)
    }
}
