/*
 * Supplies the lead type labels as a new mutable copy of the shared list on each call.
 */
package com.cynelia.app

import com.cynelia.app.datas.model.db.catalog.Media
import com.cynelia.app.useCases.catalog.media.GetAllMediasUseCase

internal object SharedCommonListsListMediasClosure2: () -> List<Media> {
    override fun invoke(): List<Media> {
        return GetAllMediasUseCase()()
    }
}
