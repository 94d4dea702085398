/*
 * Creates a GetAllDevisesUseCase on each call and returns its ApiIndex list as it comes; nothing
 * is cached between calls.
 */
package com.cynelia.app

import com.cynelia.app.datas.model.db.catalog.ApiIndex
import com.cynelia.app.useCases.catalog.apindex.GetAllDevisesUseCase

internal object SharedCommonListsListDevisesClosure2 : () -> List<ApiIndex> {
    override fun invoke(): List<ApiIndex> {
        return GetAllDevisesUseCase().invoke()
    }
}
