/*
 * Returns the sub-origin list straight from catalog local storage, looking the storage up through
 * the injector on every call.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.catalog.SubOrigin

class GetAllSubOriginUseCase {

    operator fun invoke(): List<SubOrigin> = Injector.Storage.applicationStorage.provideCatalogLocalStorage().getAllSubOrigin()
}
