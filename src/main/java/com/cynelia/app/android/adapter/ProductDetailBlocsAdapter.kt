/*
 * Renders a product detail screen as a RecyclerView list of blocs, where each ProductDetailBloc
 * gets one holder whose container is filled with one child view per ProductBlocItem. A full bind
 * clears the container and rebuilds every child through createBlocView, which inflates the
 * matching layout, sets its click handlers and fills it through the bindX helpers. Click handlers
 * go either to ProductDetailBlocListener or to the per-type callbacks in communicationListenerMap.
 * A bind with payloads treats each one as a list of ProductDetailCriteria and rebinds only the
 * child at each criterion's index, using the same helpers and no inflating. Both paths choose the
 * container from hasBg, so a child index only means something within the container that the full
 * bind filled.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.AndroidAppInjection
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemProgramBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.ItemUserBinding
import com.cynelia.app.android.databinding.ProductDetailBlocBinding
import com.cynelia.app.android.databinding.ProductDetailContactInfoBinding
import com.cynelia.app.android.databinding.ProductDetailDescriptionBinding
import com.cynelia.app.android.databinding.ProductDetailExpandBinding
import com.cynelia.app.android.databinding.ProductDetailFeaturesBinding
import com.cynelia.app.android.databinding.ProductDetailGalleryBinding
import com.cynelia.app.android.databinding.ProductDetailImageBinding
import com.cynelia.app.android.databinding.ProductDetailLabelBinding
import com.cynelia.app.android.databinding.ProductDetailLabelValueBinding
import com.cynelia.app.android.databinding.ProductDetailLanguagesSelectorBinding
import com.cynelia.app.android.databinding.ProductDetailStatusBinding
import com.cynelia.app.android.databinding.ProductDetailTitleBinding
import com.cynelia.app.android.databinding.ProductDetailValueBinding
import com.cynelia.app.android.databinding.ProductDetailWideButtonBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.general.DialogCommunicationType
import com.cynelia.app.models.product.detail.ProductBlocItem
import com.cynelia.app.models.product.detail.ProductDetailBloc
import com.cynelia.app.models.product.detail.ProductGalleryType
import com.google.android.material.imageview.ShapeableImageView
import java.nio.ByteBuffer
import java.util.HashMap

/**
 * Both constructor values are optional; with no interaction set, clicks routed through it do
 * nothing because every call uses ?. but action items need communicationListenerMap to hold a
 * callback for their type.
 */
