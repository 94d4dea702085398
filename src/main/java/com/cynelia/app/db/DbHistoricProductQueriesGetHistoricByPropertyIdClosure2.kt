/*
 * Constructs a DbHistoricProduct directly from nine decoded values, matching the mapper signature
 * of DbHistoricProductQueriesGetHistoricByPropertyIdClosure so the two together turn rows into
 * entities.
 */
package com.cynelia.app.db

object DbHistoricProductQueriesGetHistoricByPropertyIdClosure2 : (
    Int,
    Int,
    Int,
    String?,
    String?,
    Int?,
    String?,
    Int?,
    String?
) -> DbHistoricProduct {
    /**
     * Nullable fields stay null; no value is converted or validated here.
     */
    override fun invoke(
        id: Int,
        historic_id: Int,
        property_id: Int,
        historicProperty: String?,
        historicAuthor: String?,
        period_id: Int?,
        handovers: String?,
        assessment_id: Int?,
        resume: String?
    ): DbHistoricProduct = DbHistoricProduct(
        id,
        historic_id,
        property_id,
        historicProperty,
        historicAuthor,
        period_id,
        handovers,
        assessment_id,
        resume
    )
}
