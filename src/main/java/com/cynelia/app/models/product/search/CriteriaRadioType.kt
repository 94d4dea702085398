/*
 * Lists nine radio criteria, and its STEP is a separate constant from STEP in CriteriaCheckType.
 */
package com.cynelia.app.models.product.search

enum class CriteriaRadioType {
    AVAILABILITIES,
    REQUEST_ACTIVE,
    CROSSING_AUTOMATIC,
    CLASSIFICATION,
    ALERT,
    VALIDATED,
    CROSSING_TO_DO,
    STEP,
    TYPE_OF_ROOM
}
