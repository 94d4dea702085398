/*
 * Builds and runs the SQL for the DbUser table on top of a SqlDriver. Each read returns a Query
 * whose execute method binds its arguments, runs the statement and hands every cursor row to a
 * mapper that reads columns by position. Each write binds all columns through the driver and then
 * calls notifyQueries with "DbUser". That call reaches every query object here, because each one
 * registers its listeners on that table. GetUsersQuery also listens on the three tables it joins,
 * and it builds its SQL text anew for each run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * DbUserAdapter supplies column adapters. Reads decode only the id column through idAdapter and
 * turn the other integer columns into Int with toInt(). Writes encode id, agency_id, company_id,
 * city_id and group_id through their own adapters.
 */
public class DbUserQueries(
  driver: SqlDriver,
  private val DbUserAdapter: DbUser.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always yields exactly one non-null row, so the !! read cannot fail; an empty table
   * gives 0.
   */
  public fun count(): Query<Long> = Query(-2019583000, arrayOf("DbUser"), driver, "DbUser.sq",
      "count", "SELECT COUNT(*) FROM DbUser") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the DbUser constructor as the mapper, so each row becomes a DbUser.
   */
  public fun getUserById(id: Int): Query<DbUser> = getUserById(id, ::DbUser)

  /**
   * Column order in the mapper follows SELECT * on DbUser; only active may be null, any other
   * null column throws on the !! read.
   */
  public fun <T : Any> getUserById(id: Int, mapper: (
    id: Int,
    agency_id: Int,
    company_id: Int,
    city_id: Int,
    active: Boolean?,
    username: String,
    firstname: String,
    lastname: String,
    culture: String,
    languages: String,
    group_id: Int,
    email: String,
    phone: String,
    mobile: String,
    birthday_at: String,
    created_at: String,
    updated_at: String,
    picture: String,
    city: String,
    partners: String,
    stories: String,
    sectors: String,
    isPartial: Boolean,
  ) -> T): Query<T> = GetUserByIdQuery(id) { cursor ->
    mapper(
      DbUserAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getBoolean(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getBoolean(22)!!
    )
  }

  /**
   * Returns ids in ascending order, one page at a time; offset 20 with limit 10 yields the 21st to
   * 30th ids.
   */
  public fun getUserIds(offset: Long, limit: Long): Query<Int> = GetUserIdsQuery(offset, limit) { cursor ->
    DbUserAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Uses the DbUser constructor as the mapper for the rows returned by the filtered, paged search.
   */
  public fun getUsers(
    keyword: String?,
    isNumeric: Long,
    keywordLikeRegex: String,
    isEmail: Long,
    active: Boolean?,
    groupEnabled: Long,
    group: Collection<Int>,
    agency: Int?,
    company: Int?,
    offset: Long,
    limit: Long,
  ): Query<DbUser> = getUsers(keyword, isNumeric, keywordLikeRegex, isEmail, active, groupEnabled,
      group, agency, company, offset, limit, ::DbUser)

  /**
   * Maps rows with the same column positions as getUserById, because the query selects DbUser.* in
   * table order; GetUsersQuery holds the filter logic.
   */
  public fun <T : Any> getUsers(
    keyword: String?,
    isNumeric: Long,
    keywordLikeRegex: String,
    isEmail: Long,
    active: Boolean?,
    groupEnabled: Long,
    group: Collection<Int>,
    agency: Int?,
    company: Int?,
    offset: Long,
    limit: Long,
    mapper: (
      id: Int,
      agency_id: Int,
      company_id: Int,
      city_id: Int,
      active: Boolean?,
      username: String,
      firstname: String,
      lastname: String,
      culture: String,
      languages: String,
      group_id: Int,
      email: String,
      phone: String,
      mobile: String,
      birthday_at: String,
      created_at: String,
      updated_at: String,
      picture: String,
      city: String,
      partners: String,
      stories: String,
      sectors: String,
      isPartial: Boolean,
    ) -> T,
  ): Query<T> = GetUsersQuery(keyword, isNumeric, keywordLikeRegex, isEmail, active, groupEnabled,
      group, agency, company, offset, limit) { cursor ->
    mapper(
      DbUserAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getBoolean(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getBoolean(22)!!
    )
  }

  /**
   * A row that breaks a uniqueness constraint is deleted and replaced by this one, so the call
   * acts as an upsert.
   */
  public fun insertOrReplace(user: DbUser) {
    driver.execute(2058687537, """
        |INSERT OR REPLACE INTO DbUser (id, agency_id, company_id, city_id, active, username, firstname, lastname, culture, languages, group_id, email, phone, mobile, birthday_at, created_at, updated_at, picture, city, partners, stories, sectors, isPartial)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 23) {
          // Bind indexes are zero-based and must follow the column list in the SQL; the 23 passed
          // above is the number of placeholders.
          bindLong(0, DbUserAdapter.idAdapter.encode(user.id))
          bindLong(1, DbUserAdapter.agency_idAdapter.encode(user.agency_id))
          bindLong(2, DbUserAdapter.company_idAdapter.encode(user.company_id))
          bindLong(3, DbUserAdapter.city_idAdapter.encode(user.city_id))
          // active is nullable and is bound as SQL NULL when null, while isPartial at index 22 is
          // always set.
          bindBoolean(4, user.active)
          bindString(5, user.username)
          bindString(6, user.firstname)
          bindString(7, user.lastname)
          bindString(8, user.culture)
          bindString(9, user.languages)
          bindLong(10, DbUserAdapter.group_idAdapter.encode(user.group_id))
          bindString(11, user.email)
          bindString(12, user.phone)
          bindString(13, user.mobile)
          bindString(14, user.birthday_at)
          bindString(15, user.created_at)
          bindString(16, user.updated_at)
          bindString(17, user.picture)
          bindString(18, user.city)
          bindString(19, user.partners)
          bindString(20, user.stories)
          bindString(21, user.sectors)
          bindBoolean(22, user.isPartial)
        }
    // Uses the same identifier as the statement and emits "DbUser", so live queries on that table
    // re-run.
    notifyQueries(2058687537) { emit ->
      emit("DbUser")
    }
  }

  /**
   * When the row clashes with an existing one, the existing row is kept unchanged and this insert
   * does nothing.
   */
  public fun insertOrIgnore(user: DbUser) {
    driver.execute(-328009547, """
        |INSERT OR IGNORE INTO DbUser (id, agency_id, company_id, city_id, active, username, firstname, lastname, culture, languages, group_id, email, phone, mobile, birthday_at, created_at, updated_at, picture, city, partners, stories, sectors, isPartial)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 23) {
          bindLong(0, DbUserAdapter.idAdapter.encode(user.id))
          bindLong(1, DbUserAdapter.agency_idAdapter.encode(user.agency_id))
          bindLong(2, DbUserAdapter.company_idAdapter.encode(user.company_id))
          bindLong(3, DbUserAdapter.city_idAdapter.encode(user.city_id))
          bindBoolean(4, user.active)
          bindString(5, user.username)
          bindString(6, user.firstname)
          bindString(7, user.lastname)
          bindString(8, user.culture)
          bindString(9, user.languages)
          bindLong(10, DbUserAdapter.group_idAdapter.encode(user.group_id))
          bindString(11, user.email)
          bindString(12, user.phone)
          bindString(13, user.mobile)
          bindString(14, user.birthday_at)
          bindString(15, user.created_at)
          bindString(16, user.updated_at)
          bindString(17, user.picture)
          bindString(18, user.city)
          bindString(19, user.partners)
          bindString(20, user.stories)
          bindString(21, user.sectors)
          bindBoolean(22, user.isPartial)
        }
    // Listeners are notified even when the insert was ignored and no row changed.
    notifyQueries(-328009547) { emit ->
      emit("DbUser")
    }
  }

  /**
   * Deletes at most the rows whose id matches; an unknown id changes nothing, but listeners are
   * still notified below.
   */
  public fun deleteUserById(userId: Int) {
    driver.execute(-139213233, """
        |DELETE FROM DbUser
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, DbUserAdapter.idAdapter.encode(userId))
        }
    notifyQueries(-139213233) { emit ->
      emit("DbUser")
    }
  }

  /**
   * Keeps the id so that each re-run after a notification binds the same value.
   */
  private inner class GetUserByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUser", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUser", listener = listener)
    }

    /**
     * SELECT * must return the 23 columns in the order the mapper reads them, index 0 to 22.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-130998324,
        """
    |SELECT *
    |FROM DbUser
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbUserAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbUser.sq:getUserById"
  }

  /**
   * Keeps offset and limit so that re-runs fetch the same page.
   */
  private inner class GetUserIdsQuery<out T : Any>(
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUser", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUser", listener = listener)
    }

    /**
     * SQLite reads "LIMIT a, b" as offset a and row count b, which is why offset is bound before
     * limit.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-419861634,
        """
    |SELECT id
    |FROM DbUser
    |ORDER BY id
    |LIMIT ?, ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, offset)
      bindLong(1, limit)
    }

    override fun toString(): String = "DbUser.sq:getUserIds"
  }

  /**
   * Each argument is kept as a property because execute rebuilds the SQL text from it on every
   * run.
   */
  private inner class GetUsersQuery<out T : Any>(
    public val keyword: String?,
    public val isNumeric: Long,
    public val keywordLikeRegex: String,
    public val isEmail: Long,
    public val active: Boolean?,
    public val groupEnabled: Long,
    public val group: Collection<Int>,
    public val agency: Int?,
    public val company: Int?,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The query also reads DbAgencyNetwork, DbAgency and DbCompany through its joins, so a change
     * to any of these four tables notifies listeners.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUser", "DbAgencyNetwork", "DbAgency", "DbCompany", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUser", "DbAgencyNetwork", "DbAgency", "DbCompany", listener =
          listener)
    }

    /**
     * The identifier is null because the SQL text changes from call to call. It switches between
     * IS and = depending on whether keyword, active, agency and company are null, and the IN list
     * grows with the group size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one placeholder per group id, for example "(?, ?, ?)" for three ids.
      val group_idsIndexes = createArguments(count = group.size)
      return driver.executeQuery(null, """
          |SELECT DbUser.*
          |FROM DbUser
          |LEFT JOIN DbAgencyNetwork ON DbUser.agency_id = DbAgencyNetwork.agency_id
          |LEFT JOIN DbAgency ON DbUser.agency_id = DbAgency.id
          |LEFT JOIN DbCompany ON DbUser.company_id = DbCompany.id
          |WHERE
          |isPartial == 0 AND
          |
          |-- KEYWORD
          |(
          |    ? ISNULL
          |
          |    OR
          |
          |    -- NO RESTRICTION
          |    (DbUser.username ${if (keyword == null) "IS" else "="} ?)
          |
          |    OR
          |
          |    -- IF NOT NUMERIC
          |    (? = 0 AND (
          |        DbUser.lastname GLOB ('*' || ? || '*') OR
          |        DbUser.firstname GLOB ('*' || ? || '*')
          |    ))
          |
          |    OR
          |
          |    -- IF EMAIL
          |    (? = 1 AND (DbUser.email ${if (keyword == null) "IS" else "="} ?))
          |
          |    OR
          |
          |    --IF NUMERIC
          |    (? = 1 AND (DbUser.id ${if (keyword == null) "IS" else "="} ?))
          |)
          |
          |AND
          |
          |-- FILTER
          |(? IS NULL OR (DbUser.active ${if (active == null) "IS" else "="} ?)) AND
          |(? = 0 OR (DbUser.group_id IN $group_idsIndexes)) AND
          |(? IS NULL OR (DbUser.agency_id ${if (agency == null) "IS" else "="} ?)) AND
          |(? IS NULL OR (DbUser.company_id ${if (company != null) "=" else "IS"} ?))
          |
          |-- ORDER
          |ORDER BY DbUser.lastname ASC
          |
          |LIMIT ?, ?
          """.trimMargin(), mapper, 18 + group.size) {
            // Slots 0 to 11 are fixed, the group ids start at 12, and six more slots follow them.
            // With two group ids, the group takes 12 and 13, agency takes 14 and 15, company 16
            // and 17, offset 18 and limit 19, which makes 20 slots, or 18 + 2.
            bindString(0, keyword)
            bindString(1, keyword)
            // With no keyword these flags bind NULL, so the branches that compare them are never
            // true; the first "? ISNULL" check alone then lets every row through the keyword
            // block.
            bindLong(2, keyword?.let { isNumeric })
            // keywordLikeRegex is wrapped in '*' on both sides and matched with GLOB, which is
            // case-sensitive. It is matched against both lastname and firstname, but only when
            // isNumeric is 0.
            bindString(3, keywordLikeRegex)
            bindString(4, keywordLikeRegex)
            // isEmail set to 1 adds an exact match on email; isNumeric set to 1 adds an exact
            // match on id against the keyword text.
            bindLong(5, keyword?.let { isEmail })
            bindString(6, keyword)
            bindLong(7, keyword?.let { isNumeric })
            bindString(8, keyword)
            // The flag is 1 whenever active is given and NULL otherwise, so a null active turns
            // the filter off and any other value matches it exactly.
            bindLong(9, active?.let { 1L })
            bindBoolean(10, active)
            // When groupEnabled is 0 the group_id IN filter is skipped, whatever the group
            // collection holds.
            bindLong(11, groupEnabled)
            var index = 12
            group.forEach { group_id ->
              bindLong(index++, group_id.toLong())
            }
            // For agency and company, each pair binds a presence flag first and then the value; a
            // null id turns off that filter.
            bindLong(index++, agency?.let { 1L })
            bindLong(index++, agency?.toLong())
            bindLong(index++, company?.let { 1L })
            bindLong(index++, company?.toLong())
            // Paging is applied after sorting by lastname ascending, using the same
            // offset-then-count order as getUserIds.
            bindLong(index++, offset)
            bindLong(index++, limit)
          }
    }

    override fun toString(): String = "DbUser.sq:getUsers"
  }
}
