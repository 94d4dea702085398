/*
 * Base for form controllers: one FormEditionHelper, built on the controller's scope, supplies the
 * shared form, dictionary label text and label flows.
 */
package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

abstract class BaseFormController<State, Event, Interaction>(scope: CoroutineScope) :
    Controller<State, Event, Interaction>(scope) {

    /**
     * Initialised in the base constructor, so subclasses can use form and createLabel in their own
     * initialisers.
     */
    protected val formHelper = FormEditionHelper(scope)

    val form: FormController = formHelper.form

    fun getDictionary(entry: Dictionary.LabelEntry): String =
        formHelper.getDictionaryLabelUseCase(entry)

    protected fun createLabel(entry: Dictionary.LabelEntry, isRequired: Boolean = false): StateFlow<FormLabel> =
        formHelper.createLabel(entry, isRequired)
}
