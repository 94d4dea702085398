/*
 * Shows a list of historic blocs in a RecyclerView, where each row is one card whose children are
 * rebuilt from the bloc's items every time it is bound. ListAdapter diffs each submitted list with
 * HistoricalItemDiffCallback. onCreateViewHolder creates an ItemHistoricalHolder for every row,
 * and onBindViewHolder passes it the bloc at that position. The holder turns each HistoricItem
 * into a view according to its subtype and appends the views to the card in list order. Clicks on
 * the row, a product or an expand header go to the optional HistoricalBlocListener. Clicks on
 * contact actions go to the required view callback.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemExpandProductBinding
import com.cynelia.app.android.databinding.BlocItemProductStarsBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocRootHomeEventsBinding
import com.cynelia.app.android.databinding.HistoricBlocItemAgencyBinding
import com.cynelia.app.android.databinding.HistoricBlocItemContentBinding
import com.cynelia.app.android.databinding.HistoricBlocItemDateBinding
import com.cynelia.app.android.databinding.HistoricBlocItemTypeMethodBinding
import com.cynelia.app.android.databinding.ItemContactActionsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.product.detail.historic.HistoricBloc
import com.cynelia.app.models.product.detail.historic.HistoricItem
import com.google.android.material.imageview.ShapeableImageView

/**
 * When interaction is null, clicks on rows, products and expand headers do nothing.
 * onContactCommunicationClickListener is reached only through an enabled contact actions view.
 */
