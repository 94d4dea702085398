/*
 * Storage contract for residences: saving domain models, reading stored rows by id once or as a
 * flow, paged keyword search, and bulk deletion by ids.
 */
package com.cynelia.app.storage.residence

import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.db.DbResidences
import kotlinx.coroutines.flow.Flow

interface ResidenceLocalStorage {
    fun clear()
    fun count(): Long
    fun saveResidence(residence: Residence)
    fun saveResidences(residences: List<Residence>)
    fun getResidenceById(id: Int): DbResidences?
    fun getFlowResidenceById(id: Int): Flow<DbResidences>
    fun getResidences(keyword: String?, offset: Long, limit: Long): List<DbResidences>
    fun deleteAllResidencesById(ids : List<Int>)
}
