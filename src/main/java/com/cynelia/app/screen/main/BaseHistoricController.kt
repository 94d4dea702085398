/*
 * Builds the display rows for one history entry in a fixed order: date and time, type and method
 * labels, optional content, co-agency, contact, then the linked properties after a separator.
 * Lookups by id may return null, and the matching block is then left out. Property rows come from
 * getProductItems, which takes the next number from indexExpand for each entry with two or more
 * properties. It reads that entry's open state from listExpandProducts. A number keeps pointing at
 * the same entry only if entries are built in the same order every time.
 */
package com.cynelia.app.screen.main

import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.product.detail.historic.HistoricItem
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.contact.GetCoagencyNullableByIdUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the history tabs (contact, property, request, residence): turns one history entry into
 * its rows. An entry with two or more properties shows the first one and a "+N" row that expands
 * the others; expandable entries are numbered by indexExpand in build order, which each rebuild
 * resets to 0 so the numbers, and so listExpandProducts, stay in step.
 */
abstract class BaseHistoricController<State, Event, Interaction>(scope: CoroutineScope) :
    Controller<State, Event, Interaction>(scope) {

    private val getDictionaryLabel = GetDictionaryLabelUseCase()
    private val getLabel = GetLabelUseCase()
    private val getContactNullableById = GetContactNullableByIdUseCase()
    private val getCoagencyNullableById = GetCoagencyNullableByIdUseCase()
    private val getProductNullableById = GetProductNullableByIdUseCase()
    /**
     * Read once when the controller is built, then used for every product title and price.
     */
    private val language = GetCurrentLanguageUseCase().invoke()

    /** Open state of each expandable entry, by expand index. */
    internal val listExpandProducts: MutableMap<Int, Boolean> = mutableMapOf()

    /** Expand index given to the next entry with two or more properties. */
    internal var indexExpand = 0

    /**
     * An index that was never toggled reads as closed.
     */
    internal fun getExpand(index: Int): Boolean = listExpandProducts[index] ?: false

    @JvmName("getExpandOf") internal fun Int.getExpand(): Boolean = getExpand(this)

    @JvmName("getItemsOf") internal suspend fun Historic.getItems(): List<HistoricItem> = getItems(this)

    internal suspend fun getItems(historic: Historic): List<HistoricItem> {
        val items = mutableListOf<HistoricItem>()
        // Empty times are dropped, so "09:00" and "10:00" give "09:00 - 10:00", while an end of ""
        // gives "09:00".
        val time = listOf(historic.startTime, historic.endTime).filter { it.isNotEmpty() }.joinToString(" - ")
        // The time part is left out when empty, leaving the formatted date alone.
        items += HistoricItem.DateItem(listOf(DateTimeInjector.formatDateTimeApp(historic.startAt), time).filter { it.isNotEmpty() }.joinToString(" "))
        items += HistoricItem.SpaceItem(8)
        items += HistoricItem.TypeMethodItem(getLabel("action_type", historic.typeId), getLabel("action_method", historic.accessId))
        // Content appears only when present and non-empty, with its own 8 spacer like every
        // optional block below.
        historic.content?.takeIf { it.isNotNullOrEmpty() }?.let {
            items += HistoricItem.SpaceItem(8)
            items += HistoricItem.ContentItem(it)
        }
        getCoagencyNullableById(historic.agencyCoId, ContactOpenType.CO_AGENCY_ALL)?.let {
            items += HistoricItem.SpaceItem(8)
            items += HistoricItem.CoAgencyItem(ContactInjector.getContactLabelIfPro(it))
        }
        getContactNullableById(historic.contactId)?.let {
            items += HistoricItem.SpaceItem(8)
            // labelBottom carries the contact name only when categoryId is 2, and is null
            // otherwise.
            items += HistoricItem.ContactItem(
                contactId = it.id,
                labelTop = ContactInjector.getContactLabelIfNotPro(it),
                labelBottom = if (it.categoryId == 2) it.name else null,
                actionsEnabled = ContactInjector.hasActions(it),
            )
        }
        val products = getProductItems(historic.properties)
        // The separator is added only when there is at least one property row.
        if (products.isNotEmpty()) {
            items += HistoricItem.SeparatorItem
            items += products
        }
        return items
    }

    /**
     * No properties give no rows, and one property gives a single row with no expander.
     */
    private suspend fun getProductItems(properties: List<HistoricProduct>): List<HistoricItem> {
        if (properties.isEmpty()) return emptyList()
        if (properties.size == 1) return listOf(getProductItem(properties[0]))

        // Only entries with two or more properties take a number, so single-property entries don't
        // shift the numbering.
        val index = indexExpand++
        val isOpen = getExpand(index)
        // With 4 properties: the first property row, then an ExpandItem "+3" with counter 3 and
        // the pictures of properties 1 and 2; when open, rows for the other three follow. With
        // exactly 2 properties picture2 is "".
        return listOf(
            getProductItem(properties[0]),
            HistoricItem.ExpandItem(
                index = index,
                labelNumber = "+${properties.size - 1}",
                label = getDictionaryLabel(Dictionary.Labels.additional_propertyies),
                picture1 = ProductInjector.getPictureUrl(getProductNullableById(properties[1].propertyId)),
                picture2 = if (properties.size == 2) "" else ProductInjector.getPictureUrl(getProductNullableById(properties[2].propertyId)),
                counter = properties.size - 1,
                isOpen = isOpen,
            ),
        ) + if (isOpen) properties.drop(1).map { getProductItem(it) } else emptyList()
    }

    /**
     * A missing product still yields a row with its propertyId, since the ProductInjector calls
     * receive null; stars fall back to 0 without an assessment.
     */
    private suspend fun getProductItem(historicProduct: HistoricProduct): HistoricItem.ProductItem {
        val product = getProductNullableById(historicProduct.propertyId)
        return HistoricItem.ProductItem(
            productId = historicProduct.propertyId,
            pictureUrl = ProductInjector.getPictureUrl(product),
            title = ProductInjector.getTitle(product, language),
            ref = ProductInjector.getReference(product),
            stars = historicProduct.assessmentId ?: 0,
            status = ProductInjector.getStatus(product?.statusId),
            price = ProductInjector.getPrice(product, language),
        )
    }
}
