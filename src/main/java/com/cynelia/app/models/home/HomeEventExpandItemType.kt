/*
 * Enumerates two item kinds, contact and product, for expanding home events.
 */
package com.cynelia.app.models.home

enum class HomeEventExpandItemType{
    CONTACT,
    PRODUCT
}
