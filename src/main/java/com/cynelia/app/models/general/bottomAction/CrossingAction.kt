/*
 * Two crossing actions, send type and filter, as BottomActionType values.
 */
package com.cynelia.app.models.general.bottomAction

enum class CrossingAction : BottomActionType {
    SEND_TYPE,
    FILTER
}
