/*
 * Each crossing filter carries its own id from 1 to 3, unlike ordinals 0 to 2.
 */
package com.cynelia.app.models.general.bottomAction

enum class CrossingFilter(val id:Int) : BottomActionType {
    TODO(1),
    ALREADY_SUGGESTED(2),
    NOT_SUGGESTED(3)
}
