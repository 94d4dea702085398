/*
 * Shows a list of LeadDetailBloc values as cards in a RecyclerView, with one card per bloc and one
 * child view per item of that bloc. The ListAdapter supplies the blocs, and BlocViewHolder.bind
 * rebuilds a card's children from bloc.items in their original order. Taps on child views are
 * passed to DetailsBlocListener. Rows whose callback takes an item read that item back from the
 * row's root tag. A payload update does not rebuild the card: each LeadDetailCriteria rebinds only
 * the child at its index, so this path depends on child order matching bloc.items order.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.AndroidAppInjection
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemAddConstraintBinding
import com.cynelia.app.android.databinding.BlocItemButtonBinding
import com.cynelia.app.android.databinding.BlocItemKeyValueBinding
import com.cynelia.app.android.databinding.BlocItemKeyValueVerticalIconBinding
import com.cynelia.app.android.databinding.BlocItemMessageBinding
import com.cynelia.app.android.databinding.BlocItemRemoveConstraintBinding
import com.cynelia.app.android.databinding.BlocItemRemoveRequestConstraintBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocRootLabelCardBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.sp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.leads.detail.LeadDetailBloc
import com.cynelia.app.models.leads.detail.LeadDetailItem

/**
 * interaction may be null; every click handler calls it with a safe call, so with no listener the
 * taps simply do nothing.
 */
