/*
 * Suspend function over Unit that ignores its argument and asks the held controller to refresh
 * items.
 */
package com.cynelia.app.screen.main.home

/**
 * Action that calls controller.refreshItems()
 */
internal class HomeControllerClosure3x1(private val controller: HomeController) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        controller.refreshItems()
    }
}
