/*
 * Relays every form event collected from a flow into the fragment's form view model.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.fragment.app.Fragment
import com.cynelia.app.screen.common.form.FormEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FormEventCollector(
    private val fragment: GeneralFragment,
) : FlowCollector<FormEvent> {
    override suspend fun emit(value: FormEvent) {
        // The fragment goes along with each event, upcast to Fragment, so the handler gets the
        // screen as well as the event.
        this.fragment.viewModel.formViewModel.onEvent(
            value,
            this.fragment as Fragment,
        )
    }
}
