/*
 * Robolectric tests for the app database, which holds accounts and key-value data through
 * ApplicationStorage, and for UserStorage, which keeps one database file per account and switches
 * between them with setDatabase. setUp gives AndroidInjection.appContext the Robolectric
 * application before any storage is built, and the last test reads database paths through that
 * same context.
 */
package com.cynelia.app.storage

import com.cynelia.app.AndroidInjection
import com.cynelia.app.db.DbAccounts
import com.cynelia.app.storage.database.ApplicationStorage
import com.cynelia.app.storage.database.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app database and the per-account databases, written and read back through the storages on
 * the Android SQLDelight driver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageTest {

    @Before
    fun setUp() {
        // Must run before any storage is created in a test.
        AndroidInjection.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun appDatabaseKeepsAccountsAndKeyValueData() {
        val storage = ApplicationStorage()
        val account = DbAccounts(42, "client", "agent@example.org", "access", "refresh", 3600L, "fr_FR",
            "fr", "", true, 1_700_000_000_000L, false)

        storage.provideAccountLocalStorage().insertOrReplaceAccount(account)
        storage.provideDataLocaleStorage().saveData("current_account", "42")

        // Data-class equality checks that every field survives the round trip.
        assertEquals(account, storage.provideAccountLocalStorage().getAccountById(42))
        assertEquals("42", storage.provideDataLocaleStorage().loadData("current_account"))
        storage.provideDataLocaleStorage().removeKey("current_account")
        assertNull(storage.provideDataLocaleStorage().loadData("current_account"))
        // A key never stored gives back the default passed in.
        assertEquals("true", storage.provideDataLocaleStorage().loadDataDefault("first_connection", "true"))
    }

    /** The account without a PIN code: none gives null, and every signed-in account starts without one. */
    @Test
    fun accountWithEmptyCodeIsNullWithoutOneAndFoundAmongSeveral() {
        val accounts = ApplicationStorage().provideAccountLocalStorage()
        // An empty database gives null.
        assertNull(accounts.getAccountWithEmptyCode())
        val account = DbAccounts(42, "client", "agent@example.org", "access", "refresh", 3600L, "fr_FR",
            "fr", "", true, 1_700_000_000_000L, false)
        accounts.insertOrReplaceAccount(account)
        // A second account with id 43, leaving two candidates with the same empty code.
        accounts.insertOrReplaceAccount(account.copy(id = 43))

        // Only the code is checked, so either of the two accounts passes.
        assertEquals("", accounts.getAccountWithEmptyCode()?.code)
    }

    @Test
    fun eachAccountHasItsOwnDatabaseFile() {
        val storage = UserStorage()
        storage.setDatabase("42.db", null)
        storage.provideProductBookmarkedLocalStorage().addBookmark(7)

        storage.setDatabase("43.db", null)
        // The bookmark added in 42.db is not seen once 43.db is selected.
        assertFalse(storage.provideProductBookmarkedLocalStorage().isBookmarked(7))

        storage.setDatabase("42.db", null)
        // Switching back to 42.db finds the bookmark again, so it was kept in that file.
        assertTrue(storage.provideProductBookmarkedLocalStorage().isBookmarked(7))

        // Removing 42.db deletes that file only, and 43.db stays on disk.
        storage.removeDatabase("42.db")
        assertFalse(AndroidInjection.appContext.getDatabasePath("42.db").exists())
        assertTrue(AndroidInjection.appContext.getDatabasePath("43.db").exists())
    }
}
