/*
 * Robolectric tests drive ProductEditionController and the edition sub-screen controllers against
 * BackendStub. They read back both the stub's stored JSON rows and the locally saved product from
 * GetProductByIdUseCase. signIn fetches property 1 from the stub and saves it locally, and the
 * editors open on that stored product. Tests that change the stub row first clear the cache, then
 * refetch and resave, so the change reaches local storage. Form tests find inputs by bloc index
 * and position, wait until the typed text shows in state, then save and wait on a changed store
 * value such as updated_at before asserting.
 */
package com.cynelia.app.screen.main.products.edition

import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.item.FormButton
import com.cynelia.app.models.form.item.FormInformation
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.detail.edition.ProductEditionEditType
import com.cynelia.app.models.product.detail.edition.ProductEditionTabItem
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.main.products.ProductsController
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.screen.main.products.detail.general.confidential.ConfidentialController
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentController
import com.cynelia.app.screen.main.products.edition.additional.detailDocument.DetailDocumentInteraction
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaController
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaInteraction
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoController
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoEvent
import com.cynelia.app.screen.main.products.edition.photo.editionPhoto.MediaEditionPhotoInteraction
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderController
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderInteraction
import com.cynelia.app.runAsOnlinePhone
import com.cynelia.app.signInAsAlice
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.fetch.FetchCustomTagsUseCase
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import com.cynelia.app.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Property creation and the edition sub-screens (medias, documents, one photo, photo order)
 * driven through their controllers against the backend stand-in, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductEditionFlowTest {

    /**
     * Assigned in signIn, and read through store.get and store.table to check what each save
     * posted.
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
        // Every test starts with property 1 fetched from the stub and saved locally. The !! makes
        // set-up fail if the fetch returns null.
        runBlocking { SaveProductUseCase()(FetchProductByIdUseCase()(1)!!) }
    }

    @After
    fun tearDown() {
        cancelOnMainLooper(scope)
        stub.stop()
    }

    /** A new property (photos, medias and documents tabs hidden) is posted with its price, listed by the open list on return, and opened. */
    @Test
    fun createdPropertyIsPostedListedAndOpened() {
        // Row count before saving, so the post shows up as growth by exactly one.
        val before = stub.store.table("properties").size
        runAsOnlinePhone()
        DataInjector.Network.remoteClient.checkNetwork()
        val list = ProductsController(scope, ProductOpenType.DEFAULT)
        // The list is built first and holds three properties, so its later refresh can be checked.
        waitUntil(50) { list.state.value.counter == "3" }
        val edition = ProductEditionController(scope)
        // A new property has no photos, medias or additional-documents tab yet.
        assertTrue(edition.state.value.listTabItem.none {
            it is ProductEditionTabItem.Photo || it is ProductEditionTabItem.Media || it is ProductEditionTabItem.Additional
        })
        val general = edition.controllerGeneral.form
        waitUntil(50) { general.state.value.items.size > 3 }
        // Returns the inputs of one bloc of the general form. Bloc 0's first input is the
        // reference, and bloc 3's first input is the price.
        fun inputs(bloc: Int) = general.state.value.items[bloc].items.filterIsInstance<FormInput>()
        general.onInteraction(FormInteraction.EditTextChange(inputs(0).first().id, "NEW-42"))
        general.onInteraction(FormInteraction.EditTextChange(inputs(3).first().id, "555000"))
        // Waiting for the typed text to show in state makes sure the save reads it.
        waitUntil(50) { inputs(0).first().data.text == "NEW-42" && inputs(3).first().data.text == "555000" }
        edition.onInteraction(ProductEditionInteraction.OnSave)

        waitUntil(50) { stub.store.table("properties").size == before + 1 }
        // single() finds the created row by its reference. The price is stored as a decimal
        // string, so 555000 becomes '555000.0'.
        val created = stub.store.table("properties").values.single { it.string("reference") == "NEW-42" }
        assertEquals("555000.0", (created["price"] as JsonObject).string("value"))
        val id = created.string("id")!!.toInt()
        // Back on the list, the count becomes 4 and the new id appears with a non-empty price.
        waitUntil(50) { list.state.value.counter == "4" && list.state.value.items.any { it.id == id && it.price.isNotEmpty() } }
        val detail = ProductDetailController(scope, id)
        waitUntil(50) { !detail.state.value.isLoading }
        assertEquals("NEW-42", detail.product.reference)
    }

    /** Property 1's new price is posted with its mandate dates unchanged, and its open detail shows it; the empty price fields stay unset. */
    @Test
    fun editedPriceKeepsTheMandateDatesAndShowsInTheDetail() {
        fun agreement() = stub.store.get("properties", 1)?.get("agreement") as JsonObject
        // The mandate dates are captured before editing and compared after the save.
        val dates = agreement().string("start_at") to agreement().string("end_at")
        // The detail is opened before the edition, so the test can check that it refreshes after
        // the save.
        val detail = ProductDetailController(scope, 1)
        waitUntil(50) { !detail.state.value.isLoading }
        val edition = ProductEditionController(scope, 1)
        val general = edition.controllerGeneral.form
        waitUntil(50) { general.state.value.items.size > 3 }
        fun price() = general.state.value.items[3].items.filterIsInstance<FormInput>().first()
        general.onInteraction(FormInteraction.EditTextChange(price().id, "900000"))
        waitUntil(50) { price().data.text == "900000" }
        edition.onInteraction(ProductEditionInteraction.OnSave)

        // The typed 900000 arrives in the stub row as '900000.0'.
        waitUntil(50) { (stub.store.get("properties", 1)?.get("price") as JsonObject).string("value") == "900000.0" }
        assertEquals(dates, agreement().string("start_at") to agreement().string("end_at"))
        waitUntil(50) {
            // Strips every non-digit from each information value, so grouping and currency marks
            // do not matter, then looks for 900000.
            detail.productGeneralController.form.state.value.items.flatMap { it.items }.filterIsInstance<FormInformation>()
                .any { it.data.value.orEmpty().filter(Char::isDigit).startsWith("900000") }
        }
        val confidential = ConfidentialController(scope, 1) {}.form
        waitUntil(50) { confidential.state.value.items.isNotEmpty() }
        val amounts = confidential.state.value.items.flatMap { it.items }.filterIsInstance<FormInformation>().map { it.data.value.orEmpty() }
        // Unset price fields must not show as a zero amount or carry a '~' mark.
        assertTrue(amounts.toString(), amounts.none { "~" in it || it.startsWith("0 ") })
    }

    /** A media added on the medias screen is posted, then deleted again. */
    @Test
    fun mediaIsAddedThenDeleted() {
        val add = EditionMediaController(scope, 1, null)
        // Picks media type '2' from the medias dialog and sets its URL, and Validate then posts
        // it.
        add.onInteraction(EditionMediaInteraction.OnDialogListSelected(DialogListSingleType.MEDIAS, "2"))
        add.onInteraction(EditionMediaInteraction.OnEditTextChange(ProductEditionEditType.MEDIA_EDITION, "https://tour.example/42"))
        add.onInteraction(EditionMediaInteraction.Validate)
        // Waits on both the stub row and the stored product: property 1 starts with one media.
        waitUntil(50) { medias(1).size == 2 && GetProductByIdUseCase()(1).medias.size == 2 }
        val added = GetProductByIdUseCase()(1).medias.last()
        assertEquals("https://tour.example/42", added.value)

        // A controller opened on the added media's id, where OnDialogQuitOk confirms the deletion.
        EditionMediaController(scope, 1, added.id).onInteraction(EditionMediaInteraction.OnDialogQuitOk)
        waitUntil(50) { medias(1).size == 1 && GetProductByIdUseCase()(1).medias.none { it.id == added.id } }
    }

    /** A checked additional document is deleted on the backend and from the stored property. */
    @Test
    fun checkedDocumentIsDeleted() {
        val documents = DetailDocumentController(scope, 1, editable = true)
        // Checks document 1 and confirms removal. Both the stub's documents array and the local
        // product must end up empty.
        documents.onInteraction(DetailDocumentInteraction.OnCheckedItem(1, true))
        documents.onInteraction(DetailDocumentInteraction.ConfirmRemove)
        waitUntil(50) { (stub.store.get("properties", 1)?.get("documents") as JsonArray).isEmpty() }
        waitUntil(50) { GetProductByIdUseCase()(1).documents.isEmpty() }
    }

    /** A photo's watermark flag is posted; the text editor opens the photo site with the token. */
    @Test
    fun editedPhotoFlagIsPostedAndEditorOpensInBrowser() {
        // Opens photo 2 of property 1, whose initial state is read at once without waiting.
        val photo = MediaEditionPhotoController(scope, 1, 2)
        val events = mutableListOf<MediaEditionPhotoEvent>()
        scope.launch { photo.event.collect { events += it } }
        val items = photo.state.value.listBlocs.first().list
        // The first action opens the text editor, which emits OpenBrowser. The check then turns on
        // the WATERMARK flag.
        photo.onInteraction(MediaEditionPhotoInteraction.ActionClicked(items.filterIsInstance<MediaEditionItem.MediaEditionAction>().first()))
        photo.onInteraction(MediaEditionPhotoInteraction.CheckClicked(
            items.filterIsInstance<MediaEditionItem.MediaEditionFlowCheck>().first(), MediaEditionPhotoController.WATERMARK))
        photo.onInteraction(MediaEditionPhotoInteraction.Validate)

        // watermarked_is becomes true on the stub's picture 2 once Validate posts.
        waitUntil(50) { picture(1, 2)?.get("watermarked_is") == JsonPrimitive(true) }
        waitUntil(50) { events.size == 2 }
        // The URL carries photo 2's id in its path and a non-empty access_token query parameter.
        assertTrue((events[0] as MediaEditionPhotoEvent.OpenBrowser).url.matches(Regex("https://photo.example/evt/2\\?access_token=.+")))
        // Validate ends with GotoBack, after the browser event.
        assertEquals(MediaEditionPhotoEvent.GotoBack, events[1])
    }

    /** Moving the second photo first posts the new ranks. */
    @Test
    fun reorderedPhotosArePostedWithNewRanks() {
        val reorder = MediaReorderController(scope, 1)
        // The photos start in id order, 1 then 2.
        assertEquals(listOf("1", "2"), reorder.state.value.listItems.map { it.id })
        // Moves the item at index 1 to index 0.
        reorder.onInteraction(MediaReorderInteraction.OnReorder(1, 0))
        reorder.onInteraction(MediaReorderInteraction.Validate)

        // Ranks start at 1: photo 2 now gets rank 1 and photo 1 gets rank 2.
        waitUntil(50) { picture(1, 2)?.get("rank") == JsonPrimitive(1) && picture(1, 1)?.get("rank") == JsonPrimitive(2) }
        // The stored product, sorted by rank, now lists photo 2 first.
        waitUntil(50) { GetProductByIdUseCase()(1).pictures.sortedBy { it.rank }.map { it.id } == listOf(2, 1) }
    }

    /** Price rule: the displayed price is the price plus the buyer's commission. */
    @Test
    fun displayedPriceAddsTheBuyerCommission() {
        val general = ProductEditionController(scope, 1).controllerGeneral.form
        waitUntil(50) { general.state.value.items.size > 3 }
        // The sale-by-unit bloc: price, buyer commission and rate, owner commission and rate, net seller, displayed price.
        fun inputs() = general.state.value.items[3].items.filterIsInstance<FormInput>()
        // Setting the buyer commission to 10000 on the stored price of 890000 makes the displayed
        // price at index 6 equal 900000.
        general.onInteraction(FormInteraction.EditTextChange(inputs()[1].id, "10000"))
        // The expected value goes through formatToString, so it matches the app's number format.
        waitUntil(50) { inputs()[6].data.text == 900000.0.formatToString() }
    }

    /** The construction year and the visit's key reference edited on the details tab are posted with the property; the visit keeps its contact, the construction has no step. */
    @Test
    fun editedConstructionAndVisitArePosted() {
        val before = stub.store.get("properties", 1)!!
        // Adds a visit with contact 1 and key reference K-1 to the stub row. Clearing the cache
        // and refetching then carries it into the local product.
        stub.store.put("properties", JsonObject(before + ("visit" to JsonObject(mapOf("contact_id" to JsonPrimitive(1), "key_reference" to JsonPrimitive("K-1"))))))
        DataInjector.Storage.cacheClient.clear()
        runBlocking { SaveProductUseCase()(FetchProductByIdUseCase()(1)!!) }
        val edition = ProductEditionController(scope, 1)
        val info = edition.controllerInfo.form
        waitUntil(50) { info.state.value.items.size > 7 }
        // The building bloc's last input is the construction year; the visit bloc's first is the key reference.
        fun year() = info.state.value.items[5].items.filterIsInstance<FormInput>().last()
        fun key() = info.state.value.items[7].items.filterIsInstance<FormInput>().first()
        info.onInteraction(FormInteraction.EditTextChange(year().id, "1905"))
        info.onInteraction(FormInteraction.EditTextChange(key().id, "K-2"))
        waitUntil(50) { year().data.text == "1905" && key().data.text == "K-2" }
        edition.onInteraction(ProductEditionInteraction.OnSave)

        // A changed updated_at shows that the stub received the save.
        waitUntil(50) { stub.store.get("properties", 1)!!["updated_at"] != before["updated_at"] }
        val saved = stub.store.get("properties", 1)!!
        val construction = saved["construction"] as? JsonObject
        // The year is posted as '1905', while step_id is missing or not an integer and so reads as
        // null.
        assertEquals(listOf("1905", null), listOf(construction?.string("construction_year"), construction?.get("step_id")?.jsonPrimitive?.intOrNull))
        val visit = saved["visit"] as JsonObject
        // contact_id is still 1, read as a string through the string extension.
        assertEquals(listOf("K-2", "1"), listOf(visit.string("key_reference"), visit.string("contact_id")))
    }

    /** The auction bloc's starting price is the property's price: one typed there is posted as the price. */
    @Test
    fun startingPriceIsPostedAsThePrice() {
        val edition = ProductEditionController(scope, 1)
        val general = edition.controllerGeneral.form
        waitUntil(50) { general.state.value.items.size > 7 }
        // The auction bloc follows the sale, sale by unit, rental, seasonal rental and life annuity blocs; its first input is the starting price.
        fun start() = general.state.value.items[7].items.filterIsInstance<FormInput>().first()
        // Starts at property 1's price of 890000, formatted the way the app shows it.
        assertEquals(890000.0.formatToString(), start().data.text)
        general.onInteraction(FormInteraction.EditTextChange(start().id, "700000"))
        waitUntil(50) { start().data.text == "700000" }
        edition.onInteraction(ProductEditionInteraction.OnSave)

        // The typed starting price replaces the price value in the stub row.
        waitUntil(50) { (stub.store.get("properties", 1)?.get("price") as JsonObject).string("value") == "700000.0" }
    }

    /** On the details tab's hot water bloc, the device picker sits under the device label and the access picker under the access label. */
    @Test
    fun hotWaterPickersSitUnderTheirLabels() {
        val info = ProductEditionController(scope, 1).controllerInfo.form
        waitUntil(50) { info.state.value.items.size > 3 }
        val items = info.state.value.items[3].items
        // For each of the first two pickers, pairs the nearest FormLabel above it with the
        // picker's type.
        val labelled = items.filterIsInstance<FormPicker>().take(2).map { picker ->
            (items.subList(0, items.indexOf(picker)).last { it is FormLabel } as FormLabel).data.label to (picker.data.pickerValue as PickerValue.Single).type
        }
        val label = GetDictionaryLabelUseCase()
        // The labels come from the dictionary, so the comparison does not depend on the language.
        assertEquals(listOf(label(Dictionary.Labels.heating_device) to PickerType.WATER_DEVICE, label(Dictionary.Labels.heating_access) to PickerType.WATER_ACCESS), labelled)
    }

    /** A property of three and a half rooms, shown as 4, is posted with its three and a half rooms when saved unedited. */
    @Test
    fun uneditedRoomsKeepTheirValue() {
        val before = stub.store.get("properties", 1)!!
        // Sets rooms to 3.5 in the stub row, then reloads the property locally.
        stub.store.put("properties", JsonObject(before + ("rooms" to JsonPrimitive(3.5))))
        DataInjector.Storage.cacheClient.clear()
        runBlocking { SaveProductUseCase()(FetchProductByIdUseCase()(1)!!) }
        val edition = ProductEditionController(scope, 1)
        val info = edition.controllerInfo.form
        // Waits until the rooms input shows its rounded text, then saves without touching it.
        waitUntil(50) { info.state.value.items.firstOrNull()?.items?.filterIsInstance<FormInput>()?.firstOrNull()?.data?.text == "4" }
        edition.onInteraction(ProductEditionInteraction.OnSave)

        waitUntil(50) { stub.store.get("properties", 1)!!["updated_at"] != before["updated_at"] }
        // The save must post the stored 3.5, not the 4 shown in the input.
        assertEquals(3.5, stub.store.get("properties", 1)!!["rooms"]?.jsonPrimitive?.double)
    }

    /** A height typed with decimals on the details tab is posted rounded to whole metres, not with its decimal mark dropped. */
    @Test
    fun decimalHeightIsPostedRounded() {
        val before = stub.store.get("properties", 1)!!
        val edition = ProductEditionController(scope, 1)
        val info = edition.controllerInfo.form
        waitUntil(50) { info.state.value.items.size > 5 }
        // The building bloc's inputs: facades, length, height, floors, construction year.
        fun height() = info.state.value.items[5].items.filterIsInstance<FormInput>()[2]
        // 2.75 is typed and must be posted as '3', rounded, rather than '275'.
        info.onInteraction(FormInteraction.EditTextChange(height().id, "2.75"))
        waitUntil(50) { height().data.text == "2.75" }
        edition.onInteraction(ProductEditionInteraction.OnSave)

        waitUntil(50) { stub.store.get("properties", 1)!!["updated_at"] != before["updated_at"] }
        // The height is stored inside the residence object.
        assertEquals("3", (stub.store.get("properties", 1)!!["residence"] as JsonObject).string("height"))
    }

    /** A check tag that the property does not hold is offered unticked, and saving leaves it off the property. */
    @Test
    fun checkTagNotHeldStaysOff() {
        // Adds a check tag 5 for the property group to the stub, and fetching custom tags then
        // makes the edition offer a Tag tab.
        stub.store.put("custom_tags", JsonObject(mapOf("id" to JsonPrimitive(5), "company_id" to JsonPrimitive(1), "type_id" to JsonPrimitive(1),
            "field_id" to JsonPrimitive(1), "group" to JsonPrimitive("property"), "name" to JsonPrimitive("Terrace"))))
        runBlocking { FetchCustomTagsUseCase()() }
        val before = stub.store.get("properties", 1)!!
        val edition = ProductEditionController(scope, 1)
        assertTrue(edition.state.value.listTabItem.any { it is ProductEditionTabItem.Tag })
        edition.onInteraction(ProductEditionInteraction.OnSave)

        waitUntil(50) { stub.store.get("properties", 1)!!["updated_at"] != before["updated_at"] }
        val tags = (stub.store.get("properties", 1)!!["custom_tags"] as JsonArray).map { (it as JsonObject).string("id") }
        // The saved custom_tags, read as id strings, must not contain '5'.
        assertTrue(tags.toString(), "5" !in tags)
    }

    /** A description whose language was changed with its picker is removed by its delete button. */
    @Test
    fun descriptionWithChangedLanguageIsDeleted() {
        val comments = ProductEditionController(scope, 1).controllerComment.form
        // Three blocs, where bloc 1 is the description whose language changes.
        waitUntil(50) { comments.state.value.items.size == 3 }
        val picker = comments.getFlowItem(comments.state.value.items[1].items.filterIsInstance<FormPicker>().single().id)!!
        // Sets the picker's flow item straight to 'de', without going through the picker UI. copy
        // keeps every other field of the item.
        picker.value = (picker.value as FormPicker).let { it.copy(data = it.data.copy(pickerValue = PickerValue.Single("de", PickerType.SPOKEN_LANGUAGES))) }
        // The bloc's header label moves off 'English' once the change is applied.
        waitUntil(50) { comments.state.value.items[1].expandLabel != "English" }
        // The bloc's single button deletes it, which leaves two blocs.
        comments.onInteraction(FormInteraction.Click(comments.state.value.items[1].items.filterIsInstance<FormButton>().single().id))
        waitUntil(50) { comments.state.value.items.size == 2 }
    }

    /**
     * The medias array of the stub row. The cast fails if the row or the field is missing.
     */
    private fun medias(id: Int) = stub.store.get("properties", id)?.get("medias") as JsonArray

    /**
     * Finds a picture by id in the stub row, or returns null when none matches.
     */
    private fun picture(id: Int, pictureId: Int) = (stub.store.get("properties", id)?.get("pictures") as JsonArray)
        .map { it as JsonObject }.firstOrNull { it["id"] == JsonPrimitive(pictureId) }

    /**
     * Returns a primitive's content as text, so the number 1 reads as '1' and JSON null reads as
     * 'null'. Non-primitives and missing keys give null.
     */
    private fun JsonObject.string(key: String) = (get(key) as? JsonPrimitive)?.content
}
