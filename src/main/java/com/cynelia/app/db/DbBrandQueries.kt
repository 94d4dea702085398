/*
 * Caches brands in DbBrand. clear empties the table, insertOrReplace overwrites a stored brand,
 * and insertOrIgnore keeps it. Reads either list every brand by name or fetch one by id. Each
 * write binds nine columns in order, encodes id and the nullable account_id through the adapter,
 * and then notifies listeners on "DbBrand" so every Query built here runs again. Reads decode
 * those two columns back and return the rest as nullable strings.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Brands of the account's network.
 */
public class DbBrandQueries(
  driver: SqlDriver,
  private val DbBrandAdapter: DbBrand.Adapter,
) : TransacterImpl(driver) {
  /**
   * Removes the brands of every account_id, not only the current one, and notifies listeners, so
   * getBrands then yields an empty list.
   */
  public fun clear() {
    driver.execute(607858934, "DELETE FROM DbBrand", 0)
    notifyQueries(607858934) { emit ->
      emit("DbBrand")
    }
  }

  /**
   * On a key conflict the stored brand is dropped and this one is written whole, so the passed
   * values win over the old row, unlike insertOrIgnore.
   */
  public fun insertOrReplace(brand: DbBrand) {
    driver.execute(-1380663295, """
        |INSERT OR REPLACE INTO DbBrand (id, account_id, name, template, extranet_template, logo, logo_svg, website_url, software_url)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
      bindLong(0, DbBrandAdapter.idAdapter.encode(brand.id))
      bindLong(1, brand.account_id?.let { DbBrandAdapter.account_idAdapter.encode(it) })
      bindString(2, brand.name)
      bindString(3, brand.template)
      bindString(4, brand.extranet_template)
      bindString(5, brand.logo)
      bindString(6, brand.logo_svg)
      bindString(7, brand.website_url)
      bindString(8, brand.software_url)
    }
    notifyQueries(-1380663295) { emit ->
      emit("DbBrand")
    }
  }

  /**
   * Keeps the stored row when the brand is already there.
   */
  public fun insertOrIgnore(brand: DbBrand) {
    // On a conflict the statement does nothing and raises no error, yet listeners are still
    // notified afterwards.
    driver.execute(669422309, """
        |INSERT OR IGNORE INTO DbBrand (id, account_id, name, template, extranet_template, logo, logo_svg, website_url, software_url)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
      bindLong(0, DbBrandAdapter.idAdapter.encode(brand.id))
      bindLong(1, brand.account_id?.let { DbBrandAdapter.account_idAdapter.encode(it) })
      bindString(2, brand.name)
      bindString(3, brand.template)
      bindString(4, brand.extranet_template)
      bindString(5, brand.logo)
      bindString(6, brand.logo_svg)
      bindString(7, brand.website_url)
      bindString(8, brand.software_url)
    }
    notifyQueries(669422309) { emit ->
      emit("DbBrand")
    }
  }

  /**
   * Sorts by name in ascending order, and SQLite places NULL names before any text, so brands
   * without a name come first.
   */
  public fun <T : Any> getBrands(mapper: (
    id: Int,
    account_id: Int?,
    name: String?,
    template: String?,
    extranet_template: String?,
    logo: String?,
    logo_svg: String?,
    website_url: String?,
    software_url: String?,
  ) -> T): Query<T> = Query(-1621342485, arrayOf("DbBrand"), driver, "DbBrand.sq", "getBrands",
      """
      |SELECT *
      |FROM DbBrand
      |ORDER BY name
      """.trimMargin()) { cursor ->
    mapper(
      DbBrandAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbBrandAdapter.account_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)
    )
  }

  /**
   * Builds a DbBrand from each row, with parameters in the SELECT * column order.
   */
  public fun getBrands(): Query<DbBrand> = getBrands() { id, account_id, name, template, extranet_template, logo, logo_svg, website_url, software_url ->
    DbBrand(
      id,
      account_id,
      name,
      template,
      extranet_template,
      logo,
      logo_svg,
      website_url,
      software_url
    )
  }

  /**
   * Returns the rows whose id equals brandId, encoded with the same adapter the writes use. An
   * unknown id gives an empty result.
   */
  public fun <T : Any> getBrandById(brandId: Int, mapper: (
    id: Int,
    account_id: Int?,
    name: String?,
    template: String?,
    extranet_template: String?,
    logo: String?,
    logo_svg: String?,
    website_url: String?,
    software_url: String?,
  ) -> T): Query<T> = GetBrandByIdQuery(brandId) { cursor ->
    mapper(
      DbBrandAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbBrandAdapter.account_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)
    )
  }

  public fun getBrandById(brandId: Int): Query<DbBrand> = getBrandById(brandId) { id, account_id, name, template, extranet_template, logo, logo_svg, website_url, software_url ->
    DbBrand(
      id,
      account_id,
      name,
      template,
      extranet_template,
      logo,
      logo_svg,
      website_url,
      software_url
    )
  }

  /**
   * Keeps brandId so that every execute binds it afresh. The class listens to the whole DbBrand
   * table, so a change to any other brand also triggers a reload.
   */
  private inner class GetBrandByIdQuery<out T : Any>(
    public val brandId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbBrand", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbBrand", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-213100934, """
    |SELECT *
    |FROM DbBrand
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbBrandAdapter.idAdapter.encode(brandId))
    }

    override fun toString(): String = "DbBrand.sq:getBrandById"
  }
}
