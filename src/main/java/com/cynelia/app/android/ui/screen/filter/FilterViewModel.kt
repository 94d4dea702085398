/*
 * Connects a FilterController to the Android view model lifecycle. State and events are read from
 * the controller, and interactions are forwarded to it.
 */
package com.cynelia.app.android.ui.screen.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.android.ui.screen.form.FormViewModel
import com.cynelia.app.screen.common.filter.FilterController
import com.cynelia.app.screen.common.filter.FilterEvent
import com.cynelia.app.screen.common.filter.FilterInteraction
import com.cynelia.app.screen.common.filter.FilterState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class FilterViewModel(private val controller: FilterController) : ViewModel() {

    /**
     * Built once per FilterViewModel over controller.form, so it lives as long as this view model.
     */
    val formViewModel: FormViewModel = FormViewModel(controller.form)

    class Factory(val controller: FilterController) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilterViewModel(controller) as T
        }
    }

    /**
     * These getters read the controller on every access; this view model keeps no copy.
     */
    val state: StateFlow<FilterState> get() = controller.state

    val event: SharedFlow<FilterEvent> get() = controller.event

    fun onInteraction(interaction: FilterInteraction) {
        controller.onInteraction(interaction)
    }
}
