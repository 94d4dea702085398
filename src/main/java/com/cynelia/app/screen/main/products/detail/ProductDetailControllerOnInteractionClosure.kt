/*
 * Turns one product-detail interaction into a controller call when run as a suspend function of a
 * coroutine scope. Tab and action interactions go to controller.updateState, Back goes to
 * controller.sendEvent, and a selected photo goes to controller.uploadPhotoUseCase with the
 * current product id. The scope argument is not used, and share, mail-dialog dismissal and
 * unmatched interactions do nothing.
 */
package com.cynelia.app.screen.main.products.detail

import kotlinx.coroutines.CoroutineScope

/**
 * Holds one interaction and its controller, so each instance handles a single interaction once
 * invoked.
 */
internal class ProductDetailControllerOnInteractionClosure(
    private val interaction: ProductDetailInteraction,
    private val controller: ProductDetailController,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("LongParameterList", "LongMethod")
    override suspend fun invoke(scope: CoroutineScope) {
        when (interaction) {
            is ProductDetailInteraction.OnActions ->
                controller.updateState(ProductDetailControllerOnInteractionClosure1x2(controller))

            // Each tab passes updateState a prebuilt object, unlike OnActions above, which builds
            // its update with the controller.
            ProductDetailInteraction.OnTabGeneral -> controller.updateState(ProductDetailControllerOnInteractionClosure1x3)
            ProductDetailInteraction.OnTabHistorical -> controller.updateState(ProductDetailControllerOnInteractionClosure1x4)
            ProductDetailInteraction.OnTabContract -> controller.updateState(ProductDetailControllerOnInteractionClosure1x5)
            ProductDetailInteraction.OnTabDocument -> controller.updateState(ProductDetailControllerOnInteractionClosure1x6)
            ProductDetailInteraction.OnTabExtranet -> controller.updateState(ProductDetailControllerOnInteractionClosure1x7)
            ProductDetailInteraction.OnTabReferral -> controller.updateState(ProductDetailControllerOnInteractionClosure1x8)
            ProductDetailInteraction.OnTabTransfer -> controller.updateState(ProductDetailControllerOnInteractionClosure1x9)

            is ProductDetailInteraction.Back -> controller.sendEvent(ProductDetailControllerOnInteractionClosure1x1)

            is ProductDetailInteraction.OnShare -> { }
            ProductDetailInteraction.OnDialogMailDismissed -> Unit

            is ProductDetailInteraction.OnPhotoSelected ->
                controller.uploadPhotoUseCase(controller.product.id, interaction.data)

            else -> Unit
        }
    }
}
