/*
 * Holds one row of counts keyed by a scope string, with the SQLDelight column adapters that
 * convert each count between a Kotlin Int and the Long that an integer column stores.
 * ColumnAdapter encodes an Int to a Long and decodes a Long back to an Int.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Every field except scope is an Int count, and each one has a matching adapter in Adapter.
 */
data class DbHomeCounters(
  val scope: String,
  val leadTotalItems: Int,
  val leadToAffect: Int,
  val leadPending: Int,
  val requestTotalItems: Int,
  val requestCrossingToDo: Int,
  val requestIncomplete: Int,
  val productTotalItems: Int,
  val generalInProgress: Int,
  val productPending: Int,
  val productPendingApproval: Int,
  val totalAgreement: Int,
  val agreementExpired: Int,
  val agreementExpiredSoon: Int,
  val contactTotalItems: Int,
  val userTotalItems: Int,
  val networkTotalItems: Int,
  val agencyTotalItems: Int,
) {
  /**
   * Holds seventeen adapters, one for each Int field; scope has none because a String column needs
   * no conversion. A stored value beyond Int range, such as 3,000,000,000, cannot fit an Int, so
   * the supplied decode decides what happens to it.
   */
  public class Adapter(
    public val leadTotalItemsAdapter: ColumnAdapter<Int, Long>,
    public val leadToAffectAdapter: ColumnAdapter<Int, Long>,
    public val leadPendingAdapter: ColumnAdapter<Int, Long>,
    public val requestTotalItemsAdapter: ColumnAdapter<Int, Long>,
    public val requestCrossingToDoAdapter: ColumnAdapter<Int, Long>,
    public val requestIncompleteAdapter: ColumnAdapter<Int, Long>,
    public val productTotalItemsAdapter: ColumnAdapter<Int, Long>,
    public val generalInProgressAdapter: ColumnAdapter<Int, Long>,
    public val productPendingAdapter: ColumnAdapter<Int, Long>,
    public val productPendingApprovalAdapter: ColumnAdapter<Int, Long>,
    public val totalAgreementAdapter: ColumnAdapter<Int, Long>,
    public val agreementExpiredAdapter: ColumnAdapter<Int, Long>,
    public val agreementExpiredSoonAdapter: ColumnAdapter<Int, Long>,
    public val contactTotalItemsAdapter: ColumnAdapter<Int, Long>,
    public val userTotalItemsAdapter: ColumnAdapter<Int, Long>,
    public val networkTotalItemsAdapter: ColumnAdapter<Int, Long>,
    public val agencyTotalItemsAdapter: ColumnAdapter<Int, Long>,
  )
}
