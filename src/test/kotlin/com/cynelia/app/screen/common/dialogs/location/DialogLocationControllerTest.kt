/*
 * Signs alice in and fetches the phone-code catalog and user 1 before each test, because the
 * location search needs both. A helper builds a fresh DialogLocationController and types words
 * into it. It waits until real results replace any loading rows and returns their first lines. Two
 * tests use that helper to check that a street search and a city search each list a matching
 * entry.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.signInAsAlice
import com.cynelia.app.waitUntil
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogPhoneCodesUseCase
import com.cynelia.app.useCases.user.FetchUserByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The location search of the request edition: typed words are looked up as street addresses, or
 * as cities for a city field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogLocationControllerTest {

    private lateinit var stub: BackendStub
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // As the splash and the app start do: the phone codes catalog, and alice whose agency
        // gives the country searched.
        runBlocking { FetchCatalogPhoneCodesUseCase()(); FetchUserByIdUseCase()(1) }
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    private fun search(type: AddressType, words: String): List<String> {
        // Each search gets a new controller that starts with empty text, so earlier results cannot
        // leak into it.
        val location = DialogLocationController(scope, type, "")
        location.onInteraction(DialogLocationInteraction.OnTextChange(words))
        // A non-empty list alone could still hold loading rows, so the wait also requires none of
        // them to be loading.
        waitUntil { location.state.value.list.isNotEmpty() && location.state.value.list.none { it.isLoading } }
        return location.state.value.list.map { it.line1 }
    }

    @Test
    fun addressSearchListsTheMatchingStreets() {
        // The check passes if any returned first line contains the street name, so extra matches
        // do not matter.
        assertEquals(true, search(AddressType.ADDRESS, "Rosiers").any { it.contains("Rue des Rosiers") })
    }

    @Test
    fun citySearchListsTheMatchingCities() {
        // The same helper with AddressType.CITY; any line containing the city name is enough.
        assertEquals(true, search(AddressType.CITY, "Paris").any { it.contains("Paris") })
    }
}
