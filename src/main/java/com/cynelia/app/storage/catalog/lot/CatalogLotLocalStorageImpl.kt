/*
 * Persists catalog lots through generated SQL queries, converting each Lot to its database row on
 * write and each row back to a Lot on read.
 */
package com.cynelia.app.storage.catalog.lot

import com.cynelia.app.datas.manager.local.CatalogLocal.Companion.toDbCatalogLot
import com.cynelia.app.datas.manager.local.CatalogLocal.Companion.toLot
import com.cynelia.app.datas.model.db.catalog.Lot
import com.cynelia.app.db.DbCatalogLotQueries

class CatalogLotLocalStorageImpl(
    private val queries: DbCatalogLotQueries
) : CatalogLotLocalStorage {

    override fun saveLots(lots: List<Lot>) {
        // One transaction around the loop makes the batch all-or-nothing, and an empty list writes
        // nothing.
        queries.transaction {
            lots.forEach { lot ->
                queries.insertOrReplace(lot.toDbCatalogLot())
            }
        }
    }

    override fun getAllLot(): List<Lot> {
        return queries.transactionWithResult {
            queries.getAllLots().executeAsList()
                .map { it.toLot() }
        }
    }
}
