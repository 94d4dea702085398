/*
 * Loads the request with the given id through the request manager and stores it on the controller,
 * or stores null when the lookup reports an error.
 */
package com.cynelia.app.screen.common.leads.detail.request

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.entity.DataOneEntity
import kotlinx.coroutines.CoroutineScope

internal class LeadRequestControllerOnLeadUpdatedClosure1x1(
    private val requestId: Int,
    private val controller: LeadRequestController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val entity = DataInjector.Manager.requestManager.getRequestById(requestId)

        // The casts rely on an error-free result being a DataOneEntity that holds a Request.
        controller.request = when (entity.error) {
            null -> (entity as DataOneEntity).entity as Request
            else -> null
        }
    }
}
