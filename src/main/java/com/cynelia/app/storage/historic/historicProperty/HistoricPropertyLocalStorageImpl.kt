/*
 * Implements product-row storage over one SQLDelight query set, mostly passing each call straight
 * to a generated query. Batched deletes and the replace-all update run in a transaction, so each
 * batch commits together. Flow methods re-run their query when the table changes and map each
 * result on uiDispatcher.
 */
package com.cynelia.app.storage.historic.historicProperty

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.db.DbHistoricProduct
import com.cynelia.app.db.DbHistoricProductQueries
import kotlinx.coroutines.flow.Flow

class HistoricPropertyLocalStorageImpl(
    private val queries: DbHistoricProductQueries
) : HistoricPropertyLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    /**
     * The id here is the product row's own id, not a historic id; deleteHistoryByHistoricId
     * removes every row of one historic.
     */
    override fun deleteHistoryById(id: Int) {
        queries.deleteById(id)
    }

    override fun deleteHistoryByHistoricId(historicId: Int) {
        queries.deleteByHistoricId(historicId)
    }

    override fun deleteHistoryByHistoricId(historicIds: List<Int>) {
        queries.transaction {
            historicIds.forEach {
                queries.deleteByHistoricId(it)
            }
        }
    }

    override fun deleteHistoryByHistoricIdAndPropertyId(historicId: Int, propertyId: Int) {
        queries.deleteHistoryByHistoricIdAndPropertyId(historicId, propertyId)
    }

    /**
     * Delete-then-insert inside one transaction replaces the historic's whole product set; an
     * empty list clears it, and an exception rolls the deletion back.
     */
    override fun updateHistoricProperty(historicId: Int, historicPropertyList: List<HistoricProduct>) {
        queries.transaction {
            queries.deleteByHistoricId(historicId)
            historicPropertyList.forEach {
                queries.insertOrReplace(HistoricLocal.toDbHistoricProduct(it, historicId))
            }
        }
    }

    override fun getAllHistoricByPropertyId(propertyId: Int): List<DbHistoricProduct> {
        return queries.transactionWithResult {
            queries.getHistoricByPropertyId(propertyId).executeAsList()
        }
    }

    /**
     * Emits the current count when collected and a fresh count after each change to the queried
     * table.
     */
    override fun countFlowAllHistoricByPropertyId(propertyId: Int): Flow<Long> {
        return queries.countHistoricByPropertyId(propertyId)
            .asFlow()
            .mapToOne(uiDispatcher)
    }

    override fun getAllPropertiesByHistoricId(historicId: Int): List<DbHistoricProduct> {
        return queries.transactionWithResult {
            queries.getHistoricByHistoricId(historicId).executeAsList()
        }
    }

    override fun getFlowAllPropertiesByHistoricId(historicId: Int): Flow<List<DbHistoricProduct>> {
        return queries.transactionWithResult {
            queries.getHistoricByHistoricId(historicId)
            .asFlow()
            .mapToList(uiDispatcher)
        }
    }
}
