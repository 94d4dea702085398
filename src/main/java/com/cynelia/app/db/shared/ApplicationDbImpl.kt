/*
 * Builds the app's SQLite database object over a SqlDriver. It holds the version 3 schema: it
 * creates every table for a new database and upgrades older ones by dropping and recreating
 * tables. It also attaches one query object per table to that same driver. The
 * KClass<ApplicationDb> extensions expose the schema and construct ApplicationDbImpl, passing each
 * column adapter through unchanged. Schema.create or Schema.migrate has to run before the query
 * objects are used, since their statements expect the tables to exist.
 */
package com.cynelia.app.db.shared

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.cynelia.app.db.ApplicationDb
import com.cynelia.app.db.DbAccounts
import com.cynelia.app.db.DbAccountsQueries
import com.cynelia.app.db.DbAppUsers
import com.cynelia.app.db.DbAppUsersQueries
import com.cynelia.app.db.DbCatalog
import com.cynelia.app.db.DbCatalogApiIndex
import com.cynelia.app.db.DbCatalogApiIndexQueries
import com.cynelia.app.db.DbCatalogCountryQueries
import com.cynelia.app.db.DbCatalogField
import com.cynelia.app.db.DbCatalogFieldQueries
import com.cynelia.app.db.DbCatalogMedia
import com.cynelia.app.db.DbCatalogMediaQueries
import com.cynelia.app.db.DbCatalogPhoneCode
import com.cynelia.app.db.DbCatalogPhoneCodeQueries
import com.cynelia.app.db.DbCatalogQueries
import com.cynelia.app.db.DbCatalogSubOrigin
import com.cynelia.app.db.DbCatalogSubOriginQueries
import com.cynelia.app.db.DbCulturesQueries
import com.cynelia.app.db.DbDataQueries
import kotlin.Unit
import kotlin.reflect.KClass

/**
 * Exposes the schema through the interface's class reference, so callers never name
 * ApplicationDbImpl; every read returns the same Schema object.
 */
internal val KClass<ApplicationDb>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = ApplicationDbImpl.Schema

/**
 * Forwards each adapter by position to the constructor. Each adapter has its own type, so a mix-up
 * fails to compile. DbCatalogCountry, DbCultures and DbData take no adapter here.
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

/**
 * Transactions come from TransacterImpl over the same driver every query object below uses, so
 * queries run inside transaction blocks go through the driver's current transaction.
 */
