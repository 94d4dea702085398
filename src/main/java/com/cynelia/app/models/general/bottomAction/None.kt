/*
 * A BottomActionType enum with the single value NONE.
 */
package com.cynelia.app.models.general.bottomAction

enum class None : BottomActionType {
    NONE
}
