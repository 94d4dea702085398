/*
 * Writes a list of sub-origins to the sub-origin table inside a SQLDelight transaction body. Each
 * item is converted by CatalogLocal before insertOrReplace, and the transaction parameter is not
 * used.
 */
package com.cynelia.app.storage.catalog

import app.cash.sqldelight.TransactionWithoutReturn
import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.catalog.SubOrigin

internal class CatalogLocalStorageImplSaveSubOriginClosure(
    private val subOrigins: List<SubOrigin>,
    private val storage: CatalogLocalStorageImpl
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // An empty list inserts nothing, and the items are written in list order.
        subOrigins.forEach { so ->
            storage.queriesSubOriginQueries.insertOrReplace(CatalogLocal.toDbCatalogSubOrigin(so))
        }
    }
}
