/*
 * Lists four icon choices: empty, arrow down, arrow up and trash.
 */
package com.cynelia.app.models.product.search

enum class CriteriaIconType {
    EMPTY,
    ARROW_DOWN,
    ARROW_UP,
    TRASH
}
