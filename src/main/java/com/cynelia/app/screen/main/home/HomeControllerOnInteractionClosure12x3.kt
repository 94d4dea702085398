package com.cynelia.app.screen.main.home

/**
 * Hides the progress again; only loading changes in the copy.
 */
internal object HomeControllerOnInteractionClosure12x3 : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState =
        state.copy(loading = false)
}
