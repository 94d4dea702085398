package com.cynelia.app.storage.requests

import app.cash.sqldelight.TransactionWithoutReturn

/** Transaction body deleting every request whose id is in [ids]. */
internal class RequestsLocalStorageImplDeleteAllRequestsByIdClosure(
    private val ids: List<Int>,
    private val impl: RequestsLocalStorageImpl,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // Ids with no matching row are skipped without error.
        ids.forEach {
            impl.queries.deleteRequestById(it)
        }
    }
}
