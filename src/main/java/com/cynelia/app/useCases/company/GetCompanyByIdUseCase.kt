/*
 * Looks up one company by id in local company storage and converts it, returning null when the id
 * is null or no record matches.
 */
package com.cynelia.app.useCases.company

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CompanyLocal
import com.cynelia.app.datas.model.db.company.Company

class GetCompanyByIdUseCase {
    operator fun invoke(
        id: Int?
    ): Company? {
        return if (id != null) {
            Injector.Storage.userStorage.provideCompanyLocalStorage().getCompanyById(id)
                ?.let { CompanyLocal.toCompany(it) }
        } else null
    }
}
