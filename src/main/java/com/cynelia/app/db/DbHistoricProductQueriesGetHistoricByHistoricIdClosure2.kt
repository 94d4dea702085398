/*
 * Builds a DbHistoricProduct from nine column values; its signature matches the mapper taken by
 * DbHistoricProductQueriesGetHistoricByHistoricIdClosure, so it can be passed there to yield
 * entity objects.
 */
package com.cynelia.app.db

object DbHistoricProductQueriesGetHistoricByHistoricIdClosure2 : (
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
     * Each argument goes to the constructor in the same position, unchanged and unchecked.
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
