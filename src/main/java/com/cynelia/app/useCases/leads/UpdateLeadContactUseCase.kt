/*
 * Sets a lead's contact link by loading the lead by id, copying it with the new contact id and
 * saving it back.
 */
package com.cynelia.app.useCases.leads

class UpdateLeadContactUseCase(
    private val addOrUpdateLeadUseCase : AddOrUpdateLeadUseCase = AddOrUpdateLeadUseCase(),
    private val getLeadByIdUseCase: GetLeadByIdUseCase = GetLeadByIdUseCase()
) {

    suspend operator fun invoke(leadId: Int, contactId: Int?): String? {
        val dbLead = getLeadByIdUseCase(leadId)
        // Only contactId changes; a null value is copied as null.
        val newDbLead = dbLead.copy(contactId = contactId)
        return addOrUpdateLeadUseCase(newDbLead)
    }

}
