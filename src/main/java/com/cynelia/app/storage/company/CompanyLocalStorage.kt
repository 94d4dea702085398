package com.cynelia.app.storage.company

import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.db.DbCompany

/**
 * Company cache; writing a list replaces the whole table, writing one company does not.
 */
interface CompanyLocalStorage {

    fun clear()

    fun saveCompanies(listCompanies: List<Company>)

    fun saveCompany(company: Company)

    fun getCompanyById(companyId: Int): DbCompany?

    val companies: List<DbCompany>


}
