/*
 * Contract for reading a product's residence records as one row or as a list, and deleting them in
 * bulk.
 */
package com.cynelia.app.storage.property.residence

import com.cynelia.app.db.DbProductResidence

interface ProductResidenceLocalStorage {
    fun getResidenceByProductId(productId: Int): DbProductResidence?
    fun getResidenceListByProductId(productId: Int): List<DbProductResidence>
    fun deleteAllProductById(ids: List<Int>)
}
