package com.cynelia.app.screen.main.home

/**
 * Shows the progress; copy leaves every other state field unchanged.
 */
internal object HomeControllerOnInteractionClosure12x1 : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState =
        state.copy(loading = true)
}
