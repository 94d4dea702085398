/*
 * Asks the company manager for all companies and returns their list; if the response carries an
 * error, it prints that error and returns an empty list instead.
 */
package com.cynelia.app.useCases.company

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchAllCompaniesUseCase {
    suspend operator fun invoke(): List<Company> {
        val response = DataInjector.Manager.companyManager.getCompanies()
        // A response with no error must be a DataListEntity, or the cast throws.
        return if (response.error == null) {
            (response as DataListEntity).list as List<Company>
        } else {
            println("FetchAllCompaniesUseCase getCompanies error: ${response.error}")
            listOf()
        }
    }
}
