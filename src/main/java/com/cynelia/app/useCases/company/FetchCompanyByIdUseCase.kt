/*
 * Fetches one company by id through the company manager and returns null when the id is null or
 * the response carries an error.
 */
package com.cynelia.app.useCases.company

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.entity.DataOneEntity

class FetchCompanyByIdUseCase {
    suspend operator fun invoke(companyId: Int?): Company? =
        if (companyId != null) {
            val response = DataInjector.Manager.companyManager.getCompany(companyId)
            // A response with no error must be a DataOneEntity holding a Company, or a cast
            // throws.
            if (response.error == null) {
                (response as DataOneEntity).entity as Company
            } else null
        } else null
}
