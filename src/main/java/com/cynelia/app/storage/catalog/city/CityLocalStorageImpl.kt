/*
 * Uses the generated city queries to save, count, clear and fetch cities, converting each domain
 * City through CatalogLocal before insertion.
 */
package com.cynelia.app.storage.catalog.city

import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.db.DbCity
import com.cynelia.app.db.DbCityQueries

class CityLocalStorageImpl(
    private val queries: DbCityQueries
) :
    CityLocalStorage {

    override fun count(): Long = queries.count().executeAsOne()

    override fun saveCity(city: City) {
        queries.insertOrReplace(CatalogLocal.toDbCity(city))
    }

    override fun saveCities(listCity: List<City>) {
        // Wrapping the loop in one transaction means the whole batch commits together, and a
        // failure part way through rolls back the cities already inserted in this call.
        queries.transaction {
            listCity.forEach { city ->
                queries.insertOrReplace(CatalogLocal.toDbCity(city))
            }
        }
    }

    override fun clear() {
        queries.clear()
    }

    /**
     * Returns null when no row has this id, and throws if the query yields more than one row.
     */
    override fun getCityById(id: Int): DbCity? = queries.getCityById(id).executeAsOneOrNull()

    override fun getCities(listIds: List<Int>): List<DbCity> = queries.getCities(listIds).executeAsList()
}
