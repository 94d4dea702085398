/*
 * Maps a state to a copy with inProgress set to true and every other field kept.
 */
package com.cynelia.app.screen.common.residences

internal object ResidenceControllerResetAndDisplayClosure1x1 : (ResidenceState) -> ResidenceState {

    override fun invoke(currentState: ResidenceState): ResidenceState {
        return currentState.copy(inProgress = true)
    }

}
