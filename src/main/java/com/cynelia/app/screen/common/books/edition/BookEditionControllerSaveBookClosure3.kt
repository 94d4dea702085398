/*
 * Shows a success toast using the dictionary's updated label, then sends the Back event. The toast
 * is requested before the screen is asked to go back.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope

internal class BookEditionControllerSaveBookClosure3(
    private val controller: BookEditionController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.displayToastUseCase.invoke(
            message = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.updated),
            type = ToastGenericType.SUCCESS,
        )
        controller.sendEvent { BookEditionEvent.Back }
    }
}
