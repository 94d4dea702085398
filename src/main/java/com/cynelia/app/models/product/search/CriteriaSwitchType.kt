/*
 * Lists five toggle kinds: selection, active, automatic crossing, full day and active agreement.
 */
package com.cynelia.app.models.product.search

enum class CriteriaSwitchType {
    SELECTION,
    ACTIVE,
    CROSSING_AUTO,
    FULL_DAY,
    ACTIVE_AGREEMENT
}
