/*
 * Three constants whose ordinals, 0 to 2, follow declaration order, so reordering them changes
 * those ordinals.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionRedirectionType {
    DOCUMENT,
    CONTRACT,
    APPORTEUR
}
