/*
 * Feeds a RecyclerView with lead blocs: each LeadListBloc becomes one card whose layout holds one
 * child view per entry in its item list, except a bloc with id -1, which gets a loading row.
 * onCreateViewHolder picks the holder from getItemViewType, and onBindViewHolder hands the whole
 * bloc to the holder's bind, which rebuilds the card's children. ItemProductHolder can also update
 * a single child in place through bindCriteria, using the same bind helpers that filled that child
 * when it was created. Clicks go to the optional LeadBlocListener: a click on the card reports the
 * bloc id, and a click on a contact, expand, product or request row reports the row's item along
 * with that id.
 */
package com.cynelia.app.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import coil.load
import coil.transform.RoundedCornersTransformation

import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocRootCardBinding
import com.cynelia.app.android.databinding.ItemLoadingBinding
import com.cynelia.app.android.databinding.LeadBlocListContactBinding
import com.cynelia.app.android.databinding.LeadBlocListDateBinding
import com.cynelia.app.android.databinding.LeadBlocListExpandBinding
import com.cynelia.app.android.databinding.LeadBlocListOriginLanguageBinding
import com.cynelia.app.android.databinding.LeadBlocListProductBinding
import com.cynelia.app.android.databinding.LeadBlocListRequestBinding
import com.cynelia.app.android.databinding.LeadBlocListStepTypeBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.sp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.leads.LeadListBloc
import com.cynelia.app.models.leads.LeadListItem
import com.cynelia.app.models.leads.LeadListItem.ContactItem
import com.cynelia.app.models.leads.LeadListItem.DateItem
import com.cynelia.app.models.leads.LeadListItem.ExpandItem
import com.cynelia.app.models.leads.LeadListItem.OriginLanguageItem
import com.cynelia.app.models.leads.LeadListItem.ProductItem
import com.cynelia.app.models.leads.LeadListItem.RequestItem
import com.cynelia.app.models.leads.LeadListItem.StepTypeItem

/**
 * Rows are compared with LeadListItemDiffCallback when a new list is submitted; the listener may
 * be null, and then clicks do nothing because every call goes through a safe call.
 */
