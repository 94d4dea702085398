/*
 * Wraps the given controller in a FormViewModel that subclasses share as formViewModel.
 */
package com.cynelia.app.android.ui.screen.form

import androidx.lifecycle.ViewModel

import com.cynelia.app.screen.common.form.FormController

abstract class BaseFormViewModel(controller: FormController) : ViewModel() {
    val formViewModel = FormViewModel(controller)
}
