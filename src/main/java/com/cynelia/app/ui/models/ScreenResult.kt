/*
 * Holds a payload-free shared flow that signals a request was updated.
 */
package com.cynelia.app.ui.models

import kotlinx.coroutines.flow.MutableSharedFlow

class ScreenResult {
    val requestEdition = RequestEdition()

    class RequestEdition {
        val onRequestUpdated = MutableSharedFlow<Unit>()
    }
}
