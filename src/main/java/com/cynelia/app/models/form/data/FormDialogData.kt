/*
 * Holds a form dialog's optional title, its FormController and a dismiss flow; each instance gets
 * its own new MutableSharedFlow unless one is passed in.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.screen.common.form.FormController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

data class FormDialogData(
    val title: String? = null,
    val form: FormController,
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
) {
    companion object {

        /**
         * A sample dialog whose FormController is given the caller's scope.
         */
        fun mock(scope: CoroutineScope) = FormDialogData(
            title = "Lorem",
            form = FormController(scope = scope),
        )
    }
}
