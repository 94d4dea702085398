/*
 * Builds the bookmark screen from its layout binding and turns every user action into a
 * BookmarkInteraction passed to onInteraction. The header buttons and the list adapter's item
 * listener all feed that one callback. State flows in through onStateChanged, which fills labels
 * and submits the product list. One-shot results come through onEvent, which navigates back, opens
 * product details or opens the mail dialog. onInteraction is lateinit, so it must be assigned
 * before the first click reaches the view.
 */
package com.cynelia.app.android.screen.common.bookmark

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductBlocsAdapter
import com.cynelia.app.android.databinding.ScreenBookmarkBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.android.screen.common.dialogs.mail.MailFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.common.bookmarks.BookmarkEvent
import com.cynelia.app.screen.common.bookmarks.BookmarkInteraction
import com.cynelia.app.screen.common.bookmarks.BookmarkState

class BookmarkView(context: Context) : ConstraintLayout(context) {
    
    /**
     * Must be set by the owner before any click or list callback fires; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (BookmarkInteraction) -> Unit

    /**
     * Created before the binding exists; this is fine because the listener reads onInteraction
     * only when an item is tapped.
     */
    private val bookmarkAdapter = ProductBlocsAdapter(
        SearchType.SmallCard,
        manageBlocItemInteraction()
    )

    /**
     * Inflates the layout with this view as parent, so the binding's views live directly inside
     * this ConstraintLayout.
     */
    private val binding = ScreenBookmarkBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.back.setOnClickListener {
            onInteraction(BookmarkInteraction.Back)
        }
        binding.action.setOnClickListener {
            onInteraction(BookmarkInteraction.DeleteAll)
        }
        binding.send.setOnClickListener {
            onInteraction(BookmarkInteraction.Send)
        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bookmarkAdapter

            // A null result skips both the divider and the start offset, while the end offset
            // below is always added.
            val linearDivider = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.linear_divider_vertical_16,
                null,
            )

            linearDivider?.let {
                DividerItemDecoration(this.context, RecyclerView.VERTICAL).also { linearDec ->
                    linearDec.setDrawable(it)
                    addItemDecoration(linearDec)
                }
                // The start offset reuses the divider drawable, so it follows the same spacing.
                addItemDecoration(StartOffsetItemDecoration(it))
            }
            // Adds a fixed bottom offset so the last product row can scroll clear of the screen
            // edge.
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }

    fun onEvent(event: BookmarkEvent) {
        when (event) {
            // GotoDetails passes the product id under the "product_id" key for the details
            // destination.
            BookmarkEvent.Back -> findNavController().navigateUp()
            is BookmarkEvent.GotoDetails -> navigateTo(
                R.id.productsDetailFragment,
                R.anim.slide_in_right,
                R.anim.slide_out_left_custom,
                R.anim.slide_in_left_custom,
                R.anim.slide_out_right,
                false,
                bundleOf("product_id" to event.id)
            )

            is BookmarkEvent.SendMail -> MailFragment.openWithListProductId(
                this,
                event.productList
            )
        }
    }

    fun onStateChanged(state: BookmarkState) {
        binding.title.text = state.infoLabel
        binding.counter.text = state.counter
        binding.action.text = state.actionLabel
        binding.action.isEnabled = state.actionEnabled
        binding.send.text = state.sendLabel
        // The callback runs once the diff is applied. Posting defers the redraw until after the
        // next layout pass, so the offset decorations are measured again against the new items
        // rather than the old ones.
        bookmarkAdapter.submitList(state.products){
            binding.list.post {
                binding.list.invalidateItemDecorations()
            }
        }
    }

    private fun manageBlocItemInteraction() = object : ProductBlocsAdapter.ProductBlocListener {

        override fun itemClicked(item: ProductItem) {
            onInteraction(BookmarkInteraction.GotoDetails(item))
        }

        // On this screen the bookmark toggle only removes the item, so it maps to TrashBookmark,
        // never to an add.
        override fun toggleBookmark(item: ProductItem) {
            onInteraction(BookmarkInteraction.TrashBookmark(item))
        }

        override fun toggleCart(item: ProductItem) {
            onInteraction(BookmarkInteraction.ToggleCart(item))
        }
    }
}
