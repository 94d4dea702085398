/*
 * Hands each form event straight back to the filter's form view model through onEvent, passing the
 * BooksFragment along with it.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.screen.common.form.FormEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FormEventCollector(
    private val fragment: BooksFragment
) : FlowCollector<FormEvent> {
    override suspend fun emit(value: FormEvent) {
        fragment.filterViewModel.formViewModel.onEvent(value, fragment)
    }
}
