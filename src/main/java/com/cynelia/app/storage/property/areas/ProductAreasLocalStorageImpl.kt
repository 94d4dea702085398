/*
 * Reads and deletes product area rows through generated queries, running each operation inside a
 * transaction.
 */
package com.cynelia.app.storage.property.areas

import com.cynelia.app.db.DbProductAreas
import com.cynelia.app.db.DbProductAreasQueries

class ProductAreasLocalStorageImpl(private val queries: DbProductAreasQueries) :
    ProductAreasLocalStorage {

    override fun getAreasListByProductId(productId: Int): List<DbProductAreas> {
        return queries.transactionWithResult {
            queries.getAreasByProductId(productId).executeAsList()
        }
    }

    override fun deleteAllProductById(contactIds: List<Int>) {
        // One transaction covers every delete, so a failure rolls back the earlier ones; an empty
        // list deletes nothing.
        queries.transaction {
            contactIds.forEach { id ->
                queries.deleteAreasByProductId(id)
            }
        }
    }
}
