/*
 * Three constants with ordinals 0 to 2; sharing a line does not change their declaration order.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionSwitchType{
    CRUSH,
    PUBLISH_ADDRESS, PRICE_UNDER_REQUEST
}
