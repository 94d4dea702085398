/*
 * Suspending block that collects the form view model's event flow and routes each event back into
 * that same form view model through FormEventCollector.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import kotlinx.coroutines.CoroutineScope

internal class GeneralFragmentOnViewCreatedClosure2x1(
    private val fragment: GeneralFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.fragment.viewModel.formViewModel.event.collect(collector = FormEventCollector(this.fragment))
    }
}
