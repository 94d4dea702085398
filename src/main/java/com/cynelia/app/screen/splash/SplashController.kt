/*
 * Runs the splash screen. It waits for the app token flag, then downloads catalogs and retries
 * every two seconds on error. On success, first-time users go to the welcome screen; other users
 * follow the account-loaded flow until the stored account is missing, loaded or expired, which
 * leads to the default login, home or the prefilled login. The token, catalog and account jobs are
 * kept so that each collector can be cancelled once its step is done.
 */
package com.cynelia.app.screen.splash

import com.cynelia.app.Injector
import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.uiDispatcher
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.IsFirstConnectionUseCase
import com.cynelia.app.useCases.account.expiration.CurrentAccountHasTokenExpiredUseCase
import com.cynelia.app.useCases.account.update.GetFlowAccountLoadedUseCase
import com.cynelia.app.useCases.catalog.fetch.FetchAllCatalogsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SplashController(
    scope: CoroutineScope
) : Controller<Unit, SplashEvent, Unit>(scope) {

    private var accountJob: Job? = null
    private var catalogJob: Job? = null
    private val isFirstConnectionUseCase = IsFirstConnectionUseCase()
    private val fetchAllCatalogsUseCase = FetchAllCatalogsUseCase(scope, fromStartApp = true)
    private var tokenJob: Job? = null

    init {
        // Only a true token value starts the catalog download; false values are logged and
        // ignored.
        tokenJob = scope.launch(uiDispatcher) {
            ApplicationInjector.appTokenSetFlow.collect {
                println("lifecycle SplashController token collected: $it")
                if (it) {
                    // Stop listening for the token once it is available
                    this@launch.cancel()
                    downloadCatalog()
                }
            }
        }
    }

    private suspend fun downloadCatalog() {
        println("lifecycle SplashController download catalog...")
        // Cancels any earlier catalog collector so that only one reacts to catalog statuses.
        catalogJob?.cancel()

        // The collector starts before the fetch at the end of this method, so it is already
        // listening when that fetch reports a status.
        catalogJob = scope.launch(uiDispatcher) {
            ApplicationInjector.catalogFlow.collect { it ->
                println("lifecycle SplashController catalog loaded: $it")
                when (it) {
                    ApplicationInjector.CatalogStatus.SUCCESS -> {
                        // Stops collecting after the first success so that later catalog statuses
                        // cannot navigate again.
                        this@SplashController.catalogJob?.cancel()
                        if (isFirstConnectionUseCase()) {
                            scope.launch(uiDispatcher) {
                                sendEvent { SplashEvent.NavigateToWelcome }
                            }
                        } else {
                            // Account-loaded values go through onLoadedStateChanged on
                            // Dispatchers.Default, and shareIn with Eagerly starts collecting at
                            // once in scope.
                            accountJob = scope.launch(uiDispatcher) {
                                GetFlowAccountLoadedUseCase().invoke()
                                    .onEach ( ::onLoadedStateChanged )
                                    .flowOn(Dispatchers.Default)
                                    .shareIn(scope, SharingStarted.Eagerly)
                            }
                        }
                    }
                    ApplicationInjector.CatalogStatus.ERROR -> {
                        // Retry the catalog download after a short pause
                        delay(2000)
                        // Fetching again makes this same collector see the next status, so errors
                        // keep retrying until a success arrives.
                        fetchAllCatalogsUseCase.invoke()
                    }
                    else -> { }
                }
            }
        }

        fetchAllCatalogsUseCase.invoke()
    }

    /**
     * A missing stored account wins over the loaded flag; a loaded value other than "true" with an
     * account present does nothing unless the stored session is marked expired.
     */
    private suspend fun onLoadedStateChanged(loaded: String?) {
        val accountId =
            Injector.Storage.applicationStorage.provideDataLocaleStorage()
                .loadData("current_account")

        println("lifecycle SplashController onLoadedStateChanged accountLoaded: $loaded accountId: $accountId")

        // A stored session the backend refused, while or before loading (which then reads "false"), signs in again, prefilled.
        val expired = CurrentAccountHasTokenExpiredUseCase()()
        // Example: an account is stored, loaded is "false" and the session is not expired, so no
        // branch matches and the flow waits for the next value.
        when {
            accountId == null -> {
                accountJob?.cancel()
                // With no stored account, a first-time user gets no event from here.
                if (!isFirstConnectionUseCase.invoke()) {
                    sendEvent { SplashEvent.NavigateToLogin(LoginOpenType.DEFAULT) }
                }
            }
            loaded == "true" || expired -> {
                accountJob?.cancel()
                // An expired session wins over loaded, so loaded "true" with an expired session
                // still opens the prefilled login.
                sendEvent { if (expired) SplashEvent.NavigateToLogin(LoginOpenType.PREFILL) else SplashEvent.NavigateToHome }
            }
        }
    }
}
