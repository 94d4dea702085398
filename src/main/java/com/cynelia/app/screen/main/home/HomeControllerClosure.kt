package com.cynelia.app.screen.main.home

/**
 * Suspend adapter that forwards the account id to [HomeController.onAccountIdChanged].
 */
internal class HomeControllerClosure(private val controller: HomeController) : suspend (String) -> Unit {
    /**
     * The account id is forwarded unchanged, so empty or repeated ids reach the controller as they
     * arrive.
     */
    override suspend fun invoke(accountId: String) {
        controller.onAccountIdChanged(accountId)
    }
}
