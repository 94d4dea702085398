/*
 * Opens one shared application database on first use and hands out storage wrappers for its
 * tables. Each provide call builds a new wrapper, but all of them share the single database
 * instance.
 */
package com.cynelia.app.storage.database

import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import com.cynelia.app.db.ApplicationDb
import com.cynelia.app.db.DbAccounts
import com.cynelia.app.db.DbAppUsers
import com.cynelia.app.db.DbCatalog
import com.cynelia.app.db.DbCatalogApiIndex
import com.cynelia.app.db.DbCatalogField
import com.cynelia.app.db.DbCatalogMedia
import com.cynelia.app.db.DbCatalogPhoneCode
import com.cynelia.app.db.DbCatalogSubOrigin
import com.cynelia.app.storage.SqlDelightDriverBuilder
import com.cynelia.app.storage.account.AccountLocalStorage
import com.cynelia.app.storage.account.AccountLocalStorageImpl
import com.cynelia.app.storage.appUser.AppUserLocalStorage
import com.cynelia.app.storage.appUser.AppUserLocalStorageImpl
import com.cynelia.app.storage.catalog.CatalogLocalStorage
import com.cynelia.app.storage.catalog.CatalogLocalStorageImpl
import com.cynelia.app.storage.catalog.culture.CultureLocalStorage
import com.cynelia.app.storage.catalog.culture.CultureLocalStorageImpl
import com.cynelia.app.storage.data.DataLocalStorage
import com.cynelia.app.storage.data.DataLocalStorageImpl

/**
 * The app database, shared by every account: accounts, app users, catalogs, cultures and the
 * key/value data. It is opened on first use.
 */
class ApplicationStorage {

    /**
     * lazy builds the driver and database once, on the first provide call, and reuses them
     * afterwards. Each Adapter takes one column adapter per column that needs one, in the order
     * the generated class declares them, so a schema change must be matched here.
     */
    private val database: ApplicationDb by lazy {
        ApplicationDb(
            SqlDelightDriverBuilder.createDatabaseDriver(DATABASE_NAME, ApplicationDb.Schema),
            DbAccounts.Adapter(IntColumnAdapter, LongColumnAdapter),
            DbAppUsers.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbCatalog.Adapter(IntColumnAdapter),
            DbCatalogApiIndex.Adapter(IntColumnAdapter, IntColumnAdapter, DoubleColumnAdapter),
            DbCatalogField.Adapter(IntColumnAdapter),
            DbCatalogMedia.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            DbCatalogPhoneCode.Adapter(IntColumnAdapter),
            DbCatalogSubOrigin.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
        )
    }

    /**
     * Returns a new wrapper on each call, over the same shared database.
     */
    fun provideAccountLocalStorage(): AccountLocalStorage = AccountLocalStorageImpl(database.dbAccountsQueries)

    fun provideAppUserLocalStorage(): AppUserLocalStorage = AppUserLocalStorageImpl(database.dbAppUsersQueries)

    /**
     * Catalog storage takes the whole database rather than a single queries object, unlike the
     * other providers here.
     */
    fun provideCatalogLocalStorage(): CatalogLocalStorage = CatalogLocalStorageImpl(database)

    fun provideCultureLocalStorage(): CultureLocalStorage = CultureLocalStorageImpl(database.dbCulturesQueries)

    fun provideDataLocaleStorage(): DataLocalStorage = DataLocalStorageImpl(database.dbDataQueries)

    companion object {
        // The file name given to the driver builder; changing it makes the app open a different
        // file.
        const val DATABASE_NAME = "application.db"
    }
}
