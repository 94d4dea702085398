/*
 * Keeps the product cart in a SQLDelight table whose rows hold only a product id. Writes and
 * one-off reads run synchronously on the caller's thread. The two Flow members wrap count queries,
 * so collectors get a new count whenever the table changes.
 */
package com.cynelia.app.storage.property.cart

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import com.cynelia.app.db.DbProductCarted
import com.cynelia.app.db.DbProductCartedQueries
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow

class  ProductCartLocalStorageImpl(private val queries: DbProductCartedQueries) : ProductCartLocalStorage {

    companion object {
        /**
         * The product id becomes the row id, so each product maps to a single cart row.
         */
        fun createDbProductCarted(productId: Int): DbProductCarted {
            return DbProductCarted(
                id = productId
            )
        }
    }

    override fun addCart(productId: Int)  {
        return queries.insertOrReplace(createDbProductCarted(productId))
    }

    override fun isCarted(productId: Int): Boolean {
        // Any count above zero means the product is in the cart.
        return  queries.countById(productId).executeAsOne() > 0
    }

    override fun removeCart(productId: Int) {
        return queries.removeCarted(productId)
    }

    override fun clear() {
        return queries.clear()
    }

    override fun getNbProductCarted() : Long  {
        return queries.count().executeAsOne()
    }

    /**
     * The getter builds a new Flow on each access, so each collector gets its own query
     * subscription, mapped on uiDispatcher.
     */
    override val flowNbProduct: Flow<Long> get() {
        return queries.count().asFlow().mapToOne(uiDispatcher)
    }

    override fun getFlowProductById(productId: Int): Flow<Long> {
        return queries.countById(productId).asFlow().mapToOne(uiDispatcher)
    }

    override fun deleteAllProductById(ids: List<Int>) {
        // All removals happen in one transaction, and an empty list removes nothing.
        queries.transaction {
            ids.forEach { queries.removeCarted(it) }
        }
    }

}
