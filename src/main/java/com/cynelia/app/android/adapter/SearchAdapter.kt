/*
 * Displays search results of four kinds (contacts, requests, products and a loading row) in a
 * RecyclerView. getItemViewType maps each SearchItem subtype to a view-type constant,
 * onCreateViewHolder inflates the matching binding and holder for that constant, and
 * onBindViewHolder passes the item at the same position to the holder's bind. Each holder casts
 * the item back to its own subtype, so that cast holds only while getItemViewType and
 * onCreateViewHolder stay in step. Item clicks go to the optional listener given to the adapter,
 * and list changes are diffed through SpotlightSearchItemDiffCallback.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.cynelia.app.android.AndroidAppInjection
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemContactBinding
import com.cynelia.app.android.databinding.BlocItemProgramBinding
import com.cynelia.app.android.databinding.ItemLoadingBinding
import com.cynelia.app.android.databinding.NewsBlocItemRequestBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.home.search.SearchItem
import com.cynelia.app.models.home.search.SearchItem.SearchContact
import com.cynelia.app.models.home.search.SearchItem.SearchProduct
import com.cynelia.app.models.home.search.SearchItem.SearchRequest
import com.cynelia.app.models.request.RequestStatusType

class SearchAdapter(
    private val interaction: SpotlightSearchListener? = null
) : ListAdapter<SearchItem, SearchAdapter.SpotlightSearchHolder>(SpotlightSearchItemDiffCallback) {

    /**
     * View-type ids returned by getItemViewType and read by onCreateViewHolder; they must stay
     * distinct, and any value other than 1, 2 or 3 gets a loading holder.
     */
    companion object {
        const val VIEW_TYPE_CONTACT = 1
        const val VIEW_TYPE_REQUEST = 2
        const val VIEW_TYPE_PRODUCT = 3
        const val VIEW_TYPE_LOADING = 4
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so a new SearchItem subtype must be given a view type here
        // before the adapter compiles.
        return when(currentList[position]) {
            is SearchContact -> VIEW_TYPE_CONTACT
            is SearchRequest -> VIEW_TYPE_REQUEST
            is SearchProduct -> VIEW_TYPE_PRODUCT
            is SearchItem.SearchLoading -> VIEW_TYPE_LOADING
        }
    }

    /**
     * Receives the exact item that was bound; when the adapter has no listener, taps on rows do
     * nothing.
     */
    interface SpotlightSearchListener {
        fun itemClicked(item: SearchItem)
    }

    class ContactViewHolder(
        private val binding: BlocItemContactBinding,
        private val interaction: SpotlightSearchListener? = null
    ) : SpotlightSearchHolder(binding.root) {

        override fun bind(item: SearchItem) {
            // This cast succeeds only because the holder was created for VIEW_TYPE_CONTACT; a row
            // of another type here throws ClassCastException.
            val contact = (item as SearchContact)
            with(binding) {
                root.setOnClickListener {
                    interaction?.itemClicked(item)
                }

                // The layout root must declare a background, or the non-null assertion throws; the
                // fill, a 0dp stroke and 8dp corners are applied on every bind.
                root.background!!.apply {
                    overrideColor(
                        R.color.bg_classic_inverse.asColor(itemView.context)
                    )
                    overrideStroke(
                        width = getDp(0),
                        color = R.color.grey_shape_2.asColor(itemView.context)
                    )
                    overrideCorners(
                        radius = getDpf(8)
                    )
                }

                contactTitle.text = contact.name
                contactAgency.text = contact.agency
            }
        }
    }

    class RequestViewHolder(
        private val binding: NewsBlocItemRequestBinding,
        private val interaction: SpotlightSearchListener? = null
    ) : SpotlightSearchHolder(binding.root) {

        override fun bind(item: SearchItem) {
            val request = (item as SearchRequest)
            with(binding) {
                root.setOnClickListener {
                    interaction?.itemClicked(item)
                }

                // The background is reset to bg_rounded before the overrides below, so every bind
                // styles the same drawable resource.
                root.setBackgroundResource(R.drawable.bg_rounded)

                root.background!!.apply {
                    overrideColor(
                        R.color.bg_classic_inverse.asColor(itemView.context)
                    )
                    overrideStroke(
                        width = getDp(0),
                        color = R.color.grey_shape_2.asColor(itemView.context)
                    )
                    overrideCorners(
                        radius = getDpf(8)
                    )
                }

                // The cast holds because the binding was inflated with the RecyclerView as parent,
                // which gives RecyclerView layout params; this sets 16dp margins on both sides on
                // each bind.
                root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                    marginStart = getDp(16)
                    marginEnd = getDp(16)
                }

                contact.text = request.contact
                agency.text = request.agency
                description.text = request.description
                price.text = request.price
                userDate.text = request.userDate

                // crossing
                if (request.crossingCntCompany == null) {
                    // A null company count hides the whole crossing row, and the visible branch
                    // restores it for a recycled holder; both texts are still assigned below, even
                    // when hidden.
                    crossing.visibility = View.GONE
                } else {
                    crossing.visibility = View.VISIBLE
                }
                crossingCntCompany.text = request.crossingCntCompany
                crossingCntCompanyAll.text = request.crossingCntCompanyAll

                status.text = request.status.value

                // Each status branch sets both the leading icon and the text colour, so a recycled
                // holder keeps nothing from the previous request's status.
                when(request.status.type) {
                    RequestStatusType.INCOMPLETE -> {
                        status.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_alert, 0, 0, 0
                        )

                        status.setTextColor(
                            R.color.red.asColor(itemView.context)
                        )
                    }

                    RequestStatusType.ACTIVE -> {
                        status.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_check_circle, 0, 0, 0
                        )
                        status.setTextColor(
                            R.color.green.asColor(itemView.context)
                        )
                    }

                    RequestStatusType.INACTIVE -> {
                        status.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_edit_delete, 0, 0, 0
                        )
                        status.setTextColor(
                            R.color.label_secondary.asColor(itemView.context)
                        )
                    }
                }

                // These visibilities are fixed for search results and are set on each bind,
                // because the layout does not depend on the request.
                userName.visibility = View.GONE
                separatorTop.visibility = View.INVISIBLE
                separatorBottom.visibility = View.VISIBLE

                AndroidAppInjection.createFlowLayout(features, request.features)

                // A View keeps a single click listener, so this replaces the one set at the top of
                // bind with an equivalent one.
                root.setOnClickListener {
                    interaction?.itemClicked(item)
                }
            }
        }
    }

    class ProductViewHolder(
        private val binding: BlocItemProgramBinding,
        private val interaction: SpotlightSearchListener? = null
    ) : SpotlightSearchHolder(binding.root) {

        /**
         * Built once per holder and reused by every image load in bind, rounding corners to 8dp.
         */
        private val roundTransformation = RoundedCornersTransformation(getDpf(8))

        override fun bind(item: SearchItem) {
            val product = (item as SearchProduct)
            with(binding) {
                root.setOnClickListener {
                    interaction?.itemClicked(item)
                }

                // The background is reset before the margins and overrides, in the same order as
                // the request rows, so the styling starts from the bg_rounded resource each time.
                root.setBackgroundResource(R.drawable.bg_rounded)

                root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                    marginStart = getDp(16)
                    marginEnd = getDp(16)
                }

                root.background!!.apply {
                    overrideColor(
                        R.color.bg_classic_inverse.asColor(itemView.context)
                    )
                    overrideStroke(
                        width = getDp(0),
                        color = R.color.grey_shape_2.asColor(itemView.context)
                    )
                    overrideCorners(
                        radius = getDpf(8)
                    )
                }

                programTitle.text = product.title
                programRef.text = product.reference
                programStep.text = product.status
                programPrice.text = product.price

                // A null or empty URL shows the placeholder drawable instead; both paths use the
                // same rounded transformation, so placeholders match real pictures.
                if (product.pictureUrl.isNullOrEmpty()) {
                    programPicture.load(R.drawable.ic_placeholder) {
                        transformations(roundTransformation)
                    }
                } else {
                    programPicture.load(product.pictureUrl) {
                        transformations(roundTransformation)
                    }
                }
            }
        }

    }

    /**
     * Holds no data: it keeps the base bind, which does nothing.
     */
    class LoadingViewHolder(
        binding: ItemLoadingBinding
    ) : SpotlightSearchHolder(binding.root)

    /**
     * Common base for all holders, which lets onBindViewHolder call bind without knowing the row
     * type.
     */
    open class SpotlightSearchHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(item: SearchItem) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotlightSearchHolder {
        // The else branch covers VIEW_TYPE_LOADING and any unexpected id, so creation never fails
        // on an unknown type.
        return when (viewType) {
            VIEW_TYPE_CONTACT -> {
                // Inflating with attachToRoot false leaves attachment to the RecyclerView while
                // still taking layout params from the parent.
                ContactViewHolder(
                    binding = BlocItemContactBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    interaction = interaction
                )
            }

            VIEW_TYPE_REQUEST -> {
                RequestViewHolder(
                    binding = NewsBlocItemRequestBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    interaction = interaction
                )
            }

            VIEW_TYPE_PRODUCT -> {
                ProductViewHolder(
                    binding = BlocItemProgramBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    interaction = interaction
                )
            }

            else -> {
                LoadingViewHolder(
                    binding = ItemLoadingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: SpotlightSearchHolder, position: Int) {
        // The item comes from currentList at the same position getItemViewType used, which keeps
        // the holder's cast valid.
        holder.bind(currentList[position])
    }
}
