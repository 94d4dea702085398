/*
 * Lists four check criteria: step, product category, property type and price on request.
 */
package com.cynelia.app.models.product.search

enum class CriteriaCheckType {
    STEP,
    PRODUCT_CATEGORY,
    PRODUCT_PROPERTY_TYPE,
    PRICE_UNDER_REQUEST
}
