/*
 * Hosts a screen that shows a product transfer, built in code rather than inflated from a layout.
 * User actions go from the view to ProductTransferViewModel, and its state goes back to the view
 * while the view exists.
 */
package com.cynelia.app.android.screen.main.products.detail.transfer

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

class ProductTransferFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this fragment shares the detail screen's view model. It
     * throws if the fragment is not nested.
     */
    private val productDetailViewModel: ProductsDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * Created lazily on first access, so the parent view model is resolved only then.
     */
    internal val viewModel: ProductTransferViewModel by viewModels {
        ProductTransferViewModel.Factory(productDetailViewModel.controller.productTransferController)
    }

    /**
     * The cast holds only between onCreateView and view destruction.
     */
    internal val productTransferView: ProductTransferView
        get() = view as ProductTransferView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ProductTransferView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productTransferView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, updates keep arriving while the view is stopped, and collection ends
            // when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(productTransferView::onStateChanged)
            }
        }
    }
}
