/*
 * Contract for storing cities locally and reading them back by id as database rows.
 */
package com.cynelia.app.storage.catalog.city

import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.db.DbCity

interface CityLocalStorage {
    fun count(): Long
    fun saveCity(city: City)
    fun saveCities(listCity: List<City>)
    fun clear()
    fun getCityById(uid: Int): DbCity?
    fun getCities(listIds: List<Int>): List<DbCity>
}
