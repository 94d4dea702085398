/*
 * Declares three link kinds; PROGRAM and SURFACE also appear as expand-type names but belong to a
 * separate type.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionLinkType {
    PROGRAM,
    SURFACE,
    COMMENT
}
