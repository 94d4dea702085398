/*
 * Pushes into the flow a copy of the given input item whose text is the latitude, formatted by
 * Double.toString.
 */
package com.cynelia.app.screen.main.products.edition.general

import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class ProductGeneralEditionControllerListenerCartographyOnMapChangedClosure1x1x1(
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormItem,
    private val latitude: Double,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This cast throws ClassCastException for a non-FormInput item; after it, formItem is
        // smart-cast so its copy is reachable.
        formItem as FormInput
        flow.emit(formItem.copy(
            data = formItem.data.copy(text = latitude.toString())
        ))
    }
}
