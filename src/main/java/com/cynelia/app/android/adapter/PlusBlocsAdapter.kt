/*
 * Renders each PlusListBloc as one RecyclerView row: an optional header label above a card whose
 * look depends on hasBg, holding a vertical stack of child views, one per PlusBlocItem. bind
 * clears the card layout and rebuilds every child, while bindCriteria updates one existing child
 * in place by index. Both paths share bindEntry, bindLabel and bindVersion, so an item renders the
 * same either way. bindCriteria relies on bind having added the children in list order, so the
 * child at an index matches the kind of its item. Taps on entry rows go to the optional
 * PlusBlocListener.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemPlusEntryBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocItemVersionBinding
import com.cynelia.app.android.databinding.BlocRootLabelCardBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.models.plus.PlusBlocItem
import com.cynelia.app.models.plus.PlusListBloc
import com.cynelia.app.models.plus.PlusType

/**
 * interaction may be null; entry rows still render, but their clicks then do nothing.
 */
class PlusBlocsAdapter(
    private val interaction: PlusBlocListener? = null,
) : ListAdapter<PlusListBloc, PlusBlocsAdapter.BlocViewHolder>(PlusBlocDiffCallback) {

    /**
     * Every position inflates the same card layout; viewType is ignored, and the item-specific
     * content is added later in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlocViewHolder {
        val binding = BlocRootLabelCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BlocViewHolder(binding, interaction)
    }

    override fun onBindViewHolder(holder: BlocViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class BlocViewHolder(
        private val binding: BlocRootLabelCardBinding,
        private val interaction: PlusBlocListener?,
    ) : PlusHolder(binding) {

        /**
         * Children built in createBlocView are created from this holder's context and inflater.
         */
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)

        /**
         * Precondition: the child at criteria.index was made by createBlocView for an item of the
         * same kind. Otherwise the cast fails or the binding's bind cannot find its views.
         */
        override fun bindCriteria(criteria: PlusCriteria) {
            val blocCardLayout = binding.blocCardLayout
            // getChildAt gives null for an index outside the current children.
            val container = blocCardLayout.getChildAt(criteria.index)

            when (criteria.item) {
                is PlusBlocItem.PlusItemLabel -> {
                    // Label children are plain AppCompatTextViews with no binding class, so the
                    // cast is how they are reached.
                    container as AppCompatTextView
                    bindLabel(
                        item = criteria.item as PlusBlocItem.PlusItemLabel,
                        rootView = container,
                    )
                }

                is PlusBlocItem.PlusItemEntry -> {
                    val bindingEntry = BlocItemPlusEntryBinding.bind(container)

                    bindEntry(
                        item = criteria.item as PlusBlocItem.PlusItemEntry,
                        binding = bindingEntry,
                    )
                }

                is PlusBlocItem.PlusItemVersion -> {
                    val bindingVersion = BlocItemVersionBinding.bind(container)

                    bindVersion(
                        item = criteria.item as PlusBlocItem.PlusItemVersion,
                        binding = bindingVersion,
                    )
                }

                // Separators and spaces are not re-bound on this path.
                PlusBlocItem.PlusItemSeparator,
                is PlusBlocItem.PlusItemSpace -> {
                }
            }
        }

        /**
         * Each property here is set on every call, because a recycled holder may still show
         * another bloc's state.
         */
        override fun bind(bloc: PlusListBloc) {
            binding.root.apply {
                // The root's margins are zeroed so cards sit flush. The cast assumes the root's
                // params come from a RecyclerView parent.
                val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
                layoutParams.topMargin = getDp(0)
                layoutParams.bottomMargin = getDp(0)
                layoutParams.marginStart = getDp(0)
                layoutParams.marginEnd = getDp(0)
                binding.root.layoutParams = layoutParams
            }

            with(binding.blocLabel) {
                val layoutParams = binding.blocLabel.layoutParams as LinearLayoutCompat.LayoutParams
                // With a label, the header is shown with a getDp(32) top margin. Without one, it
                // is GONE and takes no space.
                val labelNull = bloc.label == null
                if (labelNull.not()) {
                    this.visibility = View.VISIBLE
                    layoutParams.topMargin = getDp(32)
                    layoutParams.bottomMargin = getDp(0)
                    this.text = bloc.label
                } else {
                    this.visibility = View.GONE
                    layoutParams.topMargin = getDp(0)
                    layoutParams.bottomMargin = getDp(0)
                    layoutParams.marginStart = getDp(16)
                    layoutParams.marginEnd = getDp(16)
                }
                binding.blocLabel.layoutParams = layoutParams
            }

            // hasBg picks either a raised card with the bg_classic_inverse color and elevation 8,
            // or a transparent flat card with elevation 0.
            with(binding.blocCardRoot) {
                when (bloc.hasBg) {
                    true -> {
                        this.setCardBackgroundColor(R.color.bg_classic_inverse.asColor(itemView.context))
                        this.cardElevation = 8f
                    }

                    false -> {
                        this.setCardBackgroundColor(Color.TRANSPARENT)
                        this.cardElevation = 0f
                    }
                }
            }

            // Old children must go first. Otherwise a recycled holder would append to the previous
            // bloc's views, and the indices used by bindCriteria would shift.
            binding.blocCardLayout.removeAllViews()

            bloc.list.forEach { item ->
                binding.blocCardLayout.addView(createBlocView(item))
            }
        }

        /**
         * Creates a fresh, unattached view for one item. The when has no else, so every
         * PlusBlocItem kind must have a branch here.
         */
        private fun createBlocView(item: PlusBlocItem): View {
            return when (item) {
                is PlusBlocItem.PlusItemSpace -> View(context).apply {
                    // A space spans the full width, with its height taken from getSp(item.size).
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getSp(item.size)
                    )
                }

                PlusBlocItem.PlusItemSeparator -> BlocItemSeparatorBinding.inflate(inflater).root

                is PlusBlocItem.PlusItemEntry -> BlocItemPlusEntryBinding
                    .inflate(inflater).apply {

                        // The listener captures this item and is set only when the view is
                        // created.
                        this.root.setOnClickListener {
                            interaction?.entryClicked(item)
                        }

                        bindEntry(item, this)

                    }.root

                is PlusBlocItem.PlusItemLabel -> AppCompatTextView(context).apply {
                    bindLabel(item, rootView = this)
                }

                is PlusBlocItem.PlusItemVersion -> BlocItemVersionBinding.inflate(inflater)
                    .apply {
                        bindVersion(item, binding = this)
                    }.root
            }
        }

        /**
         * The icon and the tint are both chosen from item.type. Neither when has an else branch,
         * so a new PlusType needs a case in each.
         */
        private fun bindEntry(item: PlusBlocItem.PlusItemEntry, binding: BlocItemPlusEntryBinding) {
            binding.label.text = item.label
            binding.icon.setImageResource(
                when (item.type) {
                    PlusType.RESIDENCES -> R.drawable.ic_residence
                    PlusType.PROSPECTS -> R.drawable.ic_lead
                    PlusType.AGENCIES -> R.drawable.ic_agency
                    PlusType.USERS -> R.drawable.ic_user
                    PlusType.REQUESTS -> R.drawable.ic_request
                    PlusType.FAVORITES -> R.drawable.ic_heart_empty
                    PlusType.APPEARANCE -> R.drawable.ic_phone
                    PlusType.LANGUAGE -> R.drawable.ic_language
                    PlusType.BOOKS_MANAGEMENT -> R.drawable.ic_phone
                    PlusType.BOOKS_TRANSACTION -> R.drawable.ic_phone
                }
            )

            val colorId = when (item.type) {
                PlusType.RESIDENCES -> R.color.label_tertiary
                PlusType.PROSPECTS -> R.color.orange
                PlusType.AGENCIES -> R.color.green
                PlusType.USERS -> R.color.gold
                PlusType.REQUESTS -> R.color.orange
                PlusType.FAVORITES -> R.color.red
                PlusType.APPEARANCE -> R.color.label_tertiary
                PlusType.LANGUAGE -> R.color.label_tertiary
                PlusType.BOOKS_TRANSACTION -> R.color.label_tertiary
                PlusType.BOOKS_MANAGEMENT -> R.color.label_tertiary
            }

            // One tint is applied to both the icon image and the label's compound drawables, so
            // they share the same color.
            val color = colorId.asColor(context)
            binding.icon.imageTintList = ColorStateList.valueOf(color)
            TextViewCompat.setCompoundDrawableTintList(binding.label, ColorStateList.valueOf(color))
        }

        /**
         * Labels get full-width, wrap-height params, getDp(16) padding on every side, and
         * uppercase 14sp text in the omnes_medium font.
         */
        private fun bindLabel(item: PlusBlocItem.PlusItemLabel, rootView: AppCompatTextView) {
            rootView.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            )
            rootView.setPadding(getDp(16), getDp(16), getDp(16), getDp(16))
            rootView.text = item.label
            // Each call gives the label a freshly generated id, so labels created at runtime get
            // distinct ids.
            rootView.id = View.generateViewId()
            rootView.typeface = ResourcesCompat.getFont(rootView.context, R.font.omnes_medium)
            rootView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            rootView.isAllCaps = true
        }

        /**
         * Copies the version and synchro strings as they are, with no formatting.
         */
        private fun bindVersion(item: PlusBlocItem.PlusItemVersion, binding: BlocItemVersionBinding) {
            binding.version.text = item.version
            binding.synchro.text = item.synchro
        }
    }

    /**
     * Base holder whose two hooks do nothing; BlocViewHolder overrides both.
     */
    open class PlusHolder(binding: BlocRootLabelCardBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bindCriteria(criteria: PlusCriteria) {}
        open fun bind(bloc: PlusListBloc) {}
    }

    /**
     * Receives taps on entry rows; only PlusItemEntry children get a click listener in
     * createBlocView.
     */
    interface PlusBlocListener {
        fun entryClicked(item: PlusBlocItem.PlusItemEntry)
    }
}
