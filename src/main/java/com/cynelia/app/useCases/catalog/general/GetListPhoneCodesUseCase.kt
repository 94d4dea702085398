/*
 * Returns all phone codes straight from catalog local storage, looking the storage up through the
 * injector on every call.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.catalog.PhoneCode

class GetListPhoneCodesUseCase {

    operator fun invoke(): List<PhoneCode> = Injector.Storage.applicationStorage.provideCatalogLocalStorage().getAllPhoneCodes()
}
