/*
 * Transaction body that writes already-built DbProductTag rows one by one through impl's tag
 * queries, committing the list as a unit.
 */
package com.cynelia.app.storage.property

import app.cash.sqldelight.TransactionWithoutReturn
import com.cynelia.app.db.DbProductTag

internal class ProductLocalStorageImplSaveProductTagClosure(
    private val productTagList: List<DbProductTag>,
    private val impl: ProductLocalStorageImpl
) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        productTagList.forEach {
            impl.queriesPropertyTags.insertOrReplace(it)
        }
    }
}
