/*
 * Turns one row of a SqlCursor into any result type R: it reads nine columns by position, decodes
 * the integer ones through DbHistoricProductAdapter, and passes all nine to the caller's mapper.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

class DbHistoricProductQueriesGetHistoricByHistoricIdClosure<R>(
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
     * Columns 0–2 use !!, so a NULL there throws; columns 5 and 7 run their adapter only when the
     * value is non-null and otherwise pass null; text columns pass through undecoded.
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
