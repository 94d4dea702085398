/*
 * Custom layout for the cart screen: it renders the state passed to onStateChanged, sends every
 * user action out as a CartInteraction through onInteraction, and turns one-off CartEvent values
 * into navigation or a mail dialog in onEvent. Both button clicks and product list callbacks go
 * through that same callback, so the owner must assign it before the view receives any input.
 */
package com.cynelia.app.android.screen.main.cart

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductBlocsAdapter
import com.cynelia.app.android.databinding.ScreenCartBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.android.screen.common.dialogs.mail.MailFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.main.cart.CartEvent
import com.cynelia.app.screen.main.cart.CartInteraction
import com.cynelia.app.screen.main.cart.CartState

class CartView(context: Context) : ConstraintLayout(context) {

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if any click or adapter
     * callback fires before it is assigned.
     */
    lateinit var onInteraction : (CartInteraction) -> Unit

    /**
     * The listener is created here but reads onInteraction only when an item callback runs, so
     * creating it before the callback is assigned is fine.
     */
    private val cartAdapter = ProductBlocsAdapter(
        searchType = SearchType.SmallCard,
        interaction = manageBlocItemInteraction(),
    )
    private val binding = ScreenCartBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.action.setOnClickListener { onInteraction.invoke(CartInteraction.DeleteAll) }

        binding.send.setOnClickListener { onInteraction.invoke(CartInteraction.Send) }

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cartAdapter

            // If the divider drawable cannot be loaded, both the divider and the start offset are
            // skipped, while the end offset below is still added.
            ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)?.let {
                addItemDecoration( DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL ).also { itemDecoration ->
                    itemDecoration.setDrawable(it)
                } )

                addItemDecoration( StartOffsetItemDecoration( it ))
            }

            addItemDecoration( EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)) )
        }
    }

    /**
     * Jumps to the first item without animation when the bottom tab is tapped again.
     */
    fun onReclickBottomTab() {
        binding.list.scrollToPosition(0)
    }

    fun onEvent(event: CartEvent) {
        when(event) {
            is CartEvent.GotoDetails -> navigateSlideTo(
                R.id.productsDetailFragment,
                args = bundleOf("product_id" to event.id)
            )
            is CartEvent.SendMail -> MailFragment.openWithListProductId(this, event.productList)
        }
    }

    fun onStateChanged(state: CartState) {
        binding.apply {
            title.text = state.infoLabel
            counter.text = state.counter
            action.text = state.actionLabel
            action.isEnabled = state.actionEnabled
            send.text = state.sendLabel
        }

        // Once the diff is committed, invalidation is posted so it runs after the current layout
        // pass, and offsets for items that moved are recomputed instead of being kept from the old
        // list.
        cartAdapter.submitList(state.products) {
            binding.list.post {
                binding.list.invalidateItemDecorations()
            }
        }
    }

    // region ProductBlocListener
    private fun manageBlocItemInteraction() = object: ProductBlocsAdapter.ProductBlocListener {
        override fun itemClicked(item: ProductItem) = onInteraction.invoke(CartInteraction.GotoDetails(item))

        override fun toggleBookmark(item: ProductItem) = onInteraction.invoke(CartInteraction.ToggleBookmark(item))

        // The cart toggle is reported as TrashCart, not as a toggle interaction.
        override fun toggleCart(item: ProductItem) = onInteraction.invoke(CartInteraction.TrashCart(item))
    }
    // endregion ProductBlocListener
}
