/*
 * Edits a product's proximities as check items grouped into four blocs: transport, education, shop
 * and service, and leisure and sport. onProductUpdated loads a working list with at most one entry
 * per type id and rebuilds the form. Each item updates that list through the onProximityEdited
 * callback, and unchecking an item removes its entry. saveProduct copies the working list into the
 * product it is given, so it includes every edit made since the last onProductUpdated.
 */
package com.cynelia.app.screen.main.products.edition.proximity

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.Proximity
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.item.CheckValue
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ProductProximityEditionController(scope: CoroutineScope): BaseFormController<Unit, Unit, Unit>(scope), ProductEditionController.ProductEditionInterface {
    private lateinit var product: Product
    /**
     * Working copy of the product's proximities, keyed in practice by typeId; both the item
     * callbacks and saveProduct read or replace it.
     */
    private var proximityList = emptyList<Proximity>().toMutableList()
    /**
     * Loaded once when the controller is built. It must hold every id listed in
     * SharedCommon.Proximity, because listItems looks each one up with first.
     */
    private val listCatalogProximity: List<GetLabelsByProperty> =
        GetListLabelByPropertyUseCase().invoke("property_proximity")

    override fun tabCanBeDisplayed(): Boolean = true

    override fun onProductUpdated(productUpdated: Product?) {
        // A null update keeps the previous product and list unchanged.
        if (productUpdated == null) return
        product = productUpdated
        // Entries without a typeId are dropped, and duplicates keep their first occurrence. For
        // example, typeIds [3, null, 3, 5] become [3, 5].
        proximityList = productUpdated.proximities.filter { it.typeId != null }.distinctBy { it.typeId }.toMutableList()
        // Runs after the list is set, because listItems reads it to choose initial values and
        // check states.
        initialize()
    }

    override fun saveProduct(saveProduct: Product): Product {
        return saveProduct.copy(
            proximities = proximityList.toList()
        )
    }

    fun initialize() {
        // Replaces all existing blocs; only the transport bloc gets the top design.
        form.submitBlocs(
            listOf(
                form.createBlocProvider(
                    title = getDictionary(Dictionary.Labels.transport),
                    design = FormBlocDesign.top(),
                    items = listItems(SharedCommon.Proximity.listTransport)
                ),
                form.createBlocProvider(
                    title = getDictionary(Dictionary.Labels.education),
                    items = listItems(SharedCommon.Proximity.listEducation)
                ),
                form.createBlocProvider(
                    title = getDictionary(Dictionary.Labels.shop_and_service),
                    items = listItems(SharedCommon.Proximity.listShopService)
                ),
                form.createBlocProvider(
                    title = getDictionary(Dictionary.Labels.leisure_and_sport),
                    items = listItems(SharedCommon.Proximity.listLeisureSport)
                )
            ).toList()
        )
    }

    private fun listItems(listId: List<Int>): List<StateFlow<FormItem>> {
        return listId.map { id ->
            val name = listCatalogProximity.first { it.id == id }.name

            // When no entry exists, the item edits a fresh Proximity(id) that is not added to the
            // list until onProximityEdited receives it.
            val proximity = proximityList.firstOrNull{ it.typeId == id }

            val checkData = CheckData(
                checkValue = CheckValue.Proximity(
                    value = proximity?:Proximity(id),
                    title = name,
                    onProximityEdited = onProximityEdited(),
                ),
                labels = listOf(
                    Choice(
                        id = id.toString(),
                        name = name,
                        iconConfig = IconConfig(
                            icon = SharedCommon.Proximity.getProximityIcon(id),
                            color = ColorSet.Label.SECONDARY
                        )
                    )
                ),
                display = DisplayCheckSet.CHECK,
                disposition = DispositionSet.VERTICAL,
                selectedIds = if (proximity != null) listOf(proximity.typeId.toString())  else emptyList(),
            )

            // forceId makes the item id equal the type id, which the mapState block compares
            // against typeId.
            form.createCheck(
                forceId = id,
                data = checkData
            ).mapState(scope = scope){
                // An unchecked item drops its stored proximity
                if (proximityList.firstOrNull { proximity -> proximity.typeId == it.id } != null && it.data.selectedIds.isEmpty()){
                    // Runs on each emitted state. Checking the item again does not restore the
                    // entry here; only an edit through onProximityEdited adds it.
                    proximityList.removeAll { proximity-> proximity.typeId == it.id }
                }
                it
            }
        }
    }
    
    /**
     * Removes any entry with the same typeId and appends the edited one, so the list keeps one
     * entry per type.
     */
    private fun onProximityEdited(): (Proximity) -> Unit = { proximity ->
        proximityList = proximityList.filter { it.typeId != proximity.typeId }.toMutableList()
        proximityList.add(proximity)
        proximityList.forEach {
            // Prints the whole list to standard output after every edit.
            println("proximity FROM EDIT: $it")
        }
    }
}
