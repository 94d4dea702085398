/*
 * Drives the welcome screen: the initial state is built from four dictionary label lookups, and
 * each of the two user interactions becomes a one-off navigation event, sent from a coroutine
 * launched on uiDispatcher in the given scope. Only the Account path also runs
 * DisableFirstConnectionUseCase, before that coroutine is launched.
 */
package com.cynelia.app.screen.authentification.welcome

import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.DisableFirstConnectionUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WelcomeController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
) : Controller<WelcomeState, WelcomeEvent, WelcomeInteraction>(scope) {

    /**
     * Each field comes from its own call to the use case, so the state holds four resolved
     * strings: title, subtitle and the two button captions.
     */
    override suspend fun computeInitialState(): WelcomeState {
        return WelcomeState(
            title = getDictionaryLabelUseCase.invoke(Dictionary.Labels.welcome_to_cynelia),
            subTitle = getDictionaryLabelUseCase.invoke(Dictionary.Labels.discover_new_app),
            buttonStart = getDictionaryLabelUseCase.invoke(Dictionary.Labels.start),
            buttonAccount = getDictionaryLabelUseCase.invoke(
                Dictionary.Labels.i_already_have_an_account
            )
        )
    }

    override fun onInteraction(interaction: WelcomeInteraction) {
        when(interaction){
            WelcomeInteraction.Account -> {
                // Runs directly on the calling thread before the event coroutine starts, so it
                // finishes before navigation is queued. The Start branch never runs it.
                DisableFirstConnectionUseCase()()
                scope.launch(uiDispatcher) {
                    sendEvent { WelcomeEvent.NavigateToLogin(LoginOpenType.DEFAULT) }
                }
            }
            WelcomeInteraction.Start -> {
                scope.launch(uiDispatcher) {
                    sendEvent { WelcomeEvent.NavigateToOnBoarding }
                }
            }
        }
    }
}
