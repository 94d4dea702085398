/*
 * Switches the app to a new locale. The screen is first shown as loading and a locale-change flag
 * is set. Catalogs for the new locale are then fetched on the background dispatcher. Both flags
 * are cleared and the locale is applied only after that fetch returns.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogsWhenLocalChangeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class PlusControllerListItemsBloc5LanguageFlowClosure1x1(
    private val controller: PlusController,
    private val newLocale: String,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState {
            it.copy(loading = true)
        }
        controller.setAppLocaleHasChangeUseCase(true)
        // Reload the catalogs in the new locale before applying it
        withContext(backgroundDispatcher) {
            FetchCatalogsWhenLocalChangeUseCase()(newLocale)
        }
        controller.setAppLocaleHasChangeUseCase(false)
        controller.updateState {
            it.copy(loading = false)
        }

        // Applied last, so the new locale takes effect only after its catalogs have been fetched.
        controller.setAppLocaleUseCase(newLocale)
    }
}
