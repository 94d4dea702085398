/*
 * Builds the product's custom-tag form: the product is loaded by id once, its tags are grouped,
 * and each group becomes one form bloc submitted to the shared FormController. Inside each bloc
 * the tags are sorted by name and turned into information rows, with separators added between
 * them.
 */
package com.cynelia.app.screen.main.products.detail.general.tag

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class TagController(
    scope: CoroutineScope,
    productId: Int,
) {

    /**
     * `form` and `product` are declared above the init block, so both are set before initialize()
     * reads them.
     */
    val form = FormController(scope)

    private var product: Product = GetProductByIdUseCase().invoke(productId)

    init {
        initialize()
    }

    fun initialize() {
        // Sorting before groupBy keeps the groups in order, because groupBy keeps first-seen key
        // order. An empty group name sorts first, so it becomes bloc 0 and gets the top design.
        val grouped = product.customTags
            .sortedBy { it.group }
            .groupBy { it.group }

        val blocs = grouped.entries.mapIndexedNotNull { index, entry ->
            val titleGroup = entry.key.ifEmpty { form.getDictionary(Dictionary.Labels.custom_tags) }
            // The first bloc gets the top design and every later bloc gets the default one. A
            // group with an empty name is titled with the dictionary label for custom tags.
            form.createBlocProvider(
                title = titleGroup.uppercase(),
                items = listItems(entry.value),
                design = if (index == 0) FormBlocDesign.top() else FormBlocDesign.default(),
            )
        }
        form.submitBlocs(blocs.toList())
    }

    private fun listItems(tags: List<CustomTags>): List<StateFlow<FormItem>> {
        val items = tags.sortedBy { it.name }.mapNotNull {
            val value = it.getValueLabel()
            // A tag with an empty value is shown as a check mark
            val icon = if (value == "") {
                IconConfig(icon = IconSet.CHECK, color = ColorSet.Functional.SUCCESS)
            } else null
            // A null value with no icon drops the tag. An empty value keeps it, as a check-mark
            // row.
            val label = if(value.isNullOrEmpty() && icon == null) null else {
                val labelClean = it.name?.lowercase()?.capitalizeFirstLetter()
                // An empty value becomes null here, so check-mark rows show only the icon and no
                // value text.
                val valueLabel = if(value.isNullOrEmpty()) null else value
                form.createInformation(
                    data = InformationData(
                        label = labelClean,
                        value = valueLabel,
                        iconRight = icon
                    )
                )
            }
            label
        }
        return form.addSeparators(items)
    }
}
