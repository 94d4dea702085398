package com.cynelia.app.screen.main.products.edition

import androidx.core.os.bundleOf
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.main.products.edition.ProductEditionFragment
import com.cynelia.app.openDestination
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import com.cynelia.app.waitUntil
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * H16: the property edition screen opens through the app's navigation graph with its tabs and
 * saves the property.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductEditionScreenTest {

    private lateinit var stub: BackendStub

    @Before
    fun signIn() {
        stub = signInAsAlice()
        runBlocking { SaveProductUseCase()(FetchProductByIdUseCase()(1)!!) }
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun editionScreenShowsItsTabsAndSaves() {
        val fragment = openDestination(R.id.productEditionFragment, bundleOf("product_id" to 1))
        assertTrue(fragment is ProductEditionFragment)

        val root = fragment.requireActivity().window.decorView
        // Nine tabs, plus the tags tab when custom tags of type 1 are stored.
        waitUntil(50) { root.findViewById<TabLayout>(R.id.product_edition_tab_layout).tabCount >= 9 }
        // The server's copy drifts; saving posts the screen's copy (4 rooms) back.
        stub.store.put("properties", JsonObject(stub.store.get("properties", 1)!! + ("rooms" to JsonPrimitive(9))))
        root.findViewById<android.view.View>(R.id.product_edition_save).performClick()
        waitUntil(50) { stub.store.get("properties", 1)?.get("rooms")?.jsonPrimitive?.double == 4.0 }
    }
}
