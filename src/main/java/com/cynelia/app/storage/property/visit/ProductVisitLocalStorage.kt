/*
 * Contract for saving, finding by product id, and bulk-deleting product visit records.
 */
package com.cynelia.app.storage.property.visit

import com.cynelia.app.db.DbProductVisit

interface ProductVisitLocalStorage {

    fun saveVisitProduct(propertyVisit: DbProductVisit)

    fun getVisitByProductId(productId: Int): DbProductVisit?

    fun deleteAllVisitsById(ids: List<Int>)
}
