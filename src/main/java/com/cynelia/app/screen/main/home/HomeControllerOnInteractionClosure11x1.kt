/*
 * Stateless reducer that marks the home state as loading and leaves every other field unchanged.
 */
package com.cynelia.app.screen.main.home

/**
 * State update showing loading
 */
internal object HomeControllerOnInteractionClosure11x1 : (HomeState) -> HomeState {
    override fun invoke(it: HomeState) = it.copy(loading = true)
}
