/*
 * Shows products in a RecyclerView, where two marker ids add a loading row and a refine row among
 * the product rows. onCreateViewHolder picks a holder by view type and, for product rows, by
 * searchType: a full card, or a small card laid out for horizontal or vertical scrolling. Each
 * holder fills its views in bind and forwards clicks to the optional ProductBlocListener. When the
 * diff callback supplies payloads, only the cart and bookmark icons are redrawn through
 * bindPayload instead of a full bind.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.imageLoader
import coil.load
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.AndroidAppInjection
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemLoadingBinding
import com.cynelia.app.android.databinding.ItemRefineBinding
import com.cynelia.app.android.databinding.ProductListItemBinding
import com.cynelia.app.android.databinding.ProductListItemSmallBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.getScreenWidth
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.models.product.list.ProductItem
import com.google.android.material.imageview.ShapeableImageView

/**
 * searchType is fixed for the adapter, so every product row in one adapter uses the same card
 * layout; with a null interaction, clicks do nothing.
 */
class ProductBlocsAdapter(private val searchType: SearchType = SearchType.NormalCard, private val interaction: ProductBlocListener? = null) :
    ListAdapter<ProductItem, ProductBlocsAdapter.ProductHolder>(ProductListItemDiffCallback) {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
        private const val VIEW_TYPE_REFINE = 2
    }

    // Items with id -1 and -2 stand for the loading row and the refine row.
    override fun getItemViewType(position: Int): Int {
        // Any id other than -1 or -2, including 0 and other negatives, becomes a product row.
        return when (currentList[position].id) {
            -1 -> VIEW_TYPE_LOADING
            -2 -> VIEW_TYPE_REFINE
            else -> VIEW_TYPE_ITEM
        }
    }

    /**
     * Callbacks receive the item captured at the last full bind, so a row refreshed only by
     * payload still passes that earlier item.
     */
    interface ProductBlocListener {
        fun itemClicked(item: ProductItem)
        fun toggleCart(item: ProductItem)
        fun toggleBookmark(item: ProductItem)
    }

    /**
     * Gives subclasses two picture loaders and the cart and bookmark icon logic; bind and
     * bindPayload do nothing unless overridden.
     */
    @Suppress("LeakingThis")
    open class ProductHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        protected val context = itemView.context
        /**
         * One 8dp rounded-corner transformation is created per holder and reused for every rounded
         * load.
         */
        private val roundTransformation = RoundedCornersTransformation(8.dpf)
        /**
         * Holds the last request started by bindPicture so it can be cancelled before the next
         * one; bindPictureRounded does not use it.
         */
        private var pictureRequest: Disposable? = null

        protected fun bindPictureRounded(bloc: ProductItem, blocPicture: AppCompatImageView) {
            // Both the placeholder and a failed load show ic_placeholder, and the corners are
            // applied to the loaded picture.
            blocPicture.load(bloc.pictureUrl) {
                placeholder(R.drawable.ic_placeholder)
                error(R.drawable.ic_placeholder)
                transformations(roundTransformation)
            }
        }

        protected fun bindPicture(bloc: ProductItem, blocPicture: AppCompatImageView) {
            // A custom target lets the scale type vary: the placeholder is centered inside, a
            // loaded picture is center-cropped, and an error keeps the CENTER_INSIDE set by
            // onStart.
            val request = ImageRequest.Builder(context)
                .data(bloc.pictureUrl)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        blocPicture.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        blocPicture.setImageResource(R.drawable.ic_placeholder)
                    }

                    override fun onSuccess(result: Drawable) {
                        blocPicture.scaleType = ImageView.ScaleType.CENTER_CROP
                        blocPicture.setImageDrawable(result)
                    }

                    override fun onError(error: Drawable?) {
                        blocPicture.setImageResource(R.drawable.ic_placeholder)
                    }
                })
                .crossfade(true)
                .build()
            // Disposing the earlier request first stops a late result for a previous item from
            // landing in this recycled row.
            pictureRequest?.dispose()
            pictureRequest = context.imageLoader.enqueue(request)
        }

        open fun bind(bloc: ProductItem) {}
        open fun bindPayload(payload: ProductListItemDiffCallback.Payload) {}

        /**
         * A carted item shows the trash icon on the same button, otherwise the add-to-cart icon.
         */
        open fun bindCart(isCarted: Boolean, blocCart: ShapeableImageView) {
            blocCart.setImageResource(if (isCarted) R.drawable.ic_trash else R.drawable.ic_cart_add)
        }

        open fun bindBookmark(isBookmarked: Boolean, blocBookmark: ShapeableImageView) {
            // A bookmarked heart has its tint removed so the drawable's own colors show; an empty
            // heart is tinted with label_primary.
            ImageViewCompat.setImageTintList(
                blocBookmark, if (isBookmarked) null else ColorStateList.valueOf(
                    R.color.label_primary.asColor(
                        blocBookmark.context
                    )
                )
            )
            blocBookmark.setImageResource(if (isBookmarked) R.drawable.ic_heart else R.drawable.ic_heart_empty)
        }
    }

    /**
     * Small card for both horizontal and vertical lists; the orientation only changes the layout
     * params set once in init.
     */
    class SmallItemProductHolder(
        private val binding: ProductListItemSmallBinding,
        private val interaction: ProductBlocListener?,
        orientation: Int,
        itemCount: Int,
    ) : ProductHolder(binding) {

        init {
            if (orientation == RecyclerView.HORIZONTAL) {
                // Width is screen width minus 64dp when the adapter holds more than one item, else
                // minus 32dp; on a 360dp screen that gives 296dp or 328dp. itemCount is read when
                // the holder is created and includes marker rows, so the width does not follow
                // later list changes.
                itemView.layoutParams = FrameLayout.LayoutParams(
                    if (itemCount > 1) getScreenWidth() - 64.dp else getScreenWidth() - 32.dp,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // In horizontal lists the inner card is fixed at 180dp high.
                binding.blocCardLayout.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    180.dp
                )
            }
            if (orientation == RecyclerView.VERTICAL) {
                // Vertical lists stretch the row to the parent width with 16dp margins on each
                // side.
                itemView.layoutParams =
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        marginStart = 16.dp
                        marginEnd = 16.dp
                    }
            }
        }

        override fun bind(bloc: ProductItem) {
            // Listeners are replaced on every full bind and capture this bloc.
            itemView.setOnClickListener {
                interaction?.itemClicked(bloc)
            }

            binding.blocTitle.text = bloc.title
            binding.blocRef.text = bloc.ref
            binding.blocStatus.text = bloc.saleInProgress
            binding.blocPrice.text = bloc.price
            // Small cards use the rounded loader, without the scale-type switch of bindPicture.
            bindPictureRounded(bloc, binding.blocPicture)

            binding.blocCart.setOnClickListener {
                interaction?.toggleCart(bloc)
            }

            binding.blocBookmark.setOnClickListener {
                interaction?.toggleBookmark(bloc)
            }

            bindItem(bloc)
            // Only the first two features are shown on a small card, while ItemProductHolder shows
            // all of them.
            AndroidAppInjection.createFlowLayout(binding.blocFeatures, bloc.features.take(2))
        }

        /**
         * Only the cart and bookmark icons follow the new item; text, picture and features keep
         * their last full bind.
         */
        override fun bindPayload(payload: ProductListItemDiffCallback.Payload) {
            super.bindPayload(payload)
            bindItem(payload.item)
        }

        /**
         * Shared by bind and bindPayload so both paths draw the icons the same way.
         */
        private fun bindItem(item: ProductItem) {
            bindCart(item.isCarted, binding.blocCart)
            bindBookmark(item.isBookmarked, binding.blocBookmark)
        }
    }

    /**
     * Full-size card with the same fields as the small card, loaded through bindPicture and left
     * with its inflated layout params.
     */
    class ItemProductHolder(
        private val binding: ProductListItemBinding,
        private val interaction: ProductBlocListener?,
    ) : ProductHolder(binding) {

        override fun bind(bloc: ProductItem) {
            itemView.setOnClickListener {
                interaction?.itemClicked(bloc)
            }

            binding.blocTitle.text = bloc.title
            binding.blocRef.text = bloc.ref
            binding.blocStatus.text = bloc.saleInProgress
            binding.blocPrice.text = bloc.price
            bindPicture(bloc, binding.blocPicture)

            binding.blocCart.setOnClickListener {
                interaction?.toggleCart(bloc)
            }

            binding.blocBookmark.setOnClickListener {
                interaction?.toggleBookmark(bloc)
            }

            bindItem(bloc)
            // All features are passed, unlike the two shown on a small card.
            AndroidAppInjection.createFlowLayout(binding.blocFeatures, bloc.features)
        }

        override fun bindPayload(payload: ProductListItemDiffCallback.Payload) {
            super.bindPayload(payload)
            bindItem(payload.item)
        }

        private fun bindItem(item: ProductItem) {
            bindCart(item.isCarted, binding.blocCart)
            bindBookmark(item.isBookmarked, binding.blocBookmark)
        }
    }

    /**
     * binding.root is used directly as the text view and shows the marker item's title.
     */
    class RefineViewHolder(
        private val binding: ItemRefineBinding,
    ) : ProductHolder(binding) {

        override fun bind(bloc: ProductItem) {
            binding.root.text = bloc.title
        }
    }

    /**
     * The loading row has nothing to bind.
     */
    class LoadingViewHolder(binding: ItemLoadingBinding) : ProductHolder(binding) {

        override fun bind(bloc: ProductItem) {
        }
    }

    /**
     * Marker rows are chosen by view type before searchType is read, so they look the same in
     * every search type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
        LayoutInflater.from(parent.context).let { inflater ->
            when (viewType) {
                VIEW_TYPE_LOADING -> LoadingViewHolder(
                    ItemLoadingBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                VIEW_TYPE_REFINE -> RefineViewHolder(
                    ItemRefineBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                else -> when (searchType) {
                    SearchType.NormalCard -> ItemProductHolder(
                        ProductListItemBinding.inflate(
                            inflater,
                            parent,
                            false
                        ),
                        interaction,
                    )
                    SearchType.SmallCardHorizontal -> SmallItemProductHolder(
                        ProductListItemSmallBinding.inflate(inflater, parent, false),
                        interaction,
                        RecyclerView.HORIZONTAL,
                        itemCount,
                    )
                    SearchType.SmallCard -> SmallItemProductHolder(
                        ProductListItemSmallBinding.inflate(inflater, parent, false),
                        interaction,
                        RecyclerView.VERTICAL,
                        itemCount,
                    )
                }
            }
        }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        // Full bind, reached directly or when no payloads arrive.
        holder.bind(currentList[position])
    }

    override fun onBindViewHolder(
        holder: ProductHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Several payloads can arrive for one row, and each is expected to be a list itself.
            payloads.forEach { payload ->
                (payload as MutableList<*>).forEach {
                    // Each payload must be a list of Payload objects, applied in order. With no
                    // payloads the row gets a full bind.
                    holder.bindPayload(it as ProductListItemDiffCallback.Payload)
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }
}
