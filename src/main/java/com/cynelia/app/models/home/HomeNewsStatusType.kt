/*
 * Enumerates five status values, NONE included; declaration order fixes their ordinals.
 */
package com.cynelia.app.models.home

enum class HomeNewsStatusType {
    NONE,
    NEW_PRODUCT,
    UPDATED_PRODUCT,
    WITHDRAWN_PRODUCT,
    PRICE_REDUCTION,
}
