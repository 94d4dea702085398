/*
 * Sets a picker item to a product's type. The emitted copy gets the catalog label for the
 * product's typeId and a single picker value holding that id as a string, tagged PickerType.TYPE.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class BookEditionControllerListItemsPropertyProductAddFlowItemClosure1x1x1x1x1(
    private val flow: MutableStateFlow<FormItem>,
    private val item: FormItem,
    private val product: Product
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The item must be a FormPicker, and after the cast, item.data is read as picker data for
        // the copy.
        flow.emit((item as FormPicker).copy(data = item.data.copy(
            label = CatalogList.getLabel(PickerType.TYPE, product.typeId),
            pickerValue = PickerValue.Single(
                product.typeId.toString(),
                PickerType.TYPE
            )
        )))
    }
}
