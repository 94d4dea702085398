/*
 * Five contact actions, each usable as a BottomActionType value.
 */
package com.cynelia.app.models.general.bottomAction

enum class ContactsAction : BottomActionType {
    UPDATE,
    HISTORIC,
    REMINDER,
    SHARE,
    EXPORT
}
