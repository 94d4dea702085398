/*
 * Builds a read-only proximity form for one product that is loaded once at construction. It has
 * four blocs (transport, education, shops and services, leisure and sport), built from fixed id
 * lists. Each id becomes one row, labelled from the "property_proximity" catalog and valued from
 * the product's matching proximity entry.
 */
package com.cynelia.app.screen.main.products.detail.general.proximity

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ProximityController(scope: CoroutineScope, productId: Int) {

    val form = FormController(scope)
    private var product: Product = GetProductByIdUseCase().invoke(productId)
    /**
     * Loaded once. listItems requires every id in the SharedCommon.Proximity lists to have an
     * entry here, because first throws NoSuchElementException when nothing matches.
     */
    private val listCatalogProximity = GetListLabelByPropertyUseCase().invoke("property_proximity")

    /**
     * Runs after the property initializers above, so product and listCatalogProximity are already
     * set when listItems reads them; moving this block above those declarations would break that.
     */
    init {
        initialize()
    }

    fun initialize() {
        form.submitBlocs(
            listOfNotNull(
                form.createBlocProvider(
                    title = form.getDictionary(Dictionary.Labels.transport).uppercase(),
                    items = listItems(SharedCommon.Proximity.listTransport),
                    design = FormBlocDesign.top()
                ),
                form.createBlocProvider(
                    title = form.getDictionary(Dictionary.Labels.education).uppercase(),
                    items = listItems(SharedCommon.Proximity.listEducation)
                ),
                form.createBlocProvider(
                    title = form.getDictionary(Dictionary.Labels.shop_and_service).uppercase(),
                    items = listItems(SharedCommon.Proximity.listShopService)
                ),
                form.createBlocProvider(
                    title = form.getDictionary(Dictionary.Labels.leisure_and_sport).uppercase(),
                    items = listItems(SharedCommon.Proximity.listLeisureSport)
                )
            )
        )
    }

    /**
     * Every id yields a row, even when the product has no proximity of that type or that
     * proximity's length is null: in both cases the value is "-". Otherwise the value is the
     * formatted length, a space, then the LENGTH catalog label for lengthTypeId. Null results of
     * createSafeInfo are dropped before separators are added.
     */
    private fun listItems(listId: List<Int>): List<StateFlow<FormItem>> = listId.map { entry ->
        val catalog = listCatalogProximity.first { it.id == entry }
        val proximity = product.proximities.find { it.typeId == entry }
        form.createSafeInfo(
            InformationData(
                label = catalog.name,
                value = proximity?.length?.let {
                    "${it.formatToString()} ${CatalogList.getLabel(PickerType.LENGTH, proximity.lengthTypeId)}"
                } ?: "-",
                iconLeft = IconConfig(SharedCommon.Proximity.getProximityIcon(specificTypeId = entry))
            )
        )
    }.filterNotNull().let { form.addSeparators(it) }
}
