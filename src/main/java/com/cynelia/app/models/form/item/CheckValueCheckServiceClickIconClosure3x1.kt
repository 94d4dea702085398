package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ServiceModelData
import com.cynelia.app.screen.common.form.FormState

// Puts the given service data into the form state
internal class CheckValueCheckServiceClickIconClosure3x1(
    private val serviceData: ServiceModelData,
) : (FormState) -> FormState {
    /**
     * The state is copied with serviceData replaced; every other field is kept.
     */
    override fun invoke(state: FormState): FormState =
        state.copy(serviceData = serviceData)
}
