/*
 * Builds and reads the general tab form of the product edition. onProductUpdated stores the
 * product, creates a PriceController bound to the same formHelper and rebuilds every bloc. Each
 * helper records the id of the form item it creates, and saveProduct later reads values back
 * through those ids into a product copy. The PriceController supplies the price and auction blocs
 * and writes their values on save. saveProduct relies on onProductUpdated having run first, since
 * product and priceController are lateinit.
 */
package com.cynelia.app.screen.main.products.edition.general

import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.product.Auction
import com.cynelia.app.datas.model.db.product.Price
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.data.CartographyData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormMapListener
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.screen.KCT
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.screen.main.products.edition.general.price.PriceController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Edits the general tab of a product: reference, agreement dates, prices and the address with its
 * map position. The map and the latitude/longitude inputs follow each other.
 */
class ProductGeneralEditionController(scope: CoroutineScope) :
    BaseFormController<Unit, Unit, Unit>(scope), ProductEditionController.ProductEditionInterface {

    /**
     * Both are set together in onProductUpdated; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: Product
    private lateinit var priceController: PriceController

    /**
     * Ids of the created form items, -1 until the form is built; saveProduct reads through them,
     * and each rebuild reassigns them.
     */
    private var referenceItemId = -1
    private var agreementStartItemId = -1
    private var agreementEndItemId = -1
    private var addressItemId = -1
    private var zipcodeItemId = -1
    private var latitudeItemId = -1
    private var longitudeItemId = -1
    /**
     * Internal rather than private, so code elsewhere in the module can reach the map item.
     */
    internal var mapItemId = -1

    /**
     * General is always offered, so it is always folded in on save.
     */
    override fun tabCanBeDisplayed(): Boolean = true

    /**
     * A null product is ignored, leaving the product, the price controller and the form as they
     * were.
     */
    override fun onProductUpdated(productUpdated: Product?) {
        productUpdated?.let {
            product = it
            // A new PriceController is built on every update, from the product's price and auction
            // or empty ones when they are absent.
            priceController = PriceController(scope, formHelper, it.price ?: Price(), it.auction ?: Auction())
            // initialize creates new items from the product values, so all the item ids above are
            // reassigned.
            initialize()
        }
    }

    /**
     * The agreement starts from the product loaded here, not from the one being folded, so only
     * its dates change; an empty picker gives a null date.
     */
    override fun saveProduct(saveProduct: Product): Product {
        val agreement = (product.agreement ?: Agreement()).copy(
            startAt = form.getPickerDateValue(agreementStartItemId)?.let { DateTimeInjector.formatLong(it, KCT.Date.format_yyyy_MM_dd_HH_mm_ss) },
            endAt = form.getPickerDateValue(agreementEndItemId)?.let { DateTimeInjector.formatLong(it, KCT.Date.format_yyyy_MM_dd_HH_mm_ss) },
        )
        // Reference, address and coordinates are always written from the form, even when blank.
        // Price and auction are built on top of the folded product's own values, or empty ones
        // when absent.
        return saveProduct.copy(
            reference = form.getInputValue(referenceItemId),
            address = form.getInputValue(addressItemId),
            postalcode = form.getInputValue(zipcodeItemId),
            latitude = form.getInputValue(latitudeItemId)?.formatDouble(),
            longitude = form.getInputValue(longitudeItemId)?.formatDouble(),
            agreement = agreement,
            price = priceController.savePrice(saveProduct.price ?: Price()),
            auction = priceController.saveAuction(saveProduct.auction ?: Auction()),
        )
    }

    /**
     * Submits the blocs in this order: general, agreement, the price blocs, then address.
     */
    fun initialize() {
        form.submitBlocs(
            listOf(
                form.createBlocProvider(
                    label = getDictionary(Dictionary.Labels.general),
                    items = listItemsGeneral(),
                    design = FormBlocDesign.top()
                ),
                form.createBlocProvider(
                    label = getDictionary(Dictionary.Labels.agreement),
                    items = listItemsAgreement()
                ),
            ) + priceController.getPriceBlocs() + listOf(
                form.createBlocProvider(
                    label = getDictionary(Dictionary.Labels.address),
                    items = listItemsAddress()
                ),
            )
        )
    }

    /**
     * Records referenceItemId as a side effect, as the other list builders do; they must run
     * before saveProduct reads values.
     */
    private fun listItemsGeneral(): List<StateFlow<FormItem>> {
        val referenceInput = form.createInput(data = InputData.default(product.reference))
        referenceItemId = referenceInput.value.id
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.reference),
            form.createSpace(16),
            referenceInput,
        )
    }

    private fun listItemsAgreement(): List<StateFlow<FormItem>> {
        val start = product.agreement?.startAt
        val end = product.agreement?.endAt
        // Each picker starts from the stored date: its label is the app-formatted date, and its
        // value is the date as a Long, null when unset.
        val agreementStart = form.createPicker(
            data = PickerData.calendar(label = DateTimeInjector.formatDateTimeApp(start), config = PickerValue.Date(DateTimeInjector.toLongNullable(start)))
        )
        agreementStartItemId = agreementStart.value.id
        val agreementEnd = form.createPicker(
            data = PickerData.calendar(label = DateTimeInjector.formatDateTimeApp(end), config = PickerValue.Date(DateTimeInjector.toLongNullable(end)))
        )
        agreementEndItemId = agreementEnd.value.id
        // A start moved past the end pulls the end along, and an end moved before the start
        // pulls the start along.
        scope.launch(uiDispatcher) {
            // Collecting a StateFlow delivers its current value first, so this also runs once
            // right after the build; the end is rewritten only when both pickers hold a date.
            agreementStart.collect {
                // The end item is looked up by id on each change, so the collector follows the
                // current form; a missing item skips only that pass.
                val flow = form.getFlowItem(agreementEndItemId) ?: return@collect
                (flow.value as? FormPicker)?.let { endItem ->
                    if (hasDates(it, endItem)) flow.emit(ProductGeneralEditionControllerListItemsAgreementAgreementEndFlowClosure(agreementStart)(endItem))
                }
            }
        }
        // Mirrors the start collector. StateFlow ignores an emitted value equal to its current
        // one, so a rewrite that changes nothing does not wake the other collector.
        scope.launch(uiDispatcher) {
            agreementEnd.collect {
                val flow = form.getFlowItem(agreementStartItemId) ?: return@collect
                (flow.value as? FormPicker)?.let { startItem ->
                    if (hasDates(startItem, it)) flow.emit(ProductGeneralEditionControllerListItemsAgreementAgreementStartFlowClosure(agreementEnd)(startItem))
                }
            }
        }
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.agreement_start_at),
            form.createSpace(16),
            agreementStart,
            form.createSpace(16),
            createLabel(Dictionary.Labels.agreement_end_at),
            form.createSpace(16),
            agreementEnd,
        )
    }

    /**
     * True only when both pickers hold a Date config with a non-null value; a picker of any other
     * kind counts as empty.
     */
    private fun hasDates(start: FormPicker, end: FormPicker) =
        (start.data.pickerValue as? PickerValue.Date)?.value != null && (end.data.pickerValue as? PickerValue.Date)?.value != null

    /**
     * Coordinates are shown as Double.toString text, and each missing coordinate places the map at
     * 0.0 on that axis.
     */
    private fun listItemsAddress(): List<StateFlow<FormItem>> {
        val addressInput = form.createInput(data = InputData.default(product.address, EditParams(KeyboardType.ADDRESS)))
        addressItemId = addressInput.value.id
        val zipcodeInput = form.createInput(data = InputData.default(product.postalcode))
        zipcodeItemId = zipcodeInput.value.id
        val latitudeInput = form.createInput(data = InputData.default(product.latitude?.toString(), EditParams(KeyboardType.DECIMAL)))
        latitudeItemId = latitudeInput.value.id
        val longitudeInput = form.createInput(data = InputData.default(product.longitude?.toString(), EditParams(KeyboardType.DECIMAL)))
        longitudeItemId = longitudeInput.value.id
        val map = form.createMap(
            data = CartographyData(product.latitude ?: 0.0, product.longitude ?: 0.0, false),
            listener = listenerCartography()
        )
        mapItemId = map.value.id
        // Started on every build, with both coordinate input flows and this controller passed to
        // it.
        scope.launch(uiDispatcher, block = ProductGeneralEditionControllerListItemsAddressClosure(latitudeInput, longitudeInput, this))
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.address),
            form.createSpace(16),
            addressInput,
            form.createSpace(16),
            createLabel(Dictionary.Labels.zipcode),
            form.createSpace(16),
            zipcodeInput,
            form.createSpace(16),
            createLabel(Dictionary.Labels.latitude),
            form.createSpace(16),
            latitudeInput,
            form.createSpace(16),
            createLabel(Dictionary.Labels.longitude),
            form.createSpace(16),
            longitudeInput,
            form.createSpace(16),
            map,
        )
    }

    /**
     * A move of the map marker is written back into the latitude and longitude inputs.
     */
    private fun listenerCartography() = object : FormMapListener {
        // Looks both items up by id at call time and updates only those that are MutableStateFlow;
        // each write is launched on the UI dispatcher with the item value captured at the call.
        override fun onMapChanged(latitude: Double, longitude: Double) {
            (form.getFlowItem(latitudeItemId) as? MutableStateFlow<FormItem>)?.let { flow ->
                scope.launch(uiDispatcher, block = ProductGeneralEditionControllerListenerCartographyOnMapChangedClosure1x1x1(flow, flow.value, latitude))
            }
            (form.getFlowItem(longitudeItemId) as? MutableStateFlow<FormItem>)?.let { flow ->
                scope.launch(uiDispatcher, block = ProductGeneralEditionControllerListenerCartographyOnMapChangedClosure1x2x1(flow, flow.value, longitude))
            }
        }
    }
}
