/*
 * Builds SQLDelight drivers for named Android SQLite databases using the app context from
 * AndroidInjection, and deletes or closes them. createDatabaseDriver keeps the driver's default
 * open callback. createDatabaseDriverUser installs its own callback that hands creation and
 * upgrades to the schema and also notifies an optional listener each time the database opens.
 * closeDatabase accepts null and then does nothing.
 */
package com.cynelia.app.storage

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

import com.cynelia.app.AndroidInjection

object SqlDelightDriverBuilder {

    fun createDatabaseDriver(
        name: String,
        schema: SqlSchema<QueryResult.Value<Unit>>,
    ): SqlDriver {
        return AndroidSqliteDriver(schema, AndroidInjection.appContext, name)
    }

    fun createDatabaseDriverUser(
        name: String,
        schema: SqlSchema<QueryResult.Value<Unit>>,
        listener: SqlDelightListener?
    ): SqlDriver {
            // The helper's version is the schema's Long version narrowed to Int, and a lower
            // stored version leads to onUpgrade.
            return AndroidSqliteDriver(
                schema = schema,
                context = AndroidInjection.appContext,
                name = name,
                // Opening only notifies the listener; creation and upgrades go through the schema callback
                callback = object : SupportSQLiteOpenHelper.Callback(schema.version.toInt()) {
                    // Wraps the schema so that creating and migrating tables runs through
                    // SQLDelight's own callback.
                    val delegate = AndroidSqliteDriver.Callback(schema)

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        listener?.onOpenDb()
                    }

                    override fun onCreate(db: SupportSQLiteDatabase) {
                        delegate.onCreate(db)
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        delegate.onUpgrade(db, oldVersion, newVersion)
                    }
                },
            )
    }

    fun deleteDatabase(name: String) {
        // The Boolean that deleteDatabase returns is dropped, so a missing file goes unreported.
        AndroidInjection.appContext.deleteDatabase(name)
    }

    fun closeDatabase(sqlDriver: SqlDriver?) {
        sqlDriver?.close()
    }
}
