/*
 * Builds a product's custom tag form tab and reads its values back. All type-1 tags are loaded
 * once, sorted by trimmed name and grouped into sections ordered by group key. onProductUpdated
 * stores the product's tags and rebuilds the form; initialize reads those stored tags, so it needs
 * onProductUpdated to have run first. Each section becomes one bloc of check or input items keyed
 * by tag id, and saveProduct reads the form back through those same ids.
 */
package com.cynelia.app.screen.main.products.edition.tag

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.useCases.catalog.customTags.GetCustomTagsByTypeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ProductTagEditionController(scope: CoroutineScope) : BaseFormController<Unit, Unit, Unit>(scope), ProductEditionController.ProductEditionInterface {

    /**
     * Loaded once when the controller is built; sorting uses the trimmed name, and a null name
     * sorts as the text "null".
     */
    private val listCustomTagsAll = GetCustomTagsByTypeUseCase().invoke(1).sortedBy { it.name.toString().trim() }
    /**
     * Tags are grouped by trimmed group, so "Size " and "Size" merge; groupBy keeps each group in
     * name order.
     */
    private val listSections = listCustomTagsAll.groupBy { it.group.trim() }.let { getSortedMap(it) }

    private lateinit var product: Product

    private lateinit var listCustomTags: MutableList<CustomTags>

    /**
     * True whenever at least one type-1 tag exists, since every tag lands in some section.
     */
    override fun tabCanBeDisplayed(): Boolean {
        return listSections.isNotEmpty()
    }


    override fun onProductUpdated(productUpdated: Product?) {
        // A null update leaves the previous product and form untouched.
        if (productUpdated == null) return
        product = productUpdated
        // Holds the product's current tag values, which prefill the inputs through getTagValue
        // and tick the checks of the tags the product holds.
        listCustomTags = productUpdated.customTags.toMutableList()
        initialize()
    }

    override fun saveProduct(saveProduct: Product): Product {
        // Replaces the product's whole tag list with what the form holds, so a tag cleared in the
        // form disappears from the saved product.
        return saveProduct.copy(customTags = updateCustomTagsValue().toList())
    }


    private fun getSortedMap(unsortedMap: Map<String, List<CustomTags>>): Map<String, List<CustomTags>> {
        val sortedGroupKeys = unsortedMap.keys.sorted()
        // Each key comes from the map's own key set, so the lookup always finds a list.
        return sortedGroupKeys.associateWith { unsortedMap[it]!! }
    }

    /**
     * Returns the product's value for the tag, lower-cased then passed to capitalizeFirstLetter;
     * null when the product lacks the tag or its value is null.
     */
    private fun getTagValue(tagsId: Int): String? {
        val tag = listCustomTags.firstOrNull { it.id == tagsId }
        return tag?.value?.lowercase()?.capitalizeFirstLetter()
    }

    // Only tags with a non-empty value in the form are kept
    private fun updateCustomTagsValue(): List<CustomTags> {

        return listCustomTagsAll.mapNotNull {

            // The form is read with the tag id because listItems creates each item with forceId
            // set to that id.
            val valueUpdated = when (it.fieldId) {
                // A check item has a single choice whose id is the tag id as text, so the value
                // kept is the first entry of the check's value list.
                1 -> form.getCheckValue(it.id).firstOrNull()
                2 -> form.getInputValue(it.id)
                else -> null
            }

            if (valueUpdated.isNotNullOrEmpty()) {
                it.copy(value = valueUpdated)
            } else null

        }
    }


    // initialize

    fun initialize() {

        // Only the first section, index 0, gets the top design; later ones use the default.
        listSections.entries.mapIndexed { index, (group, listTags) ->
            form.createBlocProvider(
                title = group.lowercase().capitalizeFirstLetter(),
                design = if (index == 0) FormBlocDesign.top() else FormBlocDesign.default(),
                items = listItems(listTags)
            )
        }
            .filterNotNull()
            .let { form.submitBlocs(it) }

    }


    private fun listItems(customTags: List<CustomTags>): List<StateFlow<FormItem>> {
        // Each tag yields its own small list of items, a tag with an unknown fieldId yields null
        // and is dropped, and flatten joins the rest in tag order.
        return customTags.mapNotNull<CustomTags, List<StateFlow<FormItem>>> {

            when(it.fieldId) {

                // The check starts ticked when the product holds a tag with the same id, whatever
                // that tag's value is.
                1 -> {

                    buildList {
                        add(form.createSpace(8))
                        add(
                            form.createCheck(
                                forceId = it.id,
                                data = CheckData(
                                    labels = listOf(Choice(id = "${it.id}", name = it.name?.lowercase()?.capitalizeFirstLetter() ?: "" ) ),
                                    selectedIds = if (listCustomTags.any { tag -> tag.id == it.id }) listOf("${it.id}") else listOf(),
                                    display = DisplayCheckSet.CHECK,
                                    disposition = DispositionSet.VERTICAL
                                )
                            )
                        )
                        add(form.createSpace(8))
                    }

                }

                2 -> {

                    // A null unit becomes "null", length 4, and takes this branch; a unit "kg" of
                    // length 2 takes the placeholder branch instead. Length is counted before
                    // trimming.
                    if (it.unit.toString().length > 3) {
                        buildList {
                            add(form.createSpace(8))
                            add(
                                form.createLabel(
                                    LabelData(
                                        label = it.name?.uppercase() ?: "",
                                        labelConfig = LabelConfig(
                                            fontSet = FontSet.TITLE_M,
                                            color = ColorSet.Label.PRIMARY_DARK
                                        )
                                    )
                                )
                            )
                            // A wider gap separates the uppercase title from its input.
                            add(form.createSpace(16))
                            add(
                                form.createInput(
                                    forceId = it.id,
                                    data = InputData.default(
                                        text = getTagValue(it.id),
                                        editParams = EditParams(
                                            keyboardType = KeyboardType.GENERAL,
                                            maxLength = 100
                                        ),
                                        textSuffix = it.unit?.trim()
                                    )
                                )
                            )
                            add(form.createSpace(8))
                        }
                    } else {
                        // With a short unit, the tag name becomes the input's placeholder rather
                        // than a separate title label.
                        buildList {
                            add(form.createSpace(8))
                            add(
                                form.createInput(
                                    forceId = it.id,
                                    data = InputData.default(
                                        text = getTagValue(it.id),
                                        editParams = EditParams(
                                            keyboardType = KeyboardType.GENERAL,
                                            maxLength = 100
                                        ),
                                        textSuffix = it.unit?.trim()
                                    ).copy(
                                        placeholder = it.name?.lowercase()?.capitalizeFirstLetter() ?: ""
                                    )
                                )
                            )
                            add(form.createSpace(8))
                        }
                    }

                }

                else -> null

            }
        }
            .flatten()
    }


}
