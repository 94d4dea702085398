/*
 * Supplies all medias by invoking a newly created all-medias use case each time it is called.
 */
package com.cynelia.app

import com.cynelia.app.datas.model.db.catalog.PhoneCode
import com.cynelia.app.useCases.catalog.general.GetListPhoneCodesUseCase

internal object SharedCommonListsListPhoneCodesClosure2: () -> List<PhoneCode> {
    override fun invoke(): List<PhoneCode> {
        return GetListPhoneCodesUseCase()()
    }
}
