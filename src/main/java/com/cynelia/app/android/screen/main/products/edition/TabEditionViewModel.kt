/*
 * Defines a form view model bound to a FormController, with a factory that builds it from that
 * controller.
 */
package com.cynelia.app.android.screen.main.products.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.android.ui.screen.form.BaseFormViewModel
import com.cynelia.app.screen.common.form.FormController

class TabEditionViewModel(
    controller: FormController
) : BaseFormViewModel(controller) {

    class Factory(private val controller: FormController) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: create returns a TabEditionViewModel whatever modelClass asks
            // for.
            @Suppress("UNCHECKED_CAST")
            return TabEditionViewModel(controller) as T
        }
    }
}
