/*
 * Shows a product's additional information as a list of blocs, each drawn as a card whose
 * container gets one child view per AdditionalItem, added in the order of bloc.list. Because child
 * order matches item order, a partial update can carry AdditionalCriteria payloads that rebind
 * only the child at criteria.index, without rebuilding the card. Gallery items hold a nested
 * horizontal GalleryDocumentAdapter, whose row layout is picked once from the gallery type. Its
 * diff callback passes the new item as the payload so a changed row is rebound in place. Taps on
 * document rows go to the optional AdditionalBlocListener, which every holder and nested adapter
 * receives from this adapter.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.load
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.ProductAdditionalBlocBinding
import com.cynelia.app.android.databinding.ProductAdditionalDescriptionBinding
import com.cynelia.app.android.databinding.ProductAdditionalEmptyBinding
import com.cynelia.app.android.databinding.ProductBlocGalleryBinding
import com.cynelia.app.android.databinding.ProductBlocGalleryDocumentBinding
import com.cynelia.app.android.databinding.ProductBlocGalleryTransferBinding
import com.cynelia.app.android.databinding.ProductDetailLabelValueBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.models.general.DocumentStatusType
import com.cynelia.app.models.product.detail.additional.AdditionalBloc
import com.cynelia.app.models.product.detail.additional.AdditionalGalleryItem
import com.cynelia.app.models.product.detail.additional.AdditionalGalleryType
import com.cynelia.app.models.product.detail.additional.AdditionalItem
import kotlin.math.abs

/**
 * Blocs are diffed by AdditionalItemDiffCallback; the listener may be null, and then every
 * interaction?.downloadItem call does nothing.
 */
