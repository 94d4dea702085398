/*
 * Gives typed read and write access to the DbBook table through a SQLDelight driver. Each read
 * returns a Query whose cursor mapper reads columns 0–19 by position. Integer columns are decoded
 * to Int through the DbBook.Adapter column adapters, and text columns pass through unchanged, to
 * either a caller's mapper or the DbBook constructor. Writes run one statement and then notify
 * listeners registered under "DbBook", so live queries on that table execute again. getBooks
 * rebuilds its SQL on every execution because its IN lists vary in length, and its bind order must
 * track the placeholder order in that text.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl, so the inserts and clears below can be grouped into transactions. The
 * driver passed in is the single connection that every query and statement here uses.
 */
public class DbBookQueries(
  driver: SqlDriver,
  private val DbBookAdapter: DbBook.Adapter,
  private val DbBookPropertyAdapter: DbBookProperty.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always yields one non-null row, even on an empty table (value 0), which is what makes
   * the !! on column 0 hold. Listing "DbBook" makes listeners re-run after clear or
   * insertOrReplace.
   */
  public fun count(): Query<Long> = Query(-670273910, arrayOf("DbBook"), driver, "DbBook.sq",
      "count", "SELECT COUNT(*) FROM DbBook") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The mapper's parameter order must match the SELECT * column positions 0–19. Only id is read
   * with !!, so a NULL id in a row would throw. Each other integer stays null when the column is
   * NULL because decoding happens inside ?.let.
   */
  public fun <T : Any> getBookById(bookId: Int, mapper: (
    id: Int,
    company_id: Int?,
    agency_id: Int?,
    user_id: Int?,
    step_id: Int?,
    type_id: Int?,
    subtype_id: Int?,
    contracted_at: String?,
    start_at: String?,
    end_at: String?,
    reference: Int?,
    subreference: String?,
    owner_id: Int?,
    owner_name: String?,
    comment: String?,
    created_at: String?,
    created_by: String?,
    updated_at: String?,
    updated_by: String?,
    histories: String?,
  ) -> T): Query<T> = GetBookByIdQuery(bookId) { cursor ->
    mapper(
      DbBookAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbBookAdapter.company_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbBookAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbBookAdapter.user_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbBookAdapter.step_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbBookAdapter.type_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbBookAdapter.subtype_idAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let { DbBookAdapter.referenceAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { DbBookAdapter.owner_idAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19)
    )
  }

  /**
   * Passes each decoded column positionally into DbBook, so the lambda's argument order must stay
   * aligned with the DbBook constructor.
   */
  public fun getBookById(bookId: Int): Query<DbBook> = getBookById(bookId, { id, company_id, agency_id, user_id, step_id, type_id, subtype_id, contracted_at, start_at, end_at, reference, subreference, owner_id, owner_name, comment, created_at, created_by, updated_at, updated_by, histories ->
    DbBook(
      id,
      company_id,
      agency_id,
      user_id,
      step_id,
      type_id,
      subtype_id,
      contracted_at,
      start_at,
      end_at,
      reference,
      subreference,
      owner_id,
      owner_name,
      comment,
      created_at,
      created_by,
      updated_at,
      updated_by,
      histories
    )
  })

  /**
   * Returns every row, sorted by updated_at ascending. Because updated_at is read as text, the
   * sort is by string comparison, and SQLite places NULL values first in ascending order.
   */
  public fun <T : Any> getAllBooks(mapper: (
    id: Int,
    company_id: Int?,
    agency_id: Int?,
    user_id: Int?,
    step_id: Int?,
    type_id: Int?,
    subtype_id: Int?,
    contracted_at: String?,
    start_at: String?,
    end_at: String?,
    reference: Int?,
    subreference: String?,
    owner_id: Int?,
    owner_name: String?,
    comment: String?,
    created_at: String?,
    created_by: String?,
    updated_at: String?,
    updated_by: String?,
    histories: String?,
  ) -> T): Query<T> = Query(392734778, arrayOf("DbBook"), driver, "DbBook.sq", "getAllBooks",
      """
      |SELECT *
      |FROM DbBook
      |ORDER BY updated_at
      """.trimMargin()) { cursor ->
    mapper(
      DbBookAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbBookAdapter.company_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbBookAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbBookAdapter.user_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbBookAdapter.step_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbBookAdapter.type_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbBookAdapter.subtype_idAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let { DbBookAdapter.referenceAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { DbBookAdapter.owner_idAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19)
    )
  }

  /**
   * Same as the generic overload, with each row materialised as a DbBook in constructor order.
   */
  public fun getAllBooks(): Query<DbBook> = getAllBooks({ id, company_id, agency_id, user_id,
      step_id, type_id, subtype_id, contracted_at, start_at, end_at, reference, subreference,
      owner_id, owner_name, comment, created_at, created_by, updated_at, updated_by, histories ->
    DbBook(
      id,
      company_id,
      agency_id,
      user_id,
      step_id,
      type_id,
      subtype_id,
      contracted_at,
      start_at,
      end_at,
      reference,
      subreference,
      owner_id,
      owner_name,
      comment,
      created_at,
      created_by,
      updated_at,
      updated_by,
      histories
    )
  })

  /**
   * A flag of 0 switches off its clause: keyword disables the text search, and each *_enable
   * disables its IN filter. isNumeric of 1 matches keywordNoSpace against id, reference,
   * property_id and zipcode. Any other value matches keywordLikeRegex against owner_name and the
   * two address columns using GLOB, which is case-sensitive and treats * and ? as wildcards.
   */
  public fun <T : Any> getBooks(
    keyword: Long,
    isNumeric: Long,
    keywordNoSpace: Int,
    keywordLikeRegex: String,
    types_enable: Long,
    types: Collection<Int>,
    steps_enable: Long,
    steps: Collection<Int>,
    agreements_enable: Long,
    agreements: Collection<Int>,
    agency: Int?,
    user: Int?,
    offset: Long,
    limit: Long,
    mapper: (
      id: Int,
      company_id: Int?,
      agency_id: Int?,
      user_id: Int?,
      step_id: Int?,
      type_id: Int?,
      subtype_id: Int?,
      contracted_at: String?,
      start_at: String?,
      end_at: String?,
      reference: Int?,
      subreference: String?,
      owner_id: Int?,
      owner_name: String?,
      comment: String?,
      created_at: String?,
      created_by: String?,
      updated_at: String?,
      updated_by: String?,
      histories: String?,
    ) -> T,
  ): Query<T> = GetBooksQuery(keyword, isNumeric, keywordNoSpace, keywordLikeRegex, types_enable,
      types, steps_enable, steps, agreements_enable, agreements, agency, user, offset, limit) { cursor ->
    mapper(
      DbBookAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbBookAdapter.company_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbBookAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbBookAdapter.user_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbBookAdapter.step_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbBookAdapter.type_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbBookAdapter.subtype_idAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let { DbBookAdapter.referenceAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { DbBookAdapter.owner_idAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19)
    )
  }

  /**
   * Convenience form of getBooks that returns DbBook rows and forwards all fourteen filter
   * arguments unchanged.
   */
  public fun getBooks(
    keyword: Long,
    isNumeric: Long,
    keywordNoSpace: Int,
    keywordLikeRegex: String,
    types_enable: Long,
    types: Collection<Int>,
    steps_enable: Long,
    steps: Collection<Int>,
    agreements_enable: Long,
    agreements: Collection<Int>,
    agency: Int?,
    user: Int?,
    offset: Long,
    limit: Long,
  ): Query<DbBook> = getBooks(keyword, isNumeric, keywordNoSpace, keywordLikeRegex,
      types_enable, types, steps_enable, steps, agreements_enable, agreements, agency, user, offset,
      limit, { id, company_id, agency_id, user_id, step_id, type_id, subtype_id, contracted_at,
      start_at, end_at, reference, subreference, owner_id, owner_name, comment, created_at,
      created_by, updated_at, updated_by, histories ->
    DbBook(
      id,
      company_id,
      agency_id,
      user_id,
      step_id,
      type_id,
      subtype_id,
      contracted_at,
      start_at,
      end_at,
      reference,
      subreference,
      owner_id,
      owner_name,
      comment,
      created_at,
      created_by,
      updated_at,
      updated_by,
      histories
    )
  })

  /**
   * Deletes every row. The notify step is what makes GetBooksQuery and the other Query objects
   * listening on "DbBook" re-run and see the now-empty table.
   */
  public fun clear() {
    driver.execute(-670379064, """DELETE FROM DbBook""", 0)
    notifyQueries(-670379064) { emit ->
      emit("DbBook")
    }
  }

  /**
   * INSERT OR REPLACE removes any row that conflicts with the new one and writes the new one in
   * full. A null field in the argument therefore overwrites a stored value rather than keeping it.
   * The 20 passed to execute must equal the number of ? placeholders.
   */
  public fun insertOrReplace(DbBook: DbBook) {
    driver.execute(125600851,
        """
    |INSERT OR REPLACE INTO DbBook (id, company_id, agency_id, user_id, step_id, type_id, subtype_id, contracted_at, start_at, end_at, reference, subreference, owner_id, owner_name, comment, created_at, created_by, updated_at, updated_by, histories)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 20) {
      // id is encoded without a null check since the DbBook field is non-null. The nullable
      // integers after it bind SQL NULL when absent.
      bindLong(0, DbBookAdapter.idAdapter.encode(DbBook.id))
      bindLong(1, DbBook.company_id?.let { DbBookAdapter.company_idAdapter.encode(it) })
      bindLong(2, DbBook.agency_id?.let { DbBookAdapter.agency_idAdapter.encode(it) })
      bindLong(3, DbBook.user_id?.let { DbBookAdapter.user_idAdapter.encode(it) })
      bindLong(4, DbBook.step_id?.let { DbBookAdapter.step_idAdapter.encode(it) })
      bindLong(5, DbBook.type_id?.let { DbBookAdapter.type_idAdapter.encode(it) })
      bindLong(6, DbBook.subtype_id?.let { DbBookAdapter.subtype_idAdapter.encode(it) })
      bindString(7, DbBook.contracted_at)
      bindString(8, DbBook.start_at)
      bindString(9, DbBook.end_at)
      bindLong(10, DbBook.reference?.let { DbBookAdapter.referenceAdapter.encode(it) })
      bindString(11, DbBook.subreference)
      bindLong(12, DbBook.owner_id?.let { DbBookAdapter.owner_idAdapter.encode(it) })
      bindString(13, DbBook.owner_name)
      bindString(14, DbBook.comment)
      bindString(15, DbBook.created_at)
      bindString(16, DbBook.created_by)
      bindString(17, DbBook.updated_at)
      bindString(18, DbBook.updated_by)
      bindString(19, DbBook.histories)
    }
    // Notifies under the same identifier as the insert statement, so every listener on "DbBook"
    // re-queries after each row is written.
    notifyQueries(125600851) { emit ->
      emit("DbBook")
    }
  }

  /**
   * Keeps bookId so that re-executing after a change notification runs the same lookup.
   */
  private inner class GetBookByIdQuery<out T : Any>(
    public val bookId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only under "DbBook", so only changes reported for that table trigger a re-run.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("DbBook", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbBook", listener = listener)
    }

    /**
     * The WHERE id = ? filter returns zero or more rows matching the encoded bookId.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(625508620, """SELECT *
    |FROM DbBook
    |WHERE id = ?""".trimMargin(), mapper, 1) {
      bindLong(0, DbBookAdapter.idAdapter.encode(bookId))
    }

    public override fun toString(): String = "DbBook.sq:getBookById"
  }

  /**
   * Stores every filter value so that a re-execution triggered by a table change repeats the
   * identical search with the same page.
   */
  private inner class GetBooksQuery<out T : Any>(
    public val keyword: Long,
    public val isNumeric: Long,
    public val keywordNoSpace: Int,
    public val keywordLikeRegex: String,
    public val types_enable: Long,
    public val types: Collection<Int>,
    public val steps_enable: Long,
    public val steps: Collection<Int>,
    public val agreements_enable: Long,
    public val agreements: Collection<Int>,
    public val agency: Int?,
    public val user: Int?,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      // The query joins DbUser, DbAgency and DbBookProperty, so it listens on all four tables. In
      // this class, though, only "DbBook" is ever notified.
      driver.addListener("DbBook", "DbUser", "DbAgency", "DbBookProperty", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbBook", "DbUser", "DbAgency", "DbBookProperty", listener = listener)
    }

    /**
     * The statement identifier is null because the SQL text changes with the sizes of the three
     * collections, so no single prepared form can be reused.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Each call yields one placeholder per element for the IN clause. For example, a types of
      // size 2 adds two placeholders, which shifts every later bind index by 2.
      val typesIndexes = createArguments(count = types.size)
      val stepsIndexes = createArguments(count = steps.size)
      val agreementsIndexes = createArguments(count = agreements.size)
      // The 18 fixed parameters are 9 keyword slots, 3 enable flags, 2 agency slots, 2 user slots,
      // offset and limit. With types 2, steps 1 and agreements 0, the total is 21. The operator is
      // chosen from nullness: when agency or user is null, "? IS NULL" already passes and the IS
      // comparison is never needed. LIMIT ?, ? takes offset first, then row count.
      return driver.executeQuery(null, """
          |SELECT DISTINCT DbBook.*
          |FROM DbBook
          |LEFT JOIN DbUser ON DbBook.user_id = DbUser.id
          |LEFT JOIN DbAgency ON DbBook.agency_id = DbAgency.id
          |LEFT JOIN DbBookProperty ON DbBook.id = DbBookProperty.book_id
          |WHERE
          |
          |-- KEYWORD
          |(
          |    ? = 0
          |
          |    OR
          |
          |    CASE WHEN (? = 1)
          |    THEN
          |    (
          |        DbBook.id = ? OR
          |        DbBook.reference = ? OR
          |        DbBookProperty.property_id = ? OR
          |        DbBookProperty.zipcode GLOB ('*' || ? || '*')
          |    )
          |    ELSE
          |    (
          |        DbBook.owner_name GLOB ('*' || ? || '*') OR
          |        DbBookProperty.address1 GLOB ('*' || ? || '*') OR
          |        DbBookProperty.address2 GLOB ('*' || ? || '*')
          |    )
          |    END
          |)
          |AND
          |
          |-- FILTER
          |(? = 0 OR (DbBook.type_id IN $typesIndexes)) AND
          |(? = 0 OR (DbBook.step_id IN $stepsIndexes)) AND
          |(? = 0 OR (DbBook.subtype_id IN $agreementsIndexes)) AND
          |(? IS NULL OR (DbBook.agency_id ${if (agency == null) "IS" else "=="} ?)) AND
          |(? IS NULL OR (DbBook.user_id ${if (user != null) "==" else "IS"} ?))
          |
          |ORDER BY DbBook.reference DESC
          |LIMIT ?, ?
          """.trimMargin(), mapper, 18 + types.size + steps.size + agreements.size) {
        // Indexes 0 and 1 feed the two switch tests "? = 0" and "? = 1". Indexes 2–5 bind the same
        // number for the id, reference, property_id and zipcode comparisons, in that textual
        // order.
        bindLong(0, keyword)
        bindLong(1, isNumeric)
        bindLong(2, keywordNoSpace.toLong())
        bindLong(3, keywordNoSpace.toLong())
        bindLong(4, keywordNoSpace.toLong())
        bindLong(5, keywordNoSpace.toLong())
        // Indexes 6–8 fill the three GLOB patterns for owner_name, address1 and address2, each
        // wrapped in '*' on both sides by the SQL.
        bindString(6, keywordLikeRegex)
        bindString(7, keywordLikeRegex)
        bindString(8, keywordLikeRegex)
        bindLong(9, types_enable)
        // Type ids follow types_enable at index 9, so they occupy indexes 10 through 9 +
        // types.size.
        types.forEachIndexed { index, types_ ->
          bindLong(10 + index, DbBookAdapter.type_idAdapter.encode(types_))
        }
        // The steps flag sits right after the type ids. Tracing types of size 2: ids at 10 and 11,
        // so steps_enable is bound at 12.
        bindLong(10 + types.size, steps_enable)
        // Continuing that trace with one step, its id goes to 13.
        steps.forEachIndexed { index, steps_ ->
          bindLong(11 + types.size + index, DbBookAdapter.step_idAdapter.encode(steps_))
        }
        // The agreements collection filters subtype_id, not a separate column. Its flag and ids
        // continue the same running index.
        bindLong(11 + types.size + steps.size, agreements_enable)
        agreements.forEachIndexed { index, agreements_ ->
          bindLong(12 + types.size + steps.size + index,
              DbBookAdapter.subtype_idAdapter.encode(agreements_))
        }
        // agency is bound twice, once for the "? IS NULL" test and once for the comparison. In the
        // 2/1/0 trace it lands at 15 and 16, and user at 17 and 18.
        bindLong(12 + types.size + steps.size + agreements.size, agency?.let { DbBookAdapter.agency_idAdapter.encode(it) })
        bindLong(13 + types.size + steps.size + agreements.size, agency?.let { DbBookAdapter.agency_idAdapter.encode(it) })
        bindLong(14 + types.size + steps.size + agreements.size, user?.let { DbBookAdapter.user_idAdapter.encode(it) })
        bindLong(15 + types.size + steps.size + agreements.size, user?.let { DbBookAdapter.user_idAdapter.encode(it) })
        // Offset and limit close the list at 19 and 20 in the trace. Their order matches SQLite's
        // "LIMIT offset, count" form.
        bindLong(16 + types.size + steps.size + agreements.size, offset)
        bindLong(17 + types.size + steps.size + agreements.size, limit)
      }
    }

    public override fun toString(): String = "DbBook.sq:getBooks"
  }
}
