/*
 * Declares local storage for the product rows linked to historic records: deletes by row id, by
 * historic id or by both ids, a replace-all update per historic, and reads and Flows keyed by
 * property id or historic id.
 */
package com.cynelia.app.storage.historic.historicProperty

import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.db.DbHistoricProduct
import kotlinx.coroutines.flow.Flow

interface HistoricPropertyLocalStorage {
    fun clear()
    fun count(): Long
    fun deleteHistoryById(historicId: Int)
    fun deleteHistoryByHistoricId(historicId: Int)
    fun deleteHistoryByHistoricId(historicIds: List<Int>)
    fun deleteHistoryByHistoricIdAndPropertyId(historicId: Int, propertyId: Int)
    fun updateHistoricProperty(historicId: Int, historicPropertyList: List<HistoricProduct>)
    fun getAllHistoricByPropertyId(propertyId: Int): List<DbHistoricProduct>
    fun countFlowAllHistoricByPropertyId(propertyId: Int): Flow<Long>
    fun getAllPropertiesByHistoricId(historicId: Int): List<DbHistoricProduct>
    fun getFlowAllPropertiesByHistoricId(historicId: Int): Flow<List<DbHistoricProduct>>
}
