/*
 * Suspend block that collects the sheet flow's flowEvent and hands each emission to
 * ProductDetailEventCollector. Because collect suspends, the caller's coroutine stays here until
 * the flow ends or is cancelled.
 */
package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.models.form.sheet.SheetItemFlow

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailControllerCollectClosure(
    private val flow: SheetItemFlow,
    private val controller: ProductDetailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowEvent.collect(ProductDetailEventCollector(flow, controller))
    }
}