class LeadBlocsAdapter(private val interaction: LeadBlocListener? = null): ListAdapter<LeadListBloc, LeadBlocsAdapter.LeadHolder>(LeadListItemDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // A bloc with id -1 stands for the loading row
        if(currentList[position].id == -1) {
            return VIEW_TYPE_LOADING
        }
        return VIEW_TYPE_ITEM
    }

    /**
     * Implemented by the screen hosting the list; both callbacks carry the id of the bloc the
     * click happened in.
     */
    interface LeadBlocListener {
        fun blocClicked(itemId: Int)
        fun itemClicked(item: LeadListItem, itemId: Int)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Base holder with empty bind and bindCriteria, so a subclass overrides only what it supports;
     * context comes from the inflated root view.
     */
    open class LeadHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        protected val context: Context = itemView.context

        open fun bind(bloc: LeadListBloc) { }
        open fun bindCriteria(criteria: LeadListCriteria) { }
    }

    class ItemProductHolder(
        private val binding: BlocRootCardBinding,
        private val interaction: LeadBlocListener?,
    ) : LeadHolder(binding) {

        /**
         * Card styling is applied once per holder rather than on every bind: 16dp top padding, no
         * padding on the other sides, and the edition background.
         */
        init {
            binding.blocCardLayout.setPadding(
                0.dp,
                16.dp,
                0.dp,
                0.dp
            )
            binding.blocCardLayout.setBackgroundResource(R.drawable.product_detail_edition_bloc_bg)
        }

        /**
         * Set by bind and read inside the click lambdas only when a click happens, so listeners
         * report the bloc the holder currently shows.
         */
        private var itemId = 0

        private val inflater = LayoutInflater.from(context)

        /**
         * One 8dp rounded-corner transformation shared by every picture this holder loads.
         */
        private val roundTransformation8 = RoundedCornersTransformation(8.dpf)

        /**
         * Updates one existing row in place instead of rebuilding the card. criteria.index must be
         * the item's position in the bloc's list, which equals the child index because bind adds
         * exactly one view per item; for a list [SpaceItem, DateItem, ContactItem], index 2
         * addresses the contact row. The child at that index must have been inflated from the
         * layout matching the item's type for the generated bind to find its views.
         */
        override fun bindCriteria(criteria: LeadListCriteria) {
            val viewItem = binding.blocCardLayout.getChildAt(criteria.index)

            when (val item = criteria.item) {
                is StepTypeItem -> {
                    val viewItemBinding = LeadBlocListStepTypeBinding.bind(viewItem)
                    bindStepType(item, viewItemBinding)
                }
                is OriginLanguageItem -> {
                    val viewItemBinding = LeadBlocListOriginLanguageBinding.bind(viewItem)
                    bindOriginLanguage(item, viewItemBinding)
                }
                is DateItem -> {
                    val viewItemBinding = LeadBlocListDateBinding.bind(viewItem)
                    bindDate(item, viewItemBinding)
                }
                is ContactItem -> {
                    val viewItemBinding = LeadBlocListContactBinding.bind(viewItem)
                    bindContact(item, viewItemBinding)
                }
                is ExpandItem -> {
                    val viewItemBinding = LeadBlocListExpandBinding.bind(viewItem)
                    bindExpand(item, viewItemBinding)
                }
                is ProductItem -> {
                    val viewItemBinding = LeadBlocListProductBinding.bind(viewItem)
                    bindProduct(item, viewItemBinding)
                }
                is RequestItem -> {
                    val viewItemBinding = LeadBlocListRequestBinding.bind(viewItem)
                    bindRequest(item, viewItemBinding)
                }
                else -> { }
            }

        }

        /**
         * Full rebind: all children are removed before the new rows are added, so a recycled
         * holder never keeps rows from the bloc it showed before.
         */
        override fun bind(bloc: LeadListBloc) {

            itemId = bloc.id

            binding.root.setOnClickListener { interaction?.blocClicked(itemId) }
            binding.blocCardLayout.removeAllViews()
            bloc.list.forEach {
                val view = createBlocView(it)
                // Rows of a closed bloc are dimmed to half opacity only when the item opts in
                // through alphaEnabled; every other row stays fully opaque.
                view.alpha = if(bloc.isClosed && it.alphaEnabled) 0.5f else 1f
                binding.blocCardLayout.addView(view)
            }
        }

        /**
         * Builds one row view per item type; the when is used as a value and has no else, so a new
         * LeadListItem subtype will not compile until it gets a branch here.
         */
        private fun createBlocView(item: LeadListItem): View {
            return when(item){
                is LeadListItem.SpaceItem -> {
                    View(context).apply {
                        // Spacer width fills the card and its height is item.size converted with
                        // the sp extension.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.size.sp)
                    }
                }
                is StepTypeItem -> {
                    LeadBlocListStepTypeBinding.inflate(inflater).apply {
                        bindStepType(item, this)
                    }.root
                }
                is OriginLanguageItem -> {
                    LeadBlocListOriginLanguageBinding.inflate(inflater).apply {
                        bindOriginLanguage(item, this)
                    }.root
                }
                is DateItem -> {
                    LeadBlocListDateBinding.inflate(inflater).apply {
                        // The date chip is recolored, given a zero-width stroke and 8dp corners
                        // once at inflation; bindDate only changes the text, so updates through
                        // bindCriteria keep this styling.
                        dat.background.apply {
                            overrideColor(R.color.leads_date_bg.asColor(context))
                            overrideStroke(0.dp, R.color.grey_shape_5.asColor(context))
                            overrideCorners(8.dpf)
                        }
                        bindDate(item, this)
                    }.root
                }
                is ContactItem -> {
                    LeadBlocListContactBinding.inflate(inflater).apply {
                        // The item is read from the view tag at click time rather than captured
                        // here, so after bindCriteria replaces the tag the click reports the
                        // updated item; the cast relies on bindContact having set the tag.
                        root.setOnClickListener { v -> interaction?.itemClicked(v.tag as LeadListItem, itemId) }
                        bindContact(item, this)
                    }.root
                }
                is ExpandItem -> {
                    LeadBlocListExpandBinding.inflate(inflater).apply {
                        root.setOnClickListener { v -> interaction?.itemClicked(v.tag as LeadListItem, itemId) }
                        bindExpand(item, this)
                    }.root
                }
                is ProductItem -> {
                    LeadBlocListProductBinding.inflate(inflater).apply {
                        root.setOnClickListener { v -> interaction?.itemClicked(v.tag as LeadListItem, itemId) }
                        bindProduct(item, this)
                    }.root
                }
                is RequestItem -> {
                    LeadBlocListRequestBinding.inflate(inflater).apply {
                        root.setOnClickListener { v -> interaction?.itemClicked(v.tag as LeadListItem, itemId) }
                        bindRequest(item, this)
                    }.root
                }
            }
        }

        private fun bindStepType(item: StepTypeItem, binding: LeadBlocListStepTypeBinding) {
            binding.step.text = item.stepLabel
            binding.type.text = item.typeLabel
        }

        private fun bindOriginLanguage(item: OriginLanguageItem, binding: LeadBlocListOriginLanguageBinding) {
            binding.origin.text = item.originLabel
            binding.language.text = item.languageLabel
        }

        private fun bindDate(item: DateItem, binding: LeadBlocListDateBinding) {
            binding.dat.text = item.label
        }

        /**
         * Sets the tag the click listener reads; each clickable row's bind helper does the same
         * before filling its texts.
         */
        private fun bindContact(item: ContactItem, binding: LeadBlocListContactBinding) {
            binding.root.tag = item
            binding.contact.text = item.label
        }

        private fun bindExpand(item: ExpandItem, binding: LeadBlocListExpandBinding) {
            binding.root.tag = item

            // Coil loads the picture with rounded corners and shows the placeholder drawable when
            // loading fails.
            binding.picture.load(item.picture){
                error(R.drawable.ic_placeholder)
                transformations(roundTransformation8)
            }
            binding.label.text = item.label
            // The arrow points up while the section is open and down while it is closed.
            binding.icon.setImageResource(
                if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            )

        }

        private fun bindProduct(item: ProductItem, binding: LeadBlocListProductBinding) {
            binding.root.tag = item

            binding.picture.load(item.picture){
                error(R.drawable.ic_placeholder)
                transformations(roundTransformation8)
            }
            binding.title.text = item.label
            binding.ref.text = item.ref
            binding.step.text = item.step
            binding.price.text = item.price

        }

        private fun bindRequest(item: RequestItem, binding: LeadBlocListRequestBinding) {
            binding.root.tag = item

            binding.label.text = item.label
            binding.price.text = item.priceLabel
            binding.userName.text = item.userName
            binding.userDate.text = item.userDate

            // The crossing group is shown only when a company count is present; both count texts
            // are set either way.
            binding.crossing.isVisible = item.crossingCntCompany != null
            binding.crossingCntCompany.text = item.crossingCntCompany
            binding.crossingCntCompanyAll.text = item.crossingCntCompanyAll

            binding.status.text = item.status.value
        }

    }

    /**
     * Used for the bloc with id -1; it has nothing to bind.
     */
    class LoadingViewHolder(binding: ItemLoadingBinding) : LeadHolder(binding) {
        override fun bind(bloc: LeadListBloc) { }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadHolder {
        // Any view type other than loading gets a card holder, so VIEW_TYPE_ITEM needs no branch
        // of its own.
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                LoadingViewHolder(ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                ItemProductHolder(
                    BlocRootCardBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    interaction
                )
            }
        }
    }

    /**
     * Always does a full bind of the bloc at this position.
     */
    override fun onBindViewHolder(holder: LeadHolder, position: Int) {
        holder.bind(currentList[position])
    }
}
