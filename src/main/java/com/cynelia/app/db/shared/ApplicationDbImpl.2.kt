package com.cynelia.app.db.shared

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.cynelia.app.db.ApplicationDb
import com.cynelia.app.db.DbAccounts
import com.cynelia.app.db.DbAppUsers
import com.cynelia.app.db.DbCatalog
import com.cynelia.app.db.DbCatalogApiIndex
import com.cynelia.app.db.DbCatalogField
import com.cynelia.app.db.DbCatalogMedia
import com.cynelia.app.db.DbCatalogPhoneCode
import com.cynelia.app.db.DbCatalogSubOrigin

import kotlin.Unit
import kotlin.reflect.KClass

/**
 * Exposes the schema through the class literal, so shared code can create or migrate the database
 * with ApplicationDb::class.schema without seeing the implementation class.
 */
internal val KClass<ApplicationDb>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = ApplicationDbImpl.Schema

/**
 * Every table with custom column types needs its adapter here; the arguments are passed on in the
 * same order the implementation constructor declares them.
 */
internal fun KClass<ApplicationDb>.newInstance(
  driver: SqlDriver,
  DbAccountsAdapter: DbAccounts.Adapter,
  DbAppUsersAdapter: DbAppUsers.Adapter,
  DbCatalogAdapter: DbCatalog.Adapter,
  DbCatalogApiIndexAdapter: DbCatalogApiIndex.Adapter,
  DbCatalogFieldAdapter: DbCatalogField.Adapter,
  DbCatalogMediaAdapter: DbCatalogMedia.Adapter,
  DbCatalogPhoneCodeAdapter: DbCatalogPhoneCode.Adapter,
  DbCatalogSubOriginAdapter: DbCatalogSubOrigin.Adapter,
): ApplicationDb = ApplicationDbImpl(driver, DbAccountsAdapter, DbAppUsersAdapter,
    DbCatalogAdapter, DbCatalogApiIndexAdapter, DbCatalogFieldAdapter,
    DbCatalogMediaAdapter, DbCatalogPhoneCodeAdapter, DbCatalogSubOriginAdapter)
