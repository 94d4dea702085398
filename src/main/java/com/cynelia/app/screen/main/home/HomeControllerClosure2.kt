/*
 * Suspend function object that hands a possibly null account id, unchanged, to the controller's
 * account-loaded handler.
 */
package com.cynelia.app.screen.main.home

/**
 * Reference to [HomeController.onAccountLoaded].
 */
internal class HomeControllerClosure2(private val controller: HomeController) : suspend (String?) -> Unit {
    override suspend fun invoke(accountId: String?) {
        controller.onAccountLoaded(accountId)
    }
}
