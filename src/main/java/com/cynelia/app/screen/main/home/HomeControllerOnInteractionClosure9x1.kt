/*
 * Sets sheet to controller.getData for the interaction's shortcut type, and copy keeps every other
 * field.
 */
package com.cynelia.app.screen.main.home

internal class HomeControllerOnInteractionClosure9x1(
    private val controller: HomeController,
    private val interaction: HomeInteraction,
) : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState =
        state.copy(
            sheet = controller.getData((interaction as HomeInteraction.ShortcutsActions).type),
        )
}
