/*
 * Adapts PlusController to the Android ViewModel lifecycle and exposes the controller's state, its
 * events and its menu form.
 */
package com.cynelia.app.android.screen.main.plus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.screen.main.plus.PlusController
import com.cynelia.app.screen.main.plus.PlusEvent
import com.cynelia.app.screen.main.plus.PlusState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PlusViewModel : ViewModel() {

    /**
     * Built on viewModelScope, so the controller's coroutines are cancelled when this model is
     * cleared.
     */
    private val controller = PlusController(viewModelScope)

    /** The menu rows are a form. */
    val formViewModel = FormViewModel(controller.form)

    val state: StateFlow<PlusState> get() = controller.state
    val event: SharedFlow<PlusEvent> get() = controller.event
}
