/*
 * Ranks classification from VERY_ACTIVE down to VERY_LOW, with UNINFORMED as a separate sixth
 * level.
 */
package com.cynelia.app.models.request

enum class RequestClassificationType {
    VERY_ACTIVE,
    ACTIVE,
    NORMAL,
    LOW,
    VERY_LOW,
    UNINFORMED
}
