/*
 * Shows the extranet tab of the product detail. Its model is built from the detail model's
 * productExtranetController, so this tab reads state owned by the parent screen. The tab only
 * displays state; it sets no interaction callback and collects no events.
 */
package com.cynelia.app.android.screen.main.products.detail.extranet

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

/**
 * Tab of the product detail; it shares the detail's view model and shows its productExtranetController's state.
 */
class ProductExtranetFragment : Fragment() {

    /**
     * Resolved in the parent fragment's ViewModelStore, so it is the same instance
     * ProductsDetailFragment holds.
     */
    private val productDetailViewModel: ProductsDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    internal val viewModel: ProductExtranetViewModel by viewModels {
        // The factory runs only when this tab's model is first created.
        ProductExtranetViewModel.Factory(productDetailViewModel.controller.productExtranetController)
    }

    internal val productExtranetView: ProductExtranetView
        get() = view as ProductExtranetView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ProductExtranetView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The only collector, and it stops when the view is destroyed.
                viewModel.state.collect(productExtranetView::onStateChanged)
            }
        }
    }
}
