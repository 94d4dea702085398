/*
 * Enumerates the four values HomeLabel.seeAllType can hold besides its null default.
 */
package com.cynelia.app.models.home

enum class HomeSeeAllType {
    SHORTCUT,
    NOTIFICATION,
    EVENT,
    NEWS,
}
