/*
 * Turns one row of a DbRequest result into the caller's T by reading each of the 24 columns at a
 * fixed position. Integer columns pass through the matching adapter held by the DbRequestQueries
 * instance, and text columns go through unchanged. The values reach the mapper in that same order.
 * The full and filtered request lists reuse this class under their own names, so these column
 * positions must hold for all three queries.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

/**
 * Reads one DbRequest row by column position and hands the 24 values to mapper.
 * Only id is required; a NULL in any other column reaches the mapper as null.
 */
internal class DbRequestQueriesGetRequestsByIdClosure<out T : Any>(
  private val mapper: (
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
  ) -> T,
  private val queries: DbRequestQueries,
) : (SqlCursor) -> T {
  /**
   * Only id uses !!, so a NULL id throws. Elsewhere ?.let skips the adapter: a NULL brand_id at
   * position 6 gives the mapper null and never calls brand_idAdapter. Positions 15 and 17 are
   * integer columns among the text ones, so they are decoded.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.DbRequestAdapter.idAdapter.decode(cursor.getLong(0)!!),
    cursor.getLong(1)?.let { queries.DbRequestAdapter.activeAdapter.decode(it) },
    cursor.getLong(2)?.let { queries.DbRequestAdapter.contact_idAdapter.decode(it) },
    cursor.getLong(3)?.let { queries.DbRequestAdapter.agency_idAdapter.decode(it) },
    cursor.getLong(4)?.let { queries.DbRequestAdapter.agency_co_idAdapter.decode(it) },
    cursor.getLong(5)?.let { queries.DbRequestAdapter.company_idAdapter.decode(it) },
    cursor.getLong(6)?.let { queries.DbRequestAdapter.brand_idAdapter.decode(it) },
    cursor.getLong(7)?.let { queries.DbRequestAdapter.user_idAdapter.decode(it) },
    cursor.getLong(8)?.let { queries.DbRequestAdapter.classification_idAdapter.decode(it) },
    cursor.getLong(9)?.let { queries.DbRequestAdapter.validatedAdapter.decode(it) },
    cursor.getString(10),
    cursor.getString(11),
    cursor.getString(12),
    cursor.getString(13),
    cursor.getString(14),
    cursor.getLong(15)?.let { queries.DbRequestAdapter.created_byAdapter.decode(it) },
    cursor.getString(16),
    cursor.getLong(17)?.let { queries.DbRequestAdapter.updated_byAdapter.decode(it) },
    cursor.getString(18),
    cursor.getString(19),
    cursor.getString(20),
    cursor.getString(21),
    cursor.getString(22),
    cursor.getString(23)
  )
}
