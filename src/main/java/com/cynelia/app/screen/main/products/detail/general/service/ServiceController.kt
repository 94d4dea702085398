/*
 * Builds the services section of a product detail form: five blocs, one per service category, each
 * titled with the upper-cased SERVICE_PROPERTY catalog label for that category. Each bloc lists
 * every catalog service of its category, sorted by name, with the product's count for it or "-".
 * Rows for services that yield sheet data also get an info icon. That sheet content is built by
 * getIconInfoData and stored in hashAction under the row's item id. The product is read once at
 * construction, and hashAction is filled while initialize builds the rows.
 */
package com.cynelia.app.screen.main.products.detail.general.service

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.Service
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.DescriptionData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyAndValueUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ServiceController(scope: CoroutineScope, productId: Int) {

    /**
     * Each category value serves two purposes: passed as an id to the SERVICE_PROPERTY label
     * lookup, and converted to text as the value filter of the "property_service" catalog query.
     * The blocs appear in the order written in initialize.
     */
    companion object {
        const val CATEGORY_EQUIPMENTS = 1
        const val CATEGORY_OUTDOOR = 2
        const val CATEGORY_BUILDING = 4
        const val CATEGORY_SECURITY = 5
        const val CATEGORY_SPORT_EQUIPMENTS = 6
    }

    val form = FormController(scope)
    private var product: Product = GetProductByIdUseCase().invoke(productId)
    private val getListLabelByPropertyAndValueUseCase = GetListLabelByPropertyAndValueUseCase()
    /**
     * Filled only as a side effect of listItems, with one entry per row whose service yields sheet
     * data. Entries are added but never removed here, so calling initialize again overwrites
     * entries whose ids repeat and keeps the others.
     */
    private var hashAction: MutableMap<Int, SheetData?> = mutableMapOf()

    /**
     * Placed after every property declaration so that product, the use case and hashAction all
     * exist when initialize runs.
     */
    init {
        initialize()
    }

    fun initialize() {
        form.submitBlocs(
            listOfNotNull(
                form.createBlocProvider(
                    title = CatalogList.getLabel(PickerType.SERVICE_PROPERTY, CATEGORY_EQUIPMENTS)
                        .uppercase(),
                    items = listItems(CATEGORY_EQUIPMENTS),
                    design = FormBlocDesign.top()
                ),
                form.createBlocProvider(
                    title = CatalogList.getLabel(PickerType.SERVICE_PROPERTY, CATEGORY_OUTDOOR)
                        .uppercase(),
                    items = listItems(CATEGORY_OUTDOOR)
                ),
                form.createBlocProvider(
                    title = CatalogList.getLabel(PickerType.SERVICE_PROPERTY, CATEGORY_BUILDING)
                        .uppercase(),
                    items = listItems(CATEGORY_BUILDING)
                ),
                form.createBlocProvider(
                    title = CatalogList.getLabel(PickerType.SERVICE_PROPERTY, CATEGORY_SECURITY)
                        .uppercase(),
                    items = listItems(CATEGORY_SECURITY)
                ),
                form.createBlocProvider(
                    title = CatalogList.getLabel(PickerType.SERVICE_PROPERTY, CATEGORY_SPORT_EQUIPMENTS)
                        .uppercase(),
                    items = listItems(CATEGORY_SPORT_EQUIPMENTS)
                )
            )
        )
    }

    /**
     * For CATEGORY_BUILDING the catalog query receives "4". Rows are sorted with String's natural
     * ordering on name, which is case-sensitive. If the product holds several services with the
     * same typeId, only the first one is used for that row.
     */
    private fun listItems(category: Int): List<StateFlow<FormItem>> = getListLabelByPropertyAndValueUseCase
        .invoke("property_service", category.toString())
        .sortedBy { it.name }
        .map { catalog ->
            val service = product.services.firstOrNull { it.typeId == catalog.id }
            // Null when the product has no service of this type, or when getIconInfoData returns
            // null. In either case the row gets no icon and no hashAction entry.
            val iconInfoData = service?.let { getIconInfoData(it) }
            form.createInformation(
                InformationData(
                    label = catalog.name,
                    value = service?.number?.toString() ?: "-",
                    iconRight = iconInfoData?.let { IconConfig(IconSet.INFO, ColorSet.Label.SECONDARY) }
                )
            ).apply {
                // value.id is the id of the FormItem that the new flow holds right after creation.
                // That id is the key under which the row's sheet is stored.
                if (iconInfoData != null) {
                    hashAction[value.id] = iconInfoData
                }
            }
        }
        .let { form.addSeparators(it) }

    /**
     * Returns null only when both typeId and number are null. Otherwise it builds a sheet with one
     * bloc titled by the SERVICE catalog label of typeId. The bloc starts with a quantity row
     * showing the formatted number, followed by one description per comment in list order, each
     * labelled with the dictionary word for comment, a space and the comment's culture. Every item
     * reuses service.id, so a service with two comments yields three sheet items that share one
     * id.
     */
    fun getIconInfoData(service: Service): SheetData? = if (service.typeId != null || service.number != null) {
        IconConfig(IconSet.INFO, ColorSet.Label.SECONDARY)
        // Only the bloc list is set; the first two SheetData arguments are null. In every item,
        // labels use the regular secondary style and values use the semi-bold primary dark style.
        SheetData(
            null,
            null,
            listOf(
                SheetBlocFlow(
                    title = CatalogList.getLabel(PickerType.SERVICE, service.typeId),
                    flows = listOf(
                        SheetItemFlow(
                            flowItem = MutableStateFlow(
                                SheetItem.Information(
                                    id = service.id,
                                    data = InformationData(
                                        label = form.getDictionary(Dictionary.Labels.quantity),
                                        labelConfig = LabelConfig(
                                            fontSet = FontSet.BODY_L_REGULAR,
                                            color = ColorSet.Label.SECONDARY
                                        ),
                                        value = service.number.formatToString(),
                                        valueConfig = LabelConfig(
                                            fontSet = FontSet.BODY_L_SEMI_BOLD,
                                            color = ColorSet.Label.PRIMARY_DARK
                                        )
                                    )
                                )
                            )
                        )
                    ).plus(
                        service.comments.map { comment ->
                            SheetItemFlow(
                                flowItem = MutableStateFlow(
                                    SheetItem.Description(
                                        id = service.id,
                                        data = DescriptionData(
                                            label = "${form.getDictionary(Dictionary.Labels.comment)} ${comment.culture}",
                                            labelConfig = LabelConfig(
                                                fontSet = FontSet.BODY_L_REGULAR,
                                                color = ColorSet.Label.SECONDARY
                                            ),
                                            value = comment.comment,
                                            valueConfig = LabelConfig(
                                                fontSet = FontSet.BODY_L_SEMI_BOLD,
                                                color = ColorSet.Label.PRIMARY_DARK
                                            ),
                                        )
                                    )
                                )
                            )
                        }
                    )
                )
            )
        )
    }
    else null
}
