package com.cynelia.app.android.screen.main.contact

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.common.leads.detail.LeadDetailFragment
import com.cynelia.app.android.screen.common.residences.detail.ResidenceDetailFragment
import com.cynelia.app.android.screen.common.users.detail.UserDetailFragment
import com.cynelia.app.android.screen.main.contact.detail.ContactDetailFragment
import com.cynelia.app.android.ui.screen.book.detail.BookDetailFragment
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.residence.detail.ResidenceDetailItem
import com.cynelia.app.openDestination
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The contact, residence, user and register entry details open through the app's navigation graph
 * and show the item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailNavigationTest {

    private lateinit var stub: BackendStub

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun contactDetailShowsTheContact() {
        val fragment = openDestination(R.id.contactsDetailFragment, bundleOf("contact_id" to 1))
        assertTrue(fragment is ContactDetailFragment)
        waitUntil { fragment.textOf(R.id.contacts_detail_title).contains("Moreau") }
    }

    /** L2: the residence detail shows its type, district and property agent. */
    @Test
    fun residenceDetailShowsTheResidence() {
        // The agent is an occupant whose contact is read locally, where the contacts list puts it.
        runBlocking { DataInjector.Manager.contactManager.getContacts(emptyList()) }
        val fragment = openDestination(R.id.residenceDetailFragment, bundleOf("residence_id" to 2))
        assertTrue(fragment is ResidenceDetailFragment)
        // The detail's header has no title of its own; its Information tab lists the residence.
        waitUntil {
            val values = (fragment as ResidenceDetailFragment).viewModel.controller.residenceInformationController.state.value
                .listBlocs.flatMap { it.items }.mapNotNull { (it as? ResidenceDetailItem.ItemValue)?.value }
            values.containsAll(listOf("Condominium", "Montmartre")) && values.any { it.endsWith("Ines Fontaine") }
        }
    }

    @Test
    fun userDetailShowsTheUser() {
        val fragment = openDestination(R.id.userDetailFragment, bundleOf("user_id" to 3))
        assertTrue(fragment is UserDetailFragment)
        waitUntil { fragment.textOf(R.id.title).contains("Chloe") }
    }

    @Test
    fun leadDetailShowsTheLead() {
        val fragment = openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 1))
        assertTrue(fragment is LeadDetailFragment)
        waitUntil { fragment.textOf(R.id.title).contains("Moreau") }
    }

    @Test
    fun registerEntryDetailShowsTheEntry() {
        // The detail's Compose screen animates without end: frames only come as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val fragment = openDestination(R.id.bookDetailFragment, bundleOf("book_id" to 1, "type" to BooksOpenType.BOOKS_TRANSACTION), 50)
        assertTrue(fragment is BookDetailFragment)
        waitUntil(50) { (fragment as BookDetailFragment).viewModel.controller.state.value.reference == "#1" }
    }

    private fun Fragment.textOf(id: Int) = view?.findViewById<TextView>(id)?.text?.toString().orEmpty()
}
