/*
 * Opens a stored file by name when the user taps a generic action, such as a notification's
 * button.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

import com.cynelia.app.Injector
import com.cynelia.app.models.common.toast.ActionGeneric

/**
 * Keeps the file name given at construction so that a click always opens that same file.
 */
class DetailDocumentControllerInteractionActionClosure internal constructor(
    private val fileName: String
) : ActionGeneric.ActionGenericListener {

    override fun onClick() {
        Injector.Platform.openManager.openExternFile(fileName)
    }
}
