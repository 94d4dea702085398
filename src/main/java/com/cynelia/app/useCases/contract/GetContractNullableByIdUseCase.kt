/*
 * Fetches a contract from local storage by id and maps it to the Contract model.
 */
package com.cynelia.app.useCases.contract

import com.cynelia.app.Injector.Storage as STG
import com.cynelia.app.datas.manager.local.ContractLocal
import com.cynelia.app.datas.model.db.product.Contract

class GetContractNullableByIdUseCase {

    operator fun invoke(id: Int?): Contract? {

        // A null id returns null without any storage access. A missing stored contract also gives
        // null.
        return id?.let { contractId ->
                STG.userStorage.provideContractLocalStorage()
                    .getContractById(contractId)
                    ?.let { contract ->
                        ContractLocal.toContract(contract)
                    }
            }

    }

}
