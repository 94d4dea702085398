/*
 * Default mapper that copies the 24 values, by name, into a DbRequest; the full and filtered lists
 * reuse it under other names.
 */
package com.cynelia.app.db

/**
 * Default mapper for the request with the given id: the 24 columns in table order make a DbRequest.
 */
internal object DbRequestQueriesGetRequestsByIdClosure2 : (Int, Int?, Int?, Int?, Int?, Int?, Int?, Int?, Int?, Int?, String?, String?, String?, String?, String?, Int?, String?, Int?, String?, String?, String?, String?, String?, String?) -> DbRequest {
  /**
   * Values arrive by position from DbRequestQueriesGetRequestsByIdClosure, so this parameter order
   * must match its column order. Swapping two parameters of the same type, such as comment and
   * note, would still compile and would silently swap the fields.
   */
  override fun invoke(
    id: Int,
    active: Int?,
    contact_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    user_id: Int?,
    classification_id: Int?,
    validated: Int?,
    comment: String?,
    note: String?,
    last_action_at: String?,
    reference: String?,
    created_at: String?,
    created_by: Int?,
    updated_at: String?,
    updated_by: Int?,
    contact: String?,
    histories: String?,
    agreement: String?,
    search: String?,
    crossing: String?,
    emailing: String?,
  ): DbRequest = DbRequest(
    id = id,
    active = active,
    contact_id = contact_id,
    agency_id = agency_id,
    agency_co_id = agency_co_id,
    company_id = company_id,
    brand_id = brand_id,
    user_id = user_id,
    classification_id = classification_id,
    validated = validated,
    comment = comment,
    note = note,
    last_action_at = last_action_at,
    reference = reference,
    created_at = created_at,
    created_by = created_by,
    updated_at = updated_at,
    updated_by = updated_by,
    contact = contact,
    histories = histories,
    agreement = agreement,
    search = search,
    crossing = crossing,
    emailing = emailing
  )
}
