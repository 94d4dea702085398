/*
 * Hosts the product document screen as a child of another fragment. It builds its view in code,
 * sends the view's interactions to a view model made from the parent's shared detail view model,
 * and pushes each state that view model emits back into the view.
 */
package com.cynelia.app.android.screen.main.products.detail.document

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

class ProductDocumentFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this is the parent's instance; requireParentFragment
     * throws if this fragment is not nested.
     */
    private val productDetailViewModel: ProductsDetailViewModel by viewModels({ requireParentFragment() })
    private val viewModel: ProductDocumentViewModel by viewModels {
        ProductDocumentViewModel.Factory(productDetailViewModel.controller.productDocumentController)
    }

    /**
     * The cast relies on onCreateView returning a ProductDocumentView and only works while a view
     * exists.
     */
    private val productDocumentView: ProductDocumentView
        get() = this.view as ProductDocumentView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProductDocumentView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productDocumentView.onViewCreated()
        productDocumentView.onInteraction = viewModel::onInteraction
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed;
        // CREATED keeps states flowing even while the fragment is stopped.
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@ProductDocumentFragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.CREATED
            ) {
                viewModel.state.collect(productDocumentView::onStateChanged)
            }
        }
    }
}
