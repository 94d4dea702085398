/*
 * Builds the price section of a product edition form and converts its state back into Price and
 * Auction models. PriceController asks a PriceHelper, built from the same scope, form helper,
 * price and auction, for groups of form items. It joins those groups into six blocs for sale, unit
 * sale, rental, seasonal rental, life annuity and auction, and records each bloc's id. On save it
 * reads values from the shared FormController using item ids held by PriceHelper, and takes some
 * values from PriceHelper's own state instead.
 */
package com.cynelia.app.screen.main.products.edition.general.price

import com.cynelia.app.datas.model.db.product.Auction
import com.cynelia.app.datas.model.db.product.Price
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.extensions.formatLong
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.form.FormEditionHelper
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The scope, price and auction parameters are not kept as fields; they are only handed to
 * PriceHelper, which supplies the items and some of the saved values.
 */
class PriceController(
    scope: CoroutineScope,
    private val formHelper: FormEditionHelper,
    price: Price,
    auction: Auction,

    ) {
    /**
     * Blocs are created on this same FormController and savePrice reads from it, so both work on
     * one form state.
     */
    private val form: FormController = formHelper.form
    private val priceHelper = PriceHelper(scope, formHelper, price, auction)

    /**
     * Each bloc id stays -1 until getPriceBlocs assigns it, and is overwritten with a new id on
     * every later call.
     */
    var saleBlocId = -1
    var saleUnitBlocId = -1
    var rentalBlocId = -1
    var rentalSeasonBlocId = -1
    var lifeAnnuityBlocId = -1
    var auctionBlocId = -1

    /**
     * Every call creates six new blocs, all with the price_capitalized label, and returns them in
     * the same order as the id fields above.
     */
    fun getPriceBlocs(): List<FormBlocFlow> {
        // The items argument is evaluated before createBlocProvider runs, so listItemsSale and its
        // PriceHelper calls happen first.
        val priceBloc = form.createBlocProvider(
            label = formHelper.getDictionaryLabelUseCase(
                Dictionary.Labels.price_capitalized
            ), items = listItemsSale()
        )
        saleBlocId = priceBloc.id

        val priceUnitBloc = form.createBlocProvider(
            label = formHelper.getDictionaryLabelUseCase(
                Dictionary.Labels.price_capitalized
            ), items = listItemsSaleUnit()
        )
        saleUnitBlocId = priceUnitBloc.id

        val priceRentBloc = form.createBlocProvider(
            label = formHelper.getDictionaryLabelUseCase(
                Dictionary.Labels.price_capitalized
            ), items = listItemsRental()
        )
        rentalBlocId = priceRentBloc.id

        val priceRentSeasonBloc = form.createBlocProvider(
            label = formHelper.getDictionaryLabelUseCase(
                Dictionary.Labels.price_capitalized
            ), items = listItemsRentalSeason()
        )
        rentalSeasonBlocId = priceRentSeasonBloc.id

        val priceLifeAnnuityBloc = form.createBlocProvider(
            label = formHelper.getDictionaryLabelUseCase(
                Dictionary.Labels.price_capitalized
            ), items = listItemsLifeAnnuity()
        )
        lifeAnnuityBlocId = priceLifeAnnuityBloc.id

        val auctionBloc = form.createBlocProvider(
            label = formHelper.getDictionaryLabelUseCase(
                Dictionary.Labels.price_capitalized
            ), items = listItemsAuction()
        )
        this.auctionBlocId = auctionBloc.id

        return listOf(
            priceBloc,
            priceUnitBloc,
            priceRentBloc,
            priceRentSeasonBloc,
            priceLifeAnnuityBloc,
            auctionBloc
        )
    }

    /**
     * Builds the saved price from the current form state: each field is read from its input item,
     * and the result is a copy of price with those fields replaced. An empty input yields null, as
     * does a zero buyer commission or estimation bound (PriceHelper shows 0 for those when unset),
     * so that field is cleared rather than kept at its old value.
     */
    fun savePrice(price: Price): Price {

        // Taken from PriceHelper's state rather than read from an input item.
        val value = priceHelper.priceValue
        // Fields read this way follow one pattern: a null or empty input gives null, and anything
        // else is parsed with formatDouble. For example, "" becomes null, which clears max in the
        // copy below.
        val saleValueMax = form.getInputValue(priceHelper.saleValueMaxItemId)?.takeIf { it.isNotEmpty() }?.formatDouble()
        val provision = form.getInputValue(priceHelper.provisionValueItemId)?.takeIf { it.isNotEmpty() }?.formatDouble()
        // The period is found by picker type rather than by item id; with no selection the safe
        // call gives null.
        val period = form.getPickerSingleValue(PickerType.PERIOD)?.formatInt()
        // Stored as the string "1" or "0", never null, so hide is always overwritten.
        val onRequest = if (form.getSwitchValue(priceHelper.priceOnRequestItemId)) "1" else "0"
        val guaranteedRent = form.getInputValue(priceHelper.inventoryItemId)?.takeIf { it.isNotEmpty() }?.formatDouble()
        val advance = form.getInputValue(priceHelper.depositItemId)?.takeIf { it.isNotEmpty() }?.formatDouble()
        // The currency comes from the form helper, not from an item in this form.
        val currency = formHelper.currentCurrency
        val commissionBuyerValue = priceHelper.commissionBuyerValue.takeIf { it != 0.0 }
        // The local names do not match the target fields: this buyer rate goes to
        // commissionBuyerRate. Below, the seller value goes to commissionOwner and
        // commissionBuyerUnit, read from the owner rate item, goes to commissionOwnerRate.
        val commissionBuyer = form.getInputValue(priceHelper.buyerRateItemId)?.takeIf { it.isNotEmpty() }?.formatDouble()
        val commissionSeller =
            form.getInputValue(priceHelper.ownerCommissionItemId)?.takeIf { it.isNotEmpty() }?.formatDouble()
        val commissionBuyerUnit = form.getInputValue(priceHelper.ownerRateItemId)?.takeIf { it.isNotEmpty() }?.formatDouble()
        // The transfer tax input is parsed as an Int, not a Double.
        val disclosedCharges =
            form.getInputValue(priceHelper.transferTaxItemId)?.takeIf { it.isNotEmpty() }?.formatInt()
        val annuityLife = form.getInputValue(priceHelper.contributionItemId)?.takeIf { it.isNotEmpty() }?.formatInt()
        val tenantAmountValue = priceHelper.tenantAmountValue
        // This seller value is parsed with formatLong and saved as seller.
        val sellingPriceSecondView =
            form.getInputValue(priceHelper.priceSellerItemId)?.takeIf { it.isNotEmpty() }?.formatLong()
        val negotiable = form.getInputValue(priceHelper.negotiableItemId)?.takeIf { it.isNotEmpty() }?.formatInt()
        // Only min and max of this estimation are replaced below; its other fields are kept as
        // PriceHelper holds them.
        val estimation = priceHelper.estimation

        // Unlike the fields above, there is no empty-string check; the raw input goes straight to
        // formatLong, and the zero filter applies to the parsed result.
        val minPrice =
            form.getInputValue(priceHelper.displayPriceMinItemId)?.formatLong()?.takeIf { it != 0L }
        val maxPrice =
            form.getInputValue(priceHelper.displayPriceMaxItemId)?.formatLong()?.takeIf { it != 0L }

        // copy keeps every Price field not listed here. Each listed field is overwritten even when
        // its new value is null, so a cleared input removes the stored value.
        return price.copy(
            value = value,
            max = saleValueMax,
            fees = provision,
            period = period,
            hide = onRequest,
            inventory = guaranteedRent,
            deposit = advance,
            currency = currency,
            commissionBuyer = commissionBuyerValue,
            commissionBuyerRate = commissionBuyer,
            commissionOwner = commissionSeller,
            commissionOwnerRate = commissionBuyerUnit,
            transferTax = disclosedCharges,
            contribution = annuityLife,
            tenantAmount = tenantAmountValue,
            seller = sellingPriceSecondView,
            negotiable = negotiable,
            estimation = estimation.copy(
                min = minPrice, max = maxPrice
            )
        )
    }

    /**
     * Only bidMin changes. It receives the input value as read, without the empty check or parsing
     * that savePrice applies.
     */
    fun saveAuction(auction: Auction): Auction {
        return auction.copy(
            bidMin = form.getInputValue(priceHelper.minBidItemId)
        )
    }

    /**
     * Writes into PriceHelper's mutable field, so the helper can use an item id that the caller
     * supplies.
     */
    fun setTenantAmountLifeAnnuityItemId(itemId: Int) {
        priceHelper.tenantAmountLifeAnnuityItemId = itemId
    }

    /**
     * Exposes PriceHelper's tenant amount price item id to callers.
     */
    fun getTenantAmountItemPriceId() = priceHelper.tenantAmountPriceItemId

    /**
     * Sale items start with the currency items, then use the double price and double displayed
     * price variants, plus linked buyer and seller commission, net seller and transfer items.
     */
    private fun listItemsSale(): List<StateFlow<FormItem>> {
        val items = priceHelper.getCurrencyItems() +
                priceHelper.getPriceItemsDouble(Dictionary.Labels.sale_price) +
                priceHelper.getLinkBuyerOwnerItems(
                    Dictionary.Labels.buyers_commission, Dictionary.Labels.sellers_commission
                ) +
                priceHelper.getNetSellerItems() +
                priceHelper.getDisplayedPriceDoubleItems() +
                priceHelper.getPriceOnRequestItems() +
                priceHelper.getNegotiableItems() +
                priceHelper.getEvaluatedPriceItems() +
                priceHelper.getTransferItems()

        return items.toList()
    }

    /**
     * Same as the sale list except that it uses single price items and the DEFAULT simple
     * displayed price.
     */
    private fun listItemsSaleUnit(): List<StateFlow<FormItem>> {
        val items = priceHelper.getCurrencyItems() +
                priceHelper.getPriceItems(Dictionary.Labels.sale_price) +
                priceHelper.getLinkBuyerOwnerItems(
                    Dictionary.Labels.buyers_commission, Dictionary.Labels.sellers_commission
                ) +
                priceHelper.getNetSellerItems() +
                priceHelper.getDisplayedPriceSimpleItems(PriceHelper.DisplayedPrice.DEFAULT) +
                priceHelper.getPriceOnRequestItems() +
                priceHelper.getNegotiableItems() +
                priceHelper.getEvaluatedPriceItems() +
                priceHelper.getTransferItems()

        return items.toList()
    }

    /**
     * The rental list uses separate tenant and owner commission items instead of the linked pair.
     * It adds period, provision, deposit and inventory items and has no transfer items.
     */
    private fun listItemsRental(): List<StateFlow<FormItem>> {
        val items = priceHelper.getCurrencyItems() +
                priceHelper.getPriceItems(Dictionary.Labels.rental_price) +
                priceHelper.getPeriodItems() +
                priceHelper.getProvisionItems() +
                priceHelper.getCommissionBuyerItems(Dictionary.Labels.tenants_commission) +
                priceHelper.getCommissionOwnerItems() +
                priceHelper.getDepositItems() +
                priceHelper.getInventoryItems() +
                priceHelper.getDisplayedPriceSimpleItems(PriceHelper.DisplayedPrice.DEFAULT) +
                priceHelper.getPriceOnRequestItems() +
                priceHelper.getNegotiableItems() +
                priceHelper.getEvaluatedPriceItems()

        return items.toList()
    }

    /**
     * The seasonal rental list uses double price items and the linked tenant and seller commission
     * pair. It has deposit items but no inventory or transfer items.
     */
    private fun listItemsRentalSeason(): List<StateFlow<FormItem>> {
        val items = priceHelper.getCurrencyItems() +
                priceHelper.getPriceItemsDouble(Dictionary.Labels.rental_price) +
                priceHelper.getPeriodItems() +
                priceHelper.getProvisionItems() +
                priceHelper.getLinkBuyerOwnerItems(
                    Dictionary.Labels.tenants_commission, Dictionary.Labels.sellers_commission
                ) +
                priceHelper.getDepositItems() +
                priceHelper.getDisplayedPriceSimpleItems(PriceHelper.DisplayedPrice.DEFAULT) +
                priceHelper.getPriceOnRequestItems() +
                priceHelper.getNegotiableItems() +
                priceHelper.getEvaluatedPriceItems()

        return items.toList()
    }

    /**
     * The life annuity list labels the price as market value, adds contribution and tenant amount
     * items, and uses the LIFE_ANNUITY displayed price mode.
     */
    private fun listItemsLifeAnnuity(): List<StateFlow<FormItem>> {
        val items = priceHelper.getCurrencyItems() +
                priceHelper.getPriceItems(Dictionary.Labels.market_value) +
                priceHelper.getContributionItems() +
                priceHelper.getTenantAmountItems() +
                priceHelper.getCommissionBuyerItems(Dictionary.Labels.buyers_commission) +
                priceHelper.getCommissionOwnerItems() +
                priceHelper.getDisplayedPriceSimpleItems(PriceHelper.DisplayedPrice.LIFE_ANNUITY) +
                priceHelper.getPriceOnRequestItems() +
                priceHelper.getNegotiableItems() +
                priceHelper.getEvaluatedPriceItems() +
                priceHelper.getTransferItems()

        return items.toList()
    }

    /**
     * The auction list replaces the price items with starting price and minimum bid items, whose
     * value saveAuction reads, and uses the AUCTION displayed price mode.
     */
    private fun listItemsAuction(): List<StateFlow<FormItem>> {
        val items = priceHelper.getCurrencyItems() +
                priceHelper.getStartingPriceItems() +
                priceHelper.getMinBidItems() +
                priceHelper.getDepositItems() +
                priceHelper.getCommissionBuyerItems(Dictionary.Labels.buyers_commission) +
                priceHelper.getCommissionOwnerItems() +
                priceHelper.getDisplayedPriceSimpleItems(PriceHelper.DisplayedPrice.AUCTION) +
                priceHelper.getPriceOnRequestItems() +
                priceHelper.getNegotiableItems() +
                priceHelper.getEvaluatedPriceItems() +
                priceHelper.getTransferItems()

        return items.toList()
    }
}