class ProductAdditionalAdapter(private val interaction: AdditionalBlocListener? = null) :
    ListAdapter<AdditionalBloc, ProductAdditionalAdapter.AdditionalHolder>(AdditionalItemDiffCallback) {

    /**
     * The bind and bindCriteria methods here do nothing; onCreateViewHolder always builds
     * ItemAdditionalHolder, so its overrides are the ones that run.
     */
    open class AdditionalHolder(binding: ProductAdditionalBlocBinding) :
        RecyclerView.ViewHolder(binding.root) {
        open fun bindCriteria(criteria: AdditionalCriteria) {
        }

        open fun bind(bloc: AdditionalBloc) {
        }
    }

    class ItemAdditionalHolder(
        private val binding: ProductAdditionalBlocBinding, private val interaction: AdditionalBlocListener?
    ) : AdditionalHolder(binding) {
        private val context = itemView.context
        /**
         * Paging touch slop in pixels from the system configuration; a vertical drag must go past
         * it before the parent may take over the gesture.
         */
        internal val bufferY = ViewConfiguration.get(context).scaledPagingTouchSlop
        /**
         * Start point of the current gesture, set on ACTION_DOWN; every gallery listener made by
         * this holder writes and reads these same two fields.
         */
        var preX = 0f
        var preY = 0f

        /**
         * Restyles the card, then rebuilds every child, so a full bind costs one inflation per
         * item in the bloc.
         */
        override fun bind(bloc: AdditionalBloc) {
            // hasBg switches between the card color with 2dp elevation and a transparent card with
            // no elevation.
            if (bloc.hasBg) {
                binding.blocCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.product_detail_additional_bg_card))
                binding.blocCard.cardElevation = getDpf(2)
            } else {
                binding.blocCard.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                binding.blocCard.cardElevation = getDpf(0)
            }
            // Holders are recycled, so the old bloc's children must go; otherwise they would stay
            // and shift the indexes that bindCriteria depends on.
            binding.blocCardLayout.removeAllViews()
            bloc.list.forEach {
                binding.blocCardLayout.addView(createBlocView(it))
            }
        }

        /**
         * Precondition: the child at criteria.index must have come from the same item type in the
         * last bind; getChildAt returns null for an index out of range. For example, criteria
         * index 2 with a label/value item rebinds the third child only. Space and separator items
         * fall to the else branch and never change here.
         */
        override fun bindCriteria(criteria: AdditionalCriteria) {
            val childView = binding.blocCardLayout.getChildAt(criteria.index)
            when (val item = criteria.item) {
                is AdditionalItem.AdditionalItemGallery -> bindGallery(item, ProductBlocGalleryBinding.bind(childView))
                is AdditionalItem.AdditionalItemLabelValue -> bindLabelValue(
                    item, ProductDetailLabelValueBinding.bind(
                        childView
                    )
                )

                is AdditionalItem.AdditionalEmptyDescription -> bindEmptyDescription(
                    item, ProductAdditionalEmptyBinding.bind(
                        childView
                    )
                )

                is AdditionalItem.AdditionalItemDescription -> bindItemDescription(
                    item, ProductAdditionalDescriptionBinding.bind(
                        childView
                    )
                )

                else -> Unit
            }
        }

        /**
         * The binding objects are not kept; later updates rebuild a binding over the existing
         * child with X.bind(childView). The inflate(inflater) overload has no parent, so the
         * container's addView supplies the layout params.
         */
        private fun createBlocView(item: AdditionalItem): View = when (item) {
            is AdditionalItem.AdditionalItemGallery -> ProductBlocGalleryBinding.inflate(LayoutInflater.from(context))
                .apply {
                    root.layoutManager = LinearLayoutManager(
                        root.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    // The gallery type is fixed for the life of this child view; bindGallery only
                    // submits a new list to this adapter.
                    root.adapter = GalleryDocumentAdapter(item.type, interaction)
                    // The divider decoration is added only when the drawable resolves; otherwise
                    // the gallery shows no dividers.
                    ResourcesCompat.getDrawable(
                        root.context.resources,
                        R.drawable.contact_linear_divider_horizontal,
                        null
                    )?.let {
                        root.addItemDecoration(
                            DividerItemDecoration(
                                root.context,
                                DividerItemDecoration.HORIZONTAL
                            ).apply {
                                setDrawable(it)
                            })
                    }
                    // Keeps horizontal swipes in the gallery and hands vertical drags back to the parent
                    root.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                            when (e.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    preX = e.x
                                    preY = e.y
                                    // Stops ancestors from taking the gesture at its start, so a
                                    // vertical parent can't grab a horizontal swipe.
                                    root.parent?.requestDisallowInterceptTouchEvent(true)
                                }

                                MotionEvent.ACTION_MOVE -> {
                                    val deltaY = abs(e.y - preY)
                                    // With bufferY 16: a move of dx 5, dy 20 passes both tests, so
                                    // the parent may intercept and scroll; dx 30, dy 20 stays
                                    // blocked and the gallery scrolls.
                                    if (deltaY > bufferY && deltaY > abs(e.x - preX)) {
                                        root.parent?.requestDisallowInterceptTouchEvent(false)
                                    }
                                }
                            }
                            // Always returns false, so this listener only watches events and the
                            // RecyclerView still does its own scrolling.
                            return false
                        }

                        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        }

                        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                        }
                    })
                    // Must run after the adapter is set, because bindGallery casts root.adapter to
                    // GalleryDocumentAdapter.
                    bindGallery(item, this)
                }.root

            is AdditionalItem.AdditionalItemLabelValue -> ProductDetailLabelValueBinding.inflate(
                LayoutInflater.from(
                    context
                )
            ).apply {
                bindLabelValue(item, this)
            }.root

            is AdditionalItem.AdditionalItemDescription -> ProductAdditionalDescriptionBinding.inflate(
                LayoutInflater.from(
                    context
                )
            ).apply {
                bindItemDescription(item, this)
            }.root

            is AdditionalItem.AdditionalEmptyDescription -> ProductAdditionalEmptyBinding.inflate(
                LayoutInflater.from(
                    context
                )
            ).apply {
                bindEmptyDescription(item, this)
            }.root

            is AdditionalItem.AdditionalItemSpace -> View(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getSp(item.size)
                )
                if (item.changeColor)
                    setBackgroundColor(asColor(R.color.product_detail_bg_regulation_image, context))
            }

            is AdditionalItem.AdditionalItemSeparator -> BlocItemSeparatorBinding.inflate(
                LayoutInflater.from(context)
            ).apply {
                if (item.changeColor)
                    root.setBackgroundColor(asColor(R.color.product_detail_bg_regulation_image, context))
            }.root
        }

        /**
         * Relies on createBlocView having given this RecyclerView a GalleryDocumentAdapter;
         * submitList diffs against the current list and posts only changed rows.
         */
        private fun bindGallery(
            item: AdditionalItem.AdditionalItemGallery,
            galleryDocumentsBinding: ProductBlocGalleryBinding
        ) {
            (galleryDocumentsBinding.root.adapter as GalleryDocumentAdapter).submitList(item.gallery)
        }

        private fun bindLabelValue(
            item: AdditionalItem.AdditionalItemLabelValue,
            detailLabelValueBinding: ProductDetailLabelValueBinding
        ) {
            detailLabelValueBinding.label.text = item.label
            detailLabelValueBinding.value.text = item.value
            // A highlighted row uses the semibold font, a primary label and a green value. A
            // normal row uses the regular font, a secondary label and a primary value. Both
            // branches set every property, so recycled views lose the old style.
            if (item.itemHighlight) {
                detailLabelValueBinding.label.typeface =
                    ResourcesCompat.getFont(itemView.context, R.font.omnes_semibold)
                detailLabelValueBinding.label.setTextColor(asColor(R.color.label_primary, itemView.context))
                detailLabelValueBinding.value.setTextColor(asColor(R.color.green, itemView.context))
            } else {
                detailLabelValueBinding.label.typeface =
                    ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                detailLabelValueBinding.label.setTextColor(asColor(R.color.label_secondary, itemView.context))
                detailLabelValueBinding.value.setTextColor(asColor(R.color.label_primary, itemView.context))
            }
        }

        private fun bindEmptyDescription(
            item: AdditionalItem.AdditionalEmptyDescription,
            emptyBinding: ProductAdditionalEmptyBinding
        ) {
            emptyBinding.root.text = item.text
        }

        private fun bindItemDescription(
            item: AdditionalItem.AdditionalItemDescription,
            descriptionBinding: ProductAdditionalDescriptionBinding
        ) {
            descriptionBinding.root.text = item.text
        }
    }

    /**
     * Every row in one instance uses the same layout, picked from docType; the viewType argument
     * is ignored.
     */
    class GalleryDocumentAdapter(
        private val docType: AdditionalGalleryType,
        private val interaction: AdditionalBlocListener?
    ) : ListAdapter<AdditionalGalleryItem, GalleryDocumentAdapter.GalleryDocumentHolder>(
        GalleryDocumentItemDiffCallback
    ) {
        /**
         * The when covers both gallery types with no else branch, so each type maps to exactly one
         * holder class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryDocumentHolder = when (docType) {
            AdditionalGalleryType.DOCUMENT -> GalleryItemDocumentHolder(
                ProductBlocGalleryDocumentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), interaction
            )

            AdditionalGalleryType.TRANSFERT -> GalleryItemTransferHolder(
                ProductBlocGalleryTransferBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: GalleryDocumentHolder, position: Int) {
            // Full bind from the adapter's list; the payload overload below falls back here
            // through super when there are no payloads.
            holder.bind(currentList[position])
        }

        override fun onBindViewHolder(holder: GalleryDocumentHolder, position: Int, payloads: MutableList<Any>) {
            // The last payload is the newest item from getChangePayload.
            if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads) else holder.bind(
                payloads.last() as AdditionalGalleryItem
            )
        }

        open class GalleryDocumentHolder(binding: ViewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            open fun bind(item: AdditionalGalleryItem) {

            }

        }

        class GalleryItemDocumentHolder(
            private val binding: ProductBlocGalleryDocumentBinding,
            private val interaction: AdditionalBlocListener?
        ) : GalleryDocumentHolder(binding) {
            init {
                // Set once per holder; on click it reads the document from the view tag, so it
                // depends on bind having stored the item there first.
                binding.root.setOnClickListener {
                    interaction?.downloadItem(it.tag as AdditionalGalleryItem.AdditionalGalleryItemDocument)
                }
            }

            override fun bind(item: AdditionalGalleryItem) {
                // A DOCUMENT gallery must only hold document items, or this cast throws.
                val document = item as AdditionalGalleryItem.AdditionalGalleryItemDocument
                binding.root.tag = item
                binding.documentName.text = document.name
                // Visibilities are reset before the status switch because the view may be recycled
                // from a row in another state.
                binding.documentStatus.visibility = View.VISIBLE
                binding.documentLoading.visibility = View.INVISIBLE
                // READY shows the download icon and DOWNLOADED shows the available icon.
                // IN_PROGRESS hides the icon and shows the loader. Any other status keeps the icon
                // visible with whatever image it already had.
                when (document.status) {
                    DocumentStatusType.READY -> binding.documentStatus.setImageResource(R.drawable.ic_doc_download)
                    DocumentStatusType.IN_PROGRESS -> {
                        binding.documentStatus.visibility = View.INVISIBLE
                        binding.documentLoading.visibility = View.VISIBLE
                    }

                    DocumentStatusType.DOWNLOADED -> binding.documentStatus.setImageResource(R.drawable.ic_doc_available)
                    else -> Unit
                }
                // A null extension hides the label completely with GONE, so the layout closes the
                // gap; size below follows the same rule.
                if (document.extension == null) {
                    binding.documentExtension.visibility = View.GONE
                } else {
                    binding.documentExtension.visibility = View.VISIBLE
                    binding.documentExtension.text = document.extension
                }

                if (document.size == null) {
                    binding.documentSize.visibility = View.GONE
                } else {
                    binding.documentSize.visibility = View.VISIBLE
                    binding.documentSize.text = document.size
                }
            }
        }

        class GalleryItemTransferHolder(private val binding: ProductBlocGalleryTransferBinding) :
            GalleryDocumentHolder(binding) {
            override fun bind(item: AdditionalGalleryItem) {
                // A TRANSFERT gallery must only hold transfer items, or this cast throws; the item
                // is also stored as the view tag.
                val document = item as AdditionalGalleryItem.AdditionalGalleryItemTransfer
                binding.root.tag = item
                binding.documentName.text = document.name
                // A null logo hides the image; otherwise Coil loads it into the view.
                if (document.logo == null) {
                    binding.documentLogo.visibility = View.GONE
                } else {
                    binding.documentLogo.visibility = View.VISIBLE
                    binding.documentLogo.load(document.logo)
                }
            }
        }

        /**
         * Rows match by id, and contents match by equality, so any changed field of a data item
         * with the same id leads to getChangePayload.
         */
        object GalleryDocumentItemDiffCallback : DiffUtil.ItemCallback<AdditionalGalleryItem>() {
            override fun areItemsTheSame(oldItem: AdditionalGalleryItem, newItem: AdditionalGalleryItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: AdditionalGalleryItem, newItem: AdditionalGalleryItem) =
                oldItem == newItem

            /**
             * The new item itself is the payload, so a changed document is rebound in place from
             * the last payload instead of going through a full rebind.
             */
            override fun getChangePayload(oldItem: AdditionalGalleryItem, newItem: AdditionalGalleryItem) = newItem
        }
    }

    /**
     * A single view type exists, so every bloc gets an ItemAdditionalHolder with the shared
     * listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdditionalHolder =
        ItemAdditionalHolder(
            ProductAdditionalBlocBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), interaction = interaction
        )

    override fun onBindViewHolder(holder: AdditionalHolder, position: Int) {
        // Full bind: the card is restyled and all child views are rebuilt from the bloc at this
        // position.
        holder.bind(currentList[position])
    }

    /**
     * Each payload is taken as a list of AdditionalCriteria, applied in order, and each one
     * rebinds a single child view instead of rebuilding the whole bloc.
     */
    override fun onBindViewHolder(holder: AdditionalHolder, position: Int, payloads: MutableList<Any>) {
        // Each payload must be a MutableList of AdditionalCriteria, or the casts throw. For
        // example, two payloads [c0] and [c3, c1] rebind children 0, 3 and 1 in that order.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads) else
            payloads.forEach { criteriaList ->
                (criteriaList as MutableList<*>).forEach {
                    holder.bindCriteria(it as AdditionalCriteria)
                }
            }
    }

    /**
     * Callbacks to the screen; downloadItem receives the document stored in a tapped document
     * row's tag.
     */
    interface AdditionalBlocListener {
        fun itemClicked(bloc: AdditionalBloc)
        fun downloadItem(item: AdditionalGalleryItem.AdditionalGalleryItemDocument)
    }
}
