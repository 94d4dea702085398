/*
 * Drives the lead detail screen through the navigation graph, with the backend stub's store seeded
 * per test and checked afterwards. signIn starts the stub for each test; tearDown cancels the
 * collector scope, closes the open destinations and stops the stub last. Helpers find a view by a
 * dictionary label or a predicate, scrolling every RecyclerView down until it appears, and tap its
 * nearest clickable ancestor, because labels sit inside clickable rows. Tests then poll
 * navigatedTo() for the next fragment or poll the store for the posted change.
 */
package com.cynelia.app.android.screen.common.leads.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.common.leads.detail.information.associate.LeadAssociateFragment
import com.cynelia.app.android.screen.main.contact.detail.ContactDetailFragment
import com.cynelia.app.android.screen.common.requests.edition.RequestEditionFragment
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.closeDestinations
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.openDestination
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.signInAsAlice
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lead detail screen opened through the app's navigation graph: the add rows of its Request and
 * Lead tabs, a lead linked to a request and the unlinking of its contact.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeadDetailScreenTest {

    /**
     * lateinit because each test receives a new stub from signIn; its store holds JSON records by
     * collection name and id.
     */
    private lateinit var stub: BackendStub
    /**
     * SupervisorJob keeps one failing collector from cancelling the scope for the others;
     * Dispatchers.Main runs collectors on the test's main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        // Cancels the dialog collector started by a test before the screens close; the stub is
        // stopped last, once no screen is left to load from it.
        cancelOnMainLooper(scope)
        closeDestinations()
        stub.stop()
    }

    /** "Create a request" opens the request edition, whose save posts the request. */
    @Test
    fun requestTabCreatesARequest() {
        val detail = openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 1))
        // Matches the label's text in the current dictionary, then taps the first clickable view
        // above it.
        tap(detail, Dictionary.Labels.create_a_request)
        waitUntil { detail.navigatedTo() is RequestEditionFragment }
        val edition = (detail.navigatedTo() as RequestEditionFragment).requestEditionView
        // The save is clicked only after the edition's form list has rows.
        waitUntil { (edition.findViewById<RecyclerView>(R.id.list).adapter?.itemCount ?: 0) > 0 }
        edition.findViewById<View>(R.id.see_results).performClick()
        // Polls the store until the request with id 4 exists and has contact_id 1; intOrNull makes
        // a missing or non-numeric value read as null instead of throwing.
        waitUntil { stub.store.get("requests", 4)?.get("contact_id")?.jsonPrimitive?.intOrNull == 1 }
    }

    /** A lead linked to a request shows the request on the detail's first opening. */
    @Test
    fun requestTabShowsTheLinkedRequestOnFirstOpening() {
        // Seeding happens before the screen opens so its first load already sees request_id;
        // adding a pair to a JsonObject builds a new map with that key added or replaced.
        stub.store.put("leads", JsonObject(stub.store.get("leads", 1)!! + ("request_id" to JsonPrimitive(1))))
        val detail = openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 1))
        waitUntil { detail.view?.findViewById<View>(R.id.layout_request) != null }
    }

    /** The request row's trash, once confirmed, leaves the open tab offering "Create a request". */
    @Test
    fun requestTabTrashRemovesTheRequest() {
        stub.store.put("leads", JsonObject(stub.store.get("leads", 1)!! + ("request_id" to JsonPrimitive(1))))
        val dialogs = mutableListOf<DialogGeneric>()
        // The collector starts before the tap, so the confirmation dialog sent on this flow is
        // collected.
        scope.launch { ApplicationInjector.dialogGenericFlow.collect { dialogs += it } }
        val detail = openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 1))
        tap(detail) { it.id == R.id.trash }
        waitUntil { dialogs.isNotEmpty() }
        // single() also fails if more than one dialog was sent; valid() confirms the dialog, which
        // is what removes the request.
        dialogs.single().interaction!!.valid()
        // A key removed from the stored lead reads back as null, which ends the wait.
        waitUntil { stub.store.get("leads", 1)!!["request_id"] == null }
        // Each find polls and scrolls until the tab has re-rendered without the request.
        find(detail) { it.reads(Dictionary.Labels.received_criteria) }
        find(detail) { it.reads(Dictionary.Labels.create_a_request) }
        assertNull(detail.view!!.findViewById<View>(R.id.layout_request))
    }

    /** The linked contact's trash posts the lead with "contact_id": null, which the stand-in stores as cleared. */
    @Test
    fun leadTabTrashUnlinksTheContact() {
        // updated_at is read before the tap; a change in it shows that the stub received the post,
        // and only then is contact_id checked.
        val before = stub.store.get("leads", 1)!!["updated_at"]
        tap(openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 1))) { it.id == R.id.contact_trash }
        waitUntil { stub.store.get("leads", 1)!!["updated_at"] != before }
        // get returns null only when the key is absent, because a stored JSON null is a JsonNull
        // object.
        assertNull(stub.store.get("leads", 1)!!["contact_id"])
    }

    /** A lead without a contact offers "Add a similar contact", which opens the associate screen. */
    @Test
    fun leadTabOpensTheAssociateScreen() {
        // Removing contact_id from lead 2 before the screen opens makes the Lead tab render
        // without a linked contact.
        stub.store.put("leads", JsonObject(stub.store.get("leads", 2)!! - "contact_id"))
        val detail = openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 2))
        tap(detail, Dictionary.Labels.add_a_similar_contact)
        waitUntil { detail.navigatedTo() is LeadAssociateFragment }
    }

    /** The Lead tab's linked contact row opens the contact's detail. */
    @Test
    fun leadTabOpensTheLinkedContact() {
        val detail = openDestination(R.id.leadDetailFragment, bundleOf("lead_id" to 1))
        // The predicate skips contact_text views that exist but are still empty.
        tap(detail) { it.id == R.id.contact_text && (it as TextView).text.isNotEmpty() }
        waitUntil { detail.navigatedTo() is ContactDetailFragment }
    }

    /**
     * The label is resolved through GetDictionaryLabelUseCase, so the match follows whatever text
     * the dictionary currently holds.
     */
    private fun tap(fragment: Fragment, label: Dictionary.LabelEntry) = tap(fragment) { it.reads(label) }

    /**
     * Views that are not TextViews give null and never match.
     */
    private fun View.reads(label: Dictionary.LabelEntry) = (this as? TextView)?.text?.toString() == GetDictionaryLabelUseCase()(label)

    /** Taps the first view that [matches] as a finger does: its nearest clickable view takes the tap. */
    private fun tap(fragment: Fragment, matches: (View) -> Boolean) =
        generateSequence(find(fragment, matches)) { it.parent as? View }.first { it.isClickable }.performClick()

    /** The first view that [matches], the lists scrolled down until it shows. */
    private fun find(fragment: Fragment, matches: (View) -> Boolean): View {
        // The descendants are read again on every call because scrolling recycles and rebinds
        // rows.
        val views = { (fragment.view as ViewGroup).descendants }
        val shown = { views().firstOrNull(matches) }
        waitUntil {
            // Every RecyclerView on screen scrolls 200 pixels per poll; toList copies the lazy
            // sequence before scrolling changes the tree.
            views().filterIsInstance<RecyclerView>().toList().forEach { it.scrollBy(0, 200) }
            shown() != null
        }
        // The view is looked up once more after the wait, since the wait returns no value.
        return shown()!!
    }

    /** The fragment the navigation host shows now. */
    private fun Fragment.navigatedTo() = parentFragmentManager.primaryNavigationFragment
}
