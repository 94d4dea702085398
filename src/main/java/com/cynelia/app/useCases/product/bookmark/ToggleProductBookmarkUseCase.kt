/*
 * Flips one product's bookmark state. A bookmarked product is removed. Otherwise it is added
 * unless storage already holds 99 or more bookmarks; then a localized alert is shown and nothing
 * is stored. The result is false only for that refused add and true in every other case.
 */
package com.cynelia.app.useCases.product.bookmark

import com.cynelia.app.Injector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.storage.property.bookmark.ProductBookmarkLocalStorage
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase

class ToggleProductBookmarkUseCase {

    private val storage: ProductBookmarkLocalStorage = Injector.Storage.userStorage.provideProductBookmarkedLocalStorage()
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val displayAlertUseCase = DisplayAlertUseCase()

    operator fun invoke(productId: Int): Boolean {
        // Read once before any change, so the branch below is chosen from the state at call time.
        val isAlreadyBookmarked = storage.isBookmarked(productId)

        when {
            isAlreadyBookmarked -> {
                storage.removeBookmark(productId)
            }

            !isAlreadyBookmarked -> {
                // With 98 bookmarks the add goes through and makes 99; the next add of a new
                // product is refused.
                if (storage.getNbProductBookmarked() >= 99) {
                    displayAlertUseCase(
                        title = getDictionaryLabelUseCase(Dictionary.Labels.my_bookmarks),
                        message = getDictionaryLabelUseCase(Dictionary.Labels.maximum_bookmarked_reached),
                        action = getDictionaryLabelUseCase(Dictionary.Labels.ok)
                    )
                    return false
                }

                storage.addBookmark(productId)
            }
        }

        return true
    }

}
