/*
 * Tags a gallery as holding documents or transfers.
 */
package com.cynelia.app.models.product.detail.additional

enum class AdditionalGalleryType { DOCUMENT, TRANSFERT }
