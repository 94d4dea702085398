/*
 * Wraps a RequestInformationController as a suspending callback that hands each received search,
 * null included, to its onSearchUpdated.
 */
package com.cynelia.app.screen.common.requests.detail.information

import com.cynelia.app.db.DbRequestSearch

internal class RequestInformationControllerClosure(
    private val receiver: RequestInformationController,
) : suspend (DbRequestSearch?) -> Unit {

    override suspend operator fun invoke(search: DbRequestSearch?) {
        with(receiver) {
            onSearchUpdated(search)
        }
    }
}
