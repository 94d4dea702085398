/*
 * Hosts the product list for two destinations. It builds ProductsViewModel from an optional
 * ProductOpenType argument and links it to ProductsView. The view gets the whole model as well as
 * its interaction callback, and state and events are collected into the view for the lifetime of
 * the view. A second tap on the Products bottom tab is forwarded to the view.
 */
package com.cynelia.app.android.screen.main.products

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.BaseHomeFragment
import com.cynelia.app.models.product.list.ProductOpenType
import kotlinx.coroutines.launch

/**
 * Product list: the Products bottom tab (no arguments, DEFAULT list) and the productListNavFragment
 * destination, whose "type" argument picks a preset list or a picker.
 */
class ProductsFragment : BaseHomeFragment() {

    private val viewModel: ProductsViewModel by viewModels {
        // arguments is null on the bottom tab. A missing "type" value, or one that is not a
        // ProductOpenType, also gives null, so all three cases end up as DEFAULT.
        val openType = arguments?.let { BundleCompat.getSerializable(it, "type", ProductOpenType::class.java) }
        ProductsViewModel.Factory(openType ?: ProductOpenType.DEFAULT)
    }

    private val productsView: ProductsView get() = view as ProductsView

    override fun onReclickBottomTab() {
        productsView.onReclickBottomTab()
    }

    override fun buildView(): View = ProductsView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view receives the model itself as well as the callback, so it can reach the model
        // directly.
        productsView.viewModel = viewModel
        productsView.onInteraction = viewModel::onInteraction

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(productsView::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The event flow may carry null. Nulls are skipped instead of being passed to the
                // view.
                viewModel.event.collect { event -> event?.let(productsView::onEvent) }
            }
        }
    }
}
