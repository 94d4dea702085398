/*
 * Distinguishes two kinds of added entry: a contact or a product.
 */
package com.cynelia.app.models.common.historic

enum class HistoricEditionAddType {
    CONTACT, PRODUCT
}