class LeadDetailsBlocsAdapter(
    private val interaction: DetailsBlocListener? = null
) : ListAdapter<LeadDetailBloc, LeadDetailsBlocsAdapter.DetailsBlocHolder>(LeadDetailsBlocDiffCallback) {

    /**
     * Only rows that store their item in a view tag pass it back. add, remove, displayContact and
     * toggleClose take no argument, so the listener cannot tell from the call alone which row was
     * tapped.
     */
    interface DetailsBlocListener {
        fun toggleClose()
        fun copy(item: LeadDetailItem.ItemVertical)
        fun contact(item: LeadDetailItem.ItemVertical)
        fun displayUser(item: LeadDetailItem.ItemValue)
        fun add()
        fun remove()
        fun displayContact()
        fun displayRequest(item: LeadDetailItem.ItemRequest)
    }

    /**
     * The base holder's no-op bodies let onBindViewHolder and the payload path call bind and
     * bindCriteria on any holder. BlocViewHolder is the only subclass this adapter creates.
     */
    open class DetailsBlocHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        open fun bind(bloc: LeadDetailBloc) {}
        open fun bindCriteria(criteria: LeadDetailCriteria) {}
    }

    /**
     * The holder keeps the listener so that the click lambdas built for each child view in
     * createBlocView can call it.
     */
    class BlocViewHolder(private val binding: BlocRootLabelCardBinding, private val interaction: DetailsBlocListener?): DetailsBlocHolder(binding.root) {

        /**
         * Both values are read once from the card's view and reused for every child view this
         * holder inflates.
         */
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)

        override fun bind(bloc: LeadDetailBloc) {
            binding.blocCardRoot.run {
                // Each branch sets both the background colour and the elevation, so a recycled
                // card never keeps the look of the bloc it showed before.
                if (bloc.hasBg) {
                    setCardBackgroundColor(R.color.bg_classic_inverse.asColor(itemView.context))
                    cardElevation = 4f
                } else {
                    setCardBackgroundColor(Color.TRANSPARENT)
                    cardElevation = 0f
                }
            }

            // The label is hidden or shown on every bind for the same reason: a recycled holder
            // may still be showing the previous bloc's label.
            if (bloc.label == null) {
                binding.blocLabel.visibility = View.GONE
            } else {
                binding.blocLabel.visibility = View.VISIBLE
                binding.blocLabel.setText(bloc.label)
            }
            with(binding.blocCardLayout) {
                // Clearing first stops a recycled card from piling up children. Each item then
                // adds exactly one view, even an unknown type, which gets an empty View, so child
                // i always matches bloc.items[i].
                removeAllViews()
                bloc.items.forEach {
                    addView(createBlocView(it))
                }
            }
        }

        /**
         * Picks a layout by the item's type, applies the styling and click listeners that never
         * change, and then calls the same bindX helper that bindCriteria uses later for the item's
         * data.
         */
        private fun createBlocView(item: LeadDetailItem): View {
            return when(item) {
                is LeadDetailItem.ItemSpace -> View(context).apply {
                    // The spacer fills the width, and its height is item.size passed through the
                    // sp extension.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.size.sp)
                }
                is LeadDetailItem.ItemSeparator -> BlocItemSeparatorBinding.inflate(LayoutInflater.from(context)).run {
                    (separator.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The params object is edited and then assigned back so the new 16dp side
                        // margins are applied to the separator.
                        marginStart = 16.dp
                        marginEnd = 16.dp
                    }.also {
                        separator.layoutParams = it
                    }
                    root
                }
                is LeadDetailItem.ItemValue -> BlocItemKeyValueBinding.inflate(inflater).run {
                    root.setPadding(16.dp, 0, 16.dp, 0)
                    // The whole row can be tapped whatever openUserId holds; the forward arrow
                    // that bindValue adds is only a visual hint.
                    root.setOnClickListener { interaction?.displayUser(it.tag as LeadDetailItem.ItemValue) }
                    bindValue(item, this)
                    root
                }
                is LeadDetailItem.ItemMessage -> BlocItemMessageBinding.inflate(inflater).run {
                    root.setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                    // The message background is styled here, at creation, rather than in
                    // bindMessage, so a criteria rebind keeps this styling untouched.
                    message.background.also {
                        it.overrideColor(R.color.transparent.asColor(context))
                        it.overrideCorners(8.dpf)
                        it.overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
                    }
                    bindMessage(item, this)
                    root
                }
                is LeadDetailItem.ItemAdd -> BlocItemAddConstraintBinding.inflate(inflater).run {
                    root.setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                    // The bg_rounded resource is set first so that the colour, corner and stroke
                    // changes below apply to that drawable.
                    linear.setBackgroundResource(R.drawable.bg_rounded)
                    linear.background.also {
                        it.overrideColor(R.color.transparent.asColor(linear.context))
                        it.overrideCorners(8.dpf)
                        it.overrideStroke(1.dp, R.color.grey_shape_2.asColor(linear.context))
                    }
                    linear.setOnClickListener { interaction?.add() }
                    bindContactAdd(item, this)
                    root
                }
                is LeadDetailItem.ItemContact -> BlocItemRemoveConstraintBinding.inflate(inflater).run {
                    root.setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                    linear.setBackgroundResource(R.drawable.bg_rounded)
                    linear.background.also {
                        it.overrideColor(R.color.transparent.asColor(linear.context))
                        it.overrideCorners(8.dpf)
                        it.overrideStroke(1.dp, R.color.grey_shape_2.asColor(linear.context))
                    }
                    // Tapping the body asks to show the contact, while the red trash icon below
                    // calls remove(). The two targets sit on separate views, so each tap reaches
                    // only one callback.
                    linear.setOnClickListener { interaction?.displayContact() }
                    contactTrash.run {
                        imageTintList = ColorStateList.valueOf(R.color.red.asColor(context))
                        setOnClickListener { interaction?.remove() }
                    }
                    bindContact(item, this)
                    root
                }
                is LeadDetailItem.ItemRequest -> BlocItemRemoveRequestConstraintBinding.inflate(inflater).run {
                    root.run {
                        setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                        // The request is read from root.tag at click time; bindRequest sets that
                        // tag.
                        setOnClickListener { interaction?.displayRequest(it.tag as LeadDetailItem.ItemRequest) }
                    }
                    layoutRequest.run {
                        background.also {
                            // This code runs inside layoutRequest.run, so the holder's context is
                            // named explicitly here.
                            it.overrideColor(R.color.transparent.asColor(this@BlocViewHolder.context))
                            it.overrideCorners(8.dpf)
                            it.overrideStroke(1.dp, R.color.grey_shape_2.asColor(this@BlocViewHolder.context))
                        }
                    }
                    trash.run {
                        imageTintList = ColorStateList.valueOf(R.color.red.asColor(context))
                        setOnClickListener { interaction?.remove() }
                    }
                    bindRequest(item, this)
                    root
                }
                is LeadDetailItem.ItemVertical -> BlocItemKeyValueVerticalIconBinding.inflate(inflater).run {
                    root.setPadding(16.dp, 0, 16.dp, 0)
                    // Like ItemValue and ItemRequest, the clicked item is read from root.tag set in
                    // bindVertical, so a criteria rebind updates what the contact and copy
                    // callbacks receive.
                    root.setOnClickListener { interaction?.contact(it.tag as LeadDetailItem.ItemVertical) }
                    // The copy icon reads the row's root tag, not its own tag, so it reports the
                    // same item as the row click does.
                    icon.setOnClickListener { interaction?.copy(root.tag as LeadDetailItem.ItemVertical) }
                    bindVertical(item, this)
                    root
                }
                is LeadDetailItem.ItemButton -> BlocItemButtonBinding.inflate(inflater).run {
                    // The adapter does not flip the button itself. Its open or closed look comes
                    // only from item.isClosed in bindButton, so a new state has to arrive as a new
                    // bloc or as a criteria payload.
                    root.setOnClickListener { interaction?.toggleClose() }
                    bindButton(item, this)
                    root
                }
                else -> View(context)
            }
        }

        // Rebinds only the child view at the criteria's index with its updated item
        override fun bindCriteria(criteria: LeadDetailCriteria) {
            // criteria.index is a position among the card's children, which bind laid out in
            // bloc.items order.
            with(binding.blocCardLayout.getChildAt(criteria.index)) {
                // Each branch wraps the existing child with its binding's bind(view) rather than
                // inflating a new one, then reruns the item's bindX helper. Listeners and styling
                // from createBlocView are kept. Item types with no branch here, such as ItemSpace
                // and ItemSeparator, leave the child as it was.
                if (criteria.item is LeadDetailItem.ItemValue) {
                    BlocItemKeyValueBinding.bind(this).also {
                        bindValue(criteria.item, it)
                    }
                } else if (criteria.item is LeadDetailItem.ItemMessage) {
                    BlocItemMessageBinding.bind(this).also {
                        bindMessage(criteria.item, it)
                    }
                } else if (criteria.item is LeadDetailItem.ItemAdd) {
                    BlocItemAddConstraintBinding.bind(this).also {
                        bindContactAdd(criteria.item, it)
                    }
                } else if (criteria.item is LeadDetailItem.ItemContact) {
                    BlocItemRemoveConstraintBinding.bind(this).also {
                        bindContact(criteria.item, it)
                    }
                } else if (criteria.item is LeadDetailItem.ItemRequest) {
                    BlocItemRemoveRequestConstraintBinding.bind(this).also {
                        bindRequest(criteria.item, it)
                    }
                } else if (criteria.item is LeadDetailItem.ItemVertical) {
                    BlocItemKeyValueVerticalIconBinding.bind(this).also {
                        bindVertical(criteria.item, it)
                    }
                } else if (criteria.item is LeadDetailItem.ItemButton) {
                    BlocItemButtonBinding.bind(this).also {
                        bindButton(criteria.item, it)
                    }
                }
            }
        }


        /**
         * The tag is rewritten on every bind, so after a rebind the row's click reports the
         * current item to displayUser.
         */
        private fun bindValue(item: LeadDetailItem.ItemValue, binding: BlocItemKeyValueBinding) {
            binding.run {
                root.tag = item
                key.text = item.label
                value.text = item.value
                // The forward arrow goes at the end of the value when openUserId is set. Passing 0
                // clears it, so rebinding to an item without an id removes an arrow shown earlier.
                value.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.openUserId != null) R.drawable.ic_nav_forward else 0, 0)
            }
        }

        private fun bindMessage(item: LeadDetailItem.ItemMessage, binding: BlocItemMessageBinding) {
            binding.run {
                label.text = item.label
                message.run {
                    // A LinkMovementMethod makes the links in the HTML-parsed value respond to
                    // taps, and those links are drawn in green.
                    movementMethod = LinkMovementMethod.getInstance()
                    setLinkTextColor(R.color.green.asColor(this@BlocViewHolder.context))
                    text = Html.fromHtml(
                        item.value,
                        33
                    )
                }
            }
        }

        private fun bindContactAdd(item: LeadDetailItem.ItemAdd, binding: BlocItemAddConstraintBinding) {
            binding.run {
                value.text = item.label
            }
        }

        /**
         * The trash icon is made visible on every bind, whatever the item holds.
         */
        private fun bindContact(item: LeadDetailItem.ItemContact, binding: BlocItemRemoveConstraintBinding) {
            binding.run {
                contactText.text = item.label
                contactTrash.visibility = View.VISIBLE
            }
        }

        private fun bindRequest(item: LeadDetailItem.ItemRequest, binding: BlocItemRemoveRequestConstraintBinding) {
            binding.run {
                // This tag is what the root click listener passes to displayRequest.
                root.tag = item

                label.text = item.label

                category.text = item.category

                contactText.text = item.contact

                price.text = item.price

                userName.text = item.userName

                userDate.text = item.userDate

                // The crossing section is hidden when crossingCntCompany is null.
                if (item.crossingCntCompany == null) {
                    crossing.visibility = View.GONE
                } else {
                    crossing.visibility = View.VISIBLE
                }

                // The text is assigned even when it is null; in that case the crossing section is
                // already hidden.
                crossingCntCompany.text = item.crossingCntCompany

                crossingCntCompanyAll.text = item.crossingCntCompanyAll

                status.text = item.status.value

                // The features container and the item's feature list are handed to
                // AndroidAppInjection.createFlowLayout, which lays out the features.
                AndroidAppInjection.createFlowLayout(features, item.features)
            }
        }

        private fun bindVertical(item: LeadDetailItem.ItemVertical, binding: BlocItemKeyValueVerticalIconBinding) {
            binding.run {
                root.tag = item
                key.text = item.label
                value.text = item.value
            }
        }

        /**
         * The label is always black_common. Both branches set the colour, the stroke and the 61dp
         * corners, so switching between closed and open overwrites every property the other branch
         * set.
         */
        private fun bindButton(item: LeadDetailItem.ItemButton, binding: BlocItemButtonBinding) {
            binding.run {
                label.text = item.label
                label.setTextColor(R.color.black_common.asColor(itemView.context))
                // When closed, the button is a transparent pill with a 1dp grey stroke. When open,
                // it is solid green with a 0dp stroke.
                if (item.isClosed) {
                    root.background.also {
                        it.overrideColor(R.color.transparent.asColor(context))
                        it.overrideStroke(1.dp, R.color.grey_shape_5.asColor(context))
                        it.overrideCorners(61.dpf)
                    }
                } else {
                    root.background.also {
                        it.overrideColor(R.color.green.asColor(context))
                        it.overrideStroke(0.dp, R.color.separator.asColor(context))
                        it.overrideCorners(61.dpf)
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored, so every bloc gets a BlocViewHolder. The card is inflated against
     * parent without being attached, and RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BlocViewHolder =
        BlocViewHolder(
            binding = BlocRootLabelCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            interaction = interaction
        )

    /**
     * This is the full bind: the card is rebuilt from the bloc at this position.
     */
    override fun onBindViewHolder(holder: DetailsBlocHolder, position: Int) {
        holder.bind(
            getItem(position)
        )
    }

    /**
     * Partial-rebind path. With no payloads it defers to super, which ends in the two-argument
     * onBindViewHolder and rebuilds the whole bloc. Otherwise each payload is cast to a list of
     * LeadDetailCriteria and applied in order, so any other payload shape throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: DetailsBlocHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind was asked for, not a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // One payload may carry several criteria, and they are applied in list order. If two
            // target the same index, the later one wins.
            payloads.forEach {
                (it as MutableList<*>).forEach { criteria ->
                    holder.bindCriteria(criteria as LeadDetailCriteria)
                }
            }
        }
    }
}
