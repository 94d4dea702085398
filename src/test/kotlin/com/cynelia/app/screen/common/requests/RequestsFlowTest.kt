/*
 * Tests requests, leads, matching and mailing through their controllers, views and fragments
 * against the BackendStub store, signed in as alice. The tests cover the incomplete requests
 * preset, editing and saving a request and reading it back in the detail, dialogs and pickers on
 * recreation or restore after process death, lead edition, posting accepted matches, sending mail
 * and WhatsApp shares, and the regulation list. signIn only signs in, so tests that list company
 * data set HomeInjector.currentTabScope themselves. openEditionOfRequest1 binds every edition bloc
 * before a test acts on it, and openMail builds a mail dialog whose message is ready. The string
 * and int helpers read the backend's JSON.
 */
package com.cynelia.app.screen.common.requests

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.common.dialogs.address.AddressFragment
import com.cynelia.app.android.screen.common.dialogs.mail.MailFragment
import com.cynelia.app.android.screen.common.dialogs.mail.edition.MailEditionFragment
import com.cynelia.app.android.screen.common.requests.edition.RequestEditionFragment
import com.cynelia.app.android.screen.common.requests.edition.RequestEditionView
import com.cynelia.app.android.screen.common.requests.edition.regulation.RequestEditionRegulationDialogFragment
import com.cynelia.app.android.screen.common.requests.edition.surface.RequestEditionSurfaceDialogFragment
import com.cynelia.app.android.ui.screen.filter.FilterFragment
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.closeDestinations
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.mail.MailItem
import com.cynelia.app.models.mail.MailOpenType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.screen.common.dialogs.mail.DialogMailController
import com.cynelia.app.screen.common.dialogs.mail.DialogMailInteraction
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionController
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionInteraction
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.leads.LeadsController
import com.cynelia.app.screen.common.leads.edition.LeadEditionController
import com.cynelia.app.screen.common.leads.edition.LeadEditionInteraction
import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.screen.common.requests.detail.crossing.RequestCrossingsInteraction
import com.cynelia.app.screen.common.requests.detail.crossing.RequestsCrossingController
import com.cynelia.app.screen.common.requests.edition.RequestEditionInteraction
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationController
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationInteraction
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.openDestination
import com.cynelia.app.restoredAfterProcessDeath
import com.cynelia.app.signInAsAlice
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogPhoneCodesUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFieldUseCase
import com.cynelia.app.useCases.mail.GetMailUpdatedUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Requests, leads, matching and mailing driven through their controllers against the backend
 * stand-in, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestsFlowTest {

    /**
     * Set by signIn and stopped last in tearDown.
     */
    private lateinit var stub: BackendStub
    /**
     * Shared by every controller of a test and cancelled in tearDown on the main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
    }

    @After
    fun tearDown() {
        // Closes the screens opened by openDestination before the scope and the backend go away.
        closeDestinations()
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun incompletePresetListsOnlyTheRequestsNotValidated() {
        // signIn leaves the tab scope alone, so the tests that list a company's data select
        // company 1 here.
        HomeInjector.currentTabScope = TabScopeSealed.CompanyScope(1)
        val controller = RequestsController(scope, RequestListType.REQUEST_INCOMPLETE)
        waitUntil { controller.state.value.requests.isNotEmpty() }
        // Request 2 is the only one listed as incomplete.
        assertEquals(listOf(2), controller.state.value.requests.map { it.requestId })
    }

    /** The edition screen binds every criteria bloc; a price range and a city edited there are saved and shown by the detail. */
    @Test
    fun editedRequestIsSavedAndReadBackByTheDetail() {
        val view = openEditionOfRequest1()
        // A price range of 500000 to 800000 and city 2 from the address picker, then see_results
        // saves the request.
        view.onInteraction(RequestEditionInteraction.OnEditTextChange(CriteriaEditType.PRICE_MIN, "500000"))
        view.onInteraction(RequestEditionInteraction.OnEditTextChange(CriteriaEditType.PRICE_MAX, "800000"))
        view.onInteraction(RequestEditionInteraction.OnDialogAddressSelected(AddressListItem(AddressType.REQUEST_EDITION, "2", cityId = 2)))
        view.findViewById<View>(R.id.see_results).performClick()
        // Waits on price_max, then checks price_min and the city list.
        waitUntil { (stub.store.get("requests", 1)?.get("search") as? JsonObject)?.int("price_max") == 800000 }
        val search = stub.store.get("requests", 1)!!["search"] as JsonObject
        assertEquals(500000, search.int("price_min"))
        // The city list holds city 1 from the loaded search followed by the picked city 2.
        assertEquals(listOf(1, 2), search["city_ids"]!!.jsonArray.map { it.jsonPrimitive.int })

        // A detail controller for request 1, reading back what the edition saved.
        val detail = RequestDetailController(scope, 1, true)
        waitUntil {
            val values = detail.requestInformationController.state.value.blocs.flatMap { it.items }
                .mapNotNull { (it as? RequestDetailItem.ItemValue)?.value }
            // The checks on the formatted values match whatever separators and units the
            // formatting adds: one value names the city and one shows both price bounds.
            values.any { it.endsWith("Boulogne-Billancourt") } && values.any { it.startsWith("500") && it.contains("800") }
        }
    }

    /** Opens request 1's edition and scrolls to the end, as a user does, so each bloc (the rooms comparator among them) is bound. */
    private fun openEditionOfRequest1(): RequestEditionView {
        val view = (openDestination(R.id.requestEditionFragment, bundleOf("request_id" to 1, "lead_contact_id" to -1))
            as RequestEditionFragment).requestEditionView
        val list = view.findViewById<RecyclerView>(R.id.list)
        // The adapter has no items until the request is loaded.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView only binds the positions it shows, so each position is scrolled to and
        // its holder awaited before the test acts on a bloc.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        }
        return view
    }

    /** The regulation dialog, open when the system restores the app after killing it, closes: it no longer knows the entry it edited. */
    @Test
    fun regulationRestoredByTheSystemCloses() = assertEntryDialogRestoredByTheSystemCloses(CriteriaAddType.REGULATION, RequestEditionRegulationDialogFragment.TAG)

    /** The same for the surface dialog, which keeps its entry and the edition's list the same way. */
    @Test
    fun surfaceRestoredByTheSystemCloses() = assertEntryDialogRestoredByTheSystemCloses(CriteriaAddType.SURFACE, RequestEditionSurfaceDialogFragment.TAG)

    /**
     * Opens the dialog for the given criteria type on request 1's edition, waits for its view and
     * checks that the activity restored after process death holds no fragment with that tag.
     */
    private fun assertEntryDialogRestoredByTheSystemCloses(type: CriteriaAddType, tag: String) {
        val view = openEditionOfRequest1()
        view.onInteraction(RequestEditionInteraction.AddItem(type))
        val activity = view.context as FragmentActivity
        waitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        assertNull(restoredAfterProcessDeath(activity).supportFragmentManager.findFragmentByTag(tag))
    }

    /** A room range with both bounds is saved as it was loaded when the edition leaves it unchanged. */
    @Test
    fun unchangedRoomRangeIsSavedAsLoaded() {
        // Request 1's search gets rooms_max 5 next to the rooms_min it was seeded with.
        val request = stub.store.get("requests", 1)!!
        stub.store.put("requests", JsonObject(request + ("search" to JsonObject(request["search"] as JsonObject + ("rooms_max" to JsonPrimitive(5))))))
        val view = openEditionOfRequest1()
        view.findViewById<View>(R.id.see_results).performClick()
        // A changed updated_at shows the save reached the backend even though nothing was edited.
        waitUntil { stub.store.get("requests", 1)!!["updated_at"] != request["updated_at"] }
        val search = stub.store.get("requests", 1)!!["search"] as JsonObject
        // Converting both bounds to Double lets 3 and 3.0 compare equal, whichever number form the
        // backend stores.
        assertEquals(listOf(3.0, 5.0), listOf("rooms_min", "rooms_max").map { search[it]?.jsonPrimitive?.content?.toDouble() })
    }

    /** The address picker open when the edition is recreated (a rotation) comes back. */
    @Test
    fun addressPickerOpenWhenTheEditionIsRecreatedComesBack() {
        // The phone codes, fetched when the app starts, give the address search its default country.
        runBlocking { FetchCatalogPhoneCodesUseCase()() }
        val view = openEditionOfRequest1()
        // Opens the address picker, whose fragment is found by AddressFragment.TAG.
        view.onInteraction(RequestEditionInteraction.OnDialogAddressClicked(AddressType.REQUEST_EDITION))
        val activity = view.findFragment<RequestEditionFragment>().requireActivity()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(AddressFragment.TAG)?.view != null }
        activity.recreate()
        // The resumed activity other than the old one, or null while the recreation has not
        // finished.
        val recreated = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull { it !== activity } as FragmentActivity? }
        // The picker's view exists again in the recreated activity.
        waitUntil { recreated()?.supportFragmentManager?.findFragmentByTag(AddressFragment.TAG)?.view != null }
    }

    /** The requests' filters, open when the system restores the app, close instead of crashing: their controller is gone. */
    @Test
    fun filtersRestoredByTheSystemClose() {
        HomeInjector.currentTabScope = TabScopeSealed.CompanyScope(1)
        val list = openDestination(R.id.requestsListFragment, bundleOf("type" to RequestListType.REQUEST_ALL))
        list.requireView().findViewById<View>(R.id.request_filter).performClick()
        val activity = list.requireActivity()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(FilterFragment.TAG)?.view != null }
        // The filters fragment is not present in the restored activity.
        assertNull(restoredAfterProcessDeath(activity).supportFragmentManager.findFragmentByTag(FilterFragment.TAG))
    }

    @Test
    fun leadsAreListedAndAnEditedLeadIsSaved() {
        HomeInjector.currentTabScope = TabScopeSealed.CompanyScope(1)
        // The list must load before the edition of lead 1 is opened.
        val leads = LeadsController(scope, LeadOpenType.LEADS_ALL)
        waitUntil { leads.state.value.items.isNotEmpty() }

        val edition = LeadEditionController(scope, 1)
        waitUntil { edition.state.value.listBlocs.isNotEmpty() }
        edition.onInteraction(LeadEditionInteraction.OnEditTextChange(CriteriaEditType.LASTNAME, "Moreau-Petit"))
        edition.onInteraction(LeadEditionInteraction.OnSave)
        // The new last name is found in the backend lead's customer object.
        waitUntil { (stub.store.get("leads", 1)?.get("customer") as? JsonObject)?.string("lastname") == "Moreau-Petit" }
    }

    @Test
    fun acceptedMatchIsPostedOnceTheMailIsSent() {
        val crossing = RequestsCrossingController(scope, 1)
        waitUntil { crossing.state.value.crossings.isNotEmpty() }
        // The property of the first proposed crossing, the one validated below.
        val propertyId = crossing.state.value.crossings[0].product.id
        crossing.onInteraction(RequestCrossingsInteraction.OnValidateProduct(0))
        // acceptListIds holds only the validated property.
        waitUntil { crossing.acceptListIds == listOf(propertyId) }

        // What the mail dialog announces once the accepted properties were suggested.
        runBlocking { RequestInjector.crossingsSentSuccess.emit(true) }
        // A crossing for request 1 and that property, with step 2, must appear in the backend's
        // crossings table.
        waitUntil {
            stub.store.table("crossings").values.any {
                it.int("request_id") == 1 && it.int("property_id") == propertyId && it.int("step_id") == 2
            }
        }
    }

    @Test
    fun mailDialogSendsThePropertiesToTheReceiver() {
        val mail = openMail(MailOpenType.DEFAULT)
        mail.onInteraction(DialogMailInteraction.Send)
        // stub.store.sent collects the backend's send requests, and the mail dialog makes exactly
        // one.
        waitUntil { stub.store.sent.size == 1 }
        assertEquals("email", stub.store.sent[0].string("method"))
    }

    @Test
    fun mailEditedInTheEditorIsTheOneSent() {
        val mail = openMail(MailOpenType.DEFAULT)
        // Clicking the message fills editorHtmlContent, which the editor controller is built from.
        mail.onInteraction(DialogMailInteraction.OnMessageClicked)
        waitUntil { mail.state.value.editorHtmlContent != null }
        val editor = DialogMailEditionController(scope, mail.state.value.editorHtmlContent!!)
        // The edited text is passed JSON-quoted and percent-encoded; the assertion below expects
        // the sent body to hold it as plain HTML with spaces.
        editor.onInteraction(DialogMailEditionInteraction.Validate("\"<p>Edited%20by%20alice</p>\""))
        waitUntil { true }
        mail.onInteraction(DialogMailInteraction.Send)
        waitUntil { stub.store.sent.size == 1 }
        assertTrue(stub.store.sent[0].string("body")!!.contains("<p>Edited by alice</p>"))
        // The dialog forgets the edited text once the send is answered; the class's next test shares the storage.
        waitUntil { GetMailUpdatedUseCase()().isEmpty() }
    }

    /** The mail editor, open when the system restores the app after killing it, opens again with the mail's body. */
    @Test
    fun mailEditorRestoredByTheSystemKeepsTheBody() {
        // Stores contact 1 locally, as openMail does, before the list opens the mail fragment.
        runBlocking { DataInjector.Manager.contactManager.getContact(1) }
        val list = openDestination(R.id.requestsListFragment, bundleOf("type" to RequestListType.REQUEST_ALL))
        MailFragment.openWithCrossing(list.requireView(), listOf(1), 1, isWhatsApp = false, loadOnOpen = true, closeOnSuccess = true)
        // Looks the fragment up again on each call, so the current MailFragment's view model is
        // always read.
        val mail = { list.parentFragmentManager.fragments.filterIsInstance<MailFragment>().single().viewModel }
        // Waits until the mail fragment shows a message with text, so the editor has a body to
        // open with.
        waitUntil { mail().state.value?.listItems.orEmpty().flatMap { it.list }.any { it is MailItem.MailMessage && it.value.isNotEmpty() } }
        mail().onInteraction(DialogMailInteraction.OnMessageClicked)
        waitUntil { list.requireActivity().supportFragmentManager.findFragmentByTag(MailEditionFragment.TAG)?.view != null }

        val editor = restoredAfterProcessDeath(list.requireActivity()).supportFragmentManager.findFragmentByTag(MailEditionFragment.TAG)!!
        // The restored editor's WebView is tagged with the same HTML body the mail dialog holds.
        waitUntil { editor.requireView().findViewById<WebView>(R.id.web).tag == mail().state.value!!.editorHtmlContent }
    }

    @Test
    fun whatsAppDialogPostsTheTextAsAManualShare() {
        val mail = openMail(MailOpenType.WHATSAPP)
        mail.onInteraction(DialogMailInteraction.Send)
        waitUntil { stub.store.sent.size == 1 }
        // A WhatsApp share is posted to the backend with method "manual".
        assertEquals("manual", stub.store.sent[0].string("method"))
        // WhatsApp opens with the message as plain text.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity then takes it,
        // and its text parameter has no HTML tag.
        waitUntil { app.peekNextStartedActivity() != null }
        assertFalse(app.nextStartedActivity.data!!.getQueryParameter("text")!!.contains("<"))
    }

    /** The mail dialog for property 1 once its message is built; the receiver is read from local storage, where opening contact 1 puts it. */
    private fun openMail(type: MailOpenType): DialogMailController {
        runBlocking { DataInjector.Manager.contactManager.getContact(1) }
        // Dialog for property 1; the receiver comes from the contact stored just before.
        val mail = DialogMailController(scope, listOf(1), listOf(1), contactEnable = false, loadMailOnOpen = true, mailType = type)
        // Waits until loading ends and a message with text exists.
        waitUntil { !mail.state.value.loading && mail.state.value.listItems.flatMap { it.list }
            .any { it is MailItem.MailMessage && it.value.isNotEmpty() } }
        return mail
    }

    /** A regulation whose value was changed in its dialog and then deleted is gone from the list the edition saves. */
    @Test
    fun regulationDeletedAfterAnEditLeavesTheList() {
        // Serializer for the regulation list kept in the field "regulation_edit".
        val regulations = ListSerializer(RequestRegulation.serializer())
        // As the edition does when it loads a request with these two regulations.
        AddFieldUseCase()("regulation_edit", Json.encodeToString(regulations, listOf(RequestRegulation(1, "C"), RequestRegulation(2, "D"))))
        // The regulation dialog edits the entry at index 0, regulation 1.
        val dialog = RequestEditionRegulationController(scope, 0)
        dialog.onInteraction(RequestEditionRegulationInteraction.OnEditTextChange(CriteriaEditType.REGULATION, "B"))
        dialog.onInteraction(RequestEditionRegulationInteraction.OnDelete)
        // After the edit and delete, only regulation 2 remains; the edited value does not put
        // regulation 1 back.
        assertEquals(listOf(RequestRegulation(2, "D")), Json.decodeFromString(regulations, GetFieldUseCase()("regulation_edit")!!))
    }

    /**
     * The field's text, or null when it is missing or not a primitive; a JSON null yields the text
     * "null".
     */
    private fun JsonObject.string(key: String) = (get(key) as? JsonPrimitive)?.content
    /**
     * The field as an Int, or null when it is missing or not an integer; jsonPrimitive throws when
     * the value is an object or an array.
     */
    private fun JsonObject.int(key: String) = get(key)?.jsonPrimitive?.intOrNull
}
