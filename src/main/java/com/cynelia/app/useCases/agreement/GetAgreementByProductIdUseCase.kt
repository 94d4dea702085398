/*
 * Looks up the agreement stored in user storage for a product id and converts it with
 * ProductLocal.toAgreement, returning null when no agreement row exists.
 */
package com.cynelia.app.useCases.agreement

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.common.Agreement

class GetAgreementByProductIdUseCase {
    operator fun invoke(productId: Int): Agreement? {
        val optDbProductAgreement = Injector.Storage.userStorage
            .provideProductAgreementLocalStorage()
            .getPropertyAgreementById(productId) ?: return null
        return ProductLocal.toAgreement(optDbProductAgreement)
    }
}
