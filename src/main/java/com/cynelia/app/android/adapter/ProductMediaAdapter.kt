/*
 * Renders a list of media blocs, each with a title, an optional move icon and a two-column grid of
 * media tiles. The outer ListAdapter diffs MediaBloc values through MediaItemDiffCallback and
 * binds each one into an ItemMediaHolder. That holder builds a fresh MediaItemAdapter over the
 * bloc's items on every bind. The inner adapter maps each item's MediaType to one of four tile
 * layouts. Tile taps and move-icon taps go to the single optional MediaBlocListener passed down
 * from the outer adapter, and they are dropped when it is null.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProductBlocGalleryDocumentBinding
import com.cynelia.app.android.databinding.ProductBlocMediaAddBinding
import com.cynelia.app.android.databinding.ProductBlocMediaOtherBinding
import com.cynelia.app.android.databinding.ProductBlocMediaPhoto360Binding
import com.cynelia.app.android.databinding.ProductBlocMediaPhotoTransferBinding
import com.cynelia.app.android.databinding.ProductMediaBlocBinding
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.view.decorations.AdaptiveSpacingItemDecoration
import com.cynelia.app.models.product.detail.medias.IconBlocType
import com.cynelia.app.models.product.detail.medias.MediaBloc
import com.cynelia.app.models.product.detail.medias.MediaItem
import com.cynelia.app.models.product.detail.medias.MediaType

class ProductMediaAdapter(
    private val interaction: MediaBlocListener? = null
) : ListAdapter<MediaBloc, ProductMediaAdapter.MediaHolder>(MediaItemDiffCallback) {

    /**
     * Callbacks for the host: itemClicked receives taps from add, media and photo tiles, and
     * itemMoveClicked receives taps on a bloc's move icon.
     */
    interface MediaBlocListener {
        fun itemClicked(item: MediaItem)
        fun itemMoveClicked(bloc: MediaBloc)
    }

    /**
     * Base holder with a no-op bind, so onBindViewHolder can call bind without knowing the
     * subclass; ItemMediaHolder is the only subclass created here.
     */
    open class MediaHolder(binding: ProductMediaBlocBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(bloc: MediaBloc) {

        }
    }

    class ItemMediaHolder(
        private val binding: ProductMediaBlocBinding, private val interaction: MediaBlocListener?
    ) : MediaHolder(binding) {

        /**
         * Created once per holder, so the same instance can be removed and re-added on each bind.
         */
        private val itemDecoration = AdaptiveSpacingItemDecoration(8.dp)

        override fun bind(bloc: MediaBloc) {
            binding.apply {
                blocTitle.text = bloc.label

                // For icon values other than EMPTY and MOVE nothing is changed, so a recycled
                // holder keeps the icon visibility and click listener left by the bloc it showed
                // before.
                when (bloc.icon) {
                    IconBlocType.EMPTY -> {
                        blocIcon.visibility = View.INVISIBLE
                    }

                    IconBlocType.MOVE -> {
                        blocIcon.visibility = View.VISIBLE
                        blocIcon.setImageResource(R.drawable.ic_move)
                        // The listener captures this bind's bloc, and rebinding replaces it, so
                        // the move callback always gets the bloc currently shown.
                        blocIcon.setOnClickListener {
                            interaction?.itemMoveClicked(bloc)
                        }
                    }

                    else -> {}
                }

                // A new layout manager and inner adapter are set on every bind, so the grid is
                // rebuilt from bloc.list instead of being diffed.
                blocList.apply {
                    layoutManager = GridLayoutManager(blocList.context, 2)
                    adapter = MediaItemAdapter(bloc.list, interaction)
                    // Removing before adding keeps exactly one copy of the decoration; without it,
                    // each rebind of a recycled holder would stack another spacing pass.
                    removeItemDecoration(itemDecoration)
                    addItemDecoration(itemDecoration)
                }
            }
        }

    }

    class MediaItemAdapter(
        private val list: List<MediaItem>,
        private val interaction: MediaBlocListener?
    ) : RecyclerView.Adapter<MediaItemAdapter.MediaItemHolder>() {

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; each one
         * selects a tile layout.
         */
        companion object {
            const val PHOTO = 0
            const val MEDIA = 1
            const val ADD = 2
            const val TRANSFERT = 3
        }

        override fun getItemCount(): Int = list.size

        /**
         * ADD and ADD_MEDIA share the add tile, and every type not listed, including PHOTO_360,
         * falls to PHOTO; for example, an ADD_MEDIA item yields 2, which onCreateViewHolder turns
         * into an AddMediaViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return when (list[position].type) {
                MediaType.MEDIA -> MEDIA
                MediaType.ADD, MediaType.ADD_MEDIA -> ADD
                MediaType.THETA_TRANSFERT -> TRANSFERT
                else -> PHOTO
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemHolder {
            return when (viewType) {
                PHOTO -> PhotoViewHolder(
                    ProductBlocMediaPhoto360Binding.inflate(LayoutInflater.from(parent.context)),
                    interaction
                )

                MEDIA -> MediaViewHolder(
                    ProductBlocMediaOtherBinding.inflate(LayoutInflater.from(parent.context)),
                    interaction
                )

                ADD -> AddMediaViewHolder(
                    ProductBlocMediaAddBinding.inflate(LayoutInflater.from(parent.context)),
                    interaction
                )

                // Transfer tiles get no listener, so they only show a name and a picture and do
                // nothing when tapped.
                TRANSFERT -> TransferMediaViewHolder(
                    ProductBlocMediaPhotoTransferBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                else -> PhotoViewHolder(
                    ProductBlocMediaPhoto360Binding.inflate(LayoutInflater.from(parent.context)),
                    interaction
                )
            }
        }

        override fun onBindViewHolder(holder: MediaItemHolder, position: Int) {
            holder.bind(list[position])
        }

        /**
         * The whole tile is the tap target, and only the click is bound; no item data is
         * displayed.
         */
        class AddMediaViewHolder(
            private val binding: ProductBlocMediaAddBinding,
            private val interaction: MediaBlocListener?
        ) : MediaItemHolder(binding.root) {

            override fun bind(item: MediaItem) {
                binding.mediaRoot.setOnClickListener {
                    interaction?.itemClicked(item)
                }
            }

        }

        class TransferMediaViewHolder(
            private val binding: ProductBlocMediaPhotoTransferBinding
        ) : MediaItemHolder(binding.root) {

            override fun bind(item: MediaItem) {
                binding.apply {
                    mediaLabelTransfer.text = item.name

                    mediaPicture.apply {
                        load(item.url)
                    }
                }
            }

        }

        class MediaViewHolder(
            private val binding: ProductBlocMediaOtherBinding,
            private val interaction: MediaBlocListener?
        ) : MediaItemHolder(binding.root) {

            override fun bind(item: MediaItem) {
                binding.apply {
                    mediaPicture.apply {
                        load(item.url)
                    }

                    mediaLabel.text = item.name

                    mediaPen.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                }
            }

        }

        class PhotoViewHolder(
            private val binding: ProductBlocMediaPhoto360Binding,
            private val interaction: MediaBlocListener?
        ) : MediaItemHolder(binding.root) {

            override fun bind(item: MediaItem) {
                binding.apply {
                    mediaPicture.apply {
                        load(item.url)
                    }


                    // INVISIBLE rather than GONE keeps the badge's space, so plain and 360 photos
                    // lay out the same.
                    media360.visibility = when (item.type) {
                        MediaType.PHOTO_360 -> View.VISIBLE
                        else -> View.INVISIBLE
                    }

                    // Only the pen view reports taps, not the whole tile.
                    mediaPen.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                }
            }

        }

        open class MediaItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            open fun bind(item: MediaItem) {

            }
        }

        inner class ViewHolder(val binding: ProductBlocGalleryDocumentBinding) :
            RecyclerView.ViewHolder(binding.root)

    }

    /**
     * The outer list has a single view type, so viewType is ignored; inflating against parent with
     * attachToRoot false gives the root the RecyclerView's layout params without adding it to the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMediaHolder {
        return ItemMediaHolder(
            binding = ProductMediaBlocBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            interaction = interaction
        )
    }

    /**
     * currentList is the list last submitted to the ListAdapter, so position indexes that diffed
     * snapshot.
     */
    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        holder.bind(currentList[position])
    }

}
