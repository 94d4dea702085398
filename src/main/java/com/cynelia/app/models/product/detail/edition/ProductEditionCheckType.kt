/*
 * Lists three check kinds; reordering the entries changes their ordinal values.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionCheckType {
    REQUEST_ACTIVE,
    CROSSING_AUTOMATIC,
    CLASSIFICATION
}
