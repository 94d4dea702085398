/*
 * Declares how a domain contract is saved and how its database row is read back by id, with null
 * when it is absent.
 */
package com.cynelia.app.storage.contract

import com.cynelia.app.datas.model.db.product.Contract
import com.cynelia.app.db.DbContract

interface ContractLocalStorage {
    fun saveContract(contract: Contract)
    fun getContractById(contractId: Int): DbContract?
}
