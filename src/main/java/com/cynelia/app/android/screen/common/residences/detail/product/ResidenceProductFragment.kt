/*
 * Shows a residence's product page inside a pager by building a ResidenceProductView in code,
 * sending its interactions to ResidenceProductViewModel and rendering that view model's state and
 * events. The view model's factory takes a controller from the detail view model owned by the
 * parent fragment, so the fragment must sit under that parent.
 */
package com.cynelia.app.android.screen.common.residences.detail.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.BasePagerFragment
import com.cynelia.app.android.screen.common.residences.detail.ResidenceDetailViewModel
import kotlinx.coroutines.launch

class ResidenceProductFragment : BasePagerFragment() {

    // Shared with the parent detail fragment
    private val residenceDetailViewModel by viewModels<ResidenceDetailViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Created lazily on first access; the factory reads residenceDetailViewModel then, which fails
     * if there is no parent fragment.
     */
    internal val viewModel by viewModels<ResidenceProductViewModel>(
        factoryProducer = { ResidenceProductViewModel.Factory(residenceDetailViewModel.controller.residenceProductController) }
    )

    /**
     * The cast only holds between onCreateView and view destruction; outside that window view is
     * null and this throws.
     */
    internal val residenceProductView get() = view as ResidenceProductView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ResidenceProductView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        residenceProductView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, collection keeps running while the view is stopped and is cancelled
            // only when the view lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(residenceProductView::onStateChanged)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(residenceProductView::onEvent)
            }
        }
    }
}
