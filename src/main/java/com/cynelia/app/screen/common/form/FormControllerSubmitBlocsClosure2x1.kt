package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.FormBloc

/**
 * Replaces the blocs of the state and sets the required-fields legend with them.
 */
class FormControllerSubmitBlocsClosure2x1(
    private val blocs: List<FormBloc>,
    private val requiredFields: String?,
) : (FormState) -> FormState {

    override fun invoke(state: FormState) = state.copy(items = blocs, requiredFields = requiredFields)
}
