/*
 * State reducer that stores the captured dialog data in moreInfo and copies every other field
 * unchanged.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.models.form.data.FormDialogData

internal class ProductGeneralControllerOpenDialogClosure1x1(
    private val dialogData: FormDialogData
) : (ProductGeneralState) -> ProductGeneralState {
    override fun invoke(state: ProductGeneralState): ProductGeneralState {
        return state.copy(moreInfo = dialogData)
    }
}
