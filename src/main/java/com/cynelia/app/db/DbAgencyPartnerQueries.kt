/*
 * Reads and writes DbAgencyPartner rows through a SqlDriver, converting Int fields with the
 * adapters given at construction. Reads return a Query that runs its SELECT only when executed and
 * listens on the table name. Each write runs its statement, then notifies that table's listeners
 * so open queries re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbAgencyPartnerQueries(
  driver: SqlDriver,
  private val DbAgencyPartnerAdapter: DbAgencyPartner.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in table order because the query uses SELECT *. A NULL agency_id
   * or amount throws at !!, while a NULL type stays null and never reaches the adapter.
   */
  public fun <T : Any> getPartnersByAgencyId(agencyId: Int, mapper: (
    agency_id: Int,
    type: Int?,
    name: String?,
    reference: String?,
    amount: Int,
    currency: String?,
  ) -> T): Query<T> = GetPartnersByAgencyIdQuery(agencyId) { cursor ->
    mapper(
      DbAgencyPartnerAdapter.agency_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbAgencyPartnerAdapter.typeAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      DbAgencyPartnerAdapter.amountAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5)
    )
  }

  /**
   * The mapper builds a DbAgencyPartner straight from the decoded values.
   */
  public fun getPartnersByAgencyId(agencyId: Int): Query<DbAgencyPartner> = getPartnersByAgencyId(agencyId) { agency_id, type, name,
      reference, amount, currency ->
    DbAgencyPartner(
      agency_id,
      type,
      name,
      reference,
      amount,
      currency
    )
  }

  /**
   * Deletes every row, then notifies listeners so open queries re-run and come back empty.
   */
  public fun clear() {
    driver.execute(-224685366, """DELETE FROM DbAgencyPartner""", 0)
    notifyQueries(-224685366) { emit ->
      emit("DbAgencyPartner")
    }
  }

  /**
   * On a uniqueness conflict, SQLite replaces the existing row with this one.
   */
  public fun insertOrReplace(partner: DbAgencyPartner) {
    driver.execute(-114038571, """
    |INSERT OR REPLACE INTO DbAgencyPartner (agency_id, type, name, reference, amount, currency)
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindLong(0, DbAgencyPartnerAdapter.agency_idAdapter.encode(partner.agency_id))
      bindLong(1, partner.type?.let { DbAgencyPartnerAdapter.typeAdapter.encode(it) })
      bindString(2, partner.name)
      bindString(3, partner.reference)
      bindLong(4, DbAgencyPartnerAdapter.amountAdapter.encode(partner.amount))
      bindString(5, partner.currency)
    }
    notifyQueries(-114038571) { emit ->
      emit("DbAgencyPartner")
    }
  }

  /**
   * On a uniqueness conflict, the existing row stays and this one is dropped, but listeners are
   * still notified.
   */
  public fun insertOrIgnore(partner: DbAgencyPartner) {
    driver.execute(-1506476143, """
    |INSERT OR IGNORE INTO DbAgencyPartner (agency_id, type, name, reference, amount, currency)
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindLong(0, DbAgencyPartnerAdapter.agency_idAdapter.encode(partner.agency_id))
      bindLong(1, partner.type?.let { DbAgencyPartnerAdapter.typeAdapter.encode(it) })
      bindString(2, partner.name)
      bindString(3, partner.reference)
      bindLong(4, DbAgencyPartnerAdapter.amountAdapter.encode(partner.amount))
      bindString(5, partner.currency)
    }
    notifyQueries(-1506476143) { emit ->
      emit("DbAgencyPartner")
    }
  }

  /**
   * Listeners attach to the whole table, so a write for any agency re-runs this query.
   */
  private inner class GetPartnersByAgencyIdQuery<out T : Any>(
    public val agencyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgencyPartner", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgencyPartner", listener = listener)
    }

    /**
     * DISTINCT drops rows that match in every column. The one parameter is agencyId after
     * agency_idAdapter.encode.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1881081077, """
    |SELECT DISTINCT *
    |FROM DbAgencyPartner
    |WHERE agency_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbAgencyPartnerAdapter.agency_idAdapter.encode(agencyId))
    }

    override fun toString(): String = "DbAgencyPartner.sq:getPartnersByAgencyId"
  }
}
