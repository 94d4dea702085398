/*
 * Tests the lead screens through their controllers and fragments against the BackendStub store,
 * signed in as alice with company 1 as the current tab scope. The tests cover narrowing the lead
 * list with the step filter, resetting filters restored after process death, the detail's contact,
 * property and request tabs, and a lead created in the edition and then listed, opened and counted
 * on home. They also cover closing a lead, which saves step 4, and associating a lead with a
 * matching contact. Results are read from controller state or from the store through leadInt, and
 * waitUntil lets the main-looper work finish.
 */
package com.cynelia.app.screen.common.leads

import android.view.View
import androidx.core.os.bundleOf
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.common.leads.filters.LeadListFilterFragment
import com.cynelia.app.android.screen.common.leads.filters.LeadListFilterView
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.closeDestinations
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.HomeShortcutType
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.leads.detail.LeadDetailItem
import com.cynelia.app.models.product.search.CriteriaCheckType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.screen.common.leads.detail.LeadDetailController
import com.cynelia.app.screen.common.leads.detail.information.LeadInformationInteraction
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateController
import com.cynelia.app.screen.common.leads.detail.information.associate.LeadAssociateInteraction
import com.cynelia.app.screen.common.leads.edition.LeadEditionController
import com.cynelia.app.screen.common.leads.edition.LeadEditionInteraction
import com.cynelia.app.screen.common.leads.filters.LeadListFilterController
import com.cynelia.app.screen.common.leads.filters.LeadListFilterInteraction
import com.cynelia.app.screen.main.home.HomeController
import com.cynelia.app.openDestination
import com.cynelia.app.restoredAfterProcessDeath
import com.cynelia.app.signInAsAlice
import com.cynelia.app.useCases.account.update.SaveAccountLoadedUseCase
import com.cynelia.app.useCases.leads.filters.GetLeadFiltersByTypeUseCase
import com.cynelia.app.useCases.leads.filters.GetLeadFiltersUseCase
import com.cynelia.app.waitUntil
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Lead filters, the lead detail and its tabs, and associating a lead with a contact, driven through
 * their controllers against the backend stand-in, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeadsDetailFlowTest {

    /**
     * Set by signIn and stopped last in tearDown, after the destinations are closed and the scope
     * is cancelled.
     */
    private lateinit var stub: BackendStub
    /**
     * Shared by every controller of a test and cancelled in tearDown on the main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // The tab scope is a global in HomeInjector, so each test starts from company 1.
        HomeInjector.currentTabScope = TabScopeSealed.CompanyScope(1)
    }

    @After
    fun tearDown() {
        // Closes the screens that openDestination opened before the scope and the backend go away.
        closeDestinations()
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /**
     * The lead's field as an Int, or null when the lead or the key is missing or the value is not
     * an integer.
     */
    private fun leadInt(id: Int, key: String) = stub.store.get("leads", id)?.get(key)?.jsonPrimitive?.intOrNull

    @Test
    fun stepFilterNarrowsTheLeadsList() {
        val leads = LeadsController(scope, LeadOpenType.LEADS_ALL)
        // The list must be loaded before the filter is applied, so the change below comes from the
        // filter.
        waitUntil { leads.state.value.items.isNotEmpty() }
        val filter = LeadListFilterController(scope, LeadOpenType.LEADS_ALL)
        // Step 1 is unchecked and step 2 checked, and OnDone applies the change; the list created
        // earlier then holds only lead 2.
        filter.onInteraction(LeadListFilterInteraction.OnCheckRemove(CriteriaCheckType.STEP, "1"))
        filter.onInteraction(LeadListFilterInteraction.OnCheckAdd(CriteriaCheckType.STEP, "2"))
        filter.onInteraction(LeadListFilterInteraction.OnDone)
        waitUntil { leads.state.value.items.map { it.id } == listOf(2) }
    }

    /** The pending leads' filters, open when the system restores the app after killing it, reset to that list's steps. */
    @Test
    fun filtersRestoredByTheSystemResetToTheirListsSteps() {
        // The pending leads list, whose filter button opens the filter fragment.
        val list = openDestination(R.id.leadsListFragment, bundleOf("type" to LeadOpenType.LEADS_PENDING))
        list.requireView().findViewById<View>(R.id.filter).performClick()
        val activity = list.requireActivity()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(LeadListFilterFragment.TAG)?.view != null }
        (restoredAfterProcessDeath(activity).supportFragmentManager.findFragmentByTag(LeadListFilterFragment.TAG)!!.requireView() as LeadListFilterView)
            .onInteraction(LeadListFilterInteraction.OnClear)
        // After clearing, the current filters' steps equal those defined for the pending leads
        // list.
        assertEquals(GetLeadFiltersByTypeUseCase()(LeadOpenType.LEADS_PENDING).steps, GetLeadFiltersUseCase()().steps)
    }

    @Test
    fun detailShowsTheLeadAndItsTabs() {
        // The property tab shows the property as stored locally by the property screens.
        runBlocking { FetchProductByIdUseCase()(1) }
        // Detail of lead 1, whose contact reference is "#1".
        val detail = LeadDetailController(scope, 1)
        waitUntil { detail.state.value.contact.ref == "#1" }
        waitUntil { detail.leadProductController.state.value.blocs.isNotEmpty() }
        // The property tab's first bloc is property 1, which the fetch above stored locally.
        assertEquals(1, detail.leadProductController.state.value.blocs[0].id)
        waitUntil { detail.leadRequestController.state.value.blocs.isNotEmpty() }
        // single() requires exactly one message item across the request tab's blocs.
        assertEquals("Is the apartment still available?", detail.leadRequestController.state.value.blocs
            .flatMap { it.items }.filterIsInstance<LeadDetailItem.ItemMessage>().single().value)
    }

    /** A lead created in the app is listed with the seeded one, opens its detail and is counted on home. */
    @Test
    fun createdLeadIsListedOpenedAndCounted() {
        // Opens the edition for a new lead, which the save below adds to the backend.
        val edition = LeadEditionController(scope, -1)
        waitUntil { edition.state.value.listBlocs.isNotEmpty() }
        // The edition needs a lead type and a name before it saves.
        edition.onInteraction(LeadEditionInteraction.OnDialogListSelected(DialogListSingleType.LEAD_TYPE, "1"))
        edition.onInteraction(LeadEditionInteraction.OnEditTextChange(CriteriaEditType.LASTNAME, "Durand"))
        edition.onInteraction(LeadEditionInteraction.OnEditTextChange(CriteriaEditType.FIRSTNAME, "Claire"))
        edition.onInteraction(LeadEditionInteraction.OnSave)
        // The backend stores the new lead under id 5.
        waitUntil { stub.store.get("leads", 5) != null }

        val leads = LeadsController(scope, LeadOpenType.LEADS_ALL)
        // Lead 1 and the created lead 5 are both listed.
        waitUntil { leads.state.value.items.map { it.id }.containsAll(listOf(1, 5)) }
        val detail = LeadDetailController(scope, 5)
        // The detail of lead 5 shows the last name typed in the edition.
        waitUntil { detail.state.value.contact.title.contains("Durand") }
        // Home, as after a sign-in: alice's user, then "loaded"; her leads tile counts both.
        runBlocking { DataInjector.Manager.userManager.getUser(userId = 1) }
        SaveAccountLoadedUseCase()(true)
        val home = HomeController(scope)
        // The home leads shortcut's counter is the string "2", one for each of the two leads.
        waitUntil { home.state.value.items.filterIsInstance<HomeItem.HomeShortcut>().flatMap { it.items }
            .any { it.type == HomeShortcutType.LEADS && it.counter == "2" } }
    }

    @Test
    fun closingTheLeadFromItsInformationTabSavesStepFour() {
        val detail = LeadDetailController(scope, 1)
        // Waits for the information tab's blocs so that the toggle acts on a loaded lead.
        waitUntil { detail.leadInformationController.state.value.blocs.isNotEmpty() }
        detail.leadInformationController.onInteraction(LeadInformationInteraction.ToggleClose)
        // Closing the lead saves its step_id as 4 in the backend.
        waitUntil { leadInt(1, "step_id") == 4 }
    }

    @Test
    fun leadIsAssociatedWithTheMatchingContact() {
        // Lead 2 is stored again without its contact_id, so it has no contact to start with.
        stub.store.put("leads", JsonObject(stub.store.get("leads", 2)!! - "contact_id"))
        // Similar contacts are looked up among those the contacts list stored locally.
        runBlocking { DataInjector.Manager.contactManager.getContacts(emptyList()) }
        // The detail controller is created and not kept; the association works through the
        // controller below.
        LeadDetailController(scope, 2)
        val associate = LeadAssociateController(scope, 2)
        waitUntil { associate.state.value.items.isNotEmpty() }
        // Contact 4 is the only contact proposed as similar.
        assertEquals(listOf(4), associate.state.value.items.map { it.id })
        associate.onInteraction(LeadAssociateInteraction.Associate(4))
        // Associating writes contact 4 as the lead's contact_id in the backend.
        waitUntil { leadInt(2, "contact_id") == 4 }
    }
}
