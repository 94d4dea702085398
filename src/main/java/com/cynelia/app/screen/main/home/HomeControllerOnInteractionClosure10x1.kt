package com.cynelia.app.screen.main.home

/**
 * State update to clear pending action
 */
internal object HomeControllerOnInteractionClosure10x1 : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState {
        // Idempotent: clearing an already empty pending action changes nothing.
        return state.copy(sheet = null)
    }
}
