/*
 * Shows request items as rounded cards, plus a loading row for any item whose id is -1.
 * ListAdapter holds the list: getItemViewType picks the row kind from the item's id,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the item at that
 * position to the holder's bind. Cards send taps to the optional listener, and the loading holder
 * ignores its item.
 */
package com.cynelia.app.android.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cynelia.app.android.AndroidAppInjection
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ItemLoadingBinding
import com.cynelia.app.android.databinding.NewsBlocItemRequestBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.request.RequestListItem
import com.cynelia.app.models.request.RequestStatusType

class RequestBlocsAdapter(
    private val interaction: RequestBlocListener? = null
) : ListAdapter<RequestListItem, RequestBlocsAdapter.RequestHolder>(RequestListItemDiffCallback) {

    interface RequestBlocListener {
        fun itemClicked(item: RequestListItem)
    }

    /**
     * An id of -1 marks the loading row; for example, a list of items with ids 7, 9 and -1 shows
     * two cards and then a spinner. Any other id, including 0, gives a card.
     */
    override fun getItemViewType(position: Int) = if (currentList[position].id == -1) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestHolder {
        return if (viewType == VIEW_TYPE_LOADING) {
            val binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(binding)
        } else {
            val binding = NewsBlocItemRequestBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            // The listener may be null, in which case taps on a card are ignored by the safe call
            // in bind.
            ItemProductHolder(binding, interaction)
        }
    }

    override fun onBindViewHolder(holder: RequestHolder, position: Int) {
        val item: RequestListItem = currentList[position]
        holder.bind(item)
    }


    /**
     * Captures the context once from the inflated root for subclasses to use; the default bind
     * does nothing.
     */
    open class RequestHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        protected val context: Context

        init {
            context = itemView.context
        }

        open fun bind(item: RequestListItem) {}
    }

    class ItemProductHolder(
        private val binding: NewsBlocItemRequestBinding,
        private val interaction: RequestBlocListener?
    ) : RequestHolder(binding) {

        override fun bind(item: RequestListItem) {
            // The listener is set again on each bind so that the lambda captures the item now
            // shown, because holders are reused across positions.
            binding.root.setOnClickListener {
                interaction?.itemClicked(item)
            }
            // The background is set from the resource on each bind; the extension calls then
            // recolor the drawable, give it a zero-width stroke and 8dp corners.
            binding.root.setBackgroundResource(R.drawable.bg_rounded)
            binding.root.elevation = 4.dpf.toFloat()
            val bgDrawable: Drawable = binding.root.background
            bgDrawable.overrideColor(R.color.bg_classic_inverse.asColor(itemView.context))
            bgDrawable.overrideStroke(0.dp, R.color.grey_shape_2.asColor(itemView.context))
            bgDrawable.overrideCorners(8.dpf)

            // The cast works because the view was inflated against the RecyclerView parent, which
            // gives it RecyclerView.LayoutParams; assigning the params back applies the new 16dp
            // side margins.
            val params: RecyclerView.LayoutParams =
                binding.root.layoutParams as RecyclerView.LayoutParams
            params.marginStart = 16.dp
            params.marginEnd = 16.dp
            binding.root.layoutParams = params
            binding.contact.text = item.contact
            binding.agency.text = item.agency
            binding.description.text = item.description
            binding.price.text = item.price
            binding.userDate.text = item.userDate

            // The crossing block is shown only when crossingCntCompany is non-null, but both
            // counts are still written, so a null count shows as empty text.
            if (item.crossingCntCompany == null){
                binding.crossing.visibility = View.GONE
            } else {
                binding.crossing.visibility = View.VISIBLE
            }
            binding.crossingCntCompany.text = item.crossingCntCompany
            binding.crossingCntCompanyAll.text = item.crossingCntCompanyAll

            binding.status.text = item.status.value
            // The status type chooses the icon drawn left of the text and the text color: ACTIVE
            // is a green check, INCOMPLETE a red alert, and INACTIVE a secondary-colored edit
            // icon.
            when(item.status.type) {
                RequestStatusType.ACTIVE -> {
                    binding.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0)
                    binding.status.setTextColor(R.color.green.asColor(itemView.context))
                }
                RequestStatusType.INCOMPLETE -> {
                    binding.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_16, 0, 0, 0)
                    binding.status.setTextColor(R.color.red.asColor(itemView.context))
                }
                RequestStatusType.INACTIVE -> {
                    binding.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_delete, 0, 0, 0)
                    binding.status.setTextColor(R.color.label_secondary.asColor(itemView.context))
                }
                else -> {
                    //nothing
                }
            }

            // Both branches set the visibility, so a reused holder does not keep the previous
            // item's name state.
            when(item.userName == null) {
                true -> {
                    binding.userName.visibility = View.GONE
                }
                false -> {
                    binding.userName.text = item.userName
                    binding.userName.visibility = View.VISIBLE
                }
            }

            binding.separatorTop.visibility = View.INVISIBLE
            binding.separatorBottom.visibility = View.VISIBLE
            // On each bind, the features container and the item's features are passed to
            // createFlowLayout.
            AndroidAppInjection.createFlowLayout(binding.features, item.features)
        }
    }

    /**
     * Shows a static loading layout, so the sentinel item needs no binding.
     */
    class LoadingViewHolder(binding: ItemLoadingBinding) :
        RequestHolder(binding) {
        override fun bind(item: RequestListItem) {

        }

    }

    companion object {
        /**
         * Only needs to differ from VIEW_TYPE_LOADING, since both values are compared only inside
         * this adapter.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }


}
