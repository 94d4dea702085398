/*
 * Suspending block that sends each value of the fragment view model's event flow to a
 * GeneralFragmentOnViewCreatedClosure1x1x1 built for the same fragment.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import kotlinx.coroutines.CoroutineScope

internal class GeneralFragmentOnViewCreatedClosure1x1(
    private val fragment: GeneralFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.fragment.viewModel.event.collect(collector = GeneralFragmentOnViewCreatedClosure1x1x1(this.fragment))
    }
}
