/*
 * Reads a custom tags row by id from user storage and converts it to the CustomTags model through
 * CatalogLocal.
 */
package com.cynelia.app.useCases.catalog.customTags

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.catalog.CustomTags

class GetCustomTagsByIdUseCase {
    operator fun invoke(tagsId: Int): CustomTags =
        CatalogLocal.toCustomTags(
            Injector.Storage.userStorage.provideCustomTagsLocalStorage().getCustomTagsById(tagsId)
        )
}
