/*
 * Reacts to a product being added in the edition form by returning the added item unchanged and,
 * on a background coroutine, loading the product by its id. It then prefills the controller's
 * location items from the product's address. When the property type flow item holds a picker, it
 * launches a follow-up block with that item, the picker and the product.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.models.form.data.LocationData
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.item.FormAdd
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import kotlinx.coroutines.launch

internal class BookEditionControllerListItemsPropertyProductAddFlowItemClosure(
    private val controller: BookEditionController,
) : (FormAdd) -> FormAdd {
    override fun invoke(productAddItem: FormAdd): FormAdd {
        // The launch is fire-and-forget, so invoke never waits for the fetch; all form updates
        // below happen later, on the background dispatcher in the controller's scope.
        controller.scope.launch(backgroundDispatcher) {
            // An empty add value ends the coroutine without any changes.
            val data = (productAddItem.data.addValue.value ?: return@launch) as ProductData
            val product = FetchProductByIdUseCase().invoke(data.id)
            // A null lookup result leaves both location and picker untouched.
            if (product != null) {
                // Prefill the location from the selected product
                val item = AddressListItem(
                    type = AddressType.CITY,
                    id = product.id.toString(),
                    label = product.address.orEmpty(),
                    cityId = product.cityId,
                    city = product.city?.name,
                    zipcode = product.postalcode,
                )

                controller.updateLocationItems(
                    LocationData.location(addressListItem = item),
                )

                val productTypePickerItem = controller.form.getFlowItem(controller.propertyTypeItemId)
                if (productTypePickerItem != null) {
                    val picker = productTypePickerItem.value
                    // The add value is read again here, so if it was cleared while the fetch ran,
                    // the picker step is skipped.
                    if (picker is FormPicker && productAddItem.data.addValue.value != null) {
                        controller.scope.launch(
                            backgroundDispatcher,
                            block = BookEditionControllerListItemsPropertyProductAddFlowItemClosure1x1x1x1x1(
                                productTypePickerItem,
                                picker,
                                product,
                            ),
                        )
                    }
                }
            }
        }
        return productAddItem
    }
}
