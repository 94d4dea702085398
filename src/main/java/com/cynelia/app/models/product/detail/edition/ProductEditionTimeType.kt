/*
 * Two constants, AUCTION_START then AUCTION_END, whose declaration order gives them ordinals 0 and
 * 1.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionTimeType{
    AUCTION_START,
    AUCTION_END
}
