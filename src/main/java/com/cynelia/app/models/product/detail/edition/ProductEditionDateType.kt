/*
 * Lists five date kinds: a program date plus start and end pairs for auction and agreement.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionDateType {
    PROGRAM_DATE,
    AUCTION_START,
    AUCTION_END,
    AGREEMENT_START,
    AGREEMENT_END
}
