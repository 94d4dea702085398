/*
 * Lists all catalog lots, read from user storage rather than the application storage that the
 * media lookups use.
 */
package com.cynelia.app.useCases.catalog.lot

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.catalog.Lot

class GetAllCatalogLotUseCase {
    operator fun invoke(): List<Lot> {
        return Injector.Storage.userStorage.provideCatalogLotLocalStorage().getAllLot()
    }
}
