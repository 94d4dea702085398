/*
 * Two sort directions; DESCENDING comes first, so its ordinal is 0.
 */
package com.cynelia.app.models.general.bottomAction

enum class BottomSortType {
    DESCENDING,
    ASCENDING
}
