/*
 * Hosts the product detail as a NavigationFragment built from a productId navigation argument. Its
 * ProductsDetailViewModel is shared with the tab fragments, which find it in this fragment's store
 * and build their own view models from its controller's sub-controllers. onViewCreated wires
 * interactions and the controller into the view, runs the view's own setup and then collects state
 * and events into it. The view lifecycle bounds the whole loop.
 */
package com.cynelia.app.android.screen.main.products.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import kotlinx.coroutines.launch

/**
 * Product detail (productsDetailFragment): the product's tabs, its action sheet and sharing.
 */
class ProductsDetailFragment : NavigationFragment() {

    /**
     * Read lazily from the navigation arguments. Reading it throws if the arguments or productId
     * are missing.
     */
    private val args by navArgs<ProductsDetailFragmentArgs>()
    private val viewModel: ProductsDetailViewModel by viewModels {
        // productId only matters at first creation, because a retained model keeps its id across
        // configuration changes.
        ProductsDetailViewModel.Factory(args.productId)
    }

    /**
     * Valid between onCreateView and onDestroyView: buildNavigationView supplies the root view.
     */
    private val screenView: ProductsDetailView
        get() = view as ProductsDetailView

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.TEXT_ICONS_BLACK

    override val navigationBarMode: NavigationBarMode.Color
        get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun buildNavigationView(): ProductsDetailView = ProductsDetailView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenView.onInteraction = viewModel::onInteraction
        // The same controller the tab fragments read their productContractController,
        // productExtranetController, productGeneralController and productReferralController from.
        screenView.controller = viewModel.controller
        // Runs after interactions and the controller are set and before the collectors start, so
        // the view's setup and its first state both find it wired.
        screenView.onViewCreated()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(screenView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect(screenView::onEvent)
            }
        }
    }
}
