/*
 * Robolectric tests that drive the contact, history, residence, user and agency controllers, plus
 * some of their screens, against a BackendStub. Each test starts signed in with the catalog lists
 * re-read, and ends by closing opened destinations, cancelling its scope and stopping the stub, in
 * that order. Most tests build a controller, send it interactions, and poll with waitUntil until
 * its state or stub.store shows the result. Pickers are checked through the flowId flows that
 * receive the picked id. The screen tests open a destination and a dialog, recreate the activity,
 * and wait for the resumed replacement, found by recreated, to show the dialog again under the
 * same tag.
 */
package com.cynelia.app.screen.main.contact

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.common.agency.filter.AgenciesFilterDialogFragment
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.main.contact.ContactsDialogFragment
import com.cynelia.app.android.screen.main.contact.filters.ContactListFilterDialogFragment
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.closeDestinations
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.common.historic.HistoricEditionEditType
import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType
import com.cynelia.app.models.contact.BlocItem
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.contact.UpdateCheckType
import com.cynelia.app.models.contact.UpdateEditType
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.general.TabScopeSealed
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.common.agency.AgenciesController
import com.cynelia.app.screen.common.agency.AgenciesInteraction
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterController
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterInteraction
import com.cynelia.app.screen.common.dialogs.list.DialogListController
import com.cynelia.app.screen.common.filter.FilterInteraction
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.historic.edition.HistoricEditionController
import com.cynelia.app.screen.common.historic.edition.HistoricEditionInteraction
import com.cynelia.app.screen.common.residences.ResidenceController
import com.cynelia.app.screen.common.residences.ResidenceInteraction
import com.cynelia.app.screen.common.users.UserController
import com.cynelia.app.screen.common.users.UserInteraction
import com.cynelia.app.screen.common.users.filter.UserFilterController
import com.cynelia.app.screen.main.contact.detail.ContactDetailController
import com.cynelia.app.screen.main.contact.edition.ContactEditionController
import com.cynelia.app.screen.main.contact.edition.ContactEditionInteraction
import com.cynelia.app.screen.main.contact.filter.ContactFilterController
import com.cynelia.app.screen.main.contact.filter.ContactFilterInteraction
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.openDestination
import com.cynelia.app.signInAsAlice
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogPhoneCodesUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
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
 * Contacts, their history, residences, users, agencies and registers driven through the
 * controllers (and the lists' filter dialogs through their screens) against the backend
 * stand-in, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsFlowTest {

    /**
     * Set in signIn before any test body runs.
     */
    private lateinit var stub: BackendStub
    /**
     * A fresh scope per test instance; SupervisorJob keeps one failing collector from cancelling
     * the others.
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
        // Screens opened through openDestination are closed first, while the scope and the stub
        // they use are still alive.
        closeDestinations()
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun userShortcutListsOnlyThatUsersContacts() {
        // The tab scope is set before the controller is built, so the HOME_SHORTCUT list is
        // limited to user 2; that user's only contact is id 4.
        HomeInjector.currentTabScope = TabScopeSealed.UserScope(2)
        val contacts = ContactsController(scope, ContactOpenType.HOME_SHORTCUT, null)
        waitUntil { contacts.state.value.items.isNotEmpty() }
        assertEquals(listOf(4), contacts.state.value.items.map { it.id })
    }

    @Test
    fun emailFilterKeepsOnlyContactsWithAnEmail() {
        val contacts = ContactsController(scope, ContactOpenType.DEFAULT, null)
        // Waits for all 7 seeded contacts, so the filter is applied to the full list.
        waitUntil { contacts.state.value.items.size == 7 }
        val filter = ContactFilterController(scope, ContactOpenType.DEFAULT)
        // The check is chosen by its dictionary "yes" label, as the dialog shows it.
        filter.onInteraction(ContactFilterInteraction.OnUpdateCheckAdd(UpdateCheckType.EMAIL, GetDictionaryLabelUseCase()(Dictionary.Labels.yes)))
        // OnDone applies the pending check to the list controller built above.
        filter.onInteraction(ContactFilterInteraction.OnDone)
        // Sorted, because only membership is asserted: 5 of the 7 contacts have an email.
        waitUntil { contacts.state.value.items.map { it.id }.sorted() == listOf(1, 2, 4, 5, 7) }
        // One check applied counts as one active filter.
        assertEquals(1, contacts.nbFilters)
    }

    /** The filters open when the list is recreated (a rotation) come back with their choices. */
    @Test
    fun filtersOpenWhenTheListIsRecreatedComeBack() =
        filtersComeBackAfterRecreation(R.id.contactsListFragment, ContactOpenType.DEFAULT, ContactListFilterDialogFragment.TAG)

    /** A list picker opened from the filters comes back when the list is recreated (a rotation). */
    @Test
    fun filtersListPickerOpenWhenTheListIsRecreatedComesBack() {
        val list = openDestination(R.id.contactsListFragment, bundleOf("type" to ContactOpenType.DEFAULT))
        // Clicking the list's filter button opens the filter dialog under its tag.
        list.requireView().findViewById<View>(R.id.filter).performClick()
        val activity = list.requireActivity()
        // filterLines returns 0 until the dialog's list has rows, so this waits for a filled
        // dialog.
        waitUntil { filterLines(activity, ContactListFilterDialogFragment.TAG) > 0 }
        (activity.supportFragmentManager.findFragmentByTag(ContactListFilterDialogFragment.TAG) as ContactListFilterDialogFragment)
            .contactListFilterView.onInteraction(ContactFilterInteraction.OnDialogListClicked(DialogListSingleType.MARITAL_STATUS))
        // The picker counts as shown once its fragment has a view.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(DialogListFragment.TAG)?.view != null }
        activity.recreate()
        // recreated returns null until the new activity is resumed, and the safe-call chain keeps
        // the wait going until then.
        waitUntil { recreated(activity)?.supportFragmentManager?.findFragmentByTag(DialogListFragment.TAG)?.view != null }
    }

    @Test
    fun createdContactIsPostedAndReadBackByTheDetail() {
        // The phone codes, fetched when the app starts, give the number fields their country.
        runBlocking { FetchCatalogPhoneCodesUseCase()() }
        // An id of -1 opens a blank contact; the second argument takes a lead id in the lead test
        // below, and -1 here.
        val edition = ContactEditionController(scope, -1, -1)
        waitUntil { edition.state.value.listBlocs.isNotEmpty() }
        edition.onInteraction(ContactEditionInteraction.OnUpdateEditTextChange(UpdateEditType.LAST_NAME, "Rousseau"))
        edition.onInteraction(ContactEditionInteraction.OnUpdateEditTextChange(UpdateEditType.FIRST_NAME, "Claire"))
        edition.onInteraction(ContactEditionInteraction.OnUpdateEditTextChange(UpdateEditType.EMAIL, "claire.rousseau@mail.example"))
        edition.onInteraction(ContactEditionInteraction.SaveEdition)
        // The save is asynchronous, so the test polls the contacts table until the posted row
        // appears.
        waitUntil { stub.store.table("contacts").values.any { it.string("lastname") == "Rousseau" } }
        // The table key is the id the store assigned to the new contact.
        val id = stub.store.table("contacts").entries.first { it.value.string("lastname") == "Rousseau" }.key

        // A new detail reads the contact back by that id.
        val detail = ContactDetailController(scope, id, true)
        waitUntil { detail.state.value.title.contains("Rousseau") }
    }

    /** The marital status and the matrimonial regime picked in the edition show as the same words in the detail it was opened from. */
    @Test
    fun maritalStatusAndRegimePickedInTheEditionShowInTheDetail() {
        runBlocking { FetchCatalogPhoneCodesUseCase()() }
        val detail = ContactDetailController(scope, 2, true)
        // The dictionary titles of the two rows, used to find them in the detail.
        val titles = listOf(Dictionary.Labels.marital_status, Dictionary.Labels.matrimonial_regime).map { GetDictionaryLabelUseCase()(it) }
        // A lambda, so every poll reads the detail's current state; it keeps only the lines keyed
        // by one of the two titles.
        val shown = { detail.contactInformationController.state.value.listBlocs.flatMap { it.list }.filterIsInstance<BlocItem.Line>().filter { it.key in titles } }
        // Both rows must be present before editing, so a change to their values can be seen.
        waitUntil { shown().size == 2 }
        // Edits the existing contact 2, with no lead.
        val edition = ContactEditionController(scope, 2, -1)
        waitUntil { edition.state.value.listBlocs.isNotEmpty() }
        val picked = listOf(DialogListSingleType.MARITAL_STATUS, DialogListSingleType.MATRIMONIAL_STATUS).map { type ->
            val choice = DialogListController(scope, type, null, emptyList()).state.value.list.last()
            edition.onInteraction(ContactEditionInteraction.OnDialogListSelected(type, choice.id))
            // picked ends as [marital status name, regime name], the order in which the detail's
            // lines are compared.
            choice.name
        }
        edition.onInteraction(ContactEditionInteraction.SaveEdition)
        // The detail, still open behind the edition, shows the saved values once the save ends.
        waitUntil { shown().map { it.value } == picked }
    }

    @Test
    fun contactCreatedFromALeadIsLinkedToTheLead() {
        // Lead 3 is loaded before the edition is built, so the form can be prefilled from it.
        runBlocking { FetchCatalogPhoneCodesUseCase()(); DataInjector.Manager.leadManager.getLead(3) }
        val edition = ContactEditionController(scope, -1, 3)
        // The collector is launched before the save, so the closing event is not missed.
        val events = mutableListOf<Any>().also { list -> scope.launch { edition.event.collect { list += it } } }
        waitUntil { edition.state.value.listBlocs.isNotEmpty() }
        edition.onInteraction(ContactEditionInteraction.SaveEdition)
        // No name is typed; the last name found in the store comes from the lead's prefilled form.
        waitUntil { stub.store.table("contacts").values.any { it.string("lastname") == "Roux" } }
        val id = stub.store.table("contacts").entries.first { it.value.string("lastname") == "Roux" }.key
        // The lead's contact_id is compared as text with the new key.
        waitUntil { stub.store.get("leads", 3)?.string("contact_id") == id.toString() }
        // The save ends with its closing event, the contact stored; the local database outlives this
        // test's stand-in, so the contact leaves it before the next test counts the seeded ones.
        waitUntil { events.isNotEmpty() }
        // Deletes the created contact from the local storage by id, after the closing event has
        // arrived.
        Injector.Storage.userStorage.provideContactLocalStorage().deleteAllContactById(listOf(id))
    }

    @Test
    fun historyEntryOfAContactIsCreated() {
        // As from the contact's detail: the contact is stored locally.
        runBlocking { DataInjector.Manager.contactManager.getContacts(emptyList()) }
        // The controller takes its open data as JSON text, so it is encoded with the class's
        // serializer.
        val openData = Json.encodeToString(HistoricOpenData.serializer(), HistoricOpenData(contactId = 1, type = HistoricOpenType.CONTACT))
        // An id of -1 creates a new entry for contact 1.
        val edition = HistoricEditionController(scope, -1, openData)
        waitUntil { edition.state.value.blocs.isNotEmpty() }
        edition.onInteraction(HistoricEditionInteraction.OnEditTextChange(HistoricEditionEditType.MESSAGE, "Called back about the offer"))
        // The message is validated before Save, mirroring a user confirming the field first.
        edition.onInteraction(HistoricEditionInteraction.OnEditTextValidated)
        edition.onInteraction(HistoricEditionInteraction.Save)
        waitUntil {
            stub.store.table("histories").values.any {
                // Both fields are read as text through string, so the numeric contact id compares
                // as "1".
                it.string("content") == "Called back about the offer" && it.string("contact_id") == "1"
            }
        }
    }

    @Test
    fun historyEntryIsDeletedOnConfirmation() {
        val openData = Json.encodeToString(HistoricOpenData.serializer(), HistoricOpenData(contactId = 2, type = HistoricOpenType.CONTACT))
        // Opens existing history 2 for contact 2.
        val edition = HistoricEditionController(scope, 2, openData)
        waitUntil { edition.state.value.blocs.isNotEmpty() }
        val dialogs = mutableListOf<DialogGeneric>()
        // Collects before DeleteHistoric, so the confirmation dialog is not missed.
        scope.launch { ApplicationInjector.dialogGenericFlow.collect { dialogs += it } }
        edition.onInteraction(HistoricEditionInteraction.DeleteHistoric)
        waitUntil { dialogs.isNotEmpty() }
        // single() requires exactly one dialog; valid() confirms it, and `!!` fails if it has no
        // interaction.
        dialogs.single().interaction!!.valid()
        // The row's removal from the store shows the delete was posted.
        waitUntil { stub.store.get("histories", 2) == null }
    }

    @Test
    fun residencesAreListed() {
        val residences = ResidenceController(scope, ResidenceOpenType.DEFAULT)
        waitUntil { residences.state.value.items.size == 2 }
        // Compared as a set, so the listing order is free.
        assertEquals(setOf("Les Terrasses du Parc", "Le Clos Montmartre"), residences.state.value.items.map { it.label }.toSet())
    }

    @Test
    fun residenceUserAndAgencyPickersHandThePickedIdBack() {
        val picked = mutableListOf<String>()
        // Each collector tags what its flow receives, so a wrong id or a wrong flow shows in the
        // set.
        scope.launch { ResidenceOpenType.PRODUCT_EDITION.flowId.collect { picked += "residence $it" } }
        scope.launch { UserOpenType.HISTORIC_EDIT.flowId.collect { picked += "user $it" } }
        scope.launch { AgencyOpenType.HISTORIC_EDIT.flowId.collect { picked += "agency $it" } }
        // A wait that succeeds at once, placed so the collectors launched above get to run before
        // the picks are made.
        waitUntil { true }
        // In picker mode, OpenDetails hands the id to the type's flowId, as the set below checks.
        ResidenceController(scope, ResidenceOpenType.PRODUCT_EDITION).onInteraction(ResidenceInteraction.OpenDetails(2))
        UserController(scope, UserOpenType.HISTORIC_EDIT).onInteraction(UserInteraction.OpenDetails(3))
        AgenciesController(scope, AgencyOpenType.HISTORIC_EDIT).onInteraction(AgenciesInteraction.OpenDetails(2))
        // A set, because the three flows may deliver in any order.
        waitUntil { picked.toSet() == setOf("residence 2", "user 3", "agency 2") }
    }

    @Test
    fun agencyShortcutListsTheAgencysUsersAndNetworkShortcutItsAgencies() {
        HomeInjector.currentTabScope = TabScopeSealed.AgencyScope(2)
        val users = UserController(scope, UserOpenType.HOME_SHORTCUT)
        waitUntil { users.state.value.users.isNotEmpty() }
        // Agency 2's scope lists only user 3.
        assertEquals(listOf(3), users.state.value.users.flatMap { it.list }.map { it.id })

        HomeInjector.currentTabScope = TabScopeSealed.NetworkScope(1)
        val agencies = AgenciesController(scope, AgencyOpenType.HOME_SHORTCUT)
        waitUntil { agencies.state.value.agencies.isNotEmpty() }
        // Network 1's scope lists agencies 1 and 2.
        assertEquals(listOf(1, 2), agencies.state.value.agencies.map { it.id }.sorted())
    }

    @Test
    fun inactiveUserFilterListsOnlyTheDisabledUser() {
        val users = UserController(scope, UserOpenType.DEFAULT)
        // By default 4 users show across all groups.
        waitUntil { users.state.value.users.flatMap { it.list }.size == 4 }
        val filter = UserFilterController(scope, UserOpenType.DEFAULT)
        // Waits until the filter form has built its check item.
        waitUntil { filter.form.state.value.items.flatMap { it.items }.any { it is FormCheck } }
        // single() requires exactly one check item in the form.
        val check = filter.form.state.value.items.flatMap { it.items }.filterIsInstance<FormCheck>().single()
        // Active users are shown by default: tick "inactive", untick "active".
        filter.form.onInteraction(FormInteraction.Click(check.id, ClickData.Default("0")))
        // A wait that succeeds at once, placed between the two clicks.
        waitUntil { true }
        filter.form.onInteraction(FormInteraction.Click(check.id, ClickData.Default("1")))
        waitUntil { true }
        // The footer's right button applies the form to the user list.
        filter.onInteraction(FilterInteraction.OnFooter(FooterDataType.RIGHT))
        // Only the disabled user, id 4, remains.
        waitUntil { users.state.value.users.flatMap { it.list }.map { it.id } == listOf(4) }
    }

    /** The agency filters open when the list is recreated (a rotation) come back with their choices. */
    @Test
    fun agencyFiltersOpenWhenTheListIsRecreatedComeBack() =
        filtersComeBackAfterRecreation(R.id.agencyListFragment, AgencyOpenType.DEFAULT, AgenciesFilterDialogFragment.TAG)

    @Test
    fun contactPickerOpenWhenTheScreenIsRecreatedComesBack() {
        val list = openDestination(R.id.agencyListFragment, bundleOf("type" to AgencyOpenType.DEFAULT))
        val activity = list.requireActivity()
        // Shows the contact picker over the agency list, on the same activity.
        ContactsDialogFragment.show(activity, ContactOpenType.PRODUCT, null)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(ContactsDialogFragment.TAG)?.view != null }
        activity.recreate()
        waitUntil { recreated(activity)?.supportFragmentManager?.findFragmentByTag(ContactsDialogFragment.TAG)?.view != null }
    }

    @Test
    fun networkFilterListsThatNetworksAgencies() {
        val agencies = AgenciesController(scope, AgencyOpenType.DEFAULT)
        // Waits for all 3 agencies before filtering.
        waitUntil { agencies.state.value.agencies.size == 3 }
        val filter = AgenciesFilterController(scope, AgencyOpenType.DEFAULT)
        // The network is chosen by its id, passed as the text "1".
        filter.onInteraction(AgenciesFilterInteraction.OnDialogListSelected(DialogListSingleType.NETWORK, "1"))
        filter.onInteraction(AgenciesFilterInteraction.OnDone)
        // Network 1 keeps agencies 1 and 2 of the 3.
        waitUntil { agencies.state.value.agencies.map { it.id }.sorted() == listOf(1, 2) }
    }

    /**
     * Content of the primitive at key, or null when the key is missing or holds a non-primitive; a
     * JSON null gives the text "null", and numbers give their digits.
     */
    private fun JsonObject.string(key: String) = (get(key) as? JsonPrimitive)?.content

    /** Opens the list [destination] of [type], then its filters under [tag], and recreates the activity. */
    private fun filtersComeBackAfterRecreation(destination: Int, type: Any, tag: String) {
        // Opens the list with its type passed in the "type" argument.
        val list = openDestination(destination, bundleOf("type" to type))
        list.requireView().findViewById<View>(R.id.filter).performClick()
        val activity = list.requireActivity()
        // The dialog must show rows before the recreation, so the wait afterwards checks that they
        // come back.
        waitUntil { filterLines(activity, tag) > 0 }
        activity.recreate()
        // recreated gives null until the new activity is resumed, and filterLines then returns 0,
        // so the wait continues.
        waitUntil { filterLines(recreated(activity), tag) > 0 }
    }

    /** The lines of the filter dialog shown under [tag] in [activity], 0 while none shows. */
    private fun filterLines(activity: FragmentActivity?, tag: String) = activity?.supportFragmentManager?.findFragmentByTag(tag)
        ?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0

    /** The activity that replaced [old], once resumed. */
    private fun recreated(old: Activity) =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull { it !== old } as FragmentActivity?
}
