/*
 * Opens contact, residence, user, lead and register entry details through the navigation graph
 * after signing in and reloading the catalog lists, then follows them into edition screens. Where
 * a form or a Compose screen makes taps awkward, view models are driven with their interaction
 * objects instead. Every outcome is polled: the fragment the host shows, the values in view model
 * state flows, texts in views or Compose trees, or JSON records in the stub's store. The register
 * tests pass an extra 50 to openDestination and waitUntil. Helpers at the end read texts, find
 * views by type and read string fields from stored records.
 */
package com.cynelia.app.android.screen.main.contact

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.SharedCommon
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.common.historic.edition.HistoricEditionFragment
import com.cynelia.app.android.screen.common.leads.detail.LeadDetailFragment
import com.cynelia.app.android.screen.common.residences.detail.ResidenceDetailFragment
import com.cynelia.app.android.screen.common.users.UserFragment
import com.cynelia.app.android.screen.common.users.detail.UserDetailFragment
import com.cynelia.app.android.screen.main.contact.detail.ContactDetailFragment
import com.cynelia.app.android.screen.main.contact.detail.extranet.ExtranetView
import com.cynelia.app.android.screen.main.contact.detail.historic.ContactHistoricView
import com.cynelia.app.android.screen.main.contact.edition.ContactEditionFragment
import com.cynelia.app.android.ui.screen.book.BooksFragment
import com.cynelia.app.android.ui.screen.book.detail.BookDetailFragment
import com.cynelia.app.android.ui.screen.book.edition.BookEditionFragment
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.closeDestinations
import com.cynelia.app.composeTexts
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.common.historic.HistoricEditionEditType
import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType
import com.cynelia.app.models.contact.UpdateEditType
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.residence.detail.ResidenceDetailItem
import com.cynelia.app.openDestination
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.common.books.BooksInteraction
import com.cynelia.app.screen.common.books.detail.BookDetailInteraction
import com.cynelia.app.screen.common.books.edition.BookEditionInteraction
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.historic.edition.HistoricEditionInteraction
import com.cynelia.app.screen.common.users.UserInteraction
import com.cynelia.app.screen.main.contact.detail.ContactDetailInteraction
import com.cynelia.app.screen.main.contact.edition.ContactEditionInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.tapCompose
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogPhoneCodesUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The contact, residence, user and register entry details open through the app's navigation graph
 * and show the item; the contact's tabs, its history edition and its edition, and the register's
 * list, sign sheet and edition are followed there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailNavigationTest {

    /**
     * Assigned by signIn for each test; its store is both seeded and checked by the tests.
     */
    private lateinit var stub: BackendStub
    /**
     * SupervisorJob keeps one failing collector from cancelling the scope; it collects generic
     * dialogs in the deletion test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // As the app does when the signed-in account changes: the catalog lists are read again.
        SharedCommon.Lists.updateListsWhenAccountChange()
    }

    @After
    fun tearDown() {
        // The screens close first, then the collector is cancelled, and the stub stops last, once
        // nothing can call it.
        closeDestinations()
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun contactDetailShowsTheContact() {
        val fragment = openDestination(R.id.contactsDetailFragment, bundleOf("contact_id" to 1))
        assertTrue(fragment is ContactDetailFragment)
        // textOf returns an empty string while the view is absent, so the poll simply stays false
        // until the title loads.
        waitUntil { fragment.textOf(R.id.contacts_detail_title).contains("Moreau") }
    }

    @Test
    fun extranetTabShowsTheAccessViewThenTheActivationOnceDisabled() {
        val detail = openDestination(R.id.contactsDetailFragment, bundleOf("contact_id" to 1))
        // ExtranetView shows one child at a time; the id of its current child tells which state is
        // on screen.
        waitUntil { detail.find<ExtranetView>()?.currentView?.id == R.id.extranet_view_enabled }
        detail.find<ExtranetView>()!!.findViewById<View>(R.id.extranet_disable).performClick()
        waitUntil { detail.find<ExtranetView>()!!.currentView.id == R.id.extranet_view_disabled }
        // The stored extranet value is a nested object; reading "active" as primitive content
        // gives "0" for both the number 0 and the string "0".
        assertEquals("0", (stub.store.get("contacts", 1)?.get("extranet") as JsonObject).string("active"))
    }

    @Test
    fun historyTabOpensAnEntryThatIsEditedSavedThenDeleted() {
        val detail = openDestination(R.id.contactsDetailFragment, bundleOf("contact_id" to 1))
        // The list is looked up again on every call because the history view swaps its current
        // child between the list and a disabled view.
        val list = { detail.find<ContactHistoricView>()?.currentView as? RecyclerView }
        waitUntil { list()?.childCount == 1 }
        list()!!.getChildAt(0).performClick()
        waitUntil { detail.navigatedTo() is HistoricEditionFragment }
        (detail.navigatedTo() as HistoricEditionFragment).viewModel.run {
            // Edits are sent only after the form's blocks exist, so they apply to the loaded
            // entry.
            waitUntil { state.value.blocs.isNotEmpty() }
            onInteraction(HistoricEditionInteraction.OnEditTextChange(HistoricEditionEditType.MESSAGE, "They accept the charges."))
            // The text change is validated before Save, which follows the order a user's edit
            // takes: change, validation, then save.
            onInteraction(HistoricEditionInteraction.OnEditTextValidated)
            onInteraction(HistoricEditionInteraction.Save)
        }
        // Both conditions have to hold: the edition has closed back to this detail, and the store
        // holds the new content for history 1.
        waitUntil { detail.navigatedTo() === detail && history(1)?.string("content") == "They accept the charges." }

        val dialogs = mutableListOf<DialogGeneric>()
        // Started before the second opening so the delete confirmation is collected.
        scope.launch { ApplicationInjector.dialogGenericFlow.collect { dialogs += it } }
        list()!!.getChildAt(0).performClick()
        waitUntil { detail.navigatedTo() is HistoricEditionFragment }
        (detail.navigatedTo() as HistoricEditionFragment).viewModel.onInteraction(HistoricEditionInteraction.DeleteHistoric)
        waitUntil { dialogs.isNotEmpty() }
        dialogs.single().interaction!!.valid()
        // After deletion, history 1 is gone from the store and the tab shows its view_disabled
        // child in place of the list.
        waitUntil { history(1) == null && detail.find<ContactHistoricView>()?.currentView?.id == R.id.view_disabled }
    }

    @Test
    fun userPickedInTheHistoryEditionStandsOnTheSavedEntry() {
        // The historic_data argument is a JSON string of HistoricOpenData, encoded with that
        // class's serializer.
        val openData = Json.encodeToString(HistoricOpenData.serializer(), HistoricOpenData(contactId = 1, type = HistoricOpenType.CONTACT))
        val edition = openDestination(R.id.historicEditionFragment, bundleOf("historic_id" to 1, "historic_data" to openData)) as HistoricEditionFragment
        waitUntil { edition.viewModel.state.value.blocs.isNotEmpty() }
        edition.viewModel.onInteraction(HistoricEditionInteraction.AddUser)
        waitUntil { edition.navigatedTo() is UserFragment }
        (edition.navigatedTo() as UserFragment).viewModel.onInteraction(UserInteraction.OpenDetails(2))
        // Opening user 2's details from the picker returns to the edition with that user chosen,
        // which the saved user_id then confirms.
        waitUntil { edition.navigatedTo() === edition }
        edition.viewModel.onInteraction(HistoricEditionInteraction.Save)
        // string() gives "2" whether user_id is stored as a number or as a string.
        waitUntil { history(1)?.string("user_id") == "2" }
    }

    @Test
    fun historyWithAnEventShowsItsEventSwitchOn() {
        // Seeded before the detail opens so the edition loads history 1 with calendar_is set to 1.
        stub.store.put("histories", JsonObject(history(1)!! + ("calendar_is" to JsonPrimitive(1))))
        val detail = openDestination(R.id.contactsDetailFragment, bundleOf("contact_id" to 1))
        val list = { detail.find<ContactHistoricView>()?.currentView as? RecyclerView }
        waitUntil { list()?.childCount == 1 }
        list()!!.getChildAt(0).performClick()
        waitUntil { detail.navigatedTo() is HistoricEditionFragment }
        val edition = detail.navigatedTo()!!
        // Looks for the first SwitchCompat in the edition's view by type, since the check only
        // needs its checked state.
        waitUntil { edition.find<SwitchCompat>() != null }
        assertTrue(edition.find<SwitchCompat>()!!.isChecked)
    }

    @Test
    fun editedContactShowsItsNewNameOnceOpenedAgain() {
        // The phone codes, fetched when the app starts, give the number fields their country.
        runBlocking { FetchCatalogPhoneCodesUseCase()() }
        val detail = openDestination(R.id.contactsDetailFragment, bundleOf("contact_id" to 1)) as ContactDetailFragment
        // Waits for the stored first name before editing, so the later check can only pass because
        // of a change.
        waitUntil { detail.textOf(R.id.contacts_detail_title).contains("Julien") }
        detail.viewModel.onInteraction(ContactDetailInteraction.OnContactUpdate)
        waitUntil { detail.navigatedTo() is ContactEditionFragment }
        (detail.navigatedTo() as ContactEditionFragment).viewModel.run {
            waitUntil { state.value.listBlocs.isNotEmpty() }
            onInteraction(ContactEditionInteraction.OnUpdateEditTextChange(UpdateEditType.FIRST_NAME, "Julius"))
            onInteraction(ContactEditionInteraction.SaveEdition)
        }
        // Waits both for the return to the detail and for the new first name in the store.
        waitUntil { detail.navigatedTo() === detail && stub.store.get("contacts", 1)?.string("firstname") == "Julius" }
        // Navigating to the same destination again creates a new detail instance, so the next
        // check reads a freshly loaded title and not the one already on screen.
        detail.findNavController().navigate(R.id.contactsDetailFragment, bundleOf("contact_id" to 1))
        waitUntil { detail.navigatedTo() !== detail && detail.navigatedTo()!!.textOf(R.id.contacts_detail_title).contains("Julius") }
    }

    /** The residence detail shows its type, district and property agent. */
    @Test
    fun residenceDetailShowsTheResidence() {
        // The agent is an occupant whose contact is read locally, where the contacts list puts it.
        runBlocking { DataInjector.Manager.contactManager.getContacts(emptyList()) }
        val fragment = openDestination(R.id.residenceDetailFragment, bundleOf("residence_id" to 2))
        assertTrue(fragment is ResidenceDetailFragment)
        // The detail's header has no title of its own; its Information tab lists the residence.
        waitUntil {
            // Flattens the items of every bloc in the Information tab's state and keeps only the
            // values of ItemValue entries.
            val values = (fragment as ResidenceDetailFragment).viewModel.controller.residenceInformationController.state.value
                .listBlocs.flatMap { it.items }.mapNotNull { (it as? ResidenceDetailItem.ItemValue)?.value }
            // endsWith lets the agent's row carry text before the name.
            values.containsAll(listOf("Condominium", "Montmartre")) && values.any { it.endsWith("Ines Fontaine") }
        }
    }

    @Test
    fun userDetailShowsTheUser() {
        val fragment = openDestination(R.id.userDetailFragment, bundleOf("user_id" to 3))
        assertTrue(fragment is UserDetailFragment)
        // textOf returns an empty string until the title view exists, so the poll waits for the
        // user data to load.
        waitUntil { fragment.textOf(R.id.title).contains("Chloe") }
    }

    @Test
    fun leadDetailShowsTheLead() {
        val fragment = openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 1))
        assertTrue(fragment is LeadDetailFragment)
        waitUntil { fragment.textOf(R.id.title).contains("Moreau") }
    }

    /** The management register lists its entries with their agency, and a tap on one opens its detail. */
    @Test
    fun registerListsItsEntriesAndOneOpensItsDetail() {
        // The detail's Compose screen animates without end: the test moves the clock by frames.
        val list = openDestination(R.id.booksFragment, bundleOf("type" to BooksOpenType.BOOKS_MANAGEMENT), 50)
        // Both the entry's name and its agency have to appear in the Compose texts under the
        // list's view.
        waitUntil(50) { composeTexts(list.view).containsAll(listOf("Marc Dubois", "Horizon Lyon")) }
        // Taps the Compose node showing that text.
        tapCompose("Marc Dubois", list.view)
        // The reference "#2" in the detail's state shows that the tapped entry's detail opened and
        // loaded.
        waitUntil(50) { (list.navigatedTo() as? BookDetailFragment)?.viewModel?.controller?.state?.value?.reference == "#2" }
    }

    /** The sign sheet of an entry opens over its detail, and signing it posts the signed step. */
    @Test
    fun registerEntryIsSignedFromItsSheet() {
        val detail = openDestination(R.id.bookDetailFragment, bundleOf("book_id" to 2, "type" to BooksOpenType.BOOKS_MANAGEMENT), 50) as BookDetailFragment
        // Waits for fabData before sending OnSign, so the sign interaction reaches a loaded
        // detail.
        waitUntil(50) { detail.viewModel.state.value.fabData != null }
        detail.viewModel.onInteraction(BookDetailInteraction.OnSign)
        // The sign button's label is read from the sheet's footer state, so the tap uses whatever
        // text the sheet shows.
        val sign = { detail.signViewModel.state.value.footerData.right.label }
        // Called without a view, unlike the detail checks, so it can reach the sheet that opens
        // over the detail.
        waitUntil(50) { sign().isNotEmpty() && sign() in composeTexts() }
        tapCompose(sign())
        // string() returns primitive content, so step_id is compared as text with the SIGNED
        // step's id.
        waitUntil(50) { stub.store.get("books", 2)?.string("step_id") == Book.BookStep.SIGNED.id.toString() }
        waitUntil(50) { "Signed" in composeTexts(detail.view) }
        assertTrue("FR" in composeTexts(detail.view))
    }

    /** An entry added from the list shows there; an entry edited from its detail shows its new comment and keeps its address. */
    @Test
    fun registerEntryIsAddedFromTheListAndEditedFromItsDetail() {
        val list = openDestination(R.id.booksFragment, bundleOf("type" to BooksOpenType.BOOKS_TRANSACTION), 50) as BooksFragment
        waitUntil(50) { "#1" in composeTexts(list.view) }
        // OnBookAdd opens the edition; its right footer action then saves the new entry without
        // edits, and "#3" has to appear in the list.
        list.viewModel.onInteraction(BooksInteraction.OnBookAdd)
        waitUntil(50) { (list.navigatedTo() as? BookEditionFragment)?.viewModel?.controller?.form?.state?.value?.items?.isNotEmpty() == true }
        (list.navigatedTo() as BookEditionFragment).viewModel.onInteraction(BookEditionInteraction.OnFooter(FooterDataType.RIGHT))
        waitUntil(50) { list.navigatedTo() === list && "#3" in composeTexts(list.view) }

        // A second detail is opened on top of the list, this time for entry 1.
        val detail = openDestination(R.id.bookDetailFragment, bundleOf("book_id" to 1, "type" to BooksOpenType.BOOKS_TRANSACTION), 50) as BookDetailFragment
        waitUntil(50) { detail.viewModel.state.value.reference == "#1" }
        detail.viewModel.onInteraction(BookDetailInteraction.OnEditBook)
        // comment(it) is non-null once the form has the field that still holds the old comment.
        waitUntil(50) { (detail.navigatedTo() as? BookEditionFragment)?.let { comment(it) } != null }
        val edition = detail.navigatedTo() as BookEditionFragment
        // The edit goes to the form view model and targets the field by its id.
        edition.viewModel.formViewModel.onInteraction(FormInteraction.EditTextChange(comment(edition)!!.id, "Mandate renewed"))
        // As a user would, save once the typed text shows.
        waitUntil(50) { comment(edition) == null }
        edition.viewModel.onInteraction(BookEditionInteraction.OnFooter(FooterDataType.RIGHT))
        waitUntil(50) { detail.navigatedTo() === detail && "Mandate renewed" in composeTexts(detail.view) }
        // The store must hold the new comment after the save.
        assertEquals("Mandate renewed", stub.store.get("books", 1)?.string("comment"))
        // The property's address1 must be unchanged in the store after the edit.
        assertEquals("8 Rue des Rosiers", (stub.store.get("books", 1)?.get("property") as JsonObject).string("address1"))
        assertTrue("8 Rue des Rosiers" in composeTexts(detail.view))
    }

    /**
     * Returns the form input whose text is the old comment, or null once that text has changed;
     * the edit test relies on that null to know its typed text has arrived.
     */
    private fun comment(edition: BookEditionFragment) = edition.viewModel.controller.form.state.value.items
        .flatMap { it.items }.filterIsInstance<FormInput>().firstOrNull { it.data.text == "Exclusive mandate" }

    /**
     * orEmpty lets callers use contains while the view is still absent.
     */
    private fun Fragment.textOf(id: Int) = view?.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /**
     * The reified T lets filterIsInstance select by type; the result is null when there is no view
     * yet or no matching descendant.
     */
    private inline fun <reified T : View> Fragment.find() = (view as? ViewGroup)?.descendants?.filterIsInstance<T>()?.firstOrNull()

    /** The fragment the navigation host shows now. */
    private fun Fragment.navigatedTo() = parentFragmentManager.primaryNavigationFragment

    /**
     * The stored history record with that id, or null once it has been deleted.
     */
    private fun history(id: Int) = stub.store.get("histories", id)

    /**
     * Returns null for a missing key, an object or an array; a stored JSON null is a JsonPrimitive
     * whose content is "null".
     */
    private fun JsonObject.string(key: String) = (get(key) as? JsonPrimitive)?.content
}
