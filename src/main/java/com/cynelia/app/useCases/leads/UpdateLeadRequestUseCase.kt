/*
 * Sets a lead's request link by loading the lead by id, copying it with the new request id and
 * saving it back.
 */
package com.cynelia.app.useCases.leads

class UpdateLeadRequestUseCase(
    private val addOrUpdateLeadUseCase : AddOrUpdateLeadUseCase = AddOrUpdateLeadUseCase(),
    private val getLeadByIdUseCase: GetLeadByIdUseCase = GetLeadByIdUseCase()
) {

    suspend operator fun invoke(leadId: Int, requestId: Int?): String? {
        val dbLead = getLeadByIdUseCase(leadId)
        // Only requestId changes; a null value is copied as null.
        val newDbLead = dbLead.copy(requestId = requestId)
        return addOrUpdateLeadUseCase(newDbLead)
    }

}
