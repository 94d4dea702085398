/*
 * Keeps the home-screen counters of each scope in DbHomeCounters. One insert writes all seventeen
 * counters of a scope, while six update methods each rewrite one group of them in place. Every
 * counter is an Int stored as a Long through its own adapter in DbHomeCounters.Adapter, and the
 * scope is a plain string. Each write notifies DbHomeCounters, and the count and read queries
 * listen on that table, so a live counters query re-runs after any write. Updates change only rows
 * that exist, so a scope needs an inserted row before they have any effect.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Counters shown on the home screen, one row per scope.
 */
public class DbHomeCountersQueries(
  driver: SqlDriver,
  private val DbHomeCountersAdapter: DbHomeCounters.Adapter,
) : TransacterImpl(driver) {
  /**
   * Deletes every scope's counters. Later updates then match no row until insertOrReplace writes a
   * new one.
   */
  public fun clear() {
    driver.execute(-1896996053, "DELETE FROM DbHomeCounters", 0)
    notifyQueries(-1896996053) { emit ->
      emit("DbHomeCounters")
    }
  }

  /**
   * Counts rows over every scope, read as the single COUNT(*) value.
   */
  public fun count(): Query<Long> = Query(-1896890899, arrayOf("DbHomeCounters"), driver, "DbHomeCounters.sq",
      "count", "SELECT COUNT(*) FROM DbHomeCounters") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Writes all eighteen columns of the scope's row. On a key or UNIQUE conflict the old row is
   * deleted first, so every counter takes the value given here. Bind indices 0 to 17 must follow
   * the column list in the same order.
   */
  public fun insertOrReplace(counters: DbHomeCounters) {
    driver.execute(-432393226, """
        |INSERT OR REPLACE INTO DbHomeCounters (scope, leadTotalItems, leadToAffect, leadPending, requestTotalItems, requestCrossingToDo, requestIncomplete, productTotalItems, generalInProgress, productPending, productPendingApproval, totalAgreement, agreementExpired, agreementExpiredSoon, contactTotalItems, userTotalItems, networkTotalItems, agencyTotalItems)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 18) {
      bindString(0, counters.scope)
      // Each counter goes through its own adapter. Changing one column's stored form means
      // changing that adapter, which this insert, the updates and the reads all use.
      bindLong(1, DbHomeCountersAdapter.leadTotalItemsAdapter.encode(counters.leadTotalItems))
      bindLong(2, DbHomeCountersAdapter.leadToAffectAdapter.encode(counters.leadToAffect))
      bindLong(3, DbHomeCountersAdapter.leadPendingAdapter.encode(counters.leadPending))
      bindLong(4, DbHomeCountersAdapter.requestTotalItemsAdapter.encode(counters.requestTotalItems))
      bindLong(5, DbHomeCountersAdapter.requestCrossingToDoAdapter.encode(counters.requestCrossingToDo))
      bindLong(6, DbHomeCountersAdapter.requestIncompleteAdapter.encode(counters.requestIncomplete))
      bindLong(7, DbHomeCountersAdapter.productTotalItemsAdapter.encode(counters.productTotalItems))
      bindLong(8, DbHomeCountersAdapter.generalInProgressAdapter.encode(counters.generalInProgress))
      bindLong(9, DbHomeCountersAdapter.productPendingAdapter.encode(counters.productPending))
      bindLong(10, DbHomeCountersAdapter.productPendingApprovalAdapter.encode(counters.productPendingApproval))
      bindLong(11, DbHomeCountersAdapter.totalAgreementAdapter.encode(counters.totalAgreement))
      bindLong(12, DbHomeCountersAdapter.agreementExpiredAdapter.encode(counters.agreementExpired))
      bindLong(13, DbHomeCountersAdapter.agreementExpiredSoonAdapter.encode(counters.agreementExpiredSoon))
      bindLong(14, DbHomeCountersAdapter.contactTotalItemsAdapter.encode(counters.contactTotalItems))
      bindLong(15, DbHomeCountersAdapter.userTotalItemsAdapter.encode(counters.userTotalItems))
      bindLong(16, DbHomeCountersAdapter.networkTotalItemsAdapter.encode(counters.networkTotalItems))
      bindLong(17, DbHomeCountersAdapter.agencyTotalItemsAdapter.encode(counters.agencyTotalItems))
    }
    notifyQueries(-432393226) { emit ->
      emit("DbHomeCounters")
    }
  }

  /**
   * Returns 0 when the scope has no row yet, which is the case where the update methods below
   * change nothing.
   */
  public fun countByScope(scope: String): Query<Long> = CountByScopeQuery(scope) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Each update writes one group of counters and leaves the others of the scope as they are.
   */
  public fun updateLead(totalItems: Int, toAffect: Int, pending: Int, scope: String) {
    // Sets the three lead counters of the scope. With no row for it, the UPDATE matches nothing
    // and raises no error. Example: updateLead(12, 3, 5, "x") sets leadTotalItems to 12,
    // leadToAffect to 3 and leadPending to 5 on the x row only.
    driver.execute(-1203262041, """
        |UPDATE DbHomeCounters
        |SET leadTotalItems = ?, leadToAffect = ?, leadPending = ?
        |WHERE scope = ?
        """.trimMargin(), 4) {
      // These are the same adapters the insert uses, so an updated counter is stored exactly as an
      // inserted one.
      bindLong(0, DbHomeCountersAdapter.leadTotalItemsAdapter.encode(totalItems))
      bindLong(1, DbHomeCountersAdapter.leadToAffectAdapter.encode(toAffect))
      bindLong(2, DbHomeCountersAdapter.leadPendingAdapter.encode(pending))
      bindString(3, scope)
    }
    notifyQueries(-1203262041) { emit ->
      emit("DbHomeCounters")
    }
  }

  /**
   * Writes the three request counters and leaves the lead, product, contact, user and agency
   * counters unchanged.
   */
  public fun updateRequest(totalItems: Int, crossingToDo: Int, incomplete: Int, scope: String) {
    driver.execute(463027300, """
        |UPDATE DbHomeCounters
        |SET requestTotalItems = ?, requestCrossingToDo = ?, requestIncomplete = ?
        |WHERE scope = ?
        """.trimMargin(), 4) {
      bindLong(0, DbHomeCountersAdapter.requestTotalItemsAdapter.encode(totalItems))
      bindLong(1, DbHomeCountersAdapter.requestCrossingToDoAdapter.encode(crossingToDo))
      bindLong(2, DbHomeCountersAdapter.requestIncompleteAdapter.encode(incomplete))
      bindString(3, scope)
    }
    notifyQueries(463027300) { emit ->
      emit("DbHomeCounters")
    }
  }

  /**
   * Besides the product counters, this group also sets the agreement counters and
   * networkTotalItems. No other method here writes networkTotalItems after the insert. The
   * parameter named pending goes to productPending, and pendingApproval goes to
   * productPendingApproval.
   */
  public fun updateProduct(totalItems: Int, generalInProgress: Int, pending: Int, pendingApproval: Int, totalAgreement: Int, agreementExpired: Int, agreementExpiredSoon: Int, networkTotalItems: Int, scope: String) {
    driver.execute(-942139708, """
        |UPDATE DbHomeCounters
        |SET productTotalItems = ?, generalInProgress = ?, productPending = ?, productPendingApproval = ?,
        |    totalAgreement = ?, agreementExpired = ?, agreementExpiredSoon = ?, networkTotalItems = ?
        |WHERE scope = ?
        """.trimMargin(), 9) {
      // Bind order must follow the SET list: the eight counters at indices 0 to 7 and the scope
      // last at 8, matching the parameter count of 9.
      bindLong(0, DbHomeCountersAdapter.productTotalItemsAdapter.encode(totalItems))
      bindLong(1, DbHomeCountersAdapter.generalInProgressAdapter.encode(generalInProgress))
      bindLong(2, DbHomeCountersAdapter.productPendingAdapter.encode(pending))
      bindLong(3, DbHomeCountersAdapter.productPendingApprovalAdapter.encode(pendingApproval))
      bindLong(4, DbHomeCountersAdapter.totalAgreementAdapter.encode(totalAgreement))
      bindLong(5, DbHomeCountersAdapter.agreementExpiredAdapter.encode(agreementExpired))
      bindLong(6, DbHomeCountersAdapter.agreementExpiredSoonAdapter.encode(agreementExpiredSoon))
      bindLong(7, DbHomeCountersAdapter.networkTotalItemsAdapter.encode(networkTotalItems))
      bindString(8, scope)
    }
    notifyQueries(-942139708) { emit ->
      emit("DbHomeCounters")
    }
  }

  /**
   * The contact, user and agency updates each set a single total for the scope.
   */
  public fun updateContact(totalItems: Int, scope: String) {
    driver.execute(318860789, """
        |UPDATE DbHomeCounters
        |SET contactTotalItems = ?
        |WHERE scope = ?
        """.trimMargin(), 2) {
      bindLong(0, DbHomeCountersAdapter.contactTotalItemsAdapter.encode(totalItems))
      bindString(1, scope)
    }
    // The notice fires whether or not a row matched.
    notifyQueries(318860789) { emit ->
      emit("DbHomeCounters")
    }
  }

  public fun updateUser(totalItems: Int, scope: String) {
    driver.execute(-1202980330, """
        |UPDATE DbHomeCounters
        |SET userTotalItems = ?
        |WHERE scope = ?
        """.trimMargin(), 2) {
      bindLong(0, DbHomeCountersAdapter.userTotalItemsAdapter.encode(totalItems))
      bindString(1, scope)
    }
    notifyQueries(-1202980330) { emit ->
      emit("DbHomeCounters")
    }
  }

  /**
   * Sets agencyTotalItems only. The scope is matched by plain equality, which under the default
   * collation is case-sensitive, so a scope differing in case or spacing finds no row.
   */
  public fun updateAgency(totalItems: Int, scope: String) {
    driver.execute(-1301560432, """
        |UPDATE DbHomeCounters
        |SET agencyTotalItems = ?
        |WHERE scope = ?
        """.trimMargin(), 2) {
      bindLong(0, DbHomeCountersAdapter.agencyTotalItemsAdapter.encode(totalItems))
      bindString(1, scope)
    }
    notifyQueries(-1301560432) { emit ->
      emit("DbHomeCounters")
    }
  }

  /**
   * Reads every column with !!, so a NULL scope or counter throws NullPointerException when the
   * row is mapped. Positions 0 to 17 follow the table's column order as returned by SELECT *.
   */
  public fun <T : Any> getCountersByScope(scope: String, mapper: (
    scope: String,
    leadTotalItems: Int,
    leadToAffect: Int,
    leadPending: Int,
    requestTotalItems: Int,
    requestCrossingToDo: Int,
    requestIncomplete: Int,
    productTotalItems: Int,
    generalInProgress: Int,
    productPending: Int,
    productPendingApproval: Int,
    totalAgreement: Int,
    agreementExpired: Int,
    agreementExpiredSoon: Int,
    contactTotalItems: Int,
    userTotalItems: Int,
    networkTotalItems: Int,
    agencyTotalItems: Int,
  ) -> T): Query<T> = GetCountersByScopeQuery(scope) { cursor ->
    mapper(
      cursor.getString(0)!!,
      DbHomeCountersAdapter.leadTotalItemsAdapter.decode(cursor.getLong(1)!!),
      DbHomeCountersAdapter.leadToAffectAdapter.decode(cursor.getLong(2)!!),
      DbHomeCountersAdapter.leadPendingAdapter.decode(cursor.getLong(3)!!),
      DbHomeCountersAdapter.requestTotalItemsAdapter.decode(cursor.getLong(4)!!),
      DbHomeCountersAdapter.requestCrossingToDoAdapter.decode(cursor.getLong(5)!!),
      DbHomeCountersAdapter.requestIncompleteAdapter.decode(cursor.getLong(6)!!),
      DbHomeCountersAdapter.productTotalItemsAdapter.decode(cursor.getLong(7)!!),
      DbHomeCountersAdapter.generalInProgressAdapter.decode(cursor.getLong(8)!!),
      DbHomeCountersAdapter.productPendingAdapter.decode(cursor.getLong(9)!!),
      DbHomeCountersAdapter.productPendingApprovalAdapter.decode(cursor.getLong(10)!!),
      DbHomeCountersAdapter.totalAgreementAdapter.decode(cursor.getLong(11)!!),
      DbHomeCountersAdapter.agreementExpiredAdapter.decode(cursor.getLong(12)!!),
      DbHomeCountersAdapter.agreementExpiredSoonAdapter.decode(cursor.getLong(13)!!),
      DbHomeCountersAdapter.contactTotalItemsAdapter.decode(cursor.getLong(14)!!),
      DbHomeCountersAdapter.userTotalItemsAdapter.decode(cursor.getLong(15)!!),
      DbHomeCountersAdapter.networkTotalItemsAdapter.decode(cursor.getLong(16)!!),
      DbHomeCountersAdapter.agencyTotalItemsAdapter.decode(cursor.getLong(17)!!)
    )
  }

  /**
   * Maps the row into DbHomeCounters, passing the eighteen values in constructor order.
   */
  public fun getCountersByScope(scope: String): Query<DbHomeCounters> = getCountersByScope(scope) { scope, leadTotalItems, leadToAffect, leadPending, requestTotalItems, requestCrossingToDo, requestIncomplete, productTotalItems, generalInProgress, productPending, productPendingApproval, totalAgreement, agreementExpired, agreementExpiredSoon, contactTotalItems, userTotalItems, networkTotalItems, agencyTotalItems ->
    DbHomeCounters(
      scope,
      leadTotalItems,
      leadToAffect,
      leadPending,
      requestTotalItems,
      requestCrossingToDo,
      requestIncomplete,
      productTotalItems,
      generalInProgress,
      productPending,
      productPendingApproval,
      totalAgreement,
      agreementExpired,
      agreementExpiredSoon,
      contactTotalItems,
      userTotalItems,
      networkTotalItems,
      agencyTotalItems
    )
  }

  /**
   * Keeps the scope to count and listens on the whole table, so a write for any scope re-runs the
   * count.
   */
  private inner class CountByScopeQuery<out T : Any>(
    public val scope: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHomeCounters", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHomeCounters", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1985881488, "SELECT COUNT(*) FROM DbHomeCounters WHERE scope = ?", mapper, 1) {
      bindString(0, scope)
    }

    override fun toString(): String = "DbHomeCounters.sq:countByScope"
  }

  /**
   * Listens on the whole DbHomeCounters table, so an update for one scope also re-runs queries
   * watching other scopes.
   */
  private inner class GetCountersByScopeQuery<out T : Any>(
    public val scope: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbHomeCounters", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbHomeCounters", listener = listener)
    }

    /**
     * With no row for the scope the result is empty. If scope isn't unique in the table, several
     * rows could come back.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(512391154, """
    |SELECT *
    |FROM DbHomeCounters
    |WHERE scope = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, scope)
    }

    override fun toString(): String = "DbHomeCounters.sq:getCountersByScope"
  }
}
