/*
 * Shares agency filter values through a singleton shared flow and tells whether an agency offers
 * any contact action.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.extensions.isNotNullOrEmpty

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object AgencyInjector {

    val mutableFilterFlow: MutableSharedFlow<DbAgencyFilters> = MutableSharedFlow()
    val filterFlow = mutableFilterFlow.asSharedFlow()

    /**
     * True as soon as one of url, phone or email is non-null and non-empty.
     */
    fun hasActions(agency: Agency): Boolean {
        return agency.url.isNotNullOrEmpty() ||
            agency.phone.isNotNullOrEmpty() ||
            agency.email.isNotNullOrEmpty()
    }
}
