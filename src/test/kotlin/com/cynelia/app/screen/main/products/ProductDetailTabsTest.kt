/*
 * Robolectric tests build ProductDetailController for a property id and exercise the
 * sub-controllers it exposes: general, contract, history, document and transfer. They also
 * exercise the separate referral and extranet controllers, checking state flows, collected events
 * and the BackendStub store. signIn fetches the en_GB catalog before any detail is built, and
 * detail() returns only once loading has ended. The last two tests use no controller. boundBloc
 * starts a NavigationHostActivity so that ProductDetailBlocsAdapter inflates with the app theme,
 * binds a single bloc, and hands the resulting view to the test for inspection.
 */
package com.cynelia.app.screen.main.products

import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cynelia.app.Injector
import com.cynelia.app.NavigationHostActivity
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductDetailBlocsAdapter
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.datas.model.db.product.ExtranetLog
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.Referral
import com.cynelia.app.models.form.item.FormButton
import com.cynelia.app.models.form.item.FormInformation
import com.cynelia.app.models.form.item.InformationValue
import com.cynelia.app.models.product.detail.ProductBlocItem
import com.cynelia.app.models.product.detail.ProductDetailBloc
import com.cynelia.app.models.product.detail.additional.AdditionalItem
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.injectors.DocumentInjector
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.screen.main.products.detail.ProductDetailEvent
import com.cynelia.app.screen.main.products.detail.ProductDetailInteraction
import com.cynelia.app.screen.main.products.detail.document.ProductDocumentInteraction
import com.cynelia.app.screen.main.products.detail.extranet.ProductExtranetController
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralEvent
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralInteraction
import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricInteraction
import com.cynelia.app.screen.main.products.detail.referral.ProductReferralController
import com.cynelia.app.screen.main.products.detail.transfer.ProductTransferInteraction
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.catalog.fetch.FetchCatalogUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tabs of the property detail, fed by the detail controller from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductDetailTabsTest {

    /**
     * Assigned in signIn, and read back through store.get to check what the transfer tab posted.
     */
    private lateinit var stub: BackendStub
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Dispatchers.Main runs
     * launched work on the Robolectric main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // The general tab's lists fall back on the English catalog, as the app fetches every culture.
        runBlocking { FetchCatalogUseCase()("en_GB") }
    }

    @After
    fun tearDown() {
        // Cancelling first leaves no coroutine of the scope running once the stub has stopped.
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /**
     * Defaults to property 1, and waits for isLoading to drop so the sub-controllers have a
     * product to show.
     */
    private fun detail(id: Int = 1) = ProductDetailController(scope, id).also { d -> waitUntil { !d.state.value.isLoading } }

    /** The general tab toggles the bookmark and its confidential sheet opens the residence. */
    @Test
    fun generalTabBookmarksAndOpensTheResidence() {
        // Property 6 is used here because its confidential sheet holds a link to residence 1, as
        // the final assertion expects.
        val general = detail(6).productGeneralController
        val events = mutableListOf<ProductGeneralEvent>()
        // The collector starts before any interaction, so the DisplayResidence event is captured.
        scope.launch { general.event.collect { events += it } }
        waitUntil { items(general.form).isNotEmpty() }
        // ToggleBookmark completes asynchronously, so waiting on isBookmarked confirms it took
        // effect.
        general.onInteraction(ProductGeneralInteraction.ToggleBookmark)
        waitUntil { general.state.value.isBookmarked }

        // The first FormButton of the general form opens the confidential sheet, which the state
        // exposes as moreInfo.
        general.form.onInteraction(FormInteraction.Click(items(general.form).filterIsInstance<FormButton>().first().id))
        waitUntil { general.state.value.moreInfo != null }
        val sheet = general.state.value.moreInfo!!.form
        // Picks the information row whose value is OpenResidence, because clicking that row emits
        // the residence event.
        val residence = items(sheet).filterIsInstance<FormInformation>().first { it.data.informationValue is InformationValue.OpenResidence }
        sheet.onInteraction(FormInteraction.Click(residence.id))
        waitUntil { events.isNotEmpty() }
        // single() also shows that the bookmark toggle emitted no event of its own.
        assertEquals(ProductGeneralEvent.DisplayResidence(1), events.single())
    }

    /**
     * Flattens every bloc of a form into its items.
     */
    private fun items(form: FormController) = form.state.value.items.flatMap { it.items }

    /** The contract tab shows the offer's agency, the names fetched from the contract and its dates. */
    @Test
    fun contractTabShowsAgencyAndOwner() {
        val d = detail()
        // The contract tab builds exactly one bloc once the contract data has loaded.
        waitUntil { d.productContractController.state.value.listBlocs.size == 1 }
        val values = d.productContractController.state.value.listBlocs[0].list
            .filterIsInstance<AdditionalItem.AdditionalItemLabelValue>().map { it.value }
        // Passing values.toString() as the message prints the actual list if the check fails.
        assertTrue(values.toString(), "Horizon Paris Centre" in values && "Julien Moreau" in values)
        // The last value is a date written as three two-digit groups separated by slashes.
        assertTrue(values.toString(), values.last().matches(Regex("\\d\\d/\\d\\d/\\d\\d")))
    }

    /** The history tab lists the entries linked to the property. */
    @Test
    fun historyTabListsTheLinkedEntries() {
        val d = detail()
        waitUntil { !d.productHistoricController.state.value.loading }
        // Only history entry 1 is linked to property 1 in the stub.
        assertEquals(listOf(1), d.productHistoricController.state.value.blocs.map { it.historicId })
        // A contact's e-mail opens the mail composer.
        d.productHistoricController.onInteraction(ProductHistoricInteraction.OnMail("lea@mail.example"))
        // Robolectric's shadow application records the started intent, and its data must be the
        // mailto URI built from the address.
        assertEquals("mailto:lea@mail.example", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    /** A document of the property is downloaded and saved under its local name. */
    @Test
    fun documentIsDownloadedToAFile() {
        val d = detail()
        waitUntil { d.productDocumentController.state.value.listBlocs.size == 1 }
        val item = d.productDocumentController.state.value.listBlocs[0]
        // OnDownload fetches the file. DocumentInjector derives the local name from id, name and
        // extension, and the wait passes once that file exists in external storage.
        d.productDocumentController.onInteraction(ProductDocumentInteraction.OnDownload(item))
        val name = DocumentInjector.getDocumentFileName(item.id, item.name, item.extension)
        waitUntil { Injector.Platform.toolsManager.externalFileExists(name) }
    }

    /** Checking a partner posts its exchange id; the stored reply names the partner back. */
    @Test
    fun checkedPartnerIsPostedAndStoredBack() {
        val transfer = detail().productTransferController
        waitUntil { transfer.state.value.listItemFiltered.size == 1 }
        // Checks partner 1, which posts to the stub. The stub's reply then updates the providers
        // of the locally stored product.
        transfer.onInteraction(ProductTransferInteraction.OnCheckedItem(1, true))
        waitUntil { GetProductByIdUseCase()(1).providers.map { it.providerId } == listOf(1) }
        // The stub row's exchange_ids array holds the partner's exchange id as its first entry.
        assertEquals("11", (stub.store.get("properties", 1)!!["exchange_ids"] as JsonArray)[0].jsonPrimitive.content)
        // The filtered list picks up the stored reply by marking its single item selected.
        waitUntil { transfer.state.value.listItemFiltered.single().selected }
    }

    /** Referrals and extranet logs are shown newest first, with amount and currency. */
    @Test
    fun referralAndExtranetBlocsAreNewestFirst() {
        detail()
        // Both are built directly rather than through detail(), and get their products by hand
        // through onProductUpdated.
        val referral = ProductReferralController(scope)
        val extranet = ProductExtranetController(scope)
        // Waits for the empty-state text, which shows the referral controller has set itself up.
        waitUntil { referral.state.value.empty.isNotEmpty() }
        // The second referral has the later createdAt, so newest first puts it in bloc 0. Its
        // comment is why the first bloc holds a description item.
        referral.onProductUpdated(Product(id = 1, referrals = listOf(
            Referral(user = null, amount = 500.0, createdAt = "2024-01-01 10:00:00"),
            Referral(rate = 2.5f, comment = "late", createdAt = "2024-05-01 10:00:00"))))
        // Log 7 has the later createdAt, so bloc 0 must show 7.
        extranet.onProductUpdated(Product(id = 1, extranetLogs = listOf(
            ExtranetLog(num = 1, createdAt = "2024-01-01"), ExtranetLog(num = 7, createdAt = "2024-06-01"))))
        waitUntil { referral.state.value.listBlocs.size == 2 && extranet.state.value.listBlocs.size == 2 }
        val first = referral.state.value.listBlocs[0].list
        assertTrue(first.any { it is AdditionalItem.AdditionalItemDescription })
        val newest = extranet.state.value.listBlocs[0].list.filterIsInstance<AdditionalItem.AdditionalItemLabelValue>()
        assertTrue(newest.any { it.value == "7" })
    }

    /** The actions sheet turns the 'update' entry into a navigation to the edition. */
    @Test
    fun actionSheetUpdateOpensTheEdition() {
        val d = detail()
        val events = mutableListOf<ProductDetailEvent>()
        scope.launch { d.event.collect { events += it } }
        // OnActions builds the action sheet into state.sheetAction.
        d.onInteraction(ProductDetailInteraction.OnActions)
        waitUntil { d.state.value.sheetAction != null }
        val sheet = d.state.value.sheetAction!!
        // Five blocs of actions, of which the first entry of the first bloc is 'update'.
        assertEquals(5, sheet.blocsFlow.size)
        // Emitting 0 on flowEvent acts as a tap on that entry. It is launched because emit
        // suspends.
        scope.launch { sheet.blocsFlow[0].flows[0].flowEvent.emit(0) }
        waitUntil { events.isNotEmpty() }
        assertEquals(ProductDetailEvent.GotoUpdate(1), events.single())
    }

    /** Binds one bloc of [items] through the detail's bloc adapter, in the app's theme, and hands its view to [check]. */
    private fun boundBloc(vararg items: ProductBlocItem, check: (View) -> Unit) =
        Robolectric.buildActivity(NavigationHostActivity::class.java).setup().use { activity ->
            val adapter = ProductDetailBlocsAdapter()
            // The parent is a FrameLayout in the themed activity, so inflation uses that theme.
            // View type 0 is passed.
            val holder = adapter.onCreateViewHolder(FrameLayout(activity.get()), 0)
            // Binds a bloc with id 1 wrapping the given items, the way the adapter would at
            // runtime.
            holder.bind(ProductDetailBloc(id = 1, list = items.toList()))
            // check runs inside use, so the activity is still alive while the view is inspected,
            // and the controller is closed afterwards.
            check(holder.itemView)
        }

    /** The gallery shows the icons of the media the property has, and only those. */
    @Test
    fun galleryShowsTheIconsOfTheMediaThePropertyHas() = boundBloc(
        ProductBlocItem.ProductBlocGallery(
            id = 1, pictureLabel = "2 Photos", videoLabel = "", mapLatitude = 48.86, mapLongitude = 2.35, mapPublic = true,
            thetaLabel = "", gallery = emptyList(), selectedGallery = null,
            hasPicture = true, hasVideo = false, hasMap = true, hasTheta = false
        )
    ) { view ->
        val shown = listOf(R.id.gallery_pictures, R.id.gallery_videos, R.id.gallery_map, R.id.gallery_360)
            .map { view.findViewById<View>(it).visibility == View.VISIBLE }
        // Visibility follows the has* flags: pictures and map are shown, videos and 360 are
        // hidden.
        assertEquals(listOf(true, false, true, false), shown)
    }

    /** The agency's contact keeps its HTML link tappable next to its phone number. */
    @Test
    fun contactInfoKeepsItsHtmlLinks() = boundBloc(
        ProductBlocItem.ProductBlocContactInfo("<a href=\"https://horizon.example\">Horizon</a><br>Tel. 01 42 00 00 00")
    ) { view ->
        val text = (view.findViewById<ViewGroup>(R.id.no_card_layout).getChildAt(0) as TextView).text as Spanned
        // Collects every URLSpan in the text: the anchor's href, plus a tel: link made from the
        // phone number with its spaces removed.
        val urls = text.getSpans(0, text.length, URLSpan::class.java).map { it.url }
        // Compared as sets, because the order of the spans is not checked.
        assertEquals(setOf("https://horizon.example", "tel:0142000000"), urls.toSet())
    }
}
