/*
 * Groups screen-specific enums whose constants each map to a DialogListType.
 */
package com.cynelia.app.models.general.dialogList

interface IDialogListMultiType {
    enum class ContactFilter (val type: DialogListType) : IDialogListMultiType {
        ACTIVITIES(DialogListType.ACTIVITIES),
    }
}
