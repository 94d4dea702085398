/*
 * Shows lead associate entries in a RecyclerView list, with AssociateDiffCallback comparing items
 * when a new list arrives. Every row is an ItemViewHolder that fills in the name, the info and the
 * button text, and styles the button as a transparent rounded outline. A button click passes the
 * button view to the adapter's listener, and the button's tag holds the bound item.
 */
package com.cynelia.app.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemAssociateBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.leads.detail.LeadAssociateItem

class LeadAssociateAdapter(private val clickAssociateListener: (View) -> Unit)
	: ListAdapter<LeadAssociateItem, LeadAssociateAdapter.AssociateHolder>(AssociateDiffCallback) {

	/**
	 * viewType is ignored, so every row gets the same holder type.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssociateHolder =
		ItemViewHolder(
			ItemAssociateBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false),
			clickAssociateListener)

	override fun onBindViewHolder(holder: AssociateHolder, position: Int) =
		holder.bind(getItem(position))

	/**
	 * Base bind does nothing; only ItemViewHolder's override fills a row.
	 */
	open class AssociateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		open fun bind(item: LeadAssociateItem) = Unit
	}

	class ItemViewHolder(private val binding: ItemAssociateBinding,
	                     onAssociateClickListener: (View) -> Unit) : AssociateHolder(binding.root) {

		private val context: Context = itemView.context

		init {
			// Set once per holder, not per bind, so a recycled holder keeps this listener and
			// reports whatever item its latest bind stored in the tag.
			binding.button.setOnClickListener { onAssociateClickListener(binding.button) }
		}

		override fun bind(item: LeadAssociateItem): Unit = with(binding) {
			label.text = item.name
			info.text = item.info
			button.text = item.button
			button.tag = item
			// Changes the button's existing background drawable in place on every bind; the !!
			// throws if the button has no background.
			button.background!!.apply {
				overrideColor(asColor(R.color.transparent, context))
				overrideStroke(getDp(1), asColor(R.color.grey_shape_5, context))
				overrideCorners(getDpf(69))
			}
		}
	}
}
