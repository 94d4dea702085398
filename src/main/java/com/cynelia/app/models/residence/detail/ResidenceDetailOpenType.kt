/*
 * Pairs each way of opening a residence detail with a field key string.
 */
package com.cynelia.app.models.residence.detail

enum class ResidenceDetailOpenType(val field: String) {
    PRODUCT_CONFIDENTIAL("residence_product_edition"),
    DEFAULT("")
}
