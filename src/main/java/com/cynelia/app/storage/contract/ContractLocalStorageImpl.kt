/*
 * Stores contracts by converting the domain model with ContractLocal.toDbContract before
 * insertOrReplace. Reads return the raw database row by id without converting it back, so callers
 * receive the database type rather than Contract.
 */
package com.cynelia.app.storage.contract

import com.cynelia.app.datas.manager.local.ContractLocal
import com.cynelia.app.datas.model.db.product.Contract
import com.cynelia.app.db.DbContract
import com.cynelia.app.db.DbContractQueries

class ContractLocalStorageImpl(private val queries: DbContractQueries) : ContractLocalStorage {

    override fun saveContract(contract: Contract) {
        queries.insertOrReplace(ContractLocal.toDbContract(contract))
    }

    override fun getContractById(contractId: Int): DbContract? {
        return queries.getContractById(contractId).executeAsOneOrNull()
    }
}
