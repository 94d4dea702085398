/*
 * Checks CartController and BookmarkController over properties 1 and 2. setUp fetches both from
 * the BackendStub, saves them locally and clears the carted and bookmarked stores. Tests add items
 * through the toggle use cases, wait for the controller state to follow, then trash, send and
 * delete all. Delete-all posts a confirmation on ApplicationInjector.dialogGenericFlow, which
 * setUp collects into dialogs, and the list only empties once the test confirms it with
 * interaction.valid().
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.Injector
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.common.bookmarks.BookmarkController
import com.cynelia.app.screen.common.bookmarks.BookmarkEvent
import com.cynelia.app.screen.common.bookmarks.BookmarkInteraction
import com.cynelia.app.screen.main.cart.CartController
import com.cynelia.app.screen.main.cart.CartEvent
import com.cynelia.app.screen.main.cart.CartInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cart tab and the bookmarks list over properties 1 and 2 stored from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartBookmarkTest {

    private lateinit var stub: BackendStub
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Collects every dialog posted app-wide from setUp onward. Each test triggers one delete-all,
     * so single() can pick it out.
     */
    private val dialogs = mutableListOf<DialogGeneric>()

    @Before
    fun setUp() {
        stub = signInAsAlice()
        // !! fails setUp if the stub lacks property 1 or 2. Saving them locally lets the cart and
        // bookmark lists show their rows.
        runBlocking { listOf(1, 2).forEach { SaveProductUseCase()(FetchProductByIdUseCase()(it)!!) } }
        // The account's database outlives a test.
        Injector.Storage.userStorage.provideProductCartedLocalStorage().clear()
        Injector.Storage.userStorage.provideProductBookmarkedLocalStorage().clear()
        scope.launch { ApplicationInjector.dialogGenericFlow.collect { dialogs += it } }
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /** Carted properties are listed, one is taken out, the rest are sent, then all are removed. */
    @Test
    fun cartListsSendsAndEmpties() {
        val cart = CartController(scope)
        val events = mutableListOf<CartEvent>()
        scope.launch { cart.event.collect { events += it } }
        // Because setUp cleared the cart, each toggle adds its id rather than removing it.
        listOf(1, 2).forEach { ToggleProductCartUseCase()(it) }
        waitUntil { cart.state.value.counter == "2" }

        // Trashing property 1 should leave only property 2, which the next wait checks.
        cart.onInteraction(CartInteraction.TrashCart(cart.state.value.products.first { it.id == 1 }))
        waitUntil { cart.state.value.products.map { it.id } == listOf(2) }
        cart.onInteraction(CartInteraction.Send)
        waitUntil { events.isNotEmpty() }
        // Send carries only the ids still listed, [2] once property 1 is trashed.
        assertEquals(CartEvent.SendMail(listOf(2)), events.single())

        cart.onInteraction(CartInteraction.DeleteAll)
        waitUntil { dialogs.isNotEmpty() }
        // single() fails if more than one dialog came, and !! fails if the dialog has no
        // interaction. valid() is the confirm action.
        dialogs.single().interaction!!.valid()
        // Once the cart is empty, actionEnabled must turn false.
        waitUntil { cart.state.value.products.isEmpty() && !cart.state.value.actionEnabled }
    }

    /** The bookmarks list counts its rows, keeps the count when a row is carted, and sends ids. */
    @Test
    fun bookmarksKeepTheirCountWhenCarted() {
        val bookmarks = BookmarkController(scope)
        val events = mutableListOf<BookmarkEvent>()
        scope.launch { bookmarks.event.collect { events += it } }
        listOf(1, 2).forEach { ToggleProductBookmarkUseCase()(it) }
        waitUntil { bookmarks.state.value.counter == "2" && bookmarks.state.value.products.size == 2 }

        bookmarks.onInteraction(BookmarkInteraction.ToggleCart(bookmarks.state.value.products.first { it.id == 2 }))
        // Carting a bookmarked row only flips its isCarted flag. The bookmark count stays "2"
        // because carting does not remove the bookmark.
        waitUntil { bookmarks.state.value.products.first { it.id == 2 }.isCarted }
        assertEquals("2", bookmarks.state.value.counter)

        bookmarks.onInteraction(BookmarkInteraction.TrashBookmark(bookmarks.state.value.products.first { it.id == 1 }))
        waitUntil { bookmarks.state.value.products.map { it.id } == listOf(2) }
        bookmarks.onInteraction(BookmarkInteraction.Send)
        waitUntil { events.isNotEmpty() }
        assertEquals(BookmarkEvent.SendMail(listOf(2)), events.single())

        bookmarks.onInteraction(BookmarkInteraction.DeleteAll)
        waitUntil { dialogs.isNotEmpty() }
        dialogs.single().interaction!!.valid()
        // An empty bookmark list shows its counter as an empty string, not "0".
        waitUntil { bookmarks.state.value.products.isEmpty() && bookmarks.state.value.counter == "" }
    }
}
