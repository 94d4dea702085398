/*
 * Each test builds an ApplicationDb or UserDb from its generated schema on an AndroidSqliteDriver
 * with a null name, which gives an in-memory database. The companion's invoke is found by
 * reflection and given adapters built for whatever Table.Adapter parameters it declares. driver()
 * records each driver so that close() ends them after the test. The tests then write rows through
 * the generated queries and read them back: a replaced key, a request round trip, a calendar
 * period query, and labels with a null plural.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import java.lang.reflect.ParameterizedType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Both databases are created by their generated schema on the Android driver, then read back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseSchemaTest {

    private val drivers = mutableListOf<SqlDriver>()

    /**
     * AndroidSqliteDriver takes a synchronous schema, whose results are QueryResult.Value.
     */
    private fun driver(schema: app.cash.sqldelight.db.SqlSchema<app.cash.sqldelight.db.QueryResult.Value<Unit>>) =
        AndroidSqliteDriver(schema, RuntimeEnvironment.getApplication(), null).also { drivers += it }

    @After
    fun close() = drivers.forEach { it.close() }

    /** Builds every Table.Adapter the invoke functions ask for: Int <-> Long, the rest unchanged. */
    private fun adapters(factory: Class<*>) = factory.methods.single { it.name == "invoke" }
        .parameterTypes.drop(1).map { type ->
            val ctor = type.constructors.single()
            // drop(1) above skips invoke's driver parameter, so the adapters come in the order of
            // the remaining parameters and can be spread into the call. Each adapter class has one
            // constructor taking ColumnAdapter parameters, and the first type argument of each
            // parameter picks IntLong or Same.
            ctor.newInstance(*ctor.genericParameterTypes.map { param ->
                val from = (param as ParameterizedType).actualTypeArguments[0]
                // A Kotlin Int type argument appears to reflection as java.lang.Integer.
                if (from == Integer::class.java) IntLong else Same
            }.toTypedArray())
        }

    private object IntLong : ColumnAdapter<Int, Long> {
        /**
         * For example, a stored 5L decodes to 5; a value outside Int's range would wrap in toInt.
         */
        override fun decode(databaseValue: Long) = databaseValue.toInt()
        override fun encode(value: Int) = value.toLong()
    }

    /**
     * Declared on Any, so after erasure it fits any remaining adapter parameter of the reflective
     * constructor call.
     */
    private object Same : ColumnAdapter<Any, Any> {
        override fun decode(databaseValue: Any) = databaseValue
        override fun encode(value: Any) = value
    }

    @Test
    fun applicationDatabaseIsCreatedAndKeepsOneValuePerKey() {
        val db = ApplicationDb.Companion::class.java.methods.single { it.name == "invoke" }
            .invoke(ApplicationDb, driver(ApplicationDb.Schema), *adapters(ApplicationDb.Companion::class.java).toTypedArray())
            as ApplicationDb

        db.dbDataQueries.insertOrReplace(DbData("last_expire", "1"))
        // Same key as the line above, so the row is replaced and only "2" is read back.
        db.dbDataQueries.insertOrReplace(DbData("last_expire", "2"))

        assertEquals(listOf("2"), db.dbDataQueries.getData("last_expire").executeAsList())
    }

    @Test
    fun userDatabaseIsCreatedAndReadsRequestsAndCalendarJoins() {
        val db = UserDb.Companion::class.java.methods.single { it.name == "invoke" }
            .invoke(UserDb, driver(UserDb.Schema), *adapters(UserDb.Companion::class.java).toTypedArray())
            as UserDb
        // Every column but the id is null, so the equality check below also shows that nulls come
        // back as nulls.
        val request = DbRequest(7, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null)
        db.dbRequestQueries.insertOrReplace(request)
        db.dbCalendarQueries.insertOrReplace(DbCalendar(1, null, 99, null, null, 5, null, null,
            "2024-03-01 10:00", "2024-03-01 11:00", "UTC", "UTC", "Visit", null, null, null, null,
            null, "2024-02-01", null, "2024-02-01", null))

        assertEquals(request, db.dbRequestQueries.getRequestsById(7).executeAsOne())
        // The event is found for key 5 within the first period and not within the second, so its
        // start lies inside the first range only.
        val event = db.dbCalendarQueries.getCalendarsByPeriods(5, "2024-03-01", "2024-03-31").executeAsOne()
        assertEquals("Visit", event.subject)
        assertNull(event.id_)
        assertEquals(0, db.dbCalendarQueries.getCalendarsByPeriods(5, "2024-04-01", "2024-04-30").executeAsList().size)
    }

    @Test
    fun catalogLabelWithoutPluralReadsANullPlural() {
        val db = ApplicationDb.Companion::class.java.methods.single { it.name == "invoke" }
            .invoke(ApplicationDb, driver(ApplicationDb.Schema), *adapters(ApplicationDb.Companion::class.java).toTypedArray())
            as ApplicationDb

        // A label row with every column after the name left null.
        db.dbCatalogQueries.insertOrReplace(DbCatalog("type", 3, "fr", "Maison", null, null, null, null,
            null, null, null))

        // Both lookups, by id 3 and by the label "Maison", find the row and read name_plurial as
        // null.
        assertNull(db.dbCatalogQueries.getLabelIdPlural("type", 3, "fr").executeAsOne().name_plurial)
        assertNull(db.dbCatalogQueries.getLabelPlural("type", "Maison", "fr").executeAsOne().name_plurial)
    }
}
