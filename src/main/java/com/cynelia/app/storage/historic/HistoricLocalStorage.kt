/*
 * Declares local storage for historic records: clearing, counting, deleting and saving one or
 * many, paging ids, and reading by contact, residence or id, with contact and id reads also
 * exposed as Flows that track later changes.
 */
package com.cynelia.app.storage.historic

import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.db.DbHistoric
import kotlinx.coroutines.flow.Flow

interface HistoricLocalStorage {
    fun clear()
    fun count(): Long
    fun deleteHistoryById(historicId: Int)
    fun deleteAllHistoryById(historicIds: List<Int>)
    fun saveHistoric(historic: Historic)
    fun saveHistories(listHistoric: List<Historic>)
    fun getAllHistoriesByContactId(contactId: Int): List<DbHistoric>
    fun getFlowAllHistoricByContactId(contactId: Int): Flow<List<DbHistoric>>
    fun getHistoricById(historicId: Int): DbHistoric?
    fun getFlowHistoricById(historicId: Int): Flow<DbHistoric?>
    fun getHistoricIds(offset: Long, limit: Long): List<Int>
    fun getAllHistoriesByResidenceId(residenceId: Int): List<DbHistoric>
}
