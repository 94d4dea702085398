/*
 * Toggles one product in the cart. A carted product is removed. A new one is added only while cart
 * storage holds fewer than 99; at the limit it shows a localized cart alert, stores nothing and
 * returns false. Every other path returns true.
 */
package com.cynelia.app.useCases.product.cart

import com.cynelia.app.Injector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.storage.property.cart.ProductCartLocalStorage
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase

class ToggleProductCartUseCase {
    private val storage: ProductCartLocalStorage = Injector.Storage.userStorage.provideProductCartedLocalStorage()
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val displayAlertUseCase = DisplayAlertUseCase()

    operator fun invoke(productId: Int): Boolean {
        // Checked once up front, so removal or addition is decided from the state before this call
        // changes it.
        val isAlreadyCarted = storage.isCarted(productId)

        when {
            isAlreadyCarted -> {
                storage.removeCart(productId)
            }

            !isAlreadyCarted -> {
                // With 98 carted products the add makes 99; any further new product is refused
                // until one is removed.
                if (storage.getNbProductCarted() >= 99) {
                    displayAlertUseCase(
                        title = getDictionaryLabelUseCase(Dictionary.Labels.cart_capitalized),
                        message = getDictionaryLabelUseCase(Dictionary.Labels.maximum_carted_reached),
                        action = getDictionaryLabelUseCase(Dictionary.Labels.ok)
                    )
                    return false
                }

                storage.addCart(productId)
            }
        }

        return true
    }
}
