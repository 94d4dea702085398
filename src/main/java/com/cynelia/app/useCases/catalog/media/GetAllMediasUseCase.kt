/*
 * Lists every media entry in application catalog storage as Media models, while the other media
 * lookups return DbCatalogMedia rows.
 */
package com.cynelia.app.useCases.catalog.media

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.catalog.Media

class GetAllMediasUseCase {
    operator fun invoke(): List<Media> {
        return Injector.Storage.applicationStorage.provideCatalogLocalStorage().getAllMedias()
    }
}
