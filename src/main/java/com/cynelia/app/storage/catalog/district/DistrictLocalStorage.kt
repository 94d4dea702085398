/*
 * Contract for storing districts locally, counting and clearing them, and reading them by one id
 * or a list of ids.
 */
package com.cynelia.app.storage.catalog.district

import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.db.DbDistrict

interface DistrictLocalStorage {
    fun count(): Long
    fun saveDistrict(district: District)
    fun saveDistricts(listDistrict: List<District>)
    fun clear()
    fun getDistrictById(id: Int): DbDistrict?
    fun getDistricts(listIds: List<Int>): List<DbDistrict>
}
