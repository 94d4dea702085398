/*
 * Shows a residence's products as a list. onStateChanged drives the list, the empty text and the
 * progress indicator, and onEvent performs navigation. Taps on items become interactions sent
 * through onInteraction, which the owner must assign before any tap arrives.
 */
package com.cynelia.app.android.screen.common.residences.detail.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductEvent
import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductInteraction
import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductState

class ResidenceProductView(context: Context) : ConstraintLayout(context) {

    /**
     * The listener object is created here, but it reads onInteraction only when a tap happens, not
     * at construction.
     */
    private val residenceProductAdapter = ProductBlocsAdapter(SearchType.SmallCard, manageBlocItemInteraction())

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before the first item callback.
     */
    lateinit var onInteraction: (interaction: ResidenceProductInteraction) -> Unit

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))

        val list = binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = residenceProductAdapter
        }

        // When the drawable resolves, it is used both as the row separator and as the start
        // offset; if it is null, neither decoration is added.
        ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)?.let { drawable ->
            list.addItemDecoration(
                DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(drawable)
                }
            )
            list.addItemDecoration(
                StartOffsetItemDecoration(drawable)
            )
        }

        // This is added outside the let, so it applies even when the divider drawable is missing.
        list.addItemDecoration(
            EndOffsetItemDecoration(16.dp)
        )
    }

    fun onEvent(event: ResidenceProductEvent) {
        when (event) {
            is ResidenceProductEvent.OpenProduct -> {
                // The NavController is found from this view's place in the hierarchy, so the view
                // must be attached under a navigation host when the event arrives.
                findNavController().navigate(
                    R.id.productsDetailFragment,
                    bundleOf("product_id" to event.productId)
                )
            }
        }
    }

    fun onStateChanged(state: ResidenceProductState) {
        binding.empty.apply {
            text = state.empty
            // The message shows only when the list is empty and not loading; an empty list during
            // loading shows progress instead, and INVISIBLE keeps the layout space.
            visibility = if (state.items.isEmpty() && !state.inProgress) View.VISIBLE else View.INVISIBLE
        }

        binding.progress.isInvisible = !state.inProgress

        residenceProductAdapter.submitList(state.items)
    }

    /**
     * Each callback only wraps the tapped item's id in the matching interaction.
     */
    private fun manageBlocItemInteraction() = object : ProductBlocsAdapter.ProductBlocListener {
        override fun itemClicked(item: ProductItem) {
            onInteraction.invoke(ResidenceProductInteraction.OpenProduct(item.id))
        }

        override fun toggleBookmark(item: ProductItem) {
            onInteraction.invoke(ResidenceProductInteraction.ToggleBookmark(item.id))
        }

        override fun toggleCart(item: ProductItem) {
            onInteraction.invoke(ResidenceProductInteraction.ToggleCart(item.id))
        }
    }
}
