/*
 * Builds the product map screen as a custom view. It inflates the layout, sets up a product list
 * and a map, and redraws both from each ProductMapState passed to onStateChanged. Taps on the back
 * button, list cards, map overlay cards and map callbacks all become ProductMapInteraction values
 * handed to onInteraction. onEvent carries out the navigation that comes back.
 */
package com.cynelia.app.android.screen.main.products.map

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductBlocsAdapter
import com.cynelia.app.android.databinding.ScreenProductMapBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.ProductItemDecoration
import com.cynelia.app.android.view.leaflet.LeafLetMapView
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.main.products.map.ProductMapEvent
import com.cynelia.app.screen.main.products.map.ProductMapInteraction
import com.cynelia.app.screen.main.products.map.ProductMapState

class ProductMapView(context: Context) : ConstraintLayout(context) {
    /**
     * lateinit: the owner must assign it before any click or map callback fires, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var onInteraction: (ProductMapInteraction) -> Unit
    
    /**
     * Must stay declared above productAdapter, because initializers run top to bottom and the
     * adapter captures this listener. The same instance is also given to the map overlay in
     * onStateChanged.
     */
    private val adapterInteraction = manageBlocItemInteraction()
    private val productAdapter = ProductBlocsAdapter(SearchType.SmallCard, adapterInteraction)
    private val binding: ScreenProductMapBinding

    init {
        binding = ScreenProductMapBinding.inflate(LayoutInflater.from(context), this)
        
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.back.setOnClickListener { onInteraction(ProductMapInteraction.NavBack) }
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
            // The divider decoration is added only if the drawable resolves. The end-offset
            // decoration is always added.
            ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)?.also {
                addItemDecoration(ProductItemDecoration(it))
            }
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }

        binding.map.apply {
            load()
            setMapListener(object : LeafLetMapView.MapListener {
                override fun onMapPosition(json: String) = onInteraction(ProductMapInteraction.OnMapPosition(json))
                override fun onMapZoom(number: String) = onInteraction(ProductMapInteraction.OnMapZoom(number))
                // Map movement is dropped. Only position, zoom, marker clicks and clicks on empty
                // map area are forwarded.
                override fun onMapMove(center: String) { }
                override fun onMarkerClick(listIds: String) = onInteraction(ProductMapInteraction.OnMarkerClick(listIds))
                override fun onMapClick() = onInteraction(ProductMapInteraction.OnMapClick)
            })
            enableListCard(binding.list)
        }
    }

    fun onStateChanged(state: ProductMapState) {
        binding.title.text = state.title
        binding.counter.text = state.counter
        binding.progress.visibility = if (state.loading) VISIBLE else INVISIBLE
        // After the list diff is committed, decorations are invalidated on a later frame via post.
        // This lets dividers and the end offset be recomputed for the new item positions.
        productAdapter.submitList(state.items) {
            binding.list.post {
                binding.list.invalidateItemDecorations()
            }
        }
        // Markers come from the same items as the list, while the overlay shows
        // state.overlayProducts. Position and zoom are reapplied on every state, not only when
        // they change.
        binding.map.submitMarkers(state.items)
        binding.map.setMapPositionAndZoom(state.mapLat, state.mapLon, state.mapZoom)
        binding.map.displayList(state.overlayProducts, adapterInteraction)
    }

    fun onEvent(event: ProductMapEvent) {
        when (event) {
            // Any event other than these two is ignored by this view.
            ProductMapEvent.NavBack -> findNavController().navigateUp()
            is ProductMapEvent.NavDetail -> navigateSlideTo(R.id.productsDetailFragment, args = bundleOf("product_id" to event.id))
            else -> {}
        }
    }

    private fun manageBlocItemInteraction(): ProductBlocsAdapter.ProductBlocListener {
        return object : ProductBlocsAdapter.ProductBlocListener {
            override fun itemClicked(item: ProductItem) = onInteraction(ProductMapInteraction.NavDetail(item))
            override fun toggleBookmark(item: ProductItem) = onInteraction(ProductMapInteraction.ToggleBookmark(item))
            override fun toggleCart(item: ProductItem) = onInteraction(ProductMapInteraction.ToggleCart(item))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.map.getMapPosition()
        binding.map.getMapZoom()
    }
}
