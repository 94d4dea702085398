/*
 * Shows a lead's product blocs in a vertical RecyclerView, with an empty-state label. State
 * arrives through onStateChanged and one-off navigation through onEvent. Adapter clicks leave
 * through onInteraction, which the host must assign before any item can be clicked.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.common.leads.detail.product.LeadProductEvent
import com.cynelia.app.screen.common.leads.detail.product.LeadProductInteraction
import com.cynelia.app.screen.common.leads.detail.product.LeadProductState

class LeadProductView(context: Context) : ConstraintLayout(context) {
    
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so any
     * adapter callback that fires first would crash.
     */
    lateinit var onInteraction: (LeadProductInteraction) -> Unit
    private val leadDetailAdapter = ProductBlocsAdapter(SearchType.SmallCard, manageBlocItemInteraction())
    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)
    
    /**
     * The listener reads onInteraction only when a callback fires, so building it during property
     * initialisation is fine. Each callback drops the ProductItem and sends only a fixed
     * interaction.
     */
    private fun manageBlocItemInteraction() = object : ProductBlocsAdapter.ProductBlocListener {
        override fun itemClicked(item: ProductItem) = onInteraction.invoke(LeadProductInteraction.OpenProduct)
        override fun toggleBookmark(item: ProductItem) = onInteraction.invoke(LeadProductInteraction.ToggleBookmark)
        override fun toggleCart(item: ProductItem) = onInteraction.invoke(LeadProductInteraction.ToggleCart)
    }
    
    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = leadDetailAdapter
            addItemDecoration(StartOffsetItemDecoration(16.dp))
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }
    
    /**
     * Opens the product detail destination, passing the event's product id in the bundle under the
     * key product_id.
     */
    fun onEvent(event: LeadProductEvent) {
        when(event) {
            is LeadProductEvent.GotoProduct -> navigateSlideTo(
                R.id.productsDetailFragment,
                args = bundleOf("product_id" to event.productId)
            )
        }
    }
    
    fun onStateChanged(state: LeadProductState) {
        binding.run {
            empty.text = state.empty
            // INVISIBLE rather than GONE keeps the label's space in the layout while blocs are
            // shown.
            empty.visibility = if (state.blocs.isEmpty()) View.VISIBLE else View.INVISIBLE
        }
        // The label text is set on every state, even when it stays hidden.
        leadDetailAdapter.submitList(state.blocs)
    }
}
