/*
 * Click listener for a generic action that asks the platform's open manager to open the file named
 * at construction.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

import com.cynelia.app.Injector
import com.cynelia.app.models.common.toast.ActionGeneric

class MediaEditionPhotoControllerInteractionActionClosure(private val fileName: String) : ActionGeneric.ActionGenericListener {
    override fun onClick() {
        Injector.Platform.openManager.openExternFile(fileName)
    }
}
