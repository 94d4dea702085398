/*
 * GoBack is a data object because it needs no product. Every other event is a data class whose
 * equality rests on productId, so two events of the same kind for one product compare equal.
 */
package com.cynelia.app.screen.main.products.detail

/**
 * One-off navigation requests of the product detail screen; each action carries the product id.
 */
sealed class ProductDetailEvent {
    data object GoBack : ProductDetailEvent()
    data class GotoUpdate(val productId: Int) : ProductDetailEvent()
    data class TakePhoto(val productId: Int) : ProductDetailEvent()
    data class OpenGallery(val productId: Int) : ProductDetailEvent()
    data class CreateRequest(val productId: Int) : ProductDetailEvent()
    data class CreateRdv(val productId: Int) : ProductDetailEvent()
    data class PublishHome(val productId: Int) : ProductDetailEvent()
    data class SendMail(val productId: Int) : ProductDetailEvent()
    data class SendWhatsApp(val productId: Int) : ProductDetailEvent()
}
