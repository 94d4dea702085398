/*
 * Turns a bottom-action choice from the product detail screen into one event on the controller,
 * each event carrying controller.productId. Every event is passed to sendEvent as a builder
 * lambda, and unmatched types send nothing.
 */
package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.models.general.bottomAction.ProductDetail
import kotlinx.coroutines.CoroutineScope

internal class ProductDetailControllerSendEventClosure(
    private val type: ProductDetail,
    private val controller: ProductDetailController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            // productId is read inside the lambda, so it holds whatever the controller has when
            // sendEvent runs it.
            ProductDetail.UPDATE -> controller.sendEvent { ProductDetailEvent.GotoUpdate(controller.productId) }
            ProductDetail.TAKE_A_PHOTO -> controller.sendEvent { ProductDetailEvent.TakePhoto(controller.productId) }
            ProductDetail.ADD_FROM_GALLERY -> controller.sendEvent { ProductDetailEvent.OpenGallery(controller.productId) }
            ProductDetail.CREATE_REQUEST -> controller.sendEvent { ProductDetailEvent.CreateRequest(controller.productId) }
            ProductDetail.CREATE_RDV -> controller.sendEvent { ProductDetailEvent.CreateRdv(controller.productId) }
            ProductDetail.PUBLISH_HOME -> controller.sendEvent { ProductDetailEvent.PublishHome(controller.productId) }
            ProductDetail.SEND_MAIL -> controller.sendEvent { ProductDetailEvent.SendMail(controller.productId) }
            ProductDetail.SEND_WHATSAPP -> {
                // With WhatsApp not installed, this branch sends no event and gives no fallback.
                if (controller.isWhatsAppInstalled) controller.sendEvent { ProductDetailEvent.SendWhatsApp(controller.productId) }
            }

            else -> Unit
        }
    }
}