class HistoricAdapter(
    private val interaction: HistoricalBlocListener? = null,
    private val onContactCommunicationClickListener: (view: View) -> Unit
) : ListAdapter<HistoricBloc, HistoricAdapter.HistoricalHolder>(
    HistoricalItemDiffCallback
) {

    /**
     * Receives clicks routed out of each row. Every call goes through a nullable reference, so an
     * adapter built without a listener ignores these clicks.
     */
    interface HistoricalBlocListener {
        fun itemClicked(bloc: HistoricBloc)
        fun openProduct(item: HistoricItem.ProductItem)
        fun openContact(item: HistoricItem.ContactItem)
        fun expandClicked(item: HistoricItem.ExpandItem)
    }

    /**
     * The base holder has an empty bind, so onBindViewHolder can call bind on any holder.
     * ItemHistoricalHolder overrides it.
     */
    open class HistoricalHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(bloc: HistoricBloc) {}
    }

    /**
     * viewType is ignored, so every row uses the same root layout. The differences between rows
     * come only from the children that bind adds.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemHistoricalHolder {
        val binding = BlocRootHomeEventsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHistoricalHolder(
            binding = binding,
            interaction = interaction,
            onCommunicationClickListener = onContactCommunicationClickListener,
        )
    }

    override fun onBindViewHolder(holder: HistoricalHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter, which is the
        // list the position refers to.
        holder.bind(getItem(position))
    }

    /**
     * Holds one card and rebuilds all of its content on each bind, because a recycled holder may
     * still show a different bloc.
     */
    class ItemHistoricalHolder(
        private val binding: BlocRootHomeEventsBinding,
        private val interaction: HistoricalBlocListener?,
        private val onCommunicationClickListener: (view: View) -> Unit
    ) : HistoricalHolder(binding.root) {

        /**
         * The context and inflater are fetched once per holder and reused for every child view
         * that bind creates.
         */
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)

        /**
         * Both corner transformations are built once per holder. The 4 dp one is used for expand
         * thumbnails and the 8 dp one for product pictures.
         */
        private val roundTransformation4 = RoundedCornersTransformation(4.getDpf())
        private val roundTransformation8 = RoundedCornersTransformation(8.getDpf())

        override fun bind(bloc: HistoricBloc) {
            // The whole row reports its bloc. A child view that has its own click listener takes
            // the click first, so tapping it does not trigger this one.
            itemView.setOnClickListener {
                interaction?.itemClicked(bloc)
            }

            val container = binding.blocCardLayout
            // bind only ever adds views, so the card must be cleared first. Otherwise a recycled
            // card would keep its previous bloc's children and append the new ones after them.
            container.removeAllViews()

            // Remove default divider behaviour
            binding.blocCardLayout.dividerDrawable = null
            container.dividerPadding = 0

            // Each item becomes exactly one child, so the order of bloc.items is the order of the
            // card's children.
            bloc.items.forEach { item ->

                val view = when (item) {
                    is HistoricItem.ProductItem -> {
                        // The binding is inflated without a parent. Its layout params are
                        // therefore decided when it is added to the container below.
                        val itemBinding = BlocItemProductStarsBinding.inflate(inflater)

                        // 1/ separator
                        itemBinding.productSeparator.isInvisible = true

                        // 2/ title
                        itemBinding.productTitle.text = item.title
                        itemBinding.productRef.text = item.ref
                        itemBinding.productStep.text = item.status

                        // 3/ price
                        itemBinding.productPrice.text = item.price

                        // 4/ pictures
                        if (item.pictureUrl.isEmpty()) {
                            itemBinding.productPicture.load(R.drawable.ic_placeholder) {
                                transformations(roundTransformation8)
                            }
                        } else {
                            itemBinding.productPicture.load(item.pictureUrl) {
                                transformations(roundTransformation8)
                            }
                        }

                        // 5/ stars
                        itemBinding.productStars.removeAllViews()
                        // Draws maxStars icons, of which the first stars are active. For example,
                        // with maxStars 5 and stars 3, indices 0 to 2 are active and 3 to 4 are
                        // inactive. If stars is at least maxStars, every star is active, and a
                        // maxStars of 0 draws nothing.
                        for (i in 0 until item.maxStars) {
                            val iv = AppCompatImageView(context)
                            val iconTint: ColorStateList
                            if (i < item.stars) {
                                iv.setImageResource(R.drawable.ic_star_active)
                                // Active and inactive stars differ both in drawable and in tint:
                                // label_primary for active, label_tertiary for inactive.
                                iconTint = ColorStateList.valueOf(R.color.label_primary.asColor(iv.context))
                            } else {
                                iv.setImageResource(R.drawable.ic_star_inactive)
                                iconTint = ColorStateList.valueOf(R.color.label_tertiary.asColor(iv.context))
                            }
                            iv.imageTintList = iconTint
                            val iP = LinearLayoutCompat.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // A 4 dp end margin spaces the stars apart. The last star keeps this
                            // margin as well.
                            iP.marginEnd = 4.getDp()
                            itemBinding.productStars.addView(iv, iP)
                        }

                        // also returns the root itself, and that root becomes the view for this
                        // item.
                        itemBinding.root.also { vi ->
                            vi.setOnClickListener {
                                interaction?.openProduct(item)
                            }
                        }
                    }
                    is HistoricItem.ContactItem -> {
                        val itemBinding = ItemContactActionsBinding.inflate(inflater)
                        // The row's tag is set to this contact item. The callback below receives
                        // itemView, so it reaches the item only through that tag.
                        itemView.tag = item

                        itemBinding.actions.setOnClickListener {
                            onCommunicationClickListener(itemView)
                        }

                        // texts
                        itemBinding.labelTop.text = item.labelTop
                        // A null bottom label is set to GONE so that it takes no space. Otherwise
                        // the label is shown and filled in.
                        if (item.labelBottom == null) {
                            itemBinding.labelBottom.visibility = View.GONE
                        } else {
                            itemBinding.labelBottom.visibility = View.VISIBLE
                            itemBinding.labelBottom.text = item.labelBottom
                        }

                        // actions
                        when {
                            // The enabled state decides whether the actions view delivers clicks
                            // to the listener set above. Alpha and tint only make that state
                            // visible: full alpha with label_primary, or half alpha with
                            // label_tertiary.
                            item.actionsEnabled -> {
                                itemBinding.actions.isEnabled = true
                                itemBinding.actions.alpha = 1F
                                itemBinding.actions.imageTintList = ColorStateList.valueOf(
                                    R.color.label_primary.asColor(itemView.context)
                                )
                            }
                            else -> {
                                itemBinding.actions.isEnabled = false
                                itemBinding.actions.alpha = 0.5F
                                itemBinding.actions.imageTintList = ColorStateList.valueOf(
                                    R.color.label_tertiary.asColor(itemView.context)
                                )
                            }
                        }

                        itemBinding.root
                    }
                    is HistoricItem.SeparatorItem -> {
                        val itemBinding = BlocItemSeparatorBinding.inflate(inflater)

                        itemBinding.root
                    }
                    is HistoricItem.SpaceItem -> {
                        // A blank view whose height comes from item.size through getSp and whose
                        // width fills the card. It adds fixed spacing between neighbouring items.
                        val sp = View(context)
                        val ll = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            item.size.getSp()
                        )
                        sp.layoutParams = ll
                        sp
                    }
                    is HistoricItem.ExpandItem -> {
                        val itemBinding = BlocItemExpandProductBinding.inflate(inflater)

                        // header
                        itemBinding.expandNumber.text = item.labelNumber
                        itemBinding.expandLabel.text = item.label
                        // The arrow points up when the item is open and down when it is closed.
                        itemBinding.expandIcon.setImageResource(if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)

                        // counter chooses between one thumbnail and two. With counter 1, only
                        // picture1 shows. With counter 3, picture2 and its mask are shown as well.
                        // A failed load in either picture falls back to the placeholder.
                        if (item.counter < 2) {
                            itemBinding.expandPictureMask.visibility = View.GONE
                            itemBinding.expandPicture2.visibility = View.GONE
                            itemBinding.expandPicture1.load(item.picture1) {
                                error(R.drawable.ic_placeholder)
                                transformations(roundTransformation4)
                            }
                        } else {
                            itemBinding.expandPictureMask.visibility = View.VISIBLE
                            itemBinding.expandPicture2.visibility = View.VISIBLE
                            itemBinding.expandPicture1.load(item.picture1) {
                                error(R.drawable.ic_placeholder)
                                transformations(roundTransformation4)
                            }
                            // The mask background is set up in three steps: colour, then a 0 dp
                            // stroke, then 2 dp corners. Content and date items repeat this setup
                            // with a different colour and 8 dp corners.
                            val background = itemBinding.expandPictureMask.background
                            background.overrideColor(R.color.bg_classic_inverse.asColor(context))
                            background.overrideStroke(0.getDp(), R.color.grey_shape_2.asColor(context))
                            background.overrideCorners(2.getDpf())
                            itemBinding.expandPicture2.load(item.picture2) {
                                error(R.drawable.ic_placeholder)
                                transformations(roundTransformation4)
                            }
                        }
                        // The expand row only reports expandClicked. Opening or closing it is left
                        // to the listener.
                        itemBinding.root.setOnClickListener {
                            interaction?.expandClicked(item)
                        }

                        itemBinding.root
                    }
                    is HistoricItem.ContentItem -> {
                        val itemBinding = HistoricBlocItemContentBinding.inflate(inflater)
                        itemBinding.content.text = item.content

                        // The content bubble uses the same background colour as the date item.
                        val background = itemBinding.content.background
                        background.overrideColor(R.color.product_historic_bg_date.asColor(context))
                        background.overrideStroke(0.getDp(), R.color.grey_shape_2.asColor(context))
                        background.overrideCorners(8.getDpf())

                        itemBinding.root
                    }
                    is HistoricItem.DateItem -> {
                        val itemBinding = HistoricBlocItemDateBinding.inflate(inflater)
                        // The date text's background is restyled in the same way as the content
                        // bubble above.
                        itemBinding.dat.text = item.dat

                        val background = itemBinding.dat.background
                        background.overrideColor(R.color.product_historic_bg_date.asColor(context))
                        background.overrideStroke(0.getDp(), R.color.grey_shape_2.asColor(context))
                        background.overrideCorners(8.getDpf())

                        itemBinding.root
                    }
                    is HistoricItem.CoAgencyItem -> {
                        val itemBinding = HistoricBlocItemAgencyBinding.inflate(inflater)
                        itemBinding.coAgency.text = item.name

                        itemBinding.root
                    }
                    is HistoricItem.TypeMethodItem -> {
                        val itemBinding = HistoricBlocItemTypeMethodBinding.inflate(inflater)
                        itemBinding.type.text = item.typeLabel
                        itemBinding.method.text = item.methodLabel

                        itemBinding.root
                    }
                }

                // addView keeps a view's own layout params when it already has them, as the space
                // item does. Other views get the container's default params.
                container.addView(view)
            }
        }

        private fun setActionColor(view: ShapeableImageView, enable: Boolean, defaultColor: Int) {
            val colorStateList = ColorStateList.valueOf(
                if (!enable) {
                    R.color.grey_shape_2.asColor(view.context)
                } else {
                    defaultColor
                }
            )
            view.strokeColor = colorStateList
            view.imageTintList = colorStateList
        }
    }
}
