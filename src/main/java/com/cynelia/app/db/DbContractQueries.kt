/*
 * Writes and reads contract rows of the DbContract table through an SqlDriver, converting the Int
 * fields to the stored Long columns and back with the DbContract.Adapter given at construction.
 * insertOrReplace binds all 39 fields by position and then notifies every listener of the
 * DbContract table. getContractById builds a GetContractByIdQuery that holds the id and a cursor
 * mapper. Its SELECT runs only when the caller executes the query, and it runs again after any
 * write here while a listener is attached. The adapter is the only state writes and reads share,
 * so changing one column adapter changes both directions.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Contracts (sales) of the account.
 */
public class DbContractQueries(
  driver: SqlDriver,
  private val DbContractAdapter: DbContract.Adapter,
) : TransacterImpl(driver) {
  /**
   * Writes one contract in full with SQLite's INSERT OR REPLACE. When the row clashes with an
   * existing one on a key or UNIQUE column, the old row is deleted and this one inserted. Any
   * field left null here therefore becomes NULL in the table rather than keeping its old value.
   */
  public fun insertOrReplace(contract: DbContract) {
    driver.execute(-2134443430, """
        |INSERT OR REPLACE INTO DbContract (id, agency_id, company_id, brand_id, property_id, request_id, step_id, lock, price, price_seller, deposit_id, deposit, commission, commission_customer, commission_owner, fees_charged, currency, project_at, offer_at, commitment_at, coolingoff_at, condition_precedent_at, contract_scheduled_at, contract_at, collected_at, tax_notice_at, canceled_at, vat_rate, vat, personal_contribution, visa_step, comment, created_at, created_by, updated_at, updated_by, contacts, customers, owners)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 39) {
      // Bind indices 0 to 38 must follow the column list above one for one, and the 39 passed to
      // execute is that parameter count. The id is the one Int encoded without a null check, so it
      // is always bound.
      bindLong(0, DbContractAdapter.idAdapter.encode(contract.id))
      // Nullable Int fields go through their adapter only when present; a null skips the adapter
      // and bindLong binds SQL NULL.
      bindLong(1, contract.agency_id?.let { DbContractAdapter.agency_idAdapter.encode(it) })
      bindLong(2, contract.company_id?.let { DbContractAdapter.company_idAdapter.encode(it) })
      bindLong(3, contract.brand_id?.let { DbContractAdapter.brand_idAdapter.encode(it) })
      bindLong(4, contract.property_id?.let { DbContractAdapter.property_idAdapter.encode(it) })
      bindLong(5, contract.request_id?.let { DbContractAdapter.request_idAdapter.encode(it) })
      bindLong(6, contract.step_id?.let { DbContractAdapter.step_idAdapter.encode(it) })
      bindLong(7, contract.lock?.let { DbContractAdapter.lockAdapter.encode(it) })
      bindLong(8, contract.price?.let { DbContractAdapter.priceAdapter.encode(it) })
      bindLong(9, contract.price_seller?.let { DbContractAdapter.price_sellerAdapter.encode(it) })
      bindLong(10, contract.deposit_id?.let { DbContractAdapter.deposit_idAdapter.encode(it) })
      bindLong(11, contract.deposit?.let { DbContractAdapter.depositAdapter.encode(it) })
      // Doubles and strings need no adapter and are bound directly, null included.
      bindDouble(12, contract.commission)
      bindDouble(13, contract.commission_customer)
      bindDouble(14, contract.commission_owner)
      bindDouble(15, contract.fees_charged)
      bindString(16, contract.currency)
      bindString(17, contract.project_at)
      bindString(18, contract.offer_at)
      bindString(19, contract.commitment_at)
      bindString(20, contract.coolingoff_at)
      bindString(21, contract.condition_precedent_at)
      bindString(22, contract.contract_scheduled_at)
      bindString(23, contract.contract_at)
      bindString(24, contract.collected_at)
      bindString(25, contract.tax_notice_at)
      bindString(26, contract.canceled_at)
      bindDouble(27, contract.vat_rate)
      bindDouble(28, contract.vat)
      bindDouble(29, contract.personal_contribution)
      bindLong(30, contract.visa_step?.let { DbContractAdapter.visa_stepAdapter.encode(it) })
      bindString(31, contract.comment)
      bindString(32, contract.created_at)
      bindLong(33, contract.created_by?.let { DbContractAdapter.created_byAdapter.encode(it) })
      bindString(34, contract.updated_at)
      bindLong(35, contract.updated_by?.let { DbContractAdapter.updated_byAdapter.encode(it) })
      bindString(36, contract.contacts)
      bindString(37, contract.customers)
      bindString(38, contract.owners)
    }
    // After the write, listeners registered on DbContract are told, so every live contract query
    // re-runs whatever id it watches. Inside a transaction the notice is held until commit.
    notifyQueries(-2134443430) { emit ->
      emit("DbContract")
    }
  }

  /**
   * Reads by position from SELECT *, so cursor index n is the n-th column as the table declares
   * it; this matches only while that order equals the insert's column list. id, contacts,
   * customers and owners are read with !!, so a NULL in any of them throws NullPointerException
   * when the row is mapped. Every other column may be null and reaches the mapper as null.
   */
  public fun <T : Any> getContractById(contractId: Int, mapper: (
    id: Int,
    agency_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    property_id: Int?,
    request_id: Int?,
    step_id: Int?,
    lock: Int?,
    price: Int?,
    price_seller: Int?,
    deposit_id: Int?,
    deposit: Int?,
    commission: Double?,
    commission_customer: Double?,
    commission_owner: Double?,
    fees_charged: Double?,
    currency: String?,
    project_at: String?,
    offer_at: String?,
    commitment_at: String?,
    coolingoff_at: String?,
    condition_precedent_at: String?,
    contract_scheduled_at: String?,
    contract_at: String?,
    collected_at: String?,
    tax_notice_at: String?,
    canceled_at: String?,
    vat_rate: Double?,
    vat: Double?,
    personal_contribution: Double?,
    visa_step: Int?,
    comment: String?,
    created_at: String?,
    created_by: Int?,
    updated_at: String?,
    updated_by: Int?,
    contacts: String,
    customers: String,
    owners: String,
  ) -> T): Query<T> = GetContractByIdQuery(contractId) { cursor ->
    mapper(
      DbContractAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbContractAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbContractAdapter.company_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbContractAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbContractAdapter.property_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbContractAdapter.request_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbContractAdapter.step_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbContractAdapter.lockAdapter.decode(it) },
      cursor.getLong(8)?.let { DbContractAdapter.priceAdapter.decode(it) },
      cursor.getLong(9)?.let { DbContractAdapter.price_sellerAdapter.decode(it) },
      cursor.getLong(10)?.let { DbContractAdapter.deposit_idAdapter.decode(it) },
      cursor.getLong(11)?.let { DbContractAdapter.depositAdapter.decode(it) },
      cursor.getDouble(12),
      cursor.getDouble(13),
      cursor.getDouble(14),
      cursor.getDouble(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getDouble(27),
      cursor.getDouble(28),
      cursor.getDouble(29),
      cursor.getLong(30)?.let { DbContractAdapter.visa_stepAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32),
      cursor.getLong(33)?.let { DbContractAdapter.created_byAdapter.decode(it) },
      cursor.getString(34),
      cursor.getLong(35)?.let { DbContractAdapter.updated_byAdapter.decode(it) },
      cursor.getString(36)!!,
      cursor.getString(37)!!,
      cursor.getString(38)!!
    )
  }

  /**
   * Maps each row straight into a DbContract, passing the 39 values in the same order as its
   * constructor.
   */
  public fun getContractById(contractId: Int): Query<DbContract> = getContractById(contractId) { id, agency_id, company_id, brand_id, property_id, request_id, step_id, lock, price, price_seller, deposit_id, deposit, commission, commission_customer, commission_owner, fees_charged, currency, project_at, offer_at, commitment_at, coolingoff_at, condition_precedent_at, contract_scheduled_at, contract_at, collected_at, tax_notice_at, canceled_at, vat_rate, vat, personal_contribution, visa_step, comment, created_at, created_by, updated_at, updated_by, contacts, customers, owners ->
    DbContract(
      id,
      agency_id,
      company_id,
      brand_id,
      property_id,
      request_id,
      step_id,
      lock,
      price,
      price_seller,
      deposit_id,
      deposit,
      commission,
      commission_customer,
      commission_owner,
      fees_charged,
      currency,
      project_at,
      offer_at,
      commitment_at,
      coolingoff_at,
      condition_precedent_at,
      contract_scheduled_at,
      contract_at,
      collected_at,
      tax_notice_at,
      canceled_at,
      vat_rate,
      vat,
      personal_contribution,
      visa_step,
      comment,
      created_at,
      created_by,
      updated_at,
      updated_by,
      contacts,
      customers,
      owners
    )
  }

  /**
   * Keeps the id to look up and the row mapper. The statement is bound again on each execute, so
   * one query object can be executed many times and re-run on change.
   */
  private inner class GetContractByIdQuery<out T : Any>(
    public val contractId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the whole DbContract table, not on one id, so a write to any contract notifies
     * this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContract", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContract", listener = listener)
    }

    /**
     * With no row for the id the result is empty; the lookup yields at most one row only if id is
     * unique in the table.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-790245316, """
    |SELECT *
    |FROM DbContract
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbContractAdapter.idAdapter.encode(contractId))
    }

    override fun toString(): String = "DbContract.sq:getContractById"
  }
}
