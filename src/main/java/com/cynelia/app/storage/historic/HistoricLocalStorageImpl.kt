/*
 * Backs historic storage with two SQLDelight query sets, one for historic rows and one for their
 * product rows. A save writes the historic row and then rebuilds its product rows, all inside a
 * transaction on the historic queries, so a batch save either commits whole or is rolled back on
 * an exception. Reads either run once or return Flows that re-run the query when its tables change
 * and map results on uiDispatcher.
 */
package com.cynelia.app.storage.historic

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.db.DbHistoric
import com.cynelia.app.db.DbHistoricProductQueries
import com.cynelia.app.db.DbHistoricQueries
import kotlinx.coroutines.flow.Flow

class HistoricLocalStorageImpl(
    private val queries: DbHistoricQueries,
    private val queriesProperties: DbHistoricProductQueries
) : HistoricLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun deleteHistoryById(historicId: Int) {
        queries.deleteHistoricById(historicId)
    }

    override fun deleteAllHistoryById(historicIds: List<Int>) {
        // One transaction covers the whole id list; an empty list runs no deletes.
        queries.transaction {
            historicIds.forEach {
                queries.deleteHistoricById(it)
            }
        }
    }

    /**
     * Called only inside the transaction opened by saveHistoric or saveHistories. Product rows for
     * the id are deleted before reinsertion, so a property dropped from historic.properties
     * disappears from storage too; an empty properties list leaves the historic with no product
     * rows.
     */
    private fun saveHistoricWithProperties(historic: Historic) {
        queries.insertOrReplace(HistoricLocal.toDbHistoric(historic))
        queriesProperties.transaction {
            queriesProperties.deleteByHistoricId(historic.id)
            historic.properties.forEach { property ->
                queriesProperties.insertOrReplace(HistoricLocal.toDbHistoricProduct(property, historic.id))
            }
        }
    }
    override fun saveHistoric(historic: Historic) {
        queries.transaction {
            saveHistoricWithProperties(historic)
        }
    }

    override fun saveHistories(listHistoric: List<Historic>) {
        queries.transaction {
            listHistoric.forEach {
                saveHistoricWithProperties(it)
            }
        }
    }

    override fun getAllHistoriesByContactId(contactId: Int): List<DbHistoric> {
        return queries.transactionWithResult {
            queries.getAllHistoricByContactId(contactId).executeAsList()
        }
    }

    override fun getFlowAllHistoricByContactId(contactId: Int): Flow<List<DbHistoric>> {
        // The transaction only wraps building the Flow; the query itself runs when the Flow is
        // collected and again after each change notification.
        return queries.transactionWithResult {
            queries.getAllHistoricByContactId(contactId)
                .asFlow()
                .mapToList(uiDispatcher)
        }
    }

    override fun getHistoricById(historicId: Int): DbHistoric? {
        return queries.getHistoricById(historicId).executeAsOneOrNull()
    }

    override fun getFlowHistoricById(historicId: Int): Flow<DbHistoric?> {
        return queries.getHistoricById(historicId)
            .asFlow()
            .mapToOneOrNull(uiDispatcher)
    }

    override fun getHistoricIds(offset: Long, limit: Long): List<Int> {
        return queries.transactionWithResult {
            queries.getHistoricIds(offset, limit).executeAsList()
        }
    }

    override fun getAllHistoriesByResidenceId(residenceId: Int): List<DbHistoric> {
        return queries.getAllHistoricsByResidenceId(residenceId).executeAsList()
    }
}
