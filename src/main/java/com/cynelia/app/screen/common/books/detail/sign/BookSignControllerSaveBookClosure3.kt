/*
 * Suspend step that shows a success toast with the updated label and then emits
 * BookSignEvent.Close, ignoring its scope argument.
 */
package com.cynelia.app.screen.common.books.detail.sign

import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope

internal class BookSignControllerSaveBookClosure3(
    private val controller: BookSignController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.displayToastUseCase(
            controller.getDictionaryLabelUseCase(Dictionary.Labels.updated),
            ToastGenericType.SUCCESS
        )
        // Sent only after the toast call returns, so the toast is requested before the close
        // event.
        controller.sendEvent { BookSignEvent.Close }
    }
}
