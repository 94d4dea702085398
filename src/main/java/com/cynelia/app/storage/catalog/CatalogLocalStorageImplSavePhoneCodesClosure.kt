/*
 * Stores phone codes keyed by title, as a function value whose signature matches a SQLDelight
 * transaction body, so it can run inside a transaction on the storage's phone-code queries.
 */
package com.cynelia.app.storage.catalog

import app.cash.sqldelight.TransactionWithoutReturn
import com.cynelia.app.db.DbCatalogPhoneCode

internal class CatalogLocalStorageImplSavePhoneCodesClosure(
    private val phoneCodes: Map<String, Int>,
    private val storage: CatalogLocalStorageImpl
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Each key is looked up again. Because the map holds non-null Int values, the let skips no
        // entry, and every pair becomes one DbCatalogPhoneCode row.
        phoneCodes.keys.forEach { keyTitle ->
            phoneCodes[keyTitle]?.let { idPhoneCode ->
                storage.queriesPhoneCodeQueries.insertOrReplace(
                    DbCatalogPhoneCode(keyTitle, idPhoneCode)
                )
            }
        }
    }
}
