/*
 * Holds two app-wide shared flows, one for lead filters and one for edited leads. Producers emit
 * into the mutable flows and consumers collect the read-only views.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.db.DbLeadFilters
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object LeadInjector {
    /**
     * Built with no replay and no buffer, so a value emitted while nobody is collecting is lost.
     */
    val mutableFilterFlow = MutableSharedFlow<DbLeadFilters>()
    val filterFlow = mutableFilterFlow.asSharedFlow()

    val mutableEditionFlow = MutableSharedFlow<Lead>()
    val editionFlow = mutableEditionFlow.asSharedFlow()
}
