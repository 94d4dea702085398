/*
 * Reads and deletes residence rows through the generated residence queries. Both read methods run
 * the same per-product query and differ only in how many rows they accept. Bulk deletes are
 * grouped in one transaction.
 */
package com.cynelia.app.storage.property.residence

import com.cynelia.app.db.DbProductResidence
import com.cynelia.app.db.DbProductResidenceQueries

class ProductResidenceLocalStorageImpl(
    private val queries: DbProductResidenceQueries,
) : ProductResidenceLocalStorage{
    override fun getResidenceByProductId(productId: Int): DbProductResidence? {
        // Throws if a product has more than one residence row; use the list method in that case.
        return queries.getResidenceByProductId(productId).executeAsOneOrNull()
    }

    override fun getResidenceListByProductId(productId: Int): List<DbProductResidence> {
        // transactionWithResult hands back the rows the block reads, or an empty list when none
        // match.
        return queries.transactionWithResult {
            queries.getResidenceByProductId(productId).executeAsList()
        }
    }

    override fun deleteAllProductById(ids: List<Int>) {
        // All deletes run in a single transaction, so a failure rolls back every id.
        queries.transaction {
            ids.forEach {
                queries.deleteResidenceByProductId(it)
            }
        }
    }
}
