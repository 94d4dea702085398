/*
 * Suspending block that collects the fragment's view model event flow, handing each event to a
 * PhotoEditionFragmentOnViewCreatedClosure2x1x1 built around the fragment.
 */
package com.cynelia.app.android.screen.main.products.edition.photo

import kotlinx.coroutines.CoroutineScope

/** Collects the view model events for the fragment. */
internal class PhotoEditionFragmentOnViewCreatedClosure2x1(
    private val fragment: PhotoEditionFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.event.collect(PhotoEditionFragmentOnViewCreatedClosure2x1x1(fragment))
    }
}
