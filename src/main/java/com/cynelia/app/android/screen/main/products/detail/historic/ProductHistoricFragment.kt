/*
 * Shows a product's history screen nested in a parent fragment, with the view built in code and no
 * layout file. User interactions go to a history view model, whose controller comes from the
 * parent's shared detail view model. Once the view exists, two coroutines feed that view model's
 * state and events back into it.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.products.detail.ProductsDetailViewModel
import kotlinx.coroutines.launch

class ProductHistoricFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this instance is shared with it; requireParentFragment
     * throws if this fragment is not nested.
     */
    private val productDetailViewModel by viewModels<ProductsDetailViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * The factory runs lazily on first access, which reads the parent view model, so this must not
     * be touched before the fragment is attached.
     */
    internal val viewModel by viewModels<ProductHistoricViewModel> {
        ProductHistoricViewModel.Factory(productDetailViewModel.controller.productHistoricController)
    }

    /**
     * The cast throws while the view is null, meaning before onCreateView or after the view is
     * destroyed.
     */
    internal val productHistoricView: ProductHistoricView
        get() = view as ProductHistoricView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ProductHistoricView(context = requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productHistoricView.onInteraction = viewModel::onInteraction
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting even while the fragment is stopped, and stops only when the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(productHistoricView::onStateChanged)
            }
        }

        // A second coroutine is needed because collect suspends while its flow is active, so the
        // state collector above would block events.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(productHistoricView::onEvent)
            }
        }
    }
}
