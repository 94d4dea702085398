/*
 * Three constants with no fields or methods; their ordinals follow declaration order, 0 to 2.
 */
package com.cynelia.app.models.product.list

enum class ProductIconType {
    EMPTY,
    SORT,
    LOCK,
}
