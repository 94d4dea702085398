/*
 * Saves the product-list filter as one wide row of 41 columns in DbProductFilters and reads it
 * back. clear and insertOrReplace each emit the table name after writing, which notifies the
 * getFilter query registered on that table. getFilter orders by rowid descending and takes one
 * row, so it always returns the latest insert, even when an earlier row was not cleared. Values
 * travel by position throughout: the column list, placeholders, bind indexes, cursor indexes and
 * mapper parameters all follow table order. Adapters convert numeric fields to the Double or Long
 * the columns hold.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The saved product list filter.
 */
public class DbProductFiltersQueries(
  driver: SqlDriver,
  private val DbProductFiltersAdapter: DbProductFilters.Adapter,
) : TransacterImpl(driver) {
  /**
   * With the table empty, getFilter yields no row. Skipping this before an insert lets rows pile
   * up while getFilter still returns only the newest: inserting A and then B leaves two rows,
   * count gives 2, and getFilter yields B.
   */
  public fun clear() {
    driver.execute(951386965, "DELETE FROM DbProductFilters", 0)
    // The emit runs after the delete, so listeners requery a table that is already empty.
    notifyQueries(951386965) { emit ->
      emit("DbProductFilters")
    }
  }

  /**
   * The table has no key, so callers clear it first to keep a single row.
   */
  public fun insertOrReplace(productFilters: DbProductFilters) {
    // The count 41 must equal both the number of placeholders and the highest bind index plus one
    // (40 + 1). Adding a column means extending the column list, the VALUES list, the binds, this
    // count, the cursor indexes in getFilter and both mappers together; otherwise values land in
    // the wrong columns.
    driver.execute(443443104, """
        |INSERT OR REPLACE INTO DbProductFilters (keyword, country, groupe, location, steps, categories, propertyTypes, surfaceMin, surfaceMax, surfaceGroundMin, surfaceGroundMax, roomMin, roomMax, devise, priceMin, priceMax, priceUnderRequest, status, mandats, hasAgreementInProgress, agencies, company, brand, network, users, bedroomMin, bedroomMax, typeOfRooms, services, activites, states, attributs, standings, floorMin, floorMax, availability, residence, typeOfDate, dateStart, dateEnd, crush)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 41) {
      // Text fields 0 to 6 are bound as given, so a null keyword or country is stored as NULL and
      // read back as null.
      bindString(0, productFilters.keyword)
      bindString(1, productFilters.country)
      bindString(2, productFilters.groupe)
      bindString(3, productFilters.location)
      bindString(4, productFilters.steps)
      bindString(5, productFilters.categories)
      bindString(6, productFilters.propertyTypes)
      // Surface, room and bedroom bounds pass through their adapters to Double. No null check is
      // made, so these fields are required, and getFilter reads them back with a non-null
      // assertion.
      bindDouble(7, DbProductFiltersAdapter.surfaceMinAdapter.encode(productFilters.surfaceMin))
      bindDouble(8, DbProductFiltersAdapter.surfaceMaxAdapter.encode(productFilters.surfaceMax))
      bindDouble(9, DbProductFiltersAdapter.surfaceGroundMinAdapter.encode(productFilters.surfaceGroundMin))
      bindDouble(10, DbProductFiltersAdapter.surfaceGroundMaxAdapter.encode(productFilters.surfaceGroundMax))
      bindDouble(11, DbProductFiltersAdapter.roomMinAdapter.encode(productFilters.roomMin))
      bindDouble(12, DbProductFiltersAdapter.roomMaxAdapter.encode(productFilters.roomMax))
      // devise, the prices, agencies, company, brand, network, users, the floors, availability,
      // residence and typeOfDate are all encoded to Long. On reading, each is asserted non-null,
      // so a NULL in any of these columns would throw during mapping.
      bindLong(13, DbProductFiltersAdapter.deviseAdapter.encode(productFilters.devise))
      bindLong(14, DbProductFiltersAdapter.priceMinAdapter.encode(productFilters.priceMin))
      bindLong(15, DbProductFiltersAdapter.priceMaxAdapter.encode(productFilters.priceMax))
      // Booleans are bound with bindBoolean and read back with getBoolean plus a non-null
      // assertion, so priceUnderRequest, hasAgreementInProgress and crush must always be stored.
      bindBoolean(16, productFilters.priceUnderRequest)
      bindString(17, productFilters.status)
      bindString(18, productFilters.mandats)
      bindBoolean(19, productFilters.hasAgreementInProgress)
      bindLong(20, DbProductFiltersAdapter.agenciesAdapter.encode(productFilters.agencies))
      bindLong(21, DbProductFiltersAdapter.companyAdapter.encode(productFilters.company))
      bindLong(22, DbProductFiltersAdapter.brandAdapter.encode(productFilters.brand))
      bindLong(23, DbProductFiltersAdapter.networkAdapter.encode(productFilters.network))
      bindLong(24, DbProductFiltersAdapter.usersAdapter.encode(productFilters.users))
      bindDouble(25, DbProductFiltersAdapter.bedroomMinAdapter.encode(productFilters.bedroomMin))
      bindDouble(26, DbProductFiltersAdapter.bedroomMaxAdapter.encode(productFilters.bedroomMax))
      bindString(27, productFilters.typeOfRooms)
      bindString(28, productFilters.services)
      bindString(29, productFilters.activites)
      bindString(30, productFilters.states)
      bindString(31, productFilters.attributs)
      bindString(32, productFilters.standings)
      bindLong(33, DbProductFiltersAdapter.floorMinAdapter.encode(productFilters.floorMin))
      bindLong(34, DbProductFiltersAdapter.floorMaxAdapter.encode(productFilters.floorMax))
      bindLong(35, DbProductFiltersAdapter.availabilityAdapter.encode(productFilters.availability))
      bindLong(36, DbProductFiltersAdapter.residenceAdapter.encode(productFilters.residence))
      bindLong(37, DbProductFiltersAdapter.typeOfDateAdapter.encode(productFilters.typeOfDate))
      // Both dates are required: getFilter reads them with non-null assertions, unlike the other
      // text fields, which may come back null.
      bindString(38, productFilters.dateStart)
      bindString(39, productFilters.dateEnd)
      bindBoolean(40, productFilters.crush)
    }
    // Only the table name is emitted, so every query watching DbProductFilters is told to refresh
    // after this insert.
    notifyQueries(443443104) { emit ->
      emit("DbProductFilters")
    }
  }

  /**
   * The last row written, or none when nothing is stored.
   */
  public fun <T : Any> getFilter(mapper: (
    keyword: String?,
    country: String?,
    groupe: String?,
    location: String?,
    steps: String?,
    categories: String?,
    propertyTypes: String?,
    surfaceMin: Double,
    surfaceMax: Double,
    surfaceGroundMin: Double,
    surfaceGroundMax: Double,
    roomMin: Double,
    roomMax: Double,
    devise: Int,
    priceMin: Int,
    priceMax: Int,
    priceUnderRequest: Boolean,
    status: String?,
    mandats: String?,
    hasAgreementInProgress: Boolean,
    agencies: Int,
    company: Int,
    brand: Int,
    network: Int,
    users: Int,
    bedroomMin: Double,
    bedroomMax: Double,
    typeOfRooms: String?,
    services: String?,
    activites: String?,
    states: String?,
    attributs: String?,
    standings: String?,
    floorMin: Int,
    floorMax: Int,
    availability: Int,
    residence: Int,
    typeOfDate: Int,
    dateStart: String,
    dateEnd: String,
    crush: Boolean,
  ) -> T): Query<T> = Query(1781626742, arrayOf("DbProductFilters"), driver, "DbProductFilters.sq", "getFilter",
      """
      |SELECT *
      |FROM DbProductFilters
      |ORDER BY rowid DESC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      DbProductFiltersAdapter.surfaceMinAdapter.decode(cursor.getDouble(7)!!),
      DbProductFiltersAdapter.surfaceMaxAdapter.decode(cursor.getDouble(8)!!),
      DbProductFiltersAdapter.surfaceGroundMinAdapter.decode(cursor.getDouble(9)!!),
      DbProductFiltersAdapter.surfaceGroundMaxAdapter.decode(cursor.getDouble(10)!!),
      DbProductFiltersAdapter.roomMinAdapter.decode(cursor.getDouble(11)!!),
      DbProductFiltersAdapter.roomMaxAdapter.decode(cursor.getDouble(12)!!),
      DbProductFiltersAdapter.deviseAdapter.decode(cursor.getLong(13)!!),
      DbProductFiltersAdapter.priceMinAdapter.decode(cursor.getLong(14)!!),
      DbProductFiltersAdapter.priceMaxAdapter.decode(cursor.getLong(15)!!),
      cursor.getBoolean(16)!!,
      cursor.getString(17),
      cursor.getString(18),
      cursor.getBoolean(19)!!,
      DbProductFiltersAdapter.agenciesAdapter.decode(cursor.getLong(20)!!),
      DbProductFiltersAdapter.companyAdapter.decode(cursor.getLong(21)!!),
      DbProductFiltersAdapter.brandAdapter.decode(cursor.getLong(22)!!),
      DbProductFiltersAdapter.networkAdapter.decode(cursor.getLong(23)!!),
      DbProductFiltersAdapter.usersAdapter.decode(cursor.getLong(24)!!),
      DbProductFiltersAdapter.bedroomMinAdapter.decode(cursor.getDouble(25)!!),
      DbProductFiltersAdapter.bedroomMaxAdapter.decode(cursor.getDouble(26)!!),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      DbProductFiltersAdapter.floorMinAdapter.decode(cursor.getLong(33)!!),
      DbProductFiltersAdapter.floorMaxAdapter.decode(cursor.getLong(34)!!),
      DbProductFiltersAdapter.availabilityAdapter.decode(cursor.getLong(35)!!),
      DbProductFiltersAdapter.residenceAdapter.decode(cursor.getLong(36)!!),
      DbProductFiltersAdapter.typeOfDateAdapter.decode(cursor.getLong(37)!!),
      cursor.getString(38)!!,
      cursor.getString(39)!!,
      cursor.getBoolean(40)!!
    )
  }

  /**
   * Maps the newest row straight into DbProductFilters, passing the 41 values in the same
   * positional order. Swapping two arguments of the same type here, such as surfaceMin and
   * surfaceMax, would still compile but put the values in the wrong fields of the result.
   */
  public fun getFilter(): Query<DbProductFilters> = getFilter() { keyword, country, groupe, location, steps, categories, propertyTypes, surfaceMin, surfaceMax, surfaceGroundMin, surfaceGroundMax, roomMin, roomMax, devise, priceMin, priceMax, priceUnderRequest, status, mandats, hasAgreementInProgress, agencies, company, brand, network, users, bedroomMin, bedroomMax, typeOfRooms, services, activites, states, attributs, standings, floorMin, floorMax, availability, residence, typeOfDate, dateStart, dateEnd, crush ->
    DbProductFilters(
      keyword,
      country,
      groupe,
      location,
      steps,
      categories,
      propertyTypes,
      surfaceMin,
      surfaceMax,
      surfaceGroundMin,
      surfaceGroundMax,
      roomMin,
      roomMax,
      devise,
      priceMin,
      priceMax,
      priceUnderRequest,
      status,
      mandats,
      hasAgreementInProgress,
      agencies,
      company,
      brand,
      network,
      users,
      bedroomMin,
      bedroomMax,
      typeOfRooms,
      services,
      activites,
      states,
      attributs,
      standings,
      floorMin,
      floorMax,
      availability,
      residence,
      typeOfDate,
      dateStart,
      dateEnd,
      crush
    )
  }
}
