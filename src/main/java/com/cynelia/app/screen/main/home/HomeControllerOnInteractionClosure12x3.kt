package com.cynelia.app.screen.main.home

/**
 * Hides the news action again; only showNewsAction changes in the copy.
 */
internal object HomeControllerOnInteractionClosure12x3 : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState =
        state.copy(showNewsAction = false)
}