class ProductDetailBlocsAdapter(
    private val interaction: ProductDetailBlocListener? = null,
    private val communicationListenerMap: HashMap<DialogCommunicationType, ((View) -> Unit)>? = null,
) : ListAdapter<ProductDetailBloc, ProductDetailBlocsAdapter.BlocViewHolder>(ProductDetailBlocDiffCallback) {

    /**
     * Callbacks the bloc views raise on taps: language chips pass their index, gallery icons pass
     * the media type, expand rows and residences pass their item id, and the wide button and
     * program card carry no argument.
     */
    interface ProductDetailBlocListener {
        fun languageClicked(index: Int)
        fun galleryClicked(type: ProductGalleryType)
        fun expandClicked(id: Int)
        fun openConfidential()
        fun residenceClicked(id: Int)
        fun programClicked()
        fun doCall()
        fun doSms()
        fun doMail()

        fun pictureClicked()
        fun videoClicked()
        fun mapClicked()
        fun thetaClicked()
    }

    /**
     * Open base with no-op bind methods; BlocViewHolder overrides both, and the adapter calls them
     * for full and partial binds.
     */
    open class ProductHolder(binding: ProductDetailBlocBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(bloc: ProductDetailBloc) {}
        open fun bindCriteria(criteria: ProductDetailCriteria, hasBg: Boolean) {}
    }

    /**
     * One holder per bloc; its children are not recycled individually but recreated on each full
     * bind.
     */
    class BlocViewHolder(
        private val binding: ProductDetailBlocBinding,
        private val interaction: ProductDetailBlocListener?,
        private val communicationListenerMap: HashMap<DialogCommunicationType, ((View) -> Unit)>? = null,
    ) : ProductHolder(binding) {

        /**
         * Context, inflater and the two fonts are resolved once per holder and reused by every
         * bind of its children.
         */
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)
        /**
         * bindLabelValue switches between these two fonts, so loading them here avoids a font
         * lookup per label.
         */
        private val fontOmnesRegular = ResourcesCompat.getFont(context, R.font.omnes_regular)
        private val fontOmnesSemiBold = ResourcesCompat.getFont(context, R.font.omnes_semibold)

        /**
         * Rebuilds the whole bloc: title, background style, then one fresh child view per item.
         */
        override fun bind(bloc: ProductDetailBloc) {

            binding.blocTitle.apply {
                // A null or empty label hides the title with GONE, so it takes no space.
                if (bloc.label.isNullOrEmpty().not()) {
                    visibility = View.VISIBLE
                    text = bloc.label
                } else visibility = View.GONE
            }

            // With a background, items go in the elevated card and the root gets no background but
            // 16dp top padding; without one, the root itself is tinted and items go in
            // noCardLayout.
            val container = if (bloc.hasBg) {
                binding.root.setBackgroundResource(0)
                binding.blocCard.apply {
                    setCardBackgroundColor(ContextCompat.getColor(context, R.color.product_detail_additional_bg_card))
                    cardElevation = getDpf(2)
                }
                // Both containers are emptied in either branch so a recycled holder never shows
                // children left from a bloc of the other style.
                binding.blocCardLayout.removeAllViews()
                binding.root.setPadding(0, getDp(16), 0, 0)
                binding.noCardLayout.removeAllViews()
                binding.blocCardLayout
            } else {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.product_detail_additional_bg_card))
                binding.blocCardLayout.removeAllViews()
                binding.noCardLayout
            }.apply {
                // Clears the chosen container, whichever branch returned it, before refilling it
                // below.
                removeAllViews()
            }

            // Children are added in list order and createBlocView returns exactly one view per
            // item, so child i always matches bloc.list[i]; bindCriteria relies on this.
            bloc.list.forEach { blocItem ->
                container.addView(createBlocView(blocItem))
            }
        }

        // Rebinds an already inflated child view of the bloc for a partial update
        override fun bindCriteria(criteria: ProductDetailCriteria, hasBg: Boolean) {
            // hasBg must be the value used at the last full bind, otherwise the index is looked up
            // in the empty container.
            val container = if (hasBg) binding.blocCardLayout else binding.noCardLayout
            // The index must lie within the container's child count and point to a view of the
            // same item type, because each binding's bind call needs that layout's views to be
            // present.
            val view = container.getChildAt(criteria.index)
            // Only displayed content is refreshed here; click listeners set in createBlocView keep
            // the item they captured at creation, for example the expand row still reports its
            // original id.
            when (criteria.item) {
                is ProductBlocItem.ProductBlocGallery -> {
                    val galleryBinding = ProductDetailGalleryBinding.bind(view)
                    bindGallery(criteria.item, galleryBinding)
                }
                is ProductBlocItem.ProductBlocTitle -> {
                    val titleBinding = ProductDetailTitleBinding.bind(view)
                    bindTitle(criteria.item, titleBinding)
                }
                is ProductBlocItem.ProductBlocStatus -> {
                    val statusBinding = ProductDetailStatusBinding.bind(view)
                    bindStatus(criteria.item, statusBinding)
                }
                is ProductBlocItem.ProductBlocLanguageSelector -> {
                    val languageBinding = ProductDetailLanguagesSelectorBinding.bind(view)
                    bindLanguageSeparator(criteria.item, languageBinding)
                }
                is ProductBlocItem.ProductBlocDescription -> {
                    val descriptionBinding = ProductDetailDescriptionBinding.bind(view)
                    bindDescription(criteria.item, descriptionBinding)
                }
                is ProductBlocItem.ProductBlocFlow -> {
                    val featuresBinding = ProductDetailFeaturesBinding.bind(view)
                    bindFlow(criteria.item, featuresBinding)
                }
                is ProductBlocItem.ProductBlocExpand -> {
                    val expandBinding = ProductDetailExpandBinding.bind(view)
                    bindExpand(criteria.item, expandBinding)
                }
                is ProductBlocItem.ProductBlocWideButton -> {
                    val wideBinding = ProductDetailWideButtonBinding.bind(view)
                    bindWideButton(criteria.item, wideBinding)
                }
                is ProductBlocItem.ProductBlocLabelValue -> {
                    val labelValueBinding = ProductDetailLabelValueBinding.bind(view)
                    bindLabelValue(criteria.item, labelValueBinding)
                }
                is ProductBlocItem.ProductActionItem -> {
                    // Only CONTACT, USER and AGENCY are bound; any other type leaves the view as
                    // it is, the same as in createBlocView.
                    when (criteria.item.type) {
                        DialogCommunicationType.CONTACT -> {
                            val userBinding = ItemUserBinding.bind(view)
                            // A callback for the type must be in communicationListenerMap, since
                            // the !! throws when the map or the entry is missing.
                            bindAction(criteria.item, userBinding, communicationListenerMap?.get(DialogCommunicationType.CONTACT)!!)
                        }
                        DialogCommunicationType.USER -> {
                            val ownerBinding = ItemUserBinding.bind(view)
                            bindAction(criteria.item, ownerBinding, communicationListenerMap?.get(DialogCommunicationType.USER)!!)
                        }
                        DialogCommunicationType.AGENCY -> {
                            val agencyBinding = ItemUserBinding.bind(view)
                            bindAction(criteria.item, agencyBinding, communicationListenerMap?.get(DialogCommunicationType.AGENCY)!!)
                        }
                        else -> {}
                    }
                }
                is ProductBlocItem.ProductBlocResidenceItem -> {
                    val userBinding = ItemUserBinding.bind(view)
                    bindResidence(criteria.item, userBinding)
                }
                is ProductBlocItem.ProductBlocLabel -> {
                    val rightTitleBinding = ProductDetailLabelBinding.bind(view)
                    bindLabel(criteria.item, rightTitleBinding)
                }
                is ProductBlocItem.ProductBlocContactInfo -> {
                    val contactBinding = ProductDetailContactInfoBinding.bind(view)
                    bindContactInfo(criteria.item, contactBinding)
                }
                is ProductBlocItem.ProductBlocImage -> {
                    val imageBinding = ProductDetailImageBinding.bind(view)
                    bindImage(criteria.item, imageBinding)
                }
                is ProductBlocItem.ProductBlocProgramLink -> {
                    val programBinding = BlocItemProgramBinding.bind(view)
                    bindProgramLink(criteria.item, programBinding)
                }
                is ProductBlocItem.ProductBlocValue -> bindValue(criteria.item, ProductDetailValueBinding.bind(view))
                // Spaces and separators have no content to rebind.
                is ProductBlocItem.ProductBlocSpace, is ProductBlocItem.ProductBlocSeparator -> Unit
            }
        }

        /**
         * Maps each item type to a newly inflated view, bound with the same helper bindCriteria
         * uses, plus the one-time click listeners that partial rebinds do not reset.
         */
        private fun createBlocView(item: ProductBlocItem): View =
            when (item) {
                is ProductBlocItem.ProductBlocSpace ->
                    View(context).apply {
                        // The spacer is full width and item.size tall after getSp scaling; for
                        // example a size of 8 gives the height getSp returns for 8.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSp(item.size))
                        // changeColor paints the spacer and separator with the same background
                        // color, so they blend into a colored section.
                        if (item.changeColor) setBackgroundColor(asColor(R.color.product_detail_bg_regulation_image, context))
                    }
                is ProductBlocItem.ProductBlocSeparator ->
                    BlocItemSeparatorBinding.inflate(inflater).apply {
                        if (item.changeColor) root.setBackgroundColor(asColor(R.color.product_detail_bg_regulation_image, context))
                    }.root
                is ProductBlocItem.ProductBlocGallery ->
                    ProductDetailGalleryBinding.inflate(inflater).apply {
                        // The photo icon starts selected before any tap; bindGallery later only
                        // changes visibility, not selection.
                        galleryPictures.isSelected = true
                        // Each icon tap goes through setGalleryIcon, which moves the selection to
                        // the tapped icon and turns the pager to that media type.
                        galleryPictures.setOnClickListener { setGalleryIcon(this, ProductGalleryType.PHOTO, it) }
                        galleryVideos.setOnClickListener { setGalleryIcon(this, ProductGalleryType.VIDEO, it) }
                        galleryMap.setOnClickListener { setGalleryIcon(this, ProductGalleryType.MAP, it) }
                        gallery360.setOnClickListener { setGalleryIcon(this, ProductGalleryType.THETA, it) }
                        galleryPager.apply {
                            // Swiping is turned off, so the page only changes through the icons
                            // above.
                            isUserInputEnabled = false
                            adapter = ProductDetailGalleryAdapter(item, interaction)
                        }
                    }.apply { bindGallery(item, this) }.root
                is ProductBlocItem.ProductBlocTitle ->
                    ProductDetailTitleBinding.inflate(inflater).apply {
                        bindTitle(item, this)
                    }.root
                is ProductBlocItem.ProductBlocStatus ->
                    ProductDetailStatusBinding.inflate(inflater).apply {
                        bindStatus(item, this)
                    }.root
                is ProductBlocItem.ProductBlocLanguageSelector ->
                    ProductDetailLanguagesSelectorBinding.inflate(inflater).apply {
                        bindLanguageSeparator(item, this)
                    }.root
                is ProductBlocItem.ProductBlocDescription ->
                    ProductDetailDescriptionBinding.inflate(inflater).apply {
                        bindDescription(item, this)
                    }.root
                is ProductBlocItem.ProductBlocFlow ->
                    ProductDetailFeaturesBinding.inflate(inflater).apply {
                        bindFlow(item, this)
                    }.root
                is ProductBlocItem.ProductBlocExpand ->
                    ProductDetailExpandBinding.inflate(inflater).apply {
                        // The listener keeps this item's id even if a later partial rebind changes
                        // the item's content.
                        root.setOnClickListener { interaction?.expandClicked(item.id) }
                        bindExpand(item, this)
                    }.root
                is ProductBlocItem.ProductBlocWideButton ->
                    ProductDetailWideButtonBinding.inflate(inflater).apply {
                        root.setOnClickListener { interaction?.openConfidential() }
                        bindWideButton(item, this)
                    }.root
                is ProductBlocItem.ProductBlocLabelValue ->
                    ProductDetailLabelValueBinding.inflate(inflater).apply {
                        bindLabelValue(item, this)
                    }.root
                is ProductBlocItem.ProductActionItem ->
                    ItemUserBinding.inflate(inflater).apply {
                        when (item.type) {
                            // Same rule as in bindCriteria: the map must hold a callback for the
                            // type, or !! throws here during inflation.
                            DialogCommunicationType.CONTACT -> bindAction(item, this, communicationListenerMap?.get(DialogCommunicationType.CONTACT)!!)
                            DialogCommunicationType.USER -> bindAction(item, this, communicationListenerMap?.get(DialogCommunicationType.USER)!!)
                            DialogCommunicationType.AGENCY -> bindAction(item, this, communicationListenerMap?.get(DialogCommunicationType.AGENCY)!!)
                            else -> {}
                        }
                    }.root
                is ProductBlocItem.ProductBlocResidenceItem ->
                    ItemUserBinding.inflate(inflater).apply {
                        bindResidence(item, this)
                    }.root
                is ProductBlocItem.ProductBlocLabel ->
                    ProductDetailLabelBinding.inflate(inflater).apply {
                        bindLabel(item, this)
                    }.root
                is ProductBlocItem.ProductBlocValue ->
                    ProductDetailValueBinding.inflate(inflater).apply {
                        bindValue(item, this)
                    }.root
                is ProductBlocItem.ProductBlocContactInfo ->
                    ProductDetailContactInfoBinding.inflate(inflater).apply {
                        bindContactInfo(item, this)
                    }.root
                is ProductBlocItem.ProductBlocImage ->
                    ProductDetailImageBinding.inflate(inflater).apply {
                        bindImage(item, this)
                    }.root
                is ProductBlocItem.ProductBlocProgramLink ->
                    BlocItemProgramBinding.inflate(inflater).apply {
                        // Tapping anywhere on the program card reports programClicked; the card
                        // content comes from bindProgramLink.
                        root.setOnClickListener { interaction?.programClicked() }
                        bindProgramLink(item, this)
                    }.root
            }

        /**
         * Refreshes the crush text and icon visibility; the pager adapter is not replaced here.
         */
        private fun bindGallery(item: ProductBlocItem.ProductBlocGallery, binding: ProductDetailGalleryBinding) {

            // A null crush uses INVISIBLE rather than GONE, so the label keeps its space and the
            // layout around it does not shift.
            if (item.crush == null) binding.galleryCrush.visibility = View.INVISIBLE
            else {
                binding.galleryCrush.text = item.crush
                binding.galleryCrush.visibility = View.VISIBLE
            }

            // Each icon is shown when the product has that kind of media and hidden when it has none.
            binding.galleryPictures.visibility = if (item.hasPicture) View.VISIBLE else View.GONE
            binding.galleryVideos.visibility = if (item.hasVideo) View.VISIBLE else View.GONE
            binding.galleryMap.visibility = if (item.hasMap) View.VISIBLE else View.GONE
            binding.gallery360.visibility = if (item.hasTheta) View.VISIBLE else View.GONE

            // The limit is set only when there is at least one page, since a ViewPager2 limit must
            // be 1 or more; with 4 entries, 4 pages on each side stay built, so every page stays
            // loaded.
            if (item.gallery.isNotEmpty()) binding.galleryPager.offscreenPageLimit = item.gallery.size
        }

        /**
         * Disabled actions show grey_shape_2 on both stroke and icon tint; enabled ones use the
         * given color, so one ColorStateList drives both.
         */
        private fun setActionColor(view: ShapeableImageView, enable: Boolean, defaultColor: Int) {
            view.apply {
                val colorState = ColorStateList.valueOf(if (enable.not()) asColor(R.color.grey_shape_2, context) else defaultColor)
                strokeColor = colorState
                imageTintList = colorState
            }
        }

        /**
         * Deselects all four icons first so only the tapped one ends selected; a null type just
         * clears the selection without notifying.
         */
        private fun setGalleryIcon(binding: ProductDetailGalleryBinding, selected: ProductGalleryType?, view: View) {
            with(binding) {
                galleryPictures.isSelected = false
                galleryVideos.isSelected = false
                galleryMap.isSelected = false
                gallery360.isSelected = false
                if (selected == null) return@with
                // The listener is told before the pager moves, and even when the pager has no page
                // for that type.
                interaction?.galleryClicked(selected)
                view.isSelected = true
                // The cast relies on createBlocView having set a ProductDetailGalleryAdapter;
                // position -1 means no page of that type, so the pager stays where it is.
                val position = (galleryPager.adapter as ProductDetailGalleryAdapter).getPositionByType(selected)
                // false jumps straight to the page without the scroll animation.
                if (position != -1) galleryPager.setCurrentItem(position, false)
            }
        }

        private fun bindTitle(item: ProductBlocItem.ProductBlocTitle, binding: ProductDetailTitleBinding) {
            binding.root.apply {
                text = item.label
            }
        }

        private fun bindStatus(item: ProductBlocItem.ProductBlocStatus, binding: ProductDetailStatusBinding) {
            binding.statusLabel.text = item.label
            binding.statusPrice.text = item.price
        }

        /**
         * Rebuilds the chip row from scratch; removing the old chips first stops repeated binds
         * from adding duplicates.
         */
        private fun bindLanguageSeparator(item: ProductBlocItem.ProductBlocLanguageSelector, binding: ProductDetailLanguagesSelectorBinding) {
            binding.languageLinear.removeAllViews()
            item.listLanguages.forEachIndexed { index, lbl ->
                binding.languageLinear.addView(
                    AppCompatTextView(context).apply {
                        // Every chip gets 16dp before it and only the last gets 16dp after, so
                        // with 3 languages the row reads 16, chip, 16, chip, 16, chip, 16.
                        layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                            marginStart = getDp(16)
                            marginEnd = if (index == item.listLanguages.size - 1) getDp(16) else 0
                        }
                        text = lbl
                        // Exactly the chip whose index equals item.selected is marked selected,
                        // and the text color selector and background react to that state; an
                        // out-of-range selected marks none.
                        isSelected = index == item.selected
                        // Each chip gets a fresh unique id, since chips are created in code and
                        // have none from a layout.
                        id = View.generateViewId()
                        setPadding(getDp(12), getDp(4), getDp(12), getDp(4))
                        typeface = ResourcesCompat.getFont(context, R.font.omnes_medium)
                        setTextColor(ResourcesCompat.getColorStateList(resources, R.color.selector_text_bubble, null))
                        textSize = 14f
                        setBackgroundResource(R.drawable.bg_product_language_select)
                        // The click reports the chip's position in listLanguages, not its text.
                        setOnClickListener { interaction?.languageClicked(index) }
                    }
                )
            }
        }

        private fun bindDescription(item: ProductBlocItem.ProductBlocDescription, binding: ProductDetailDescriptionBinding) {
            binding.root.text = item.text
        }

        private fun bindFlow(item: ProductBlocItem.ProductBlocFlow, binding: ProductDetailFeaturesBinding) {
            // Filling the features layout is delegated to AndroidAppInjection.createFlowLayout,
            // with the root as the target and the item list as content.
            AndroidAppInjection.createFlowLayout(binding.root, item.items)
        }

        private fun bindExpand(item: ProductBlocItem.ProductBlocExpand, binding: ProductDetailExpandBinding) {
            binding.expandLabel.text = item.label
            // A null labelEnd hides the end label with GONE; any other value, empty text included,
            // shows it.
            when (item.labelEnd == null) {
                true -> binding.expandLabelEnd.visibility = View.GONE
                false -> binding.expandLabelEnd.apply {
                    visibility = View.VISIBLE
                    text = item.labelEnd
                }
            }
            // The arrow points up when the section is open and down when closed.
            binding.expandIcon.setImageResource(if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
        }

        private fun bindWideButton(item: ProductBlocItem.ProductBlocWideButton, binding: ProductDetailWideButtonBinding) {
            binding.label.text = item.label
        }

        private fun bindLabelValue(item: ProductBlocItem.ProductBlocLabelValue, binding: ProductDetailLabelValueBinding) {
            binding.label.text = item.label
            binding.value.text = item.value
            // Both branches set font and color together, so a recycled row never keeps the style
            // of a previously bound item.
            if (item.isBold) {
                binding.label.typeface = fontOmnesSemiBold
                binding.value.setTextColor(asColor(R.color.label_primary, itemView.context))
            } else {
                binding.label.typeface = fontOmnesRegular
                binding.value.setTextColor(asColor(R.color.label_secondary, itemView.context))
            }
        }

        private fun bindContactInfo(item: ProductBlocItem.ProductBlocContactInfo, binding: ProductDetailContactInfoBinding) {
            binding.root.apply {
                // The two flags make paragraphs and blockquotes end with a single line break
                // instead of a blank line.
                text = Html.fromHtml(item.label, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
                // The movement method makes the HTML links tappable; Linkify then also turns plain
                // phone numbers into call links. Linkify drops the links already in the text, so the
                // HTML links are kept aside and put back after it.
                movementMethod = LinkMovementMethod.getInstance()
                // Setting the movement method first makes the TextView keep its text as a
                // Spannable, which this cast and the one below rely on; each link is stored with
                // its start and end so it can be put back at the same range.
                val htmlLinks = (text as Spannable).run { getSpans(0, length, URLSpan::class.java).map { Triple(it, getSpanStart(it), getSpanEnd(it)) } }
                Linkify.addLinks(this, Linkify.PHONE_NUMBERS)
                // Restored links use EXCLUSIVE_EXCLUSIVE, so text inserted at their edges does not
                // join the link.
                htmlLinks.forEach { (link, start, end) -> (text as Spannable).setSpan(link, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }

        /**
         * Used for CONTACT, USER and AGENCY items; the callback gets the actions view, whose tag
         * holds the item, so it can tell which entry was tapped.
         */
        private fun bindAction(item: ProductBlocItem.ProductActionItem, binding: ItemUserBinding, communicationListener: ((View) -> Unit)) {
            // The item is stored as a tag on both the bloc root and the actions button, so code
            // that only has one of these views can still read it.
            itemView.tag = item
            binding.actions.tag = item
            // The listener is set on every bind, so unlike creation-time listeners it always uses
            // the current callback.
            binding.actions.setOnClickListener { communicationListener.invoke(binding.actions) }
            binding.labelTop.text = item.labelTop
            binding.labelBottom.text = item.labelBottom
            // The two branches together cover both values of actionsEnabled; a disabled button
            // ignores taps and is drawn at half opacity with the tertiary tint.
            when {
                item.actionsEnabled -> {
                    binding.actions.apply {
                        isEnabled = true
                        alpha = 1f
                        imageTintList = ColorStateList.valueOf(asColor(R.color.label_primary, itemView.context))
                    }
                }
                item.actionsEnabled.not() -> {
                    binding.actions.apply {
                        isEnabled = false
                        alpha = 0.5f
                        imageTintList = ColorStateList.valueOf(asColor(R.color.label_tertiary, itemView.context))
                    }
                }
            }
        }

        /**
         * Residences reuse the user row layout, so the actions icon is reset to an unrotated
         * forward arrow to look like a navigation row.
         */
        private fun bindResidence(item: ProductBlocItem.ProductBlocResidenceItem, binding: ItemUserBinding) {
            binding.root.apply {
                tag = item
                // The whole row is clickable and reports the residence id; the tag on the root
                // holds the item.
                setOnClickListener { interaction?.residenceClicked(item.id) }
            }
            binding.labelTop.text = item.labelTop
            binding.labelBottom.text = item.labelBottom
            binding.actions.apply {
                rotation = 0f
                setImageResource(R.drawable.ic_nav_forward)
            }
        }

        private fun bindLabel(item: ProductBlocItem.ProductBlocLabel, binding: ProductDetailLabelBinding) {
            binding.root.apply { text = item.label }
        }

        private fun bindValue(item: ProductBlocItem.ProductBlocValue, binding: ProductDetailValueBinding) {
            binding.root.apply { text = item.value }
        }

        /**
         * Coil decodes the bytes wrapped in the ByteBuffer directly, with no network request.
         */
        private fun bindImage(item: ProductBlocItem.ProductBlocImage, binding: ProductDetailImageBinding) {
            binding.root.load(ByteBuffer.wrap(item.imgData.toByteArray()))
        }

        private fun bindProgramLink(item: ProductBlocItem.ProductBlocProgramLink, binding: BlocItemProgramBinding) {
            // The program picture is loaded from its URL with 8dp rounded corners.
            binding.programPicture.load(item.program.imgUrl) {
                transformations(RoundedCornersTransformation(getDpf(8)))
            }
            binding.programTitle.text = item.program.title
            binding.programRef.text = item.program.ref
            binding.programStep.text = item.program.step
            binding.programPrice.text = item.program.price

            // The root layout must have a background drawable, since !! throws otherwise; it is
            // restyled here as a transparent card with a 1dp separator-colored border and 8dp
            // corners.
            binding.root.background!!.apply {
                overrideColor(asColor(R.color.transparent, itemView.context))
                overrideStroke(getDp(1), asColor(R.color.separator, itemView.context))
                overrideCorners(getDpf(8))
            }
        }

        private fun addMargins(view: View) {
            // Replaces the view's layout params with full width, content height and 16dp start and
            // end margins, dropping any params the view had before.
            view.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = getDp(16)
                marginEnd = getDp(16)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlocViewHolder {
        // Each bloc uses the same layout, so viewType is not used; attachToParent is false because
        // RecyclerView attaches the view itself.
        val binding = ProductDetailBlocBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlocViewHolder(binding, interaction, communicationListenerMap)
    }

    /**
     * Full bind: the holder rebuilds every child view of the bloc at this position.
     */
    override fun onBindViewHolder(holder: BlocViewHolder, position: Int) = holder.bind(currentList[position])

    override fun onBindViewHolder(holder: BlocViewHolder, position: Int, payloads: MutableList<Any>) {

        // With no payloads RecyclerView's default falls back to the two-argument onBindViewHolder,
        // so the bloc gets a full rebuild.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else payloads.forEach { payload ->
            (payload as MutableList<ProductDetailCriteria>).forEach {
                // hasBg comes from the current item at this position, which must match the style
                // the holder was last fully bound with.
                holder.bindCriteria(it, getItem(position).hasBg)
            }
        }
    }
}
