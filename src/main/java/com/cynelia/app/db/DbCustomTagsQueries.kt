/*
 * Reads and writes rows of the DbCustomTags table through a SqlDriver, turning each cursor row
 * into either a value built by a caller's mapper or a DbCustomTags. Each read method returns a
 * Query whose execute runs a SELECT with bound arguments. Each of these queries registers its
 * listeners on the "DbCustomTags" table, so the notifyQueries call in insertOrReplace lets active
 * queries re-run after a write. The five id columns pass through the adapters in
 * DbCustomTagsAdapter: encode before binding, and decode after reading a Long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Every bind and every read of the id columns goes through this adapter set, so changing an
 * adapter changes both what is stored and what a lookup matches.
 */
public class DbCustomTagsQueries(
    driver: SqlDriver,
    internal val DbCustomTagsAdapter: DbCustomTags.Adapter,
) : TransacterImpl(driver) {
    /**
     * Passing null for type selects rows whose type_id is NULL rather than no rows; see the IS
     * branch in GetAllCustomTagsByTypeQuery.execute.
     */
    public fun <T : Any> getAllCustomTagsByType(type: Int?, mapper: (
        id: Int,
        company_id: Int?,
        type_id: Int?,
        field_id: Int?,
        brand_id: Int?,
        section: String,
        name: String?,
        value_: String?,
        unit: String?,
    ) -> T): Query<T> = GetAllCustomTagsByTypeQuery(type, DbCustomTagsQueriesGetAllCustomTagsByTypeClosure(mapper, this)) as Query<T>

    /**
     * Uses DbCustomTagsQueriesGetAllCustomTagsByTypeClosure2 as the mapper, which fixes the row
     * type to DbCustomTags.
     */
    public fun getAllCustomTagsByType(type: Int?): Query<DbCustomTags> =
            getAllCustomTagsByType(type, DbCustomTagsQueriesGetAllCustomTagsByTypeClosure2)

    /**
     * tagsId is non-nullable, so this lookup always compares with "id = ?" and never matches a
     * NULL id.
     */
    public fun <T : Any> getCustomTagsById(tagsId: Int, mapper: (
        id: Int,
        company_id: Int?,
        type_id: Int?,
        field_id: Int?,
        brand_id: Int?,
        section: String,
        name: String?,
        value_: String?,
        unit: String?,
    ) -> T): Query<T> = GetCustomTagsByIdQuery(tagsId, DbCustomTagsQueriesGetCustomTagsByIdClosure(mapper, this)) as Query<T>

    public fun getCustomTagsById(tagsId: Int): Query<DbCustomTags> =
            getCustomTagsById(tagsId, DbCustomTagsQueriesGetCustomTagsByIdClosure2)

    /**
     * Columns are read by position 0 to 8, which must match the order SELECT * returns. Id (0) and
     * section (5) use !!, so a NULL in either throws before the mapper runs. The other ids are
     * decoded only when non-null.
     */
    public fun <T : Any> getAllCustomTagsByCompany(companyId: Int?, mapper: (
        id: Int,
        company_id: Int?,
        type_id: Int?,
        field_id: Int?,
        brand_id: Int?,
        section: String,
        name: String?,
        value_: String?,
        unit: String?,
    ) -> T): Query<T> = GetAllCustomTagsByCompanyQuery(companyId) { cursor ->
        mapper(
            DbCustomTagsAdapter.idAdapter.decode(cursor.getLong(0)!!),
            cursor.getLong(1)?.let { DbCustomTagsAdapter.company_idAdapter.decode(it) },
            cursor.getLong(2)?.let { DbCustomTagsAdapter.type_idAdapter.decode(it) },
            cursor.getLong(3)?.let { DbCustomTagsAdapter.field_idAdapter.decode(it) },
            cursor.getLong(4)?.let { DbCustomTagsAdapter.brand_idAdapter.decode(it) },
            cursor.getString(5)!!,
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8)
        )
    }

    public fun getAllCustomTagsByCompany(companyId: Int?): Query<DbCustomTags> =
            getAllCustomTagsByCompany(companyId, DbCustomTagsQueriesGetAllCustomTagsByCompanyClosure2)

    /**
     * Takes no arguments, so its SQL text never varies and a fixed identifier can key the
     * statement. It reads the columns by position in the same way as getAllCustomTagsByCompany.
     */
    public fun <T : Any> getAllCustomTags(mapper: (
        id: Int,
        company_id: Int?,
        type_id: Int?,
        field_id: Int?,
        brand_id: Int?,
        section: String,
        name: String?,
        value_: String?,
        unit: String?,
    ) -> T): Query<T> = Query(-1_744_268_581, arrayOf("DbCustomTags"), driver, "DbCustomTags.sq",
            "getAllCustomTags", "SELECT *\nFROM DbCustomTags") { cursor ->
        mapper(
            DbCustomTagsAdapter.idAdapter.decode(cursor.getLong(0)!!),
            cursor.getLong(1)?.let { DbCustomTagsAdapter.company_idAdapter.decode(it) },
            cursor.getLong(2)?.let { DbCustomTagsAdapter.type_idAdapter.decode(it) },
            cursor.getLong(3)?.let { DbCustomTagsAdapter.field_idAdapter.decode(it) },
            cursor.getLong(4)?.let { DbCustomTagsAdapter.brand_idAdapter.decode(it) },
            cursor.getString(5)!!,
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8)
        )
    }

    /**
     * Copies the nine columns into DbCustomTags in table order.
     */
    public fun getAllCustomTags(): Query<DbCustomTags> = getAllCustomTags { id, company_id, type_id, field_id, brand_id,
        section, name, value_, unit ->
    DbCustomTags(
      id,
      company_id,
      type_id,
      field_id,
      brand_id,
      section,
      name,
      value_,
      unit
    )
  }

    /**
     * With INSERT OR REPLACE, a conflict on a unique or primary key makes SQLite delete the old
     * row and insert this one. So two calls with the same key leave one row holding the latest
     * values.
     */
    public fun insertOrReplace(tags: DbCustomTags) {
        driver.execute(-1_075_606_286,
              """
              |INSERT OR REPLACE INTO DbCustomTags (id, company_id, type_id, field_id, brand_id, section, name, value, unit)
              |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
              """.trimMargin(), 9) {
          // Bind indexes are zero-based and follow the column list, so the property value_ fills
          // column value at index 7.
          bindLong(0, DbCustomTagsAdapter.idAdapter.encode(tags.id))
          // A null id binds SQL NULL without passing through the adapter.
          bindLong(1, tags.company_id?.let { DbCustomTagsAdapter.company_idAdapter.encode(it) })
          bindLong(2, tags.type_id?.let { DbCustomTagsAdapter.type_idAdapter.encode(it) })
          bindLong(3, tags.field_id?.let { DbCustomTagsAdapter.field_idAdapter.encode(it) })
          bindLong(4, tags.brand_id?.let { DbCustomTagsAdapter.brand_idAdapter.encode(it) })
          bindString(5, tags.section)
          bindString(6, tags.name)
          bindString(7, tags.value_)
          bindString(8, tags.unit)
        }
        // Runs after the write so listening queries re-read the changed rows. It reuses the
        // statement's identifier.
        notifyQueries(-1_075_606_286, DbCustomTagsQueriesInsertOrReplaceClosure2)
    }

    /**
     * Keeps type so that execute can choose its SQL text on each run.
     */
    private inner class GetAllCustomTagsByTypeQuery<out T : Any>(
        public val type: Int?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Listens on the table name, so any notification for DbCustomTags re-runs this query.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("DbCustomTags", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("DbCustomTags", listener = listener)
        }

        /**
         * With type = null the text becomes "type_id IS ?" with NULL bound, which matches rows
         * with no type. With type = 3 it becomes "type_id = ?" with the encoded 3. A "= NULL" test
         * would match nothing in SQL. The identifier is null because the text varies between these
         * two forms.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(null, """
        |SELECT *
        |FROM DbCustomTags WHERE type_id ${ if (type == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 1) {
            bindLong(0, type?.let { DbCustomTagsAdapter.type_idAdapter.encode(it) })
        }

        override fun toString(): String = "DbCustomTags.sq:getAllCustomTagsByType"
    }

    private inner class GetCustomTagsByIdQuery<out T : Any>(
        public val tagsId: Int,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("DbCustomTags", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("DbCustomTags", listener = listener)
        }

        /**
         * The SQL text is constant here, so a fixed identifier can be used, unlike the
         * nullable-argument queries.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(677_127_404,
                """
                |SELECT *
                |FROM DbCustomTags WHERE id = ?
                """.trimMargin(), mapper, 1) {
            bindLong(0, DbCustomTagsAdapter.idAdapter.encode(tagsId))
        }

        override fun toString(): String = "DbCustomTags.sq:getCustomTagsById"
    }

    private inner class GetAllCustomTagsByCompanyQuery<out T : Any>(
        public val companyId: Int?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("DbCustomTags", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("DbCustomTags", listener = listener)
        }

        /**
         * Makes the same IS or = choice as the type query, applied to company_id. For example,
         * companyId = null matches rows whose company_id is NULL.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(null, """
        |SELECT *
        |FROM DbCustomTags WHERE company_id ${ if (companyId == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 1) {
            bindLong(0, companyId?.let { DbCustomTagsAdapter.company_idAdapter.encode(it) })
        }

        /**
         * The string joins the .sq file name and the query label.
         */
        override fun toString(): String = "DbCustomTags.sq:getAllCustomTagsByCompany"
    }
}
