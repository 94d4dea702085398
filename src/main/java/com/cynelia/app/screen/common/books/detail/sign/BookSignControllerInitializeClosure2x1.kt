/*
 * State reducer that fills the header title and footer buttons from dictionary labels, choosing
 * them by the controller's book step and keeping every other field.
 */
package com.cynelia.app.screen.common.books.detail.sign

import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.storage.dictionary.Dictionary

internal class BookSignControllerInitializeClosure2x1(
    private val controller: BookSignController
) : (BookSignState) -> BookSignState {
    override fun invoke(state: BookSignState): BookSignState {
        return state.copy(
            headerData = HeaderData.modal(
                when (controller.book.stepId) {
                    // Only the RESERVATION step id gets signing wording; any other step id,
                    // including an unknown one, falls back to the close_book label.
                    Book.BookStep.RESERVATION.id -> controller.getDictionary(Dictionary.Labels.sign_book)
                    else -> controller.getDictionary(Dictionary.Labels.close_book)
                }
            ),
            footerData = FooterData(
                right = when (controller.book.stepId) {
                    // The right button follows the header's choice, to_sign for RESERVATION and
                    // complete otherwise, while the left button is always cancel.
                    Book.BookStep.RESERVATION.id -> controller.getDictionary(Dictionary.Labels.to_sign)
                    else -> controller.getDictionary(Dictionary.Labels.complete)
                },
                left = controller.getDictionary(Dictionary.Labels.cancel)
            )
        )
    }
}
