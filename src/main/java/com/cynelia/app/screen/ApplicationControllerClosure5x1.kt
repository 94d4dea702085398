/*
 * Reducer that returns a copy of the state with displayGenericDialog set to the captured dialog,
 * leaving all other fields unchanged.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.common.DialogGeneric

class ApplicationControllerClosure5x1(
    private val dialog: DialogGeneric,
) : (ApplicationState) -> ApplicationState {
    override fun invoke(state: ApplicationState): ApplicationState =
        state.copy(
            displayGenericDialog = dialog,
        )
}
