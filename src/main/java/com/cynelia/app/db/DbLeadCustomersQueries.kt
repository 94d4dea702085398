/*
 * Reads and writes the customer row attached to a lead in the DbLeadCustomers table through a
 * SqlDriver. Each write runs a prepared statement and then emits the table name, so every live
 * query registered on DbLeadCustomers is told its results may have changed. Reads build a private
 * Query subclass that binds the lead id each time it runs and passes each cursor row to a mapper.
 * The adapter converts the Int ids to and from the stored integers.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Customer given with a lead, one row per lead.
 */
public class DbLeadCustomersQueries(
  driver: SqlDriver,
  private val DbLeadCustomersAdapter: DbLeadCustomers.Adapter,
) : TransacterImpl(driver) {
  /**
   * If the row clashes with an existing one on a unique or primary key, SQLite deletes the old row
   * and inserts this one instead of failing.
   */
  public fun insertOrReplace(customer: DbLeadCustomers) {
    driver.execute(-1126644753, """
        |INSERT OR REPLACE INTO DbLeadCustomers (lead_id, language, title_id, lastname, firstname, email, phone, mobile)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
      bindLong(0, DbLeadCustomersAdapter.lead_idAdapter.encode(customer.lead_id))
      bindString(1, customer.language)
      // A null title is bound as SQL NULL; the adapter only ever sees non-null values.
      bindLong(2, customer.title_id?.let { DbLeadCustomersAdapter.title_idAdapter.encode(it) })
      bindString(3, customer.lastname)
      bindString(4, customer.firstname)
      bindString(5, customer.email)
      bindString(6, customer.phone)
      bindString(7, customer.mobile)
    }
    notifyQueries(-1126644753) { emit ->
      emit("DbLeadCustomers")
    }
  }

  /**
   * Columns are read by position in table order. lead_id is asserted non-null, and title_id is
   * decoded only when present.
   */
  public fun <T : Any> getCustomerByLeadId(leadId: Int, mapper: (
    lead_id: Int,
    language: String?,
    title_id: Int?,
    lastname: String?,
    firstname: String?,
    email: String?,
    phone: String?,
    mobile: String?,
  ) -> T): Query<T> = GetCustomerByLeadIdQuery(leadId) { cursor ->
    mapper(
      DbLeadCustomersAdapter.lead_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbLeadCustomersAdapter.title_idAdapter.decode(it) },
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  public fun getCustomerByLeadId(leadId: Int): Query<DbLeadCustomers> = getCustomerByLeadId(leadId) { lead_id, language, title_id, lastname, firstname, email, phone, mobile ->
    DbLeadCustomers(
      lead_id,
      language,
      title_id,
      lastname,
      firstname,
      email,
      phone,
      mobile
    )
  }

  private inner class GetCustomerByLeadIdQuery<out T : Any>(
    public val leadId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbLeadCustomers", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbLeadCustomers", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1585800729, """
    |SELECT *
    |FROM DbLeadCustomers
    |WHERE lead_id = ?
    """.trimMargin(), mapper, 1) {
      // The id is encoded again on every run, so a query re-executed after a notification still
      // uses the id fixed when it was created.
      bindLong(0, DbLeadCustomersAdapter.lead_idAdapter.encode(leadId))
    }

    override fun toString(): String = "DbLeadCustomers.sq:getCustomerByLeadId"
  }
}
