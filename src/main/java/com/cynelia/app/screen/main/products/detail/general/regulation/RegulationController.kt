/*
 * Builds one untitled form bloc listing a product's regulations, with the product loaded once at
 * construction. Each regulation with a non-null type becomes either an expandable row that reveals
 * an SVG graph or a plain information row. Both kinds are labelled through GetLabelUseCase under
 * "property_regulation" and dated with formatWithValueYYYYMMDD. Regulations that fit neither shape
 * are skipped, and the remaining rows go through addSeparators before being submitted.
 */
package com.cynelia.app.screen.main.products.detail.general.regulation

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.ImageSet
import com.cynelia.app.models.form.data.ExpandData
import com.cynelia.app.models.form.data.ImageData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import io.ktor.util.decodeBase64String
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RegulationController(scope: CoroutineScope, productId: Int) {

    val form = FormController(scope)
    private var product: Product = GetProductByIdUseCase().invoke(productId)
    private val getLabelUseCase = GetLabelUseCase()

    /**
     * Must stay after the property declarations, because initialize reads product and
     * getLabelUseCase through listItems.
     */
    init {
        initialize()
    }

    fun initialize() {
        form.submitBlocs(
            listOf(
                form.createBlocProvider(
                    title = null,
                    design = FormBlocDesign.top(),
                    items = listItems()
                )
            )
        )
    }

    /**
     * The graph takes precedence: a regulation with both a graph and a non-empty value is shown
     * only as the expandable graph row. A regulation with neither maps to null and is removed by
     * filterNotNull. The order of the remaining rows follows product.regulations.
     */
    private fun listItems(): List<StateFlow<FormItem>> = product.regulations
        .filter { it.type != null }
        .map { regulation ->
            // GRAPH
            if (regulation.graph != null) {
                // The expand's children are plain FormItem values, so each created flow is
                // unwrapped with .value, and the image sits between two spaces of 16. The SVG text
                // is base64-decoded from everything after the graph's first comma, so a header
                // before that comma is dropped. With no comma, indexOf gives -1, the start becomes
                // 0, and the whole string is decoded.
                form.createExpand(
                    ExpandData(
                        infoData = InformationData(
                            label = getLabelUseCase.invoke("property_regulation", regulation.type),
                            value = regulation.label,
                            subValue = DateTimeInjector.formatWithValueYYYYMMDD(regulation.date),
                            iconRight = IconConfig(IconSet.ARROW_DOWN, ColorSet.Label.PRIMARY_DARK)
                        ),
                        items = listOf(
                            form.createSpace(16).value,
                            form.createImage(
                                ImageData(
                                    img = regulation.graph!!.substring(regulation.graph!!.indexOf(",") + 1).decodeBase64String(),
                                    type = ImageSet.SVG
                                )
                            ).value,
                            form.createSpace(16).value
                        )
                    )
                )
            }

            // VALUE
            else if (regulation.value.isNotNullOrEmpty()) {
                // This row appears only when regulation.value is non-empty, but its shown text is
                // the "general" catalog label for regulation.label, using an empty key when label
                // is null. "{CURRENCY}" in that text is replaced with the product price's currency
                // label, and an empty result becomes null so no value is shown.
                form.createInformation(
                    InformationData(
                        label = getLabelUseCase.invoke("property_regulation", regulation.type),
                        value = getLabelUseCase
                            .invoke("general", regulation.label ?: "")
                            .replace("{CURRENCY}", ProductInjector.getCurrencyI18n(product.price?.currency))
                            .ifEmpty { null },
                        subValue = DateTimeInjector.formatWithValueYYYYMMDD(regulation.date)
                    )
                )
            }

            else null
        }
        .filterNotNull()
        .let { form.addSeparators(it) }
}
