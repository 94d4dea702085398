/*
 * Four date fields for sorting requests, each a BottomActionType value.
 */
package com.cynelia.app.models.general.bottomAction

enum class RequestSort : BottomActionType {
    DATE_CREATION,
    DATE_UPDATE,
    DATE_CROSSING,
    DATE_LAST_ACTION
}
