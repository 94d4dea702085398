/*
 * Enumerates the two dialog kinds, cart and bookmark.
 */
package com.cynelia.app.models.common

enum class DialogGenericType {
    CART,
    BOOKMARK
}
