/*
 * Builds a new LeadAssociateViewModel.Factory, bound to the stored lead id, on every invoke.
 */
package com.cynelia.app.android.screen.common.leads.detail.information.associate

import androidx.lifecycle.ViewModelProvider

internal class LeadAssociateDialogFragmentViewModelClosure2(private val leadId: Int) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        LeadAssociateViewModel.Factory(leadId)
}
