package com.cynelia.app.screen.main.products.edition.surface.edition

import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormPicker

/**
 * Decides whether the footer's right button is enabled.
 */
internal class ProductSurfaceItemEditionControllerListItemsButtonEnabledClosure :
    suspend (FormPicker, FormInput, FormInput) -> Boolean {

    /**
     * True only if the area label is non-empty and both texts are neither null nor empty. For
     * example, a label and a surface text with a null stories text give false.
     */
    override suspend fun invoke(
        blocArea: FormPicker,
        blocSurface: FormInput,
        blocStories: FormInput
    ): Boolean = blocArea.data.label.isNotEmpty() && blocSurface.data.text.isNotNullOrEmpty() && blocStories.data.text.isNotNullOrEmpty()
}
