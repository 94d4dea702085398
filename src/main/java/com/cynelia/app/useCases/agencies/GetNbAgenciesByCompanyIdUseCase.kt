/*
 * Counts the locally stored agencies of one company and returns the storage's Long count.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector

class GetNbAgenciesByCompanyIdUseCase() {
    fun invoke(companyId: Int): Long =
        Injector.Storage.userStorage.provideAgencyLocalStorage().getNbAgenciesByCompanyId(companyId)
}
