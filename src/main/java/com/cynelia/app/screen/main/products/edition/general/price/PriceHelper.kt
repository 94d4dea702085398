/*
 * Builds the form items for the price section of a product editor and keeps a few derived totals
 * in step while the user types. Each public get*Items method creates an input, switch or picker
 * through the shared form and FormEditionHelper, and returns it with spacers and labels in display
 * order. Starting texts come from the Price, Auction and Estimation passed in, most money inputs
 * are added to formHelper.listItemsWithCurrency, and many builders store their input's form id in
 * an *ItemId field. The price, buyer-commission and tenant-amount inputs keep running doubles and
 * push recomputed sums into the displayed-price inputs registered in displayPriceHash.
 */
package com.cynelia.app.screen.main.products.edition.general.price

import com.cynelia.app.datas.model.db.product.Auction
import com.cynelia.app.datas.model.db.product.Estimation
import com.cynelia.app.datas.model.db.product.Price
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.screen.common.form.FormEditionHelper
import com.cynelia.app.storage.dictionary.Dictionary.LabelEntry
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/**
 * One instance serves one price edition: all builders share the same form, scope and Price, so the
 * running values and recorded ids below belong to this instance only.
 */
class PriceHelper(
    private val scope: CoroutineScope,
    private val formHelper: FormEditionHelper,
    private val price: Price,
    private val auction: Auction,
) {

    /**
     * Every builder creates its items on this form, and updateDisplayPrice looks items up in it by
     * id, so the items it edits must come from the same form.
     */
    internal val form = formHelper.form
    /**
     * Falls back to an empty Estimation when the price has none, so the min/max builders can read
     * estimation fields without a null check on the object itself.
     */
    val estimation: Estimation = price.estimation ?: Estimation()
    /**
     * Created once at construction, so getCurrencyItems returns the same currency flow on every
     * call instead of building a new picker.
     */
    private var currencyItemFlow = formHelper.createCurrencyFlow(price.currency)
    /**
     * Running values parsed from the inputs (empty or unparsable text counts as 0.0); they start
     * from the Price so sums are right before any edit, e.g. price 100000 and buyer commission
     * 5000 give a DEFAULT sum of 105000.
     */
    var priceValue: Double = price.value ?: 0.0
    var commissionBuyerValue: Double = price.commissionBuyer ?: 0.0
    /**
     * Only the tenant-amount input rewrites this value, and the LIFE_ANNUITY sum reads it together
     * with priceValue.
     */
    var tenantAmountValue: Double = price.tenantAmount ?: 0.0

    // Input item id -> kind of displayed price shown in that input
    private var displayPriceHash = mutableMapOf<Int, DisplayedPrice>()

    /**
     * Form ids of the inputs built below; -1 means the matching builder has not yet run on this
     * instance, and each later call overwrites the id with that of the newest input.
     */
    var priceOnRequestItemId = -1
    var inventoryItemId = -1
    var depositItemId = -1
    var transferTaxItemId = -1
    var contributionItemId = -1
    var priceSellerItemId = -1
    var negotiableItemId = -1
    var provisionValueItemId = -1
    var saleValueMaxItemId = -1
    var minBidItemId = -1
    var buyerRateItemId = -1
    var ownerCommissionItemId = -1
    var ownerRateItemId = -1
    var displayPriceMinItemId = -1
    var displayPriceMaxItemId = -1
    var tenantAmountLifeAnnuityItemId = -1
    var tenantAmountPriceItemId = -1

    /**
     * The currency item sits under its own label; other builders read formHelper.currentCurrency
     * for their suffix at the moment they run.
     */
    fun getCurrencyItems(): List<StateFlow<FormItem>> = listOf(
        form.createSpace(32),
        formHelper.createLabel(Labels.currency),
        form.createSpace(16),
        currencyItemFlow,
    )

    /**
     * Each call makes a new price input; getPriceItems, getPriceItemsDouble and
     * getStartingPriceItems all share it, so whichever of these inputs is edited sets priceValue.
     * The unmapped input goes into listItemsWithCurrency, and the mapped flow is returned.
     */
    private fun createPriceItem(): StateFlow<FormInput> {
        return form.createInput(
            data = InputData.default(
                text = price.value.formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 18, 15, 2),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }.mapState(scope) { priceItem ->
            priceValue = priceItem.data.text?.formatDouble() ?: 0.0
            // On each new value of the input, all three displayed-price kinds are recomputed from
            // the fresh priceValue and the current running values: with price 200000, buyer
            // commission 8000 and tenant amount 1200, DEFAULT shows 208000, LIFE_ANNUITY 201200
            // and AUCTION 200000.
            updateDisplayPrice(DisplayedPrice.DEFAULT, priceValue + commissionBuyerValue)
            updateDisplayPrice(DisplayedPrice.LIFE_ANNUITY, priceValue + tenantAmountValue)
            updateDisplayPrice(DisplayedPrice.AUCTION, priceValue)
            priceItem
        }
    }

    /**
     * Single price input under the caller's label; its id is not recorded, so its value is reached
     * only through priceValue.
     */
    fun getPriceItems(entry: LabelEntry): List<StateFlow<FormItem>> = listOf(
        form.createSpace(32),
        formHelper.createLabel(entry),
        form.createSpace(16),
        createPriceItem()
    )

    /**
     * Min/max variant: the min input is the shared price input, while the max input is a
     * whole-number field fed from price.max and does not affect any displayed price.
     */
    fun getPriceItemsDouble(entry: LabelEntry): List<StateFlow<FormItem>> {
        val saleValueMaxItem = form.createInput(
            data = InputData.default(
                text = price.max.formatToString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        // The id is read from the item's current state right after creation, before the list is
        // returned.
        saleValueMaxItemId = saleValueMaxItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(entry),
            form.createSpace(16),
            form.createLabel(
                LabelData(
                    label = formHelper.getDictionaryLabelUseCase(Labels.min),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(8),
            createPriceItem(),
            form.createSpace(16),
            form.createLabel(
                LabelData(
                    label = formHelper.getDictionaryLabelUseCase(Labels.max),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(8),
            saleValueMaxItem
        )
    }

    /**
     * The seller amount is converted to Double only so it can pass through formatToString like the
     * other decimal inputs.
     */
    fun getNetSellerItems(): List<StateFlow<FormItem>> {
        val priceSellerItem = form.createInput(
            data = InputData.default(
                text = price.seller?.toDouble().formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 18, 15, 2),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        // The net seller input takes part in no sum; its value is reached only through this id.
        priceSellerItemId = priceSellerItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.net_seller),
            form.createSpace(16),
            priceSellerItem,
        )
    }

    /**
     * The switch starts checked only when price.hide is exactly the string "1"; any other value,
     * null included, leaves it unchecked.
     */
    fun getPriceOnRequestItems(): List<StateFlow<FormItem>> = form.createSwitch(
        label = formHelper.getDictionaryLabelUseCase(Labels.price_on_request),
        isChecked = price.hide == "1"
    ).let { priceOnRequestItem ->
        priceOnRequestItemId = priceOnRequestItem.value.id
        // No label item is added here: the switch carries its own dictionary label.
        listOf(
            form.createSpace(32),
            priceOnRequestItem
        )
    }

    /**
     * Whole-number field (NUMBER keyboard, 15 digits, none after the comma) whose starting text is
     * price.negotiable's toString, so a null value leaves the text null.
     */
    fun getNegotiableItems(): List<StateFlow<FormItem>> {
        val priceNegotiableItem = form.createInput(
            data = InputData.default(
                text = price.negotiable?.toString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        negotiableItemId = priceNegotiableItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.negotiable_price),
            form.createSpace(16),
            priceNegotiableItem
        )
    }

    /**
     * Unlike the negotiable and contribution inputs, a missing transfer tax starts as an empty
     * string rather than null.
     */
    fun getTransferItems(): List<StateFlow<FormItem>> {
        val saleTransferItem = form.createInput(
            data = InputData.default(
                text = price.transferTax?.toString() ?: "",
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        transferTaxItemId = saleTransferItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.transfer_tax),
            form.createSpace(16),
            saleTransferItem
        )
    }

    /**
     * The picker's label is looked up in CatalogList for the stored period, and its value is the
     * period as text or an empty string when none is set; no id is recorded for it.
     */
    fun getPeriodItems(): List<StateFlow<FormItem>> {
        val scaleItems = mutableListOf<StateFlow<FormItem>>()
        scaleItems.add(form.createSpace(32))
        scaleItems.add(formHelper.createLabel(Labels.period))
        scaleItems.add(form.createSpace(16))
        scaleItems.add(
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.PERIOD, price.period),
                    config = PickerValue.Single(
                        value = price.period?.toString() ?: "",
                        type = PickerType.PERIOD
                    )
                )
            )
        )
        return scaleItems
    }

    /**
     * The suffix is the literal "%s/" followed by a line break and the capitalised month label
     * rather than currency alone, yet the input is still added to listItemsWithCurrency.
     */
    fun getProvisionItems(): List<StateFlow<FormItem>> {
        val priceProvisionItem = form.createInput(
            data = InputData.default(
                text = price.fees.formatToString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    maxLength = 18,
                    nbCharsBeforeComma = 15,
                    nbCharsAfterComma = 2
                ),
                textSuffix = "%s/\n${formHelper.getDictionaryLabelUseCase(Labels.month_capitalized)}"
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        // Named arguments show the positional EditParams used elsewhere: keyboard, maxLength,
        // digits before the comma, digits after it.
        provisionValueItemId = priceProvisionItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.provision),
            form.createSpace(16),
            priceProvisionItem
        )
    }

    /**
     * Deposit and inventory inputs accept up to 15 digits before the comma and 2 after, and take
     * part in no sum.
     */
    fun getDepositItems(): List<StateFlow<FormItem>> {
        val saleDepositItem = form.createInput(
            data = InputData.default(
                text = price.deposit.formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 18, 15, 2),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        depositItemId = saleDepositItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.deposit),
            form.createSpace(16),
            saleDepositItem
        )
    }

    fun getInventoryItems(): List<StateFlow<FormItem>> {
        val saleInventoryItem = form.createInput(
            data = InputData.default(
                text = price.inventory.formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 18, 15, 2),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        inventoryItemId = saleInventoryItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.inventory),
            form.createSpace(16),
            saleInventoryItem
        )
    }

    /**
     * The contribution starts from price.contribution's toString, so a null contribution leaves
     * the text null.
     */
    fun getContributionItems(): List<StateFlow<FormItem>> {
        val salePriceContributionItem = form.createInput(
            data = InputData.default(
                text = price.contribution?.toString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        contributionItemId = salePriceContributionItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.price_contribution),
            form.createSpace(16),
            salePriceContributionItem
        )
    }

    /**
     * Each new value of the tenant amount updates tenantAmountValue, refreshes every LIFE_ANNUITY
     * displayed price, and copies the amount into the input whose id is in
     * tenantAmountLifeAnnuityItemId when the form finds one that is a FormInput.
     */
    fun getTenantAmountItems(): List<StateFlow<FormItem>> {
        val priceValueLifeAnnuityItem = form.createInput(
            data = InputData.default(
                text = price.tenantAmount.formatToString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).mapState(scope) { tenantAmountItem ->
            tenantAmountValue = tenantAmountItem.data.text?.formatDouble() ?: 0.0
            // Example: price 150000 and tenant amount 900 make every LIFE_ANNUITY displayed price
            // show the formatted 150900.
            updateDisplayPrice(DisplayedPrice.LIFE_ANNUITY, priceValue + tenantAmountValue)
            // The copy goes through tryEmit on the found item's flow, carrying over every field of
            // the existing FormInput except the text.
            form.getFlowItem(id = tenantAmountLifeAnnuityItemId)?.let { flowItem ->
                val item = flowItem.value
                if (item is FormInput) {
                    flowItem.tryEmit(item.copy(data = item.data.copy(text = tenantAmountValue.formatToString())))
                }
            }
            tenantAmountItem
        }.also { formHelper.listItemsWithCurrency.add(it) }
        // The id is taken from the mapped flow, which is also the one added to
        // listItemsWithCurrency here.
        tenantAmountPriceItemId = priceValueLifeAnnuityItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.pension),
            form.createSpace(16),
            priceValueLifeAnnuityItem
        )
    }

    /**
     * The starting price is the auction's price: it is the shared price input, so it reads the
     * price as its starting text and each edit sets priceValue.
     */
    fun getStartingPriceItems(): List<StateFlow<FormItem>> {
        val priceValueLifeAnnuityItem = createPriceItem()
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.starting_price),
            form.createSpace(16),
            priceValueLifeAnnuityItem
        )
    }

    /**
     * The minimum bid text is copied straight from auction.bidMin without formatToString, and its
     * field allows at most 10 characters.
     */
    fun getMinBidItems(): List<StateFlow<FormItem>> {
        val minimumBidItem = form.createInput(
            data = InputData.default(
                text = auction.bidMin,
                editParams = EditParams(KeyboardType.NUMBER, 10, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        minBidItemId = minimumBidItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.minimum_bid),
            form.createSpace(16),
            minimumBidItem
        )
    }

    /**
     * Each call builds a new buyer-commission input; every new value resets commissionBuyerValue
     * and refreshes only DEFAULT displayed prices, since the other two sums leave the buyer
     * commission out.
     */
    private fun createCommissionBuyerItem(): StateFlow<FormInput> = form.createInput(
        data = InputData.default(
            text = price.commissionBuyer.formatToString(),
            editParams = EditParams(KeyboardType.DECIMAL, 18, 15, 2),
            textSuffix = formHelper.currentCurrency
        )
    ).also { formHelper.listItemsWithCurrency.add(it) }.mapState(scope) { commissionBuyerItem ->
        commissionBuyerValue = commissionBuyerItem.data.text?.formatDouble() ?: 0.0
        // Example: with priceValue 90000, typing 4500 here makes the DEFAULT displayed price show
        // 94500.
        updateDisplayPrice(DisplayedPrice.DEFAULT, priceValue + commissionBuyerValue)
        commissionBuyerItem
    }

    /**
     * The owner commission takes part in no sum; only its id is recorded so the input can be found
     * through the form.
     */
    private fun createCommissionOwnerItem(): StateFlow<FormInput> {
        val saleCommissionItem = form.createInput(
            data = InputData.default(
                text = price.commissionOwner.formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 18, 15, 2),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        ownerCommissionItemId = saleCommissionItem.value.id
        return saleCommissionItem
    }

    /**
     * Buyer commission alone, under the caller's label; the linked variant below reuses the same
     * builder.
     */
    fun getCommissionBuyerItems(entry: LabelEntry): List<StateFlow<FormItem>> = listOf(
            form.createSpace(32),
            formHelper.createLabel(entry),
            form.createSpace(16),
            createCommissionBuyerItem()
        )

    fun getCommissionOwnerItems(): List<StateFlow<FormItem>> = listOf(
        form.createSpace(32),
        formHelper.createLabel(Labels.sellers_commission),
        form.createSpace(16),
        createCommissionOwnerItem()
    )

    /**
     * Builds a buyer pair and an owner pair, each an amount input and a percentage-rate input
     * joined by a link icon separator. The two coroutines on uiDispatcher receive each amount/rate
     * pair and this helper; the rate inputs are not added to listItemsWithCurrency because their
     * suffix is "%".
     */
    fun getLinkBuyerOwnerItems(buyerEntry: LabelEntry, ownerEntry: LabelEntry): List<StateFlow<FormItem>> {
        val saleCommissionBuyer = createCommissionBuyerItem()
        val saleBuyerCommissionRate = form.createInput(
            data = InputData.default(
                text = price.commissionBuyerRate.formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 14, 8, 5, 100),
                textSuffix = "%"
            )
        )
        // The rate fields take up to 8 digits before the comma and 5 after, within 14 characters.
        buyerRateItemId = saleBuyerCommissionRate.value.id
        // Also sets ownerCommissionItemId, replacing any id stored by an earlier
        // getCommissionOwnerItems call.
        val saleCommissionOwner = createCommissionOwnerItem()
        val saleOwnerCommissionRate = form.createInput(
            data = InputData.default(
                text = price.commissionOwnerRate.formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 14, 8, 5, 100),
                textSuffix = "%"
            )
        )
        ownerRateItemId = saleOwnerCommissionRate.value.id
        // Both coroutines are launched before the items are returned, so they start with the
        // inputs as first built.
        scope.launch(
            uiDispatcher,
            block = PriceHelperGetLinkBuyerOwnerItemsClosure(saleCommissionBuyer, saleBuyerCommissionRate, this)
        )
        scope.launch(
            uiDispatcher,
            block = PriceHelperGetLinkBuyerOwnerItemsClosure2(saleCommissionOwner, saleOwnerCommissionRate, this)
        )
        // Layout: buyer label, amount, link icon, rate, then the same four for the owner.
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(buyerEntry),
            form.createSpace(16),
            saleCommissionBuyer,
            form.createSpace(8),
            form.createSeparator(IconConfig(IconSet.LINK, ColorSet.Label.PRIMARY_DARK)),
            form.createSpace(8),
            saleBuyerCommissionRate,
            form.createSpace(32),
            formHelper.createLabel(ownerEntry),
            form.createSpace(16),
            saleCommissionOwner,
            form.createSpace(8),
            form.createSeparator(IconConfig(IconSet.LINK, ColorSet.Label.PRIMARY_DARK)),
            form.createSpace(8),
            saleOwnerCommissionRate,
        )
    }

    /**
     * Only inputs registered in displayPriceHash with this exact kind are rewritten; when none is
     * registered, or the form has no item for an id, nothing happens. The new text is pushed with
     * tryEmit, keeping every other field of the current input.
     */
    private fun updateDisplayPrice(type: DisplayedPrice, newValue: Double) {
        displayPriceHash.filter { it.value == type }.forEach { hash ->
            form.getFlowItem(id = hash.key)?.let { flowItem ->
                val item = flowItem.value
                if (item is FormInput) {
                    flowItem.tryEmit(item.copy(data = item.data.copy(text = newValue.formatToString())))
                }
            }
        }
    }

    /**
     * The starting text uses the Price's stored fields, not the running values, so an input built
     * after edits still starts from the original sum; it moves to the live sum at the next edit of
     * a source input. Example: price 80000 with buyer commission 2000 starts DEFAULT at 82000,
     * while AUCTION starts at 80000.
     */
    fun getDisplayedPriceSimpleItems(type: DisplayedPrice): List<StateFlow<FormItem>> {
        val value = (price.value ?: 0.0) + when (type) {
            DisplayedPrice.DEFAULT -> price.commissionBuyer ?: 0.0
            DisplayedPrice.LIFE_ANNUITY -> price.tenantAmount ?: 0.0
            DisplayedPrice.AUCTION -> 0.0
        }
        val saleDisplayedPriceItem = form.createInput(
            data = InputData.default(
                text = value.formatToString(),
                editParams = EditParams(KeyboardType.DECIMAL, 14, 8, 5, 100),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        // Registering the id here is what lets updateDisplayPrice find this input; several inputs
        // may share one kind, and all of them are updated together.
        displayPriceHash[saleDisplayedPriceItem.value.id] = type
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.price_displayed),
            form.createSpace(16),
            saleDisplayedPriceItem
        )
    }

    /**
     * Displayed range built from the estimation: missing bounds start at 0.0, and the ids are
     * recorded so both inputs can be found through the form later.
     */
    fun getDisplayedPriceDoubleItems(): List<StateFlow<FormItem>> {
        val minItem = form.createInput(
            data = InputData.default(
                text = (estimation.min?.toDouble() ?: 0.0).formatToString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).also { formHelper.listItemsWithCurrency.add(it) }
        displayPriceMinItemId = minItem.value.id
        // The max input's suffix is cleared by the copy, so it starts without the currency text
        // shown on the min input.
        val maxItem = form.createInput(
            data = InputData.default(
                text = (estimation.max?.toDouble() ?: 0.0).formatToString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            ).copy(textSuffix = null)
        ).also { formHelper.listItemsWithCurrency.add(it) }
        displayPriceMaxItemId = maxItem.value.id
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.price_displayed),
            form.createSpace(16),
            form.createSpace(8),
            form.createLabel(
                LabelData(
                    label = formHelper.getDictionaryLabelUseCase(Labels.min),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(8),
            minItem,
            form.createSpace(8),
            form.createLabel(
                LabelData(
                    label = formHelper.getDictionaryLabelUseCase(Labels.max),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(8),
            maxItem
        )
    }

    /**
     * Evaluated range from the same estimation as the displayed range, but missing bounds are
     * passed to formatToString as null rather than 0.0, and no ids are recorded.
     */
    fun getEvaluatedPriceItems(): List<StateFlow<FormItem>> {
        val maxItem = form.createInput(
            data = InputData.default(
                text = estimation.max?.toDouble().formatToString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        )
        // The max input is built first, but it is added to listItemsWithCurrency after the min
        // input and placed after it in the returned list.
        val minItem = form.createInput(
            data = InputData.default(
                text = estimation.min?.toDouble().formatToString(),
                editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
                textSuffix = formHelper.currentCurrency
            )
        ).also {
            formHelper.listItemsWithCurrency.add(it)
        }.also { formHelper.listItemsWithCurrency.add(maxItem) }
        return listOf(
            form.createSpace(32),
            formHelper.createLabel(Labels.evaluated_price),
            form.createSpace(16),
            form.createLabel(
                LabelData(
                    label = formHelper.getDictionaryLabelUseCase(Labels.min),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(16),
            minItem,
            form.createSpace(16),
            form.createLabel(
                LabelData(
                    label = formHelper.getDictionaryLabelUseCase(Labels.max),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(16),
            maxItem,
        )
    }

    /**
     * Kind of sum a displayed-price input shows: DEFAULT is price plus buyer commission,
     * LIFE_ANNUITY is price plus tenant amount, and AUCTION is the price alone.
     */
    enum class DisplayedPrice {
        DEFAULT,
        LIFE_ANNUITY,
        AUCTION
    }
}
