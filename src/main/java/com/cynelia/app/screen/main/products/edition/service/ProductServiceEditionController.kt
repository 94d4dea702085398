/*
 * Builds a product edition tab that shows a product's services as check items, with one form bloc
 * per service category, and keeps the edited services in serviceList. onProductUpdated must run
 * first. It stores the product, copies its services into serviceList and builds the blocs. Editing
 * a check replaces that type's service through onServiceEdited, and an emptied check removes it in
 * the mapped state. saveProduct then writes serviceList back into a product copy.
 */
package com.cynelia.app.screen.main.products.edition.service

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.Service
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.item.CheckValue
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyAndValueUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ProductServiceEditionController(scope: CoroutineScope) :
    BaseFormController<Unit, Unit, Unit>(scope),
    ProductEditionController.ProductEditionInterface {

    companion object {
        const val CATEGORY_EQUIPMENTS = 1
        const val CATEGORY_OUTDOOR = 2
        const val CATEGORY_BUILDING = 4
        const val CATEGORY_SECURITY = 5
        const val CATEGORY_SPORT_EQUIPMENTS = 6
    }

    private lateinit var product: Product
    private val getListLabelByPropertyAndValueUseCase = GetListLabelByPropertyAndValueUseCase()
    /**
     * onServiceEdited removes any entry with the same typeId before adding, so edits keep one
     * entry per typeId.
     */
    private var serviceList: MutableList<Service> = mutableListOf()

    override fun tabCanBeDisplayed(): Boolean = true
    override fun onProductUpdated(productUpdated: Product?) {
        // A null product returns early, leaving the previous product, list and form as they were.
        product = productUpdated ?: return
        // The list is a copy, so edits change only serviceList until saveProduct.
        serviceList = productUpdated.services.toMutableList()
        serviceList.forEach {
            println("service onProductUpdated: $it")
        }
        // initialize reads serviceList to preselect checks, so it must run after the list is
        // copied.
        initialize()
    }

    override fun saveProduct(saveProduct: Product): Product {
        // Only services are replaced, with a snapshot of serviceList. The other fields of
        // saveProduct are kept.
        return saveProduct.copy(services = serviceList.toList())
    }

    fun initialize() {
        // Blocs follow this fixed order. Only position 0 (CATEGORY_EQUIPMENTS) gets the top
        // design, and the rest get the default one.
        val blocs = listOf(
            CATEGORY_EQUIPMENTS,
            CATEGORY_OUTDOOR,
            CATEGORY_BUILDING,
            CATEGORY_SECURITY,
            CATEGORY_SPORT_EQUIPMENTS
        ).mapIndexed { position, category ->
            form.createBlocProvider(
                label = CatalogList.getLabel(PickerType.SERVICE_PROPERTY, category),
                design = if (position == 0) FormBlocDesign.top() else FormBlocDesign.default(),
                items = listItems(category)
            )
        }
        form.submitBlocs(blocs.toList())
    }

    private fun listItems(category: Int): List<StateFlow<FormItem>> {
        // Labels come from the category as a string, for example 4 becomes "4". They are sorted by
        // name, and each becomes one check whose id is forced to the label id.
        return getListLabelByPropertyAndValueUseCase(
            property = "property_service",
            nameValue = category.toString()
        )
            .sortedBy { it.name }
            .flatMap { item ->
                listOf(
                    form.createCheck(
                        forceId = item.id,
                        data = CheckData(
                            checkValue = CheckValue.CheckService(
                                value = serviceList.firstOrNull { it.typeId == item.id }
                                    ?: Service(typeId = item.id),
                                title = item.name,
                                onServiceEdited = onServiceEdited()
                            ),
                            labels = listOf(Choice(id = "${item.id}", name = item.name)),
                            selectedIds = serviceList.firstOrNull { it.typeId == item.id }
                                ?.let {
                                    // A check starts selected only if serviceList already has a
                                    // service of that type. Its selected id is the typeId as a
                                    // string, the same as the Choice id.
                                    listOf(it.typeId.toString())
                                } ?: emptyList(),
                            display = DisplayCheckSet.CHECK,
                            disposition = DispositionSet.VERTICAL,
                        )
                    ).mapState(scope) { check ->
                        serviceList.firstOrNull { it.typeId == check.id }
                            ?.takeIf {
                                // Only an empty selection removes the service. Selecting a check
                                // adds nothing here, because additions come from onServiceEdited.
                                check.data.selectedIds.isEmpty()
                            }
                            ?.let {
                                serviceList.removeAll { it.typeId == check.id }
                            }
                        // The check is passed through unchanged, so the mapping is used only for
                        // the removal step.
                        check
                    }
                )
            }
    }

    /**
     * Each call returns a new lambda over the shared serviceList. Editing the same type twice
     * leaves one entry, moved to the end of the list.
     */
    private fun onServiceEdited(): (Service) -> Unit = { service ->
        serviceList.removeAll {
            it.typeId == service.typeId
        }
        serviceList.add(service)
        serviceList.forEach {
            println("service FROM EDIT: $it")
        }
    }
}
