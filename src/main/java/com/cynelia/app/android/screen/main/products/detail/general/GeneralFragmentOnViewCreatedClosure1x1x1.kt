/*
 * Collects ProductGeneralEvent values from a flow and passes each one, together with the fragment,
 * to the fragment's view model onEvent.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import com.cynelia.app.screen.main.products.detail.general.ProductGeneralEvent

import kotlinx.coroutines.flow.FlowCollector

internal class GeneralFragmentOnViewCreatedClosure1x1x1(
    private val fragment: GeneralFragment
) : FlowCollector<ProductGeneralEvent> {

    override suspend fun emit(value: ProductGeneralEvent) {
        fragment.viewModel.onEvent(
            value,
            fragment,
        )
    }

}
