/*
 * Returns one 100-row page of locally stored residences, mapped to ApiEntity.
 */
package com.cynelia.app.useCases.residences

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ResidenceLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity

class GetResidenceListUseCase {

    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // search[id] is used only when search[keyword] is null, and if both are null the keyword
        // passed to storage is null.
        val keyword = entityRequest.getParamValue("search[keyword]")
            ?: entityRequest.getParamValue("search[id]")
        // Page 2 gives offset 200, so it covers rows 200 to 299.
        return Injector.Storage.getUserStorage()
            .provideResidenceLocalStorage()
            .getResidences(
                keyword = keyword,
                offset = entityRequest.page * 100L,
                limit = 100L,
            )
            .map { ResidenceLocal.toResidence(it) }
    }

}
