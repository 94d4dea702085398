package com.cynelia.app.screen.main.home

/**
 * Hides the progress; copy leaves every other state field unchanged.
 */
internal object HomeControllerOnInteractionClosure11x3 : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState =
        state.copy(loading = false)
}
