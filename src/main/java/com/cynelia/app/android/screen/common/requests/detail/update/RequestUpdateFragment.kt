/*
 * Hosts the request update page inside a pager. It builds a RequestUpdateView as its view and
 * creates RequestUpdateViewModel from the update controller of the parent's
 * RequestDetailViewModel. It then streams the view model's state into that view.
 * requireParentFragment throws if this fragment has no parent.
 */
package com.cynelia.app.android.screen.common.requests.detail.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.requests.detail.RequestDetailViewModel
import kotlinx.coroutines.launch

class RequestUpdateFragment : BasePagerFragment() {

    /**
     * Scoped to the parent fragment, so every page under that parent shares one detail view model
     * instance.
     */
    private val requestDetailViewModel: RequestDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    internal val viewModel: RequestUpdateViewModel by viewModels {
        RequestUpdateViewModel.Factory(
            controller = requestDetailViewModel.controller.requestUpdateController,
        )
    }

    /**
     * Casts the current view, so use it only after onCreateView returns and before the view is
     * destroyed.
     */
    private val informationView: RequestUpdateView
        get() = (this.view as RequestUpdateView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RequestUpdateView(
            context = requireContext(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed.
            this@RequestUpdateFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(informationView::onStateChanged)
            }
        }
    }
}
