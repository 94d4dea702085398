/*
 * Runs the product use cases against 1.db, which setUp selects as the account database through
 * Injector.Storage.userStorage. setUp empties the bookmarks before each test, so the limit test
 * starts from none. The cart is not emptied, so the cart check counts relative to whatever is
 * already there.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.AndroidInjection
import com.cynelia.app.Injector
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.useCases.document.SaveDocumentUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.GetNbProductCartedUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import com.cynelia.app.useCases.product.visited.UpdateProductVisitedUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The bookmark and cart toggles on the signed-in account's database, and the notice shown when a
 * property document is saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductBookmarkCartTest {

    @Before
    fun setUp() {
        AndroidInjection.appContext = RuntimeEnvironment.getApplication()
        Injector.Storage.userStorage.setDatabase("1.db", null)
        Injector.Storage.userStorage.provideProductBookmarkedLocalStorage().clear()
    }

    @Test
    fun bookmarkAndCartToggleRoundTrip() {
        // Both toggles return true: the first adds 7 and the second removes it, as
        // IsProductBookmarkedUseCase confirms.
        assertTrue(ToggleProductBookmarkUseCase()(7))
        assertTrue(IsProductBookmarkedUseCase()(7))
        assertTrue(ToggleProductBookmarkUseCase()(7))
        assertFalse(IsProductBookmarkedUseCase()(7))

        // The count is taken first because carted products stay in 1.db between tests.
        val carted = GetNbProductCartedUseCase()()
        ToggleProductCartUseCase()(8)
        assertTrue(IsProductCartedUseCase()(8))
        assertEquals(carted + 1, GetNbProductCartedUseCase()())
        ToggleProductCartUseCase()(8)
        assertFalse(IsProductCartedUseCase()(8))
    }

    @Test
    fun hundredthBookmarkIsRefused() {
        (1..99).forEach { ToggleProductBookmarkUseCase()(it) }
        assertFalse(ToggleProductBookmarkUseCase()(100))
        assertFalse(IsProductBookmarkedUseCase()(100))
        // Removing one is always allowed.
        assertTrue(ToggleProductBookmarkUseCase()(1))
    }

    /** The visited list keeps the ten latest properties; a revisit is not stored twice. */
    @Test
    fun eleventhVisitDropsTheOldest() {
        val visited = Injector.Storage.userStorage.provideProductVisitedLocalStorage()
        visited.clear()
        (listOf(1) + (1..11)).forEach { UpdateProductVisitedUseCase()(it); Thread.sleep(2) }
        // The ids are sorted because only which ids remain is checked, not their stored order.
        assertEquals((2..11).toList(), visited.getProductVisited().map { it.id }.sorted())
    }

    @Test
    fun savedDocumentNoticeNamesTheFileOnce() {
        // The cast throws ClassCastException if the use case returns any other kind of
        // NotificationItem.
        val saved = SaveDocumentUseCase()("%PDF".toByteArray(), "plan.pdf") as NotificationItem.ExternalFile
        assertEquals("plan.pdf", saved.fileName)
        // The escaped dot matches only a literal dot, and the name must appear exactly once in the
        // message.
        assertEquals(1, Regex("plan\\.pdf").findAll(saved.message).count())
    }
}
