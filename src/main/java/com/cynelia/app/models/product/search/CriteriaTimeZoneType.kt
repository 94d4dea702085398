/*
 * Holds two constants that mark the start and end times of a time range.
 */
package com.cynelia.app.models.product.search

enum class CriteriaTimeZoneType {
    TIME_START,
    TIME_END
}
