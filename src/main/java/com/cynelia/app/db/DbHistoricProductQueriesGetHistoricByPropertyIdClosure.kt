/*
 * Maps the cursor's current row to a caller-chosen type R by reading nine columns by index,
 * decoding the integer columns through DbHistoricProductAdapter, and calling mapper with the
 * results.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

class DbHistoricProductQueriesGetHistoricByPropertyIdClosure<R>(
    private val mapper: (
        id: Int,
        historic_id: Int,
        property_id: Int,
        historicProperty: String?,
        historicAuthor: String?,
        period_id: Int?,
        handovers: String?,
        assessment_id: Int?,
        resume: String?
    ) -> R,
    private val queries: DbHistoricProductQueries
) : (SqlCursor) -> R {
    /**
     * The mapper arguments line up with column indices 0–8, so the reads must stay in this order;
     * ids 0–2 throw on NULL through !!, while nullable period_id and assessment_id skip decoding
     * when NULL.
     */
    override fun invoke(cursor: SqlCursor): R = mapper(
        queries.DbHistoricProductAdapter.idAdapter.decode(cursor.getLong(0)!!),
        queries.DbHistoricProductAdapter.historic_idAdapter.decode(cursor.getLong(1)!!),
        queries.DbHistoricProductAdapter.property_idAdapter.decode(cursor.getLong(2)!!),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getLong(5)?.let { queries.DbHistoricProductAdapter.period_idAdapter.decode(it) },
        cursor.getString(6),
        cursor.getLong(7)?.let { queries.DbHistoricProductAdapter.assessment_idAdapter.decode(it) },
        cursor.getString(8)
    )
}
