/*
 * Two request detail actions for picking and saving a classification.
 */
package com.cynelia.app.models.general.bottomAction

// ACTION
enum class RequestDetail : BottomActionType {
    RADIO_CLASSIFICATION,
    SAVE_CLASSIFICATION
}
