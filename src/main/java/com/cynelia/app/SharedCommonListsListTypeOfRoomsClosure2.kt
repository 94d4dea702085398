/*
 * Supplies the tagsWithoutCrush labels as a new mutable copy of the shared list, so edits stay
 * local.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListTypeOfRoomsClosure2: () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        return SharedCommon.Lists.typeOfRooms.toMutableList()
    }
}
