/*
 * Transaction body that deletes products one id at a time through impl's queries, so all deletions
 * in ids commit together.
 */
package com.cynelia.app.storage.property

import app.cash.sqldelight.TransactionWithoutReturn

internal class ProductLocalStorageImplDeleteAllProductByIdClosure(
    private val ids: List<Int>,
    private val impl: ProductLocalStorageImpl
) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        ids.forEach {
            impl.queries.deleteProductById(it)
        }
    }
}
