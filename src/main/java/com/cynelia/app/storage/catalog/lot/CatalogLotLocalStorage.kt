/*
 * Contract for storing catalog lots locally and reading all of them back.
 */
package com.cynelia.app.storage.catalog.lot

import com.cynelia.app.datas.model.db.catalog.Lot

interface CatalogLotLocalStorage {
    fun saveLots(lots: List<Lot>)
    fun getAllLot(): List<Lot>
}
