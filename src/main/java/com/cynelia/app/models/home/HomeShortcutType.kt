/*
 * Lists the seven kinds of home shortcut that a HomeShortcutItem can carry.
 */
package com.cynelia.app.models.home

enum class HomeShortcutType {
    LEADS,
    REQUESTS,
    PRODUCTS,
    AGREEMENTS,
    CONTACT,
    USER,
    AGENCY
}
