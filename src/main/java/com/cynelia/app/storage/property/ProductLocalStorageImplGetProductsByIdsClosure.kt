/*
 * Transaction body that fills the caller-owned res list with products looked up by id.
 */
package com.cynelia.app.storage.property

import app.cash.sqldelight.TransactionWithReturn
import com.cynelia.app.db.DbProduct

internal class ProductLocalStorageImplGetProductsByIdsClosure(
    private val ids: List<Int>,
    private val impl: ProductLocalStorageImpl,
    private val res: MutableList<DbProduct>
) : Function1<TransactionWithReturn<Unit>, Unit> {
    override fun invoke(transaction: TransactionWithReturn<Unit>) {
        ids.forEach { id ->
            val product = impl.queries.getProductById(id).executeAsOneOrNull()
            // Missing ids are skipped, so res follows the order of ids but may be shorter.
            // Repeated ids add repeated entries.
            product?.let {
                res.add(it)
            }
        }
    }
}
