/*
 * Exercises the contact detail's tabs and actions, and the residence history and documents,
 * against the BackendStub signed in as alice. Most tests drive controllers directly on a
 * main-thread scope and observe intents through Robolectric's shadow application, events or
 * notices collected from flows, files on disk, or records in the stub's store. One test instead
 * opens the real contact detail fragment with openDestination and clicks through its views, so
 * tearDown closes destinations before cancelling the scope and stopping the stub.
 */
package com.cynelia.app.screen.main.contact

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.android.R
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.closeDestinations
import com.cynelia.app.models.common.toast.ActionGeneric
import com.cynelia.app.models.common.toast.ActionGenericType
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.contact.BlocItem
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.residence.detail.ResidenceDetailOpenType
import com.cynelia.app.openDestination
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.screen.common.residences.detail.document.ResidenceDocumentInteraction
import com.cynelia.app.screen.main.contact.detail.ContactDetailController
import com.cynelia.app.screen.main.contact.detail.ContactDetailEvent
import com.cynelia.app.screen.main.contact.detail.ContactDetailInteraction
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetEvent
import com.cynelia.app.screen.main.contact.detail.extranet.ContactExtranetInteraction
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricInteraction
import com.cynelia.app.screen.main.contact.detail.informations.ContactInformationInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.waitUntil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tabs and actions of the contact detail (and the residence history and documents) against the backend
 * stand-in, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailTabsTest {

    private lateinit var stub: BackendStub
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // As the app does when the signed-in account changes: the catalog lists are read again.
        SharedCommon.Lists.updateListsWhenAccountChange()
    }

    @After
    fun tearDown() {
        // Destinations are closed first, so fragments opened by openDestination go away while the
        // scope and stub they rely on still exist.
        closeDestinations()
        cancelOnMainLooper(scope)
        stub.stop()
    }

    @Test
    fun historyTabsListTheFetchedEntries() {
        val contact = ContactDetailController(scope, 1, true)
        // Contact 1 has exactly one history entry, id 1.
        waitUntil { contact.contactHistoricController.state.value.blocs.map { it.historicId } == listOf(1) }
        contact.contactHistoricController.onInteraction(ContactHistoricInteraction.OnMail("julien.moreau@mail.example"))
        // Robolectric's shadow application records started activities; the mail action starts one
        // whose data is a mailto URI built from the address.
        assertEquals("mailto:julien.moreau@mail.example", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString())

        // The residence detail has its own historic controller; residence 1 lists entry 3 only.
        val residence = ResidenceDetailController(scope, 1, ResidenceDetailOpenType.DEFAULT)
        waitUntil { residence.residenceHistoricController.state.value.blocs.map { it.historicId } == listOf(3) }
    }

    /** A residence document is saved to its file and a notice offers to open it. */
    @Test
    fun residenceDocumentIsDownloadedWithItsNotice() {
        val notices = mutableListOf<ActionGeneric>()
        // The notice arrives on the application-wide actionGenericFlow, so its collector starts
        // before the download.
        scope.launch { ApplicationInjector.actionGenericFlow.collect { notices += it } }
        val documents = ResidenceDetailController(scope, 1, ResidenceDetailOpenType.DEFAULT).residenceDocumentController
        waitUntil { documents.state.value.items.size == 1 }
        documents.onInteraction(ResidenceDocumentInteraction.OnDownload(documents.state.value.items[0]))
        waitUntil { notices.isNotEmpty() }
        // The notice's Document type carries the saved file's name, which toolsManager then finds
        // on external storage.
        assertTrue(Injector.Platform.toolsManager.externalFileExists((notices.single().type as ActionGenericType.Document).fileName))
    }

    @Test
    fun callGoesToTheMobileAndExportWritesAVCard() {
        // Declares telephony on Robolectric's package manager before the detail is built, so the
        // phone action runs as on a device that can call.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val detail = ContactDetailController(scope, 1, true)
        val events = mutableListOf<ContactDetailEvent>()
        scope.launch { detail.event.collect { events += it } }
        waitUntil { detail.state.value.title.contains("Moreau") }

        detail.onInteraction(ContactDetailInteraction.OnContactPhoneCheck)
        // The dial intent carries contact 1's mobile number as a tel URI.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString() == "tel:0611223344" }

        detail.onInteraction(ContactDetailInteraction.OnContactExported)
        waitUntil { events.any { it is ContactDetailEvent.OpenVCF } }
        // OpenVCF carries a file path; the file is read back as text to check the vCard.
        val vcf = File(events.filterIsInstance<ContactDetailEvent.OpenVCF>().single().path).readText()
        // The card must start with BEGIN:VCARD and a CRLF, and its N property lists family name
        // then given name, as in Moreau;Julien;. The text is the assertion message, so a failure
        // prints it.
        assertTrue(vcf, vcf.startsWith("BEGIN:VCARD\r\n") && vcf.contains("N:Moreau;Julien;"))
    }

    /** The mobile row of the Contact tab opens the communications sheet, whose SMS line starts its intent. */
    @Test
    fun mobileRowOpensTheSheetWhoseSmsLineStartsItsIntent() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // Unlike the other tests, this one opens the real fragment with contact_id 1, so views,
        // tags and click listeners are exercised.
        val detail = openDestination(R.id.contactsDetailFragment, bundleOf("contact_id" to 1))
        // A lambda that searches the view tree again on each call, finding the Mobile row by the
        // ContactBlocType stored under the R.integer.key tag.
        val row = { (detail.view as ViewGroup).descendants.firstOrNull { it.getTag(R.integer.key) == ContactBlocType.Mobile } }
        waitUntil { row() != null }
        row()!!.performClick()
        // The sheet is the fragment tagged communications; its SMS line is the TextView whose text
        // is exactly SMS.
        val sms = { detail.requireActivity().supportFragmentManager.findFragmentByTag("communications")?.view?.let { sheet ->
            (sheet as ViewGroup).descendants.firstOrNull { (it as? TextView)?.text == "SMS" } } }
        waitUntil { sms() != null }
        // The click listener may sit on an ancestor of the label, so parents are walked from the
        // TextView up to the first view that has one.
        generateSequence(sms()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The expected URI reuses the number the row stores under R.integer.value rather than a
        // hard-coded one.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString() == "smsto:${row()!!.getTag(R.integer.value)}" }
    }

    @Test
    fun extranetIsEnabledAndItsLinkCarriesAToken() {
        val detail = ContactDetailController(scope, 2, true)
        val extranet = detail.contactExtranetController
        val events = mutableListOf<ContactExtranetEvent>()
        scope.launch { extranet.event.collect { events += it } }
        // Contact 2 starts with the extranet inactive; checking the id also ensures the state
        // already belongs to contact 2.
        waitUntil { extranet.state.value.id == 2 && !extranet.state.value.isActive }

        extranet.onInteraction(ContactExtranetInteraction.EnableExtranet)
        waitUntil { extranet.state.value.isActive }
        // In the store, extranet is a nested object whose active field becomes the string 1.
        assertEquals("1", (stub.store.get("contacts", 2)?.get("extranet") as JsonObject).string("active"))

        extranet.onInteraction(ContactExtranetInteraction.ConnectToExtranet)
        waitUntil { events.isNotEmpty() }
        // Connecting emits exactly one OpenBrowser event, whose URL carries a token query
        // parameter.
        assertTrue((events.single() as ContactExtranetEvent.OpenBrowser).url.startsWith("https://extranet.example/?token="))
    }

    @Test
    fun pickedContactIsLinkedThenUnlinkedOnConfirmation() {
        val information = ContactDetailController(scope, 1, true).contactInformationController
        waitUntil { information.state.value.id == 1 }
        // LINK_CONTACT with 1 opens the contact list as a picker for a contact to link to contact
        // 1.
        val picker = ContactsController(scope, ContactOpenType.LINK_CONTACT, 1)
        // As a user would, pick from the list once it shows.
        waitUntil { picker.state.value.items.any { it.id == 2 } }
        // Choosing contact 2 in the picker links it to contact 1, which the store then shows as
        // contact_id 2 on contact 1.
        picker.onInteraction(ContactsInteraction.OnContactDetail(2))
        waitUntil { stub.store.get("contacts", 1)?.string("contact_id") == "2" }
        // The detail opened again reads the contact stored once the save has ended, and shows the link.
        waitUntil { Injector.Storage.userStorage.provideContactLocalStorage().getContactNullableById(1)?.contact_id == 2 }
        val reopened = ContactDetailController(scope, 1, true).contactInformationController
        // The reopened detail shows the link as a ContactLinked line.
        waitUntil { reopened.state.value.listBlocs.flatMap { it.list }.any { (it as? BlocItem.Line)?.type == ContactBlocType.ContactLinked } }

        val dialogs = mutableListOf<DialogGeneric>()
        scope.launch { ApplicationInjector.dialogGenericFlow.collect { dialogs += it } }
        // Removing the link asks for confirmation first; the collector above catches that dialog.
        information.onInteraction(ContactInformationInteraction.OnRemoveLinkAnotherContact(2))
        waitUntil { dialogs.isNotEmpty() }
        dialogs.single().interaction!!.valid()
        // After confirming, contact 1's stored contact_id becomes -1.
        waitUntil { stub.store.get("contacts", 1)?.string("contact_id") == "-1" }
    }

    private fun JsonObject.string(key: String) = (get(key) as? JsonPrimitive)?.content
}
