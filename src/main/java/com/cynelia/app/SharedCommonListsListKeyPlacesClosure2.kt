package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty

internal object SharedCommonListsListKeyPlacesClosure2: () -> List<GetLabelsByProperty> {
    override fun invoke(): List<GetLabelsByProperty> {
        // Returns a fresh copy on each call, so callers that mutate it leave the shared list
        // unchanged.
        return SharedCommon.Lists.keyPlaces.toMutableList()
    }
}
