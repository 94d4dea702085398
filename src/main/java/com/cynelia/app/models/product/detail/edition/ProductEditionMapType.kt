/*
 * Has one constant, RENTAL, so an exhaustive when needs only one branch.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionMapType {
    RENTAL
}