internal class ApplicationDbImpl(
  driver: SqlDriver,
  DbAccountsAdapter: DbAccounts.Adapter,
  DbAppUsersAdapter: DbAppUsers.Adapter,
  DbCatalogAdapter: DbCatalog.Adapter,
  DbCatalogApiIndexAdapter: DbCatalogApiIndex.Adapter,
  DbCatalogFieldAdapter: DbCatalogField.Adapter,
  DbCatalogMediaAdapter: DbCatalogMedia.Adapter,
  DbCatalogPhoneCodeAdapter: DbCatalogPhoneCode.Adapter,
  DbCatalogSubOriginAdapter: DbCatalogSubOrigin.Adapter,
) : TransacterImpl(driver), ApplicationDb {
  // The version, create and migrate must agree. create builds the newest layout directly, while
  // migrate has to bring any older layout to that same version.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    /**
     * The steps in migrateInternal are keyed to this number: the last step runs only when the
     * target is above 2, so it is the one that reaches 3. A new step needs this value raised to
     * match.
     */
    override val version: Long
      get() = 3

    /**
     * Runs the statements in order with no IF NOT EXISTS, so calling it on a database that already
     * holds DbAccounts fails at the first statement and creates nothing.
     */
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A null identifier leaves the statement uncached, and 0 means it binds no parameters; every
      // statement in this file is called this way.
      driver.execute(null, """
          |CREATE TABLE DbAccounts (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    client_id TEXT NOT NULL,
          |    username TEXT NOT NULL,
          |    access_token TEXT NOT NULL,
          |    refresh_token TEXT NOT NULL,
          |    expires INTEGER NOT NULL,
          |    culture TEXT NOT NULL,
          |    language TEXT NOT NULL,
          |    code TEXT NOT NULL,
          |    security INTEGER NOT NULL,
          |    created_at INTEGER NOT NULL,
          |    stay_connected INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // active is the only nullable column in DbAppUsers; all the date-like columns are stored as
      // TEXT rather than INTEGER.
      driver.execute(null, """
          |CREATE TABLE DbAppUsers (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    agency_id INTEGER NOT NULL,
          |    city_id INTEGER NOT NULL,
          |    active INTEGER,
          |    username TEXT NOT NULL,
          |    firstname TEXT NOT NULL,
          |    lastname TEXT NOT NULL,
          |    languages TEXT NOT NULL,
          |    group_id INTEGER NOT NULL,
          |    email TEXT NOT NULL,
          |    phone TEXT NOT NULL,
          |    mobile TEXT NOT NULL,
          |    birthday_at TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    updated_at TEXT NOT NULL,
          |    picture TEXT NOT NULL,
          |    city TEXT NOT NULL,
          |    partners TEXT NOT NULL,
          |    stories TEXT NOT NULL,
          |    sectors TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // DbCatalog has no primary key or unique constraint, so the same property_name, id and lang
      // can appear on several rows unless the inserting queries prevent it.
      driver.execute(null, """
          |CREATE TABLE DbCatalog (
          |    property_name TEXT NOT NULL,
          |    id INTEGER NOT NULL,
          |    lang TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    name_plurial TEXT,
          |    name_value TEXT,
          |    typeIds TEXT,
          |    categoryIds TEXT,
          |    stepId TEXT,
          |    countries TEXT,
          |    countries_not TEXT
          |)
          """.trimMargin(), 0)
      // indice is the single REAL column. The period bounds and name may be NULL, while publish_at
      // and created_at are required.
      driver.execute(null, """
          |CREATE TABLE DbCatalogApiIndex (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    type_id INTEGER NOT NULL,
          |    country TEXT NOT NULL,
          |    publish_at TEXT NOT NULL,
          |    period_start TEXT,
          |    period_end TEXT,
          |    indice REAL NOT NULL,
          |    name TEXT,
          |    created_at TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // SQLite allows NULL in a non-INTEGER primary key column and treats NULLs as distinct, so
      // several rows with the same code and a NULL lang do not collide on the key.
      driver.execute(null, """
          |CREATE TABLE DbCatalogCountry (
          |    code TEXT NOT NULL,
          |    lang TEXT,
          |    name TEXT,
          |    PRIMARY KEY (code, lang)
          |)
          """.trimMargin(), 0)
      // DbCatalogField has no key, so repeated rows for one id and lang are accepted as is.
      driver.execute(null, """
          |CREATE TABLE DbCatalogField (
          |    id INTEGER NOT NULL,
          |    lang TEXT,
          |    table_label TEXT,
          |    name TEXT,
          |    tip TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by id; logo is the only column that may be NULL.
      driver.execute(null, """
          |CREATE TABLE DbCatalogMedia (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    content TEXT NOT NULL,
          |    width INTEGER NOT NULL,
          |    height INTEGER NOT NULL,
          |    method TEXT NOT NULL,
          |    logo TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by country, so each country holds at most one code row.
      driver.execute(null, """
          |CREATE TABLE DbCatalogPhoneCode (
          |    country TEXT NOT NULL PRIMARY KEY,
          |    code INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // origin_id is the one nullable column; the created and updated audit values are required
      // text.
      driver.execute(null, """
          |CREATE TABLE DbCatalogSubOrigin (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    active INTEGER NOT NULL,
          |    company_id INTEGER NOT NULL,
          |    origin_id INTEGER,
          |    name TEXT NOT NULL,
          |    created_by TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    updated_by TEXT NOT NULL,
          |    updated_at TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // DbCultures has no key, so the same culture may be stored more than once.
      driver.execute(null, """
          |CREATE TABLE DbCultures (
          |    culture TEXT NOT NULL,
          |    locale TEXT NOT NULL,
          |    language TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    region TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The UNIQUE key makes DbData a key-value store. A second insert with an existing key
      // violates the constraint unless the statement chooses a conflict resolution.
      driver.execute(null, """
          |CREATE TABLE DbData (
          |    key TEXT NOT NULL UNIQUE,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    /**
     * Runs each version step whose boundary lies between oldVersion and newVersion, in ascending
     * order. For example, 1 to 3 runs both blocks, 2 to 3 runs only the second, and 3 to 3 runs
     * none. Each DROP TABLE discards that table's rows and has no IF EXISTS, so the step expects
     * the table to be present.
     */
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // Step to version 2: DbCatalogPhoneCode is rebuilt with the same columns create() uses, and
      // its stored rows are lost.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """DROP TABLE DbCatalogPhoneCode""", 0)
        driver.execute(null, """
            |CREATE TABLE DbCatalogPhoneCode(
            |    country TEXT NOT NULL PRIMARY KEY,
            |    code INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }

      // Step to version 3: it rebuilds the catalog tables and the filter tables, emptying all of
      // them, and adds DbUserFilters and DbAgencyFilters.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """DROP TABLE DbCatalogApiIndex""", 0)
        driver.execute(null, """
            |CREATE TABLE DbCatalogApiIndex(
            |    id INTEGER NOT NULL PRIMARY KEY,
            |    type_id INTEGER NOT NULL,
            |    country TEXT NOT NULL,
            |    publish_at TEXT NOT NULL,
            |    period_start TEXT,
            |    period_end TEXT,
            |    indice REAL NOT NULL,
            |    name TEXT,
            |    created_at TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        // As in create(), DbCatalogCountry is keyed on (code, lang), so one code can hold a row
        // per lang.
        driver.execute(null, """DROP TABLE DbCatalogCountry""", 0)
        driver.execute(null, """
            |CREATE TABLE DbCatalogCountry(
            |    code TEXT NOT NULL,
            |    lang TEXT,
            |    name TEXT,
            |    PRIMARY KEY (code, lang)
            |)
            """.trimMargin(), 0)
        // Rebuilt without a key, matching create().
        driver.execute(null, """DROP TABLE DbCatalogField""", 0)
        driver.execute(null, """
            |CREATE TABLE DbCatalogField(
            |    id INTEGER NOT NULL,
            |    lang TEXT,
            |    table_label TEXT,
            |    name TEXT,
            |    tip TEXT
            |)
            """.trimMargin(), 0)
        // Same layout as create(), keyed by id.
        driver.execute(null, """DROP TABLE DbCatalogMedia""", 0)
        driver.execute(null, """
            |CREATE TABLE DbCatalogMedia(
            |    id INTEGER NOT NULL PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    content TEXT NOT NULL,
            |    width INTEGER NOT NULL,
            |    height INTEGER NOT NULL,
            |    method TEXT NOT NULL,
            |    logo TEXT
            |)
            """.trimMargin(), 0)
        // Same layout as create(); origin_id stays nullable.
        driver.execute(null, """DROP TABLE DbCatalogSubOrigin""", 0)
        driver.execute(null, """
            |CREATE TABLE DbCatalogSubOrigin(
            |    id INTEGER NOT NULL PRIMARY KEY,
            |    active INTEGER NOT NULL,
            |    company_id INTEGER NOT NULL,
            |    origin_id INTEGER,
            |    name TEXT NOT NULL,
            |    created_by TEXT NOT NULL,
            |    created_at TEXT NOT NULL,
            |    updated_by TEXT NOT NULL,
            |    updated_at TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        // Range bounds such as surfaceMin and priceMax default to 0, while devise, agencies,
        // company, brand, network, users, residence and typeOfDate default to -1. availability,
        // dateStart and dateEnd have no default, so every insert must supply them.
        driver.execute(null, """DROP TABLE DbProductFilters""", 0)
        driver.execute(null, """
            |CREATE TABLE DbProductFilters(
            |    keyword TEXT,
            |    country TEXT,
            |    groupe TEXT,
            |    cityIds TEXT,
            |    districtIds TEXT,
            |    regionIds TEXT,
            |    steps TEXT,
            |    categories TEXT,
            |    propertyTypes TEXT,
            |    surfaceMin REAL NOT NULL DEFAULT 0,
            |    surfaceMax REAL NOT NULL DEFAULT 0,
            |    surfaceGroundMin REAL NOT NULL DEFAULT 0,
            |    surfaceGroundMax REAL NOT NULL DEFAULT 0,
            |    roomMin REAL NOT NULL DEFAULT 0,
            |    roomMax REAL NOT NULL DEFAULT 0,
            |    devise INTEGER NOT NULL DEFAULT -1,
            |    priceMin INTEGER NOT NULL DEFAULT 0,
            |    priceMax INTEGER NOT NULL DEFAULT 0,
            |    priceUnderRequest INTEGER NOT NULL DEFAULT 0,
            |    status TEXT,
            |    mandats TEXT,
            |    hasAgreementInProgress INTEGER NOT NULL DEFAULT 0,
            |    agencies INTEGER NOT NULL DEFAULT -1,
            |    company INTEGER NOT NULL DEFAULT -1,
            |    brand INTEGER NOT NULL DEFAULT -1,
            |    network INTEGER NOT NULL DEFAULT -1,
            |    users INTEGER NOT NULL DEFAULT -1,
            |    bedroomMin REAL NOT NULL DEFAULT 0,
            |    bedroomMax REAL NOT NULL DEFAULT 0,
            |    typeOfRooms TEXT,
            |    services TEXT,
            |    activites TEXT,
            |    states TEXT,
            |    attributs TEXT,
            |    standings TEXT,
            |    floorMin REAL NOT NULL DEFAULT 0,
            |    floorMax REAL NOT NULL DEFAULT 0,
            |    availability INTEGER NOT NULL,
            |    residence INTEGER NOT NULL DEFAULT -1,
            |    typeOfDate INTEGER NOT NULL DEFAULT -1,
            |    dateStart TEXT NOT NULL,
            |    dateEnd TEXT NOT NULL,
            |    crush INTEGER NOT NULL DEFAULT 0
            |)
            """.trimMargin(), 0)
        // Most columns are nullable here. comparator_symbol defaults to 1, the min and max bounds
        // default to 0, and date_start and date_end must always be given.
        driver.execute(null, """DROP TABLE DbRequestFilters""", 0)
        driver.execute(null, """
            |CREATE TABLE DbRequestFilters(
            |    active INTEGER,
            |    crossing_automatic INTEGER,
            |    classification INTEGER,
            |    emailing INTEGER,
            |    origin INTEGER,
            |    validated INTEGER,
            |    crossing_to_do INTEGER,
            |    country TEXT,
            |    cityIds TEXT,
            |    districtIds TEXT,
            |    regionIds TEXT,
            |    category TEXT,
            |    type TEXT,
            |    area_unit INTEGER,
            |    area_min INTEGER NOT NULL DEFAULT 0,
            |    area_max INTEGER NOT NULL DEFAULT 0,
            |    comparator_symbol INTEGER NOT NULL DEFAULT 1,
            |    comparator_number INTEGER NOT NULL DEFAULT 0,
            |    comparator_type INTEGER NOT NULL DEFAULT 0,
            |    price_currency INTEGER,
            |    price_min INTEGER NOT NULL DEFAULT 0,
            |    price_max INTEGER NOT NULL DEFAULT 0,
            |    subcategory INTEGER,
            |    subtype INTEGER,
            |    agreement_type TEXT,
            |    floor_min INTEGER NOT NULL DEFAULT 0,
            |    floor_max INTEGER NOT NULL DEFAULT 0,
            |    standing_id INTEGER,
            |    condition_id INTEGER,
            |    view INTEGER,
            |    view_type_id INTEGER,
            |    availability INTEGER,
            |    tag TEXT,
            |    custom_tag TEXT,
            |    service TEXT,
            |    proximity TEXT,
            |    agency INTEGER,
            |    company INTEGER,
            |    brand INTEGER,
            |    user INTEGER,
            |    nationality TEXT,
            |    spoken_language TEXT,
            |    type_of_date INTEGER,
            |    date_start TEXT NOT NULL,
            |    date_end TEXT NOT NULL
            |
            |)
            """.trimMargin(), 0)
        // The single-choice integer columns default to -1; the other columns may be NULL.
        driver.execute(null, """DROP TABLE DbContactFilters""", 0)
        driver.execute(null, """
            |CREATE TABLE DbContactFilters(
            |    activity TEXT,
            |    email INTEGER,
            |    phone INTEGER,
            |    mobile INTEGER,
            |    extranet INTEGER,
            |    mailing TEXT,
            |    emailing TEXT,
            |    magazine TEXT,
            |    matrimonialStatus INTEGER NOT NULL DEFAULT -1,
            |    maritalStatus INTEGER NOT NULL DEFAULT -1,
            |    user INTEGER NOT NULL DEFAULT -1,
            |    agency INTEGER NOT NULL DEFAULT -1,
            |    company INTEGER NOT NULL DEFAULT -1,
            |    brand INTEGER NOT NULL DEFAULT -1
            |)
            """.trimMargin(), 0)
        // dateStart and dateEnd are required and have no default; every other column may be NULL.
        driver.execute(null, """DROP TABLE DbLeadFilters""", 0)
        driver.execute(null, """
            |CREATE TABLE DbLeadFilters(
            |    steps TEXT,
            |    type TEXT,
            |    agency INTEGER,
            |    user INTEGER,
            |    company INTEGER,
            |    origin INTEGER,
            |    sub_origin INTEGER,
            |    dateStart TEXT NOT NULL,
            |    dateEnd TEXT NOT NULL,
            |    categories TEXT
            |)
            """.trimMargin(), 0)
        // Unlike the tables above, DbUserFilters and DbAgencyFilters are created with no DROP
        // first. This step therefore fails if either table already exists in the old database.
        driver.execute(null, """
            |CREATE TABLE DbUserFilters (
            |    active INTEGER NOT NULL,
            |    profile TEXT,
            |    agency INTEGER,
            |    company INTEGER
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbAgencyFilters (
            |    company INTEGER,
            |    network INTEGER
            |)
            """.trimMargin(), 0)
      }
      // Reached for any version pair, including one where neither step applies.
      return QueryResult.Unit
    }

    /**
     * Keeps only callbacks with oldVersion <= afterVersion < newVersion and sorts them by
     * afterVersion. For each one it migrates to afterVersion + 1 and then runs the callback. For
     * example, with old 1, new 3 and callbacks at 1 and 2, it runs step one, then callback 1, then
     * step two, then callback 2. A callback at 3 is dropped. Two callbacks at one version both
     * run; the second migrateInternal call covers an empty range.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Migrate step by step up to each callback's version, running the callback in between
      var lastVersion = oldVersion
      callbacks.filter { it.afterVersion in oldVersion..(newVersion - 1) }.sortedBy { it.afterVersion
          }.forEach { callback ->
        migrateInternal(driver, lastVersion, callback.afterVersion + 1)
        // Runs once the schema has reached afterVersion + 1, so the callback sees the tables as
        // that version's step left them.
        callback.block(driver)
        // Later callbacks and the final call resume from here, so no step runs twice.
        lastVersion = callback.afterVersion + 1
      }
      // Covers the steps after the last callback, or the whole range when no callback applies.
      if (lastVersion < newVersion) migrateInternal(driver, lastVersion, newVersion)
      return QueryResult.Unit
    }
  }

  // Each query object is built once per instance and shares the constructor's driver with the
  // Transacter.
  override val dbAccountsQueries: DbAccountsQueries = DbAccountsQueries(driver, DbAccountsAdapter)

  override val dbAppUsersQueries: DbAppUsersQueries = DbAppUsersQueries(driver, DbAppUsersAdapter)

  override val dbCatalogQueries: DbCatalogQueries = DbCatalogQueries(driver, DbCatalogAdapter)

  override val dbCatalogApiIndexQueries: DbCatalogApiIndexQueries =
      DbCatalogApiIndexQueries(driver, DbCatalogApiIndexAdapter)

  // DbCatalogCountry, DbCultures and DbData query objects take only the driver, with no column
  // adapter.
  override val dbCatalogCountryQueries: DbCatalogCountryQueries = DbCatalogCountryQueries(driver)

  override val dbCatalogFieldQueries: DbCatalogFieldQueries =
      DbCatalogFieldQueries(driver, DbCatalogFieldAdapter)

  override val dbCatalogMediaQueries: DbCatalogMediaQueries =
      DbCatalogMediaQueries(driver, DbCatalogMediaAdapter)

  override val dbCatalogPhoneCodeQueries: DbCatalogPhoneCodeQueries =
      DbCatalogPhoneCodeQueries(driver, DbCatalogPhoneCodeAdapter)

  override val dbCatalogSubOriginQueries: DbCatalogSubOriginQueries =
      DbCatalogSubOriginQueries(driver, DbCatalogSubOriginAdapter)

  override val dbCulturesQueries: DbCulturesQueries = DbCulturesQueries(driver)

  override val dbDataQueries: DbDataQueries = DbDataQueries(driver)
}
