/*
 * Stores companies through generated SQL queries, converting Company models to rows on write and
 * returning rows unchanged on read.
 */
package com.cynelia.app.storage.company

import com.cynelia.app.datas.manager.local.CompanyLocal.Companion.toDbCompanies
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.db.DbCompany
import com.cynelia.app.db.DbCompanyQueries

class CompanyLocalStorageImpl(private val queries: DbCompanyQueries) : CompanyLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun saveCompany(company: Company){
        queries.insertOrReplace(company = company.toDbCompanies())
    }

    override fun saveCompanies(listCompanies: List<Company>) {
        queries.transaction {
            // Clearing in the same transaction as the inserts replaces the whole table in one
            // step, so an empty list leaves the table empty and a failed insert rolls the deletion
            // back.
            clear()
            listCompanies.forEach { company ->
                queries.insertOrReplace(company = company.toDbCompanies())
            }
        }
    }

    override fun getCompanyById(companyId: Int): DbCompany? {
        return queries.getCompanyById(companyId).executeAsOneOrNull()
    }

    /**
     * Each read of this property runs a fresh query.
     */
    override val companies: List<DbCompany> get() {
        return queries.transactionWithResult {
            queries.getCompanies().executeAsList()
        }
    }


}
