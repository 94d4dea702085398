/*
 * Reads the current SqlCursor row as 38 positional columns and passes them, in order, to a
 * FunctionN mapper, which decides the result. The columns id, user_id, agency_id, company_id,
 * brand_id, parent_id, type_id, city_id, district_id, built_in, standing_id, floors and lots are
 * read as Long and decoded through the adapters on queries.DbResidencesAdapter. The rest go
 * through as read. DbResidencesQueriesGetResidenceByIdClosure2 takes the same 38 values in the
 * same order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.FunctionN

/**
 * The mapper must accept exactly 38 arguments, and the adapters are looked up on queries again for
 * every row.
 */
internal class DbResidencesQueriesGetResidenceByIdClosure(
    private val mapper: FunctionN<Any>,
    private val queries: DbResidencesQueries,
) : Function1<SqlCursor, Any> {
    /**
     * Column i becomes argument i, so the query's column order, this list and the mapper's
     * parameters must stay aligned. Columns 5, 20, 21 and 23 may be SQL NULL and pass on as null,
     * and 5 and 20 then skip their adapter. Every other column uses !!, so a NULL there throws
     * NullPointerException. Example: a row whose parent_id is NULL yields null as the sixth
     * argument.
     */
    override fun invoke(cursor: SqlCursor): Any =
        mapper(
      queries.DbResidencesAdapter.idAdapter.decode(cursor.getLong(0)!!),
      queries.DbResidencesAdapter.user_idAdapter.decode(cursor.getLong(1)!!),
      queries.DbResidencesAdapter.agency_idAdapter.decode(cursor.getLong(2)!!),
      queries.DbResidencesAdapter.company_idAdapter.decode(cursor.getLong(3)!!),
      queries.DbResidencesAdapter.brand_idAdapter.decode(cursor.getLong(4)!!),
      cursor.getLong(5)?.let { queries.DbResidencesAdapter.parent_idAdapter.decode(it) },
      queries.DbResidencesAdapter.type_idAdapter.decode(cursor.getLong(6)!!),
      queries.DbResidencesAdapter.city_idAdapter.decode(cursor.getLong(7)!!),
      queries.DbResidencesAdapter.district_idAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getDouble(13)!!,
      cursor.getDouble(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      queries.DbResidencesAdapter.built_inAdapter.decode(cursor.getLong(17)!!),
      queries.DbResidencesAdapter.standing_idAdapter.decode(cursor.getLong(18)!!),
      queries.DbResidencesAdapter.floorsAdapter.decode(cursor.getLong(19)!!),
      cursor.getLong(20)?.let { queries.DbResidencesAdapter.lotsAdapter.decode(it) },
      cursor.getDouble(21),
      cursor.getString(22)!!,
      cursor.getString(23),
      cursor.getString(24)!!,
      cursor.getString(25)!!,
      cursor.getString(26)!!,
      cursor.getString(27)!!,
      cursor.getString(28)!!,
      cursor.getString(29)!!,
      cursor.getString(30)!!,
      cursor.getString(31)!!,
      cursor.getString(32)!!,
      cursor.getString(33)!!,
      cursor.getString(34)!!,
      cursor.getString(35)!!,
      cursor.getString(36)!!,
      cursor.getString(37)!!
    )
}
