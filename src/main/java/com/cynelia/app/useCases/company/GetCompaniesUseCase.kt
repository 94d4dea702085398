/*
 * Reads every company record from the local company storage that userStorage provides and converts
 * each one into a Company, keeping the storage order.
 */
package com.cynelia.app.useCases.company

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CompanyLocal
import com.cynelia.app.datas.model.db.company.Company

class GetCompaniesUseCase {
    operator fun invoke(): List<Company> {
        val dbCompanies = Injector.Storage.userStorage.provideCompanyLocalStorage().companies
        return dbCompanies.map { CompanyLocal.toCompany(it) }
    }
}
