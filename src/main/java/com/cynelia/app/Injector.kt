/*
 * Creates single shared instances of the app-level and per-account storages and of the platform
 * providers, which callers reach through the nested Storage and Platform objects. userStorage
 * stays one object while its database follows the loaded account.
 */
package com.cynelia.app

import com.cynelia.app.platforms.file.FilesManager
import com.cynelia.app.platforms.file.FilesManagerImpl
import com.cynelia.app.platforms.firebase.FirebaseProvider
import com.cynelia.app.platforms.firebase.FirebaseProviderImpl
import com.cynelia.app.platforms.tools.OpenProvider
import com.cynelia.app.platforms.tools.OpenProviderImpl
import com.cynelia.app.platforms.tools.ToolsProvider
import com.cynelia.app.platforms.tools.ToolsProviderImpl
import com.cynelia.app.storage.database.ApplicationStorage
import com.cynelia.app.storage.database.UserStorage

/**
 * Service locator of the app's storages and platform services. Network clients and managers stand
 * in [com.cynelia.app.datas.DataInjector]. Each nested object is built on its first use.
 */
object Injector {

    object Storage {
        /** The app database: accounts, app users, catalogs and key/value data. */
        val applicationStorage: ApplicationStorage = ApplicationStorage()

        /**
         * The current account's database; ApplicationController opens "<accountId>.db" in it through
         * setDatabase when an account is loaded.
         */
        val userStorage: UserStorage = UserStorage()

        /**
         * JvmName is needed because the userStorage property already yields a JVM getter named
         * getUserStorage(), and the two would clash without it. It returns that same single
         * instance.
         */
        @JvmName("currentUserStorage")
        fun getUserStorage(): UserStorage = userStorage
    }

    /**
     * One provider of each kind, created together when Platform is first touched and shared from
     * then on.
     */
    object Platform {
        val openManager: OpenProvider = OpenProviderImpl()
        val toolsManager: ToolsProvider = ToolsProviderImpl()
        val filesManager: FilesManager = FilesManagerImpl()
        val firebaseProvider: FirebaseProvider = FirebaseProviderImpl()
    }
}
