/*
 * Declares the typed entry point to a SQLDelight database. It exposes one query object per table
 * group and inherits transaction support from Transacter. Its companion exposes the schema and
 * builds an implementation from a driver plus the column adapters.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.cynelia.app.db.shared.newInstance
import com.cynelia.app.db.shared.schema

interface ApplicationDb : Transacter {
  val dbAccountsQueries: DbAccountsQueries

  val dbAppUsersQueries: DbAppUsersQueries

  val dbCatalogQueries: DbCatalogQueries

  val dbCatalogApiIndexQueries: DbCatalogApiIndexQueries

  val dbCatalogCountryQueries: DbCatalogCountryQueries

  val dbCatalogFieldQueries: DbCatalogFieldQueries

  val dbCatalogMediaQueries: DbCatalogMediaQueries

  val dbCatalogPhoneCodeQueries: DbCatalogPhoneCodeQueries

  val dbCatalogSubOriginQueries: DbCatalogSubOriginQueries

  val dbCulturesQueries: DbCulturesQueries

  val dbDataQueries: DbDataQueries

  companion object {
    /**
     * Resolved on every access through the schema extension on the class reference; the
     * QueryResult.Value<Unit> type marks a synchronous schema.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = ApplicationDb::class.schema

    /**
     * Lets callers write ApplicationDb(driver, ...) like a constructor call; each adapter is
     * forwarded positionally, in declared order, to newInstance.
     */
    operator fun invoke(
      driver: SqlDriver,
      DbAccountsAdapter: DbAccounts.Adapter,
      DbAppUsersAdapter: DbAppUsers.Adapter,
      DbCatalogAdapter: DbCatalog.Adapter,
      DbCatalogApiIndexAdapter: DbCatalogApiIndex.Adapter,
      DbCatalogFieldAdapter: DbCatalogField.Adapter,
      DbCatalogMediaAdapter: DbCatalogMedia.Adapter,
      DbCatalogPhoneCodeAdapter: DbCatalogPhoneCode.Adapter,
      DbCatalogSubOriginAdapter: DbCatalogSubOrigin.Adapter,
    ): ApplicationDb = ApplicationDb::class.newInstance(
      driver,
      DbAccountsAdapter,
      DbAppUsersAdapter,
      DbCatalogAdapter,
      DbCatalogApiIndexAdapter,
      DbCatalogFieldAdapter,
      DbCatalogMediaAdapter,
      DbCatalogPhoneCodeAdapter,
      DbCatalogSubOriginAdapter,
    )
  }
}
