/*
 * Creates a DbHistoric from thirty column values. Its function type fits the mapper taken by
 * DbHistoricQueriesGetAllHistoricsByResidenceIdClosure, so passing it there turns each row into a
 * DbHistoric.
 */
package com.cynelia.app.db

/**
 * A stateless singleton, so one instance is reused for every row.
 */
internal object DbHistoricQueriesGetAllHistoricsByResidenceIdClosure2 : (
  Int, Int?, Int?, Int?, Int?, Int?, Int?, Int?, Int?, Int?, Int?, String?, Int?, String?, Int?, Int?,
  String, String, String, String?, String?, String?, String?, Int?, String, Int?, String, Int?, String, String
) -> DbHistoric {
  public override fun invoke(
    id: Int,
    user_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    residence_id: Int?,
    building_id: Int?,
    contact_id: Int?,
    type_id: Int?,
    origin_id: Int?,
    origin_name: String?,
    origin_sub_id: Int?,
    origin_sub_name: String?,
    access_id: Int?,
    calendar_is: Int?,
    start_at: String,
    start_time: String,
    end_time: String,
    title: String?,
    description: String?,
    notes: String?,
    reference: String?,
    auto: Int?,
    created_at: String,
    created_by: Int?,
    updated_at: String,
    updated_by: Int?,
    documents: String,
    properties: String,
  ): DbHistoric {
    // The values are passed positionally, so DbHistoric's constructor order must match this list.
    // A swap between same-typed neighbours, such as start_time and end_time, would compile and
    // store each in the other's field.
    return DbHistoric(
      id, user_id, agency_id, agency_co_id, company_id, brand_id, residence_id, building_id,
        contact_id, type_id, origin_id, origin_name, origin_sub_id, origin_sub_name, access_id,
        calendar_is, start_at, start_time, end_time, title, description, notes, reference, auto,
        created_at, created_by, updated_at, updated_by, documents, properties
    )
  }
}
