/*
 * Renders the company tab of a contact detail. It builds a CompanyViewModel from the company part
 * of the shared detail controller. Here CompanyView only receives state: no interaction handler or
 * event stream is wired, so nothing goes from this view back to the model.
 */
package com.cynelia.app.android.screen.main.contact.detail.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.main.contact.detail.ContactDetailViewModel
import kotlinx.coroutines.launch

/**
 * The 'company' tab of the contact detail; its controller belongs to the detail's view model.
 */
class CompanyFragment : BasePagerFragment() {

    /**
     * Fetched from the parent fragment's view model store without a factory of its own, so it
     * depends on the parent having created that model first with ContactDetailViewModel.Factory.
     */
    private val detailViewModel: ContactDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Built lazily on first use, during the state collection in onViewCreated, from
     * contactCompanyController of the shared detail controller.
     */
    private val viewModel: CompanyViewModel by viewModels {
        CompanyViewModel.Factory(detailViewModel.controller.contactCompanyController)
    }

    private val contentView: CompanyView
        get() = view as CompanyView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CompanyView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(contentView::onStateChanged)
            }
        }
    }
}
