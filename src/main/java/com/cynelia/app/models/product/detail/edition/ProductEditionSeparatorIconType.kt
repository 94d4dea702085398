/*
 * Only LINK exists, so a `when` over this type needs just that branch.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionSeparatorIconType {
    LINK
}
