/*
 * Shows each residence detail bloc as a labelled card, with one child view per item in the bloc.
 * The adapter uses ResidenceDetailBlocDiffCallback: a full bind rebuilds every row, while a
 * payload of ResidenceDetailCriteria updates only the rows at the listed indexes. BlocViewHolder
 * keeps itemTypes in step with the card's children, so a partial update can tell whether a row's
 * view can be reused or must be swapped. Clicks on residence rows and on the map blend are handed
 * to the two callbacks along with a view from the clicked row.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemKeyValueBinding
import com.cynelia.app.android.databinding.BlocItemKeyValueVerticalBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocRootLabelCardBinding
import com.cynelia.app.android.databinding.ItemResidenceArrowBinding
import com.cynelia.app.android.databinding.ProductEditionMapBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.android.view.leaflet.LeafLetMapView
import com.cynelia.app.models.residence.detail.ResidenceDetailBloc
import com.cynelia.app.models.residence.detail.ResidenceDetailItem

class ResidenceDetailBlocsAdapter(
        private val openResidence: (View) -> Unit,
        private val openMap: (View) -> Unit,
) : ListAdapter<ResidenceDetailBloc, ResidenceDetailBlocsAdapter.ResidenceDetailBlocHolder>(ResidenceDetailBlocDiffCallback) {
    /**
     * Base holder whose bind methods do nothing. BlocViewHolder is the only holder that
     * onCreateViewHolder creates, and it overrides both methods.
     */
    open class ResidenceDetailBlocHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(bloc: ResidenceDetailBloc) {}

        open fun bindCriteria(criteria: ResidenceDetailCriteria) {}
    }

    class BlocViewHolder(
            private val binding: BlocRootLabelCardBinding,
            private val openResidence: (View) -> Unit,
            private val openMap: (View) -> Unit,
    ) : ResidenceDetailBlocHolder(binding.root) {
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)
        /**
         * Holds the class of the item at each child index of blocCardLayout. bind fills it
         * alongside the children, and bindCriteria reads it to choose between reusing a view and
         * replacing it.
         */
        private val itemTypes = mutableListOf<Class<*>>()

        override fun bindCriteria(criteria: ResidenceDetailCriteria) {
            val item = criteria.item
            // When the class recorded at this index differs, or nothing is recorded there, the old
            // child is replaced by a new view and the recorded class is updated. The new view is
            // already bound, so the method returns.
            if (itemTypes.getOrNull(criteria.index) != item.javaClass) {
                binding.blocCardLayout.removeViewAt(criteria.index)
                binding.blocCardLayout.addView(createBlocView(item), criteria.index)
                itemTypes[criteria.index] = item.javaClass
                return
            }
            // Same class: the existing child is rebound in place through its binding. Only value,
            // vertical value and residence rows are rebound here; spaces, separators and maps are
            // left as they are.
            val childAt = binding.blocCardLayout.getChildAt(criteria.index)
            when (criteria.item) {
                is ResidenceDetailItem.ItemValue -> {
                    val binding = BlocItemKeyValueBinding.bind(childAt)
                    bindValue(criteria.item as ResidenceDetailItem.ItemValue, binding)
                }
                is ResidenceDetailItem.ItemValueVertical -> {
                    val binding = BlocItemKeyValueVerticalBinding.bind(childAt)
                    bindValueVertical(criteria.item as ResidenceDetailItem.ItemValueVertical, binding)
                }
                is ResidenceDetailItem.ItemResidence -> {
                    val binding = ItemResidenceArrowBinding.bind(childAt)
                    bindResidence(criteria.item as ResidenceDetailItem.ItemResidence, binding)
                }
                else -> {

                }
            }
        }

        override fun bind(bloc: ResidenceDetailBloc) {
            // A null label hides the label view; otherwise the view is made visible again, which
            // matters because holders are recycled across blocs.
            if (bloc.label == null) binding.blocLabel.visibility = View.GONE else {
                binding.blocLabel.visibility = View.VISIBLE
                binding.blocLabel.text = bloc.label
            }
            // Children and itemTypes are cleared together, so index i in each still refers to the
            // same item after the rebuild.
            binding.blocCardLayout.removeAllViews()
            itemTypes.clear()
            binding.blocCardLayout.setBackgroundColor(R.color.bg_classic_inverse.asColor(context))
            bloc.items.forEach {
                itemTypes.add(it.javaClass)
                binding.blocCardLayout.addView(createBlocView(it))
            }
        }

        /**
         * Replaces the view's layout params with match-parent width, wrap-content height and 16 dp
         * start and end margins.
         */
        private fun addMargins(view: View) {
            val params = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            params.marginStart = 16.getDp()
            params.marginEnd = 16.getDp()
            view.layoutParams = params
        }

        /**
         * Builds and binds one row view for an item. Every branch returns a view, including an
         * empty one for unknown types, so the child count always matches the item count and
         * itemTypes.
         */
        private fun createBlocView(item: ResidenceDetailItem): View {
            return when (item) {
                is ResidenceDetailItem.ItemSpace -> {
                    // A spacer with no content, whose height is item.size passed through getSp.
                    val view = View(context)
                    view.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            item.size.getSp()
                    )
                    view
                }
                is ResidenceDetailItem.ItemSeparator -> {
                    val binding = BlocItemSeparatorBinding.inflate(LayoutInflater.from(context))
                    // The separator's own start and end margins are set to zero, so it spans the
                    // card's full width.
                    val params = binding.separator.layoutParams as ConstraintLayout.LayoutParams
                    params.marginStart = 0
                    params.marginEnd = 0
                    binding.separator.layoutParams = params
                    binding.root
                }
                is ResidenceDetailItem.ItemValue -> {
                    val binding = BlocItemKeyValueBinding.inflate(inflater)
                    addMargins(binding.root)
                    bindValue(item, binding)
                    binding.root
                }
                is ResidenceDetailItem.ItemValueVertical -> {
                    val binding = BlocItemKeyValueVerticalBinding.inflate(inflater)
                    addMargins(binding.root)
                    bindValueVertical(item, binding)
                    binding.root
                }
                is ResidenceDetailItem.ItemResidence -> {
                    val binding = ItemResidenceArrowBinding.inflate(inflater)
                    addMargins(binding.root)
                    // A tap hands the row's root view to openResidence.
                    binding.root.setOnClickListener {
                        openResidence(binding.root)
                    }
                    bindResidence(item, binding)
                    binding.root
                }
                is ResidenceDetailItem.ItemMap -> {
                    val binding = ProductEditionMapBinding.inflate(inflater)
                    // Only the blend view opens the map, and the callback receives the map
                    // layout's root view.
                    binding.blend.setOnClickListener {
                        openMap(binding.root)
                    }
                    bindMap(item, binding)
                    binding.root
                }
                else -> View(context)
            }
        }

        private fun bindValue(item: ResidenceDetailItem.ItemValue, binding: BlocItemKeyValueBinding) {
            binding.key.text = item.label
            binding.value.text = item.value
        }

        private fun bindValueVertical(item: ResidenceDetailItem.ItemValueVertical, binding: BlocItemKeyValueVerticalBinding) {
            binding.key.text = item.label
            binding.value.text = item.value
        }

        private fun bindResidence(item: ResidenceDetailItem.ItemResidence, binding: ItemResidenceArrowBinding) {
            // The tag carries residenceId, so whoever receives the clicked root view can read the
            // residence id from it.
            binding.root.tag = item.residenceId
            binding.label.text = item.label
            binding.typeAddress.text = item.address
            binding.ref.text = item.ref
        }

        private fun bindMap(item: ResidenceDetailItem.ItemMap, binding: ProductEditionMapBinding) {
            with(binding.leafletMap) {
                // The map is loaded first, then its single marker is placed at the item's latitude
                // and longitude.
                this.load()
                this.submitOneMarker(LeafLetMapView.MapMarker(0, item.latitude, item.longitude, true))
            }
        }
    }

    /**
     * Every position uses the same holder type, and each holder receives both click callbacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlocViewHolder {
        return BlocViewHolder(
                BlocRootLabelCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                openResidence,
                openMap
        )
    }

    /**
     * Full bind of the bloc at this position in the most recently submitted list.
     */
    override fun onBindViewHolder(holder: ResidenceDetailBlocHolder, position: Int) = holder.bind(currentList[position])

    override fun onBindViewHolder(holder: ResidenceDetailBlocHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, super falls through to the full bind. Otherwise each payload's
        // criteria list is applied in order.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Each payload is a criteria list from getChangePayload. Several can arrive when
            // updates pile up before a rebind; later criteria for the same index override earlier
            // ones.
            payloads.forEach { payload ->
                (payload as MutableList<*>).forEach { criteria ->
                    holder.bindCriteria(criteria as ResidenceDetailCriteria)
                }
            }
        }
    }
}
