/*
 * Renders each edit bloc of a product form as one card in a RecyclerView list, building a child
 * view inside the card for every item of the bloc. A full bind clears the card and inflates a
 * layout per item type in list order, so child index i always matches item i of the bloc. A
 * partial bind with payloads reuses those children: each criteria names a child index and a fresh
 * item, and the matching binding is re-attached to the existing view and refilled. User actions on
 * any child are forwarded to the optional ProductEditionBlocListener. When no listener is set,
 * taps and edits do nothing.
 */
package com.cynelia.app.android.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemDeleteBinding
import com.cynelia.app.android.databinding.BlocItemLabelBinding
import com.cynelia.app.android.databinding.BlocItemListBinding
import com.cynelia.app.android.databinding.BlocItemProgramBinding
import com.cynelia.app.android.databinding.BlocItemRedirectionBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorIconBinding
import com.cynelia.app.android.databinding.BlocItemSurfaceBinding
import com.cynelia.app.android.databinding.ContactBlocListMultiItemBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateListMultiBinding
import com.cynelia.app.android.databinding.ItemNotEditBinding
import com.cynelia.app.android.databinding.ItemNotEditClearBinding
import com.cynelia.app.android.databinding.ProductBlocDeviseListBinding
import com.cynelia.app.android.databinding.ProductBlocEditLabelBinding
import com.cynelia.app.android.databinding.ProductBlocNotEditBinding
import com.cynelia.app.android.databinding.ProductEditionDateBinding
import com.cynelia.app.android.databinding.ProductEditionDateTimeBinding
import com.cynelia.app.android.databinding.ProductEditionExpandBinding
import com.cynelia.app.android.databinding.ProductEditionLinkBinding
import com.cynelia.app.android.databinding.ProductEditionMapBinding
import com.cynelia.app.android.databinding.ProductHistoricBlocSwitchBinding
import com.cynelia.app.android.databinding.ProductHistoricEditionBlocBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.view.leaflet.LeafLetMapView
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.detail.edition.ProductEditionBloc
import com.cynelia.app.models.product.detail.edition.ProductEditionDateType
import com.cynelia.app.models.product.detail.edition.ProductEditionEditType
import com.cynelia.app.models.product.detail.edition.ProductEditionIconType
import com.cynelia.app.models.product.detail.edition.ProductEditionItem
import com.cynelia.app.models.product.detail.edition.ProductEditionLinkType
import com.cynelia.app.models.product.detail.edition.ProductEditionRedirectionType
import com.cynelia.app.models.product.detail.edition.ProductEditionSeparatorIconType
import com.cynelia.app.models.product.detail.edition.ProductEditionTimeType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.google.android.material.textfield.TextInputEditText

/**
 * ListAdapter diffs submitted bloc lists with ProductEditionItemDiffCallback, and every row is a
 * single card holder whatever the bloc's content.
 */
class ProductEditionAdapter(
    private val interaction: ProductEditionBlocListener? = null
) :
    ListAdapter<ProductEditionBloc, ProductEditionAdapter.ProductEditionHolder>(
        ProductEditionItemDiffCallback
    ) {


    /**
     * viewType is ignored: one holder class serves every bloc, because the varying content is
     * built as child views inside the card rather than chosen by view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductEditionHolder {
        return ItemProductEditionHolder(
            ProductHistoricEditionBlocBinding
                .inflate(LayoutInflater.from(parent.context), parent, false), interaction
        )
    }

    /**
     * Full bind, reached directly or through the payload overload when there are no payloads; it
     * rebuilds every child of the card.
     */
    override fun onBindViewHolder(holder: ProductEditionHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onBindViewHolder(
        holder: ProductEditionHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which the superclass routes to the
        // two-argument overload above.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Each payload holds a list of changed criteria to rebind in place, applied in order
            payloads.forEach { payload ->
                (payload as MutableList<*>).forEach {
                    // Every payload must be a MutableList whose elements are all
                    // ProductEditionCriteria; any other payload shape fails with a
                    // ClassCastException here.
                    holder.bindCriteria(it as ProductEditionCriteria)
                }
            }
        }

    }

    /**
     * Base holder that the adapter binds through; both hooks are no-ops here, so a subclass that
     * does not override them shows nothing.
     */
    open class ProductEditionHolder(
        binding: ProductHistoricEditionBlocBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        open fun bind(bloc: ProductEditionBloc) {

        }

        open fun bindCriteria(criteria: ProductEditionCriteria) {

        }


    }

    /**
     * Callbacks raised by the card's child views; each receives the item, type or id that the view
     * was bound with, so the receiver can tell which field changed.
     */
    interface ProductEditionBlocListener {
        fun onListClickedSticky(item: ProductEditionItem.ProductEditionListSticky)
        fun onListClicked(item: ProductEditionItem.ProductEditionList)
        fun onLinkClicked(type: ProductEditionLinkType)
        fun onMultiClicked(item: ProductEditionItem.ProductEditionMulti)
        fun onSwitchChanged(item: ProductEditionItem.ProductEditionSwitch, checked: Boolean)
        fun onDateClicked(type: ProductEditionDateType)
        fun itemAddClicked(type: CriteriaAddType)
        fun itemMultiDeleted(item: ProductEditionItem.ProductEditionMulti, name: String)
        fun expandClicked(item: ProductEditionItem.ProductEditionExpand)
        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)
        fun onListItemChecked(id: Int, checked: Boolean)
        fun onSurfaceItemEdit(index: Int)
        fun onButtonDeleteClicked(blocId: Int)
        fun onLabelIconClick(type: ProductEditionIconType)
        fun onAddCleared(type: CriteriaAddType)
        fun onAddressClicked(type: AddressType)
        fun onRedirectionClicked(type: ProductEditionRedirectionType)
        fun onTimeClicked(type: ProductEditionTimeType)
        fun onEditChanged(item: ProductEditionItem.ProductEditionEdit, value: String)
    }

    /**
     * Builds and updates the child views of one card; the listener is captured by every click,
     * check and edit callback that it installs.
     */
    class ItemProductEditionHolder(
        private val bindingBloc: ProductHistoricEditionBlocBinding,
        private val interaction: ProductEditionBlocListener?
    ) :
        ProductEditionHolder(bindingBloc) {
        private val context = itemView.context
        /**
         * Shared inflater for all child layouts; they are inflated without a parent, so the card
         * applies its own default layout params when each view is added.
         */
        private val inflater = LayoutInflater.from(context)


        /**
         * Items are added in bloc.list order, and bindCriteria depends on that order to find a
         * child by index; an empty list leaves an empty card.
         */
        override fun bind(bloc: ProductEditionBloc) {
            bindingBloc.blocCardLayout.setBackgroundResource(R.drawable.product_detail_edition_bloc_bg)
            // The holder may be recycled from another bloc, so old children are dropped before the
            // new ones are added.
            bindingBloc.blocCardLayout.removeAllViews()
            bloc.list.forEach {
                bindingBloc.blocCardLayout.addView(createblocview(it))
            }


        }

        /**
         * Rebinds one existing child in place instead of rebuilding the card, reusing its view and
         * only refreshing texts, states and listeners.
         */
        override fun bindCriteria(criteria: ProductEditionCriteria) {
            // criteria.index must be within the card's current child count; getChildAt returns
            // null outside it, and binding a null view then fails.
            val itemView = bindingBloc.blocCardLayout.getChildAt(criteria.index)

            // The binding type chosen for each item class must match the layout that
            // createblocview inflated for it, since bind() only wraps the existing view.
            // Separators, spaces and any other item class fall into the empty branch and are left
            // as they were.
            when (criteria.item) {
                is ProductEditionItem.ProductEditionSeparatorIcon -> BlocItemSeparatorIconBinding.bind(
                    itemView
                ).bindSeparatorIcon(
                    criteria.item as ProductEditionItem.ProductEditionSeparatorIcon
                )
                is ProductEditionItem.ProductEditionDate -> ProductEditionDateBinding.bind(itemView)
                    .bindDate(
                        criteria.item as ProductEditionItem.ProductEditionDate
                    )
                is ProductEditionItem.ProductEditionDateTime -> ProductEditionDateTimeBinding.bind(
                    itemView
                ).bindDateTime(
                    criteria.item as ProductEditionItem.ProductEditionDateTime
                )
                is ProductEditionItem.ProductEditionDelete -> BlocItemDeleteBinding.bind(itemView)
                    .bindDelete(
                        criteria.item as ProductEditionItem.ProductEditionDelete
                    )
                is ProductEditionItem.ProductEditionEdit -> ProductBlocEditLabelBinding.bind(
                    itemView
                ).bindEdit(
                    criteria.item as ProductEditionItem.ProductEditionEdit
                )
                is ProductEditionItem.ProductEditionEditAddress -> ItemNotEditBinding.bind(itemView)
                    .bindAddress(
                        criteria.item as ProductEditionItem.ProductEditionEditAddress
                    )
                is ProductEditionItem.ProductEditionExpand -> ProductEditionExpandBinding.bind(
                    itemView
                ).bindExpand(
                    criteria.item as ProductEditionItem.ProductEditionExpand
                )
                is ProductEditionItem.ProductEditionItemCheck -> bindCheck(
                    criteria.item as ProductEditionItem.ProductEditionItemCheck,
                    itemView as AppCompatCheckBox
                )
                is ProductEditionItem.ProductEditionLabel -> BlocItemLabelBinding.bind(itemView)
                    .bindLabel(
                        criteria.item as ProductEditionItem.ProductEditionLabel
                    )
                is ProductEditionItem.ProductEditionLink -> ProductEditionLinkBinding.bind(itemView)
                    .bindLink(
                        criteria.item as ProductEditionItem.ProductEditionLink
                    )
                is ProductEditionItem.ProductEditionLinkAdded -> BlocItemProgramBinding.bind(
                    itemView
                ).bindLinkAdded(
                    criteria.item as ProductEditionItem.ProductEditionLinkAdded
                )
                is ProductEditionItem.ProductEditionList -> bindlist(
                    criteria.item as ProductEditionItem.ProductEditionList, itemView
                )
                is ProductEditionItem.ProductEditionListSticky -> BlocItemListBinding.bind(
                    itemView
                ).bindListSticky(
                    criteria.item as ProductEditionItem.ProductEditionListSticky
                )
                is ProductEditionItem.ProductEditionMap -> ProductEditionMapBinding.bind(itemView)
                    .bindMap(
                        criteria.item as ProductEditionItem.ProductEditionMap
                    )
                is ProductEditionItem.ProductEditionMulti -> ContactBlocUpdateListMultiBinding.bind(
                    itemView
                ).bindMulti(
                    criteria.item as ProductEditionItem.ProductEditionMulti
                )
                is ProductEditionItem.ProductEditionNotEdit -> ProductBlocNotEditBinding.bind(
                    itemView
                ).bindNotEdit(
                    criteria.item as ProductEditionItem.ProductEditionNotEdit
                )
                is ProductEditionItem.ProductEditionOpen -> ItemNotEditClearBinding.bind(itemView)
                    .bindOpen(criteria.item as ProductEditionItem.ProductEditionOpen)
                is ProductEditionItem.ProductEditionRedirection -> BlocItemRedirectionBinding.bind(
                    itemView
                ).bindRedirection(
                    criteria.item as ProductEditionItem.ProductEditionRedirection
                )
                is ProductEditionItem.ProductEditionSurfaceItem -> BlocItemSurfaceBinding.bind(
                    itemView
                ).bindSurface(
                    criteria.item as ProductEditionItem.ProductEditionSurfaceItem
                )
                is ProductEditionItem.ProductEditionSwitch -> ProductHistoricBlocSwitchBinding.bind(
                    itemView
                ).bindSwitch(
                    criteria.item as ProductEditionItem.ProductEditionSwitch
                )
                else -> {
                }
            }

        }

        /**
         * A list item can have been built as either of two layouts, so the view's runtime class
         * tells them apart: the currency layout keeps the currency text at child 0 and the value
         * at child 1, while the plain layout is a single text view.
         */
        private fun bindlist(item: ProductEditionItem.ProductEditionList, itemView: View) {
            if (itemView is LinearLayoutCompat) {
                (itemView.getChildAt(0) as AppCompatTextView).text = item.labelDevise
                (itemView.getChildAt(1) as AppCompatTextView).let {
                    it.text = item.label
                    // A null or empty label gets the regular font, while a filled label gets
                    // semibold; the same rule is applied in each place that a list or open label
                    // is shown.
                    it.typeface =
                        ResourcesCompat.getFont(
                            itemView.context,
                            if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold
                        )

                }

            } else if (itemView is AppCompatTextView) {
                itemView.text = item.label
                itemView.typeface =
                    ResourcesCompat.getFont(
                        itemView.context,
                        if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold
                    )
            }
        }

        /**
         * Maps each item class to a freshly inflated view that is already filled in; the when is
         * exhaustive, so a new item class needs a branch here as well as in bindCriteria.
         */
        private fun createblocview(item: ProductEditionItem): View {
            return when (item) {
                is ProductEditionItem.ProductEditionSeparator -> {
                    // Separators are only coloured when changeColor is set; otherwise the layout's
                    // own background stays.
                    BlocItemSeparatorBinding.inflate(inflater).apply {
                        if (item.changeColor) this.root.setBackgroundColor(
                            asColor(
                                R.color.product_detail_bg_regulation_image,
                                context
                            )
                        )
                    }.root
                }
                is ProductEditionItem.ProductEditionSpace -> {
                    // A space is a plain view whose height comes from item.size through getSp, so
                    // it scales like text; for example, a size of 16 gives the height that getSp
                    // returns for 16.
                    View(context).apply {
                        this.layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.size.getSp())
                        if (item.changeColor) {
                            setBackgroundColor(
                                asColor(
                                    R.color.product_detail_bg_regulation_image,
                                    context
                                )
                            )
                        }
                    }

                }
                is ProductEditionItem.ProductEditionSeparatorIcon -> {
                    BlocItemSeparatorIconBinding.inflate(inflater).apply {
                        bindSeparatorIcon(item)
                    }.root

                }
                is ProductEditionItem.ProductEditionExpand -> {
                    ProductEditionExpandBinding.inflate(inflater).apply {
                        bindExpand(item)
                    }.root
                }

                is ProductEditionItem.ProductEditionEdit -> {
                    ProductBlocEditLabelBinding.inflate(inflater).apply {
                        bindEdit(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionNotEdit -> {
                    ProductBlocNotEditBinding.inflate(inflater).apply {
                        bindNotEdit(item)
                    }.root

                }
                is ProductEditionItem.ProductEditionEditAddress -> {
                    ItemNotEditBinding.inflate(inflater).apply {
                        bindAddress(item)
                    }.root

                }
                is ProductEditionItem.ProductEditionLabel -> {
                    BlocItemLabelBinding.inflate(inflater).apply {
                        bindLabel(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionRedirection -> {
                    BlocItemRedirectionBinding.inflate(inflater).apply {
                        bindRedirection(item)
                    }.root

                }
                is ProductEditionItem.ProductEditionListSticky -> {
                    BlocItemListBinding.inflate(inflater).apply {
                        bindListSticky(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionList -> {
                    // A non-null labelDevise selects the two-text currency layout, while null
                    // selects the single text layout with a placeholder hint. bindlist later tells
                    // these two apart by view class.
                    if (item.labelDevise != null)
                        ProductBlocDeviseListBinding.inflate(inflater).apply {
                            deviseText.text = item.labelDevise
                            deviseList.text = item.label
                            deviseList.setOnClickListener {
                                interaction?.onListClicked(item)
                            }
                        }.root
                    else BlocItemListBinding.inflate(inflater).apply {
                        root.hint = item.placeHolder
                        root.text = item.label
                        // Font follows the label: regular when it is empty, so the hint reads as a
                        // placeholder, and semibold once a value is present.
                        root.typeface =
                            ResourcesCompat.getFont(
                                itemView.context,
                                if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold
                            )
                        root.setOnClickListener {
                            interaction?.onListClicked(item)
                        }
                    }.root
                }
                is ProductEditionItem.ProductEditionSwitch -> {
                    ProductHistoricBlocSwitchBinding.inflate(inflater).apply {
                        bindSwitch(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionMulti -> {
                    // The row click opens the multi picker, while the chips that bindMulti adds
                    // handle deletes of single labels.
                    ContactBlocUpdateListMultiBinding.inflate(inflater)
                        .apply {
                            root.setOnClickListener { interaction?.onMultiClicked(item) }
                            bindMulti(item)
                        }.root

                }
                is ProductEditionItem.ProductEditionLink -> {
                    ProductEditionLinkBinding.inflate(inflater).apply {
                        root.setOnClickListener { interaction?.onLinkClicked(item.type) }

                        bindLink(item)
                    }.root

                }
                is ProductEditionItem.ProductEditionLinkAdded -> {
                    BlocItemProgramBinding.inflate(inflater).apply {
                        root.setOnClickListener { interaction?.onLinkClicked(item.type) }
                        bindLinkAdded(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionDate -> {
                    ProductEditionDateBinding.inflate(inflater).apply {
                        bindDate(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionMap -> {
                    ProductEditionMapBinding.inflate(inflater).apply {
                        // The blend layer is hidden only at creation; bindMap does not touch it,
                        // so a partial rebind leaves its visibility unchanged.
                        blend.visibility = View.INVISIBLE
                        bindMap(item)
                    }.root


                }
                is ProductEditionItem.ProductEditionItemCheck -> {
                    // Check items are bare checkboxes with no layout, which is why bindCriteria
                    // can cast the child view straight to AppCompatCheckBox.
                    AppCompatCheckBox(context).apply {
                        setTextColor(asColor(R.color.label_primary, context))
                        bindCheck(item, this)
                    }

                }
                is ProductEditionItem.ProductEditionDateTime -> {
                    ProductEditionDateTimeBinding.inflate(inflater).apply {
                        bindDateTime(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionSurfaceItem -> {
                    BlocItemSurfaceBinding.inflate(inflater).apply {
                        bindSurface(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionDelete -> {
                    BlocItemDeleteBinding.inflate(inflater).apply {
                        bindDelete(item)
                    }.root
                }
                is ProductEditionItem.ProductEditionOpen ->
                    ItemNotEditClearBinding.inflate(inflater).apply {
                        // Tapping the row asks to add or open a value of addType, while the clear
                        // button asks to clear it; both report the same addType.
                        root.setOnClickListener {
                            interaction?.itemAddClicked(item.addType)
                        }
                        clear.setOnClickListener {
                            interaction?.onAddCleared(item.addType)
                        }
                        bindOpen(item)
                    }.root
            }
        }

        /**
         * LINK shows the link icon; a null icon type passes resource 0, which leaves the image
         * view without a drawable.
         */
        private fun BlocItemSeparatorIconBinding.bindSeparatorIcon(item: ProductEditionItem.ProductEditionSeparatorIcon) {
            icon.setImageResource(
                when (item.iconType) {
                    ProductEditionSeparatorIconType.LINK -> R.drawable.ic_link_2
                    null -> 0
                }
            )

        }

        /**
         * The arrow shows the current state: up when the section is open, down when it is closed.
         * A tap only reports the item, and the listener decides the new state.
         */
        private fun ProductEditionExpandBinding.bindExpand(item: ProductEditionItem.ProductEditionExpand) {
            expandLabel.text = item.label
            // Compound drawables are removed so that only the separate expandIcon view shows the
            // arrow.
            expandLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            root.setOnClickListener { interaction?.expandClicked(item) }
            expandIcon.setImageResource(
                if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            )

        }

        /**
         * Fills a text field with an optional label before it, an optional prefix and suffix, and
         * an optional label after it. Edits and focus changes are sent to the listener.
         */
        private fun ProductBlocEditLabelBinding.bindEdit(item: ProductEditionItem.ProductEditionEdit) {
            updateEdit.textInputEditText.run {
                hint = item.placeholder
                setText(item.value)
                // A set height turns the field into a multi-line box: a minimum height in dp, no
                // IME action so Enter does not submit, and wrap-content height so the field grows
                // with its text.
                item.height?.let {
                    this.minimumHeight = it.getDp()
                    this.imeOptions = EditorInfo.IME_ACTION_NONE
                    val params = this.layoutParams as FrameLayout.LayoutParams
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    this.layoutParams = params
                }
                // Both comment types pin the text to the top of the taller box; every other type
                // keeps the layout's gravity.
                when (item.type) {
                    ProductEditionEditType.COMMENT_SMALL -> {
                        gravity = Gravity.TOP
                    }
                    ProductEditionEditType.COMMENT_FULL -> gravity = Gravity.TOP
                    else -> {
                    }
                }
            }
            // Without a label after the field, the label before it gets a width of 0dp, so that
            // its width comes from the layout's weights rather than from its text.
            updateEditLabelBefore.run {
                if (item.labelAfter == null) {
                    val params = this.layoutParams as LinearLayoutCompat.LayoutParams
                    params.width = 0.getDp()
                    this.layoutParams = params
                }
                if (item.labelBefore == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = item.labelBefore
                    setTextColor(
                        if (item.type == ProductEditionEditType.ATTRIBUTS) asColor(
                            R.color.label_secondary, context
                        )
                        else asColor(R.color.label_primary, context)
                    )
                }

            }
            // The change callback turns a null text into "" before forwarding it, so onEditChanged
            // always receives a non-null String.
            updateEdit.run {
                updateParams(item.editParams, { interaction?.onEditChanged(item, it ?: "") },
                    { editText, b ->
                        interaction?.onEditFocusChanged(
                            editText, b
                        )
                    })
                // A null prefix or suffix is shown as empty text rather than keeping a value left
                // from an earlier bind.
                prefixText = item.prefix ?: ""
                suffixText = item.suffix ?: ""

            }
            updateEditLabel.run {

                if (item.labelAfter == null) visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    text = item.labelAfter
                }
            }
        }

        /**
         * Read-only value with an optional caption; a null label hides the caption with GONE, so
         * it takes no space.
         */
        private fun ProductBlocNotEditBinding.bindNotEdit(item: ProductEditionItem.ProductEditionNotEdit) {
            title.text = item.value
            label.run {
                if (item.label == null) visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    text = item.label
                }

            }
        }

        /**
         * The address is shown as text only, and a tap asks the listener to edit the address of
         * item.type.
         */
        private fun ItemNotEditBinding.bindAddress(item: ProductEditionItem.ProductEditionEditAddress) {
            root.run {
                text = item.value
                setOnClickListener { interaction?.onAddressClicked(item.type) }
            }
        }

        /**
         * Section title that can also carry a trash icon and an info line below it; each of these
         * is hidden with GONE when its field is null.
         */
        private fun BlocItemLabelBinding.bindLabel(item: ProductEditionItem.ProductEditionLabel) {
            labelText.run {
                text = item.label
                gravity =
                    if (item.gravityHorizontal) Gravity.CENTER_HORIZONTAL else Gravity.START

                // The sub-label style is a 14sp medium font in the secondary colour without all
                // caps, so it reads as a caption under a title.
                if (item.displayAsSubLabel) {
                    isAllCaps = false
                    typeface = ResourcesCompat.getFont(context, R.font.omnes_medium)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(asColor(R.color.label_secondary, itemView.context))
                }
            }
            // Only TRASH maps to an icon, and the tap reports the type so the listener knows which
            // action to run.
            if (item.type == null) labelIcon.visibility = View.GONE
            else labelIcon.run {
                visibility = View.VISIBLE
                setImageResource(
                    when (item.type) {
                        ProductEditionIconType.TRASH -> R.drawable.ic_trash
                        null -> 0
                    }
                )
                setOnClickListener { interaction?.onLabelIconClick(item.type!!) }

            }

            // Info text is optional; when it is null the view is GONE so the title takes no extra
            // space.
            if (item.info == null) labelInfo.visibility = View.GONE
            else labelInfo.run {
                visibility = View.VISIBLE
                text = item.info
            }


        }


        /**
         * Navigation row: shows its label and reports item.type when tapped.
         */
        private fun BlocItemRedirectionBinding.bindRedirection(item: ProductEditionItem.ProductEditionRedirection) {
            root.run {
                labelText.text = item.label
                setOnClickListener { interaction?.onRedirectionClicked(item.type) }
            }
        }

        /**
         * Picker row of the sticky list: the hint shows while the label is empty, and a tap sends
         * the whole item so the listener can open its picker.
         */
        private fun BlocItemListBinding.bindListSticky(item: ProductEditionItem.ProductEditionListSticky) {
            root.run {
                hint = item.placeHolder
                text = item.label
                typeface =
                    ResourcesCompat.getFont(
                        itemView.context,
                        if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold
                    )
                setOnClickListener {
                    interaction?.onListClickedSticky(item)
                }
            }
        }

        /**
         * The label text size is fixed at 17, which setTextSize reads as sp.
         */
        private fun ProductHistoricBlocSwitchBinding.bindSwitch(item: ProductEditionItem.ProductEditionSwitch) {
            root.run {
                text = item.label
                isChecked = item.checked
                textSize = 17f
                // The listener reports the item from this bind together with the new checked
                // state.
                setOnCheckedChangeListener { _, checked ->
                    interaction?.onSwitchChanged(item, checked)
                }
            }
        }


        /**
         * Rebuilds the removable chips of a multi value, one chip per label. Each chip is placed
         * in the root ConstraintLayout and also registered with multiListFlow for layout.
         */
        private fun ContactBlocUpdateListMultiBinding.bindMulti(item: ProductEditionItem.ProductEditionMulti) {
            var position = 0
            // The first two children are fixed parts of the layout and are kept, while chips from
            // an earlier bind are removed. The root must therefore always hold at least two
            // children.
            root.removeViews(2, root.childCount - 2)
            item.listLabels.forEach { name ->
                ContactBlocListMultiItemBinding.inflate(inflater).run {
                    // ConstraintSet and the flow helper refer to views by id, so each chip needs
                    // its own generated id.
                    root.id = View.generateViewId()
                    updateListMultiItemText.text = name
                    updateListMultiItemDel.setOnClickListener {
                        interaction?.itemMultiDeleted(
                            item,
                            name
                        )
                    }
                    this@bindMulti.root.addView(
                        this.root,
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    )


                    // The set is cloned from the root after the chip is added, so it holds that
                    // chip and every constraint already applied.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this@bindMulti.root)
                    // position counts chips from 0. For labels A, B and C, A's start is tied to
                    // the parent's start, B's start to the end of the root's child at index 0, and
                    // C's to the end of the child at index 1.
                    when (position) {
                        0 -> constraintSet.connect(
                            this.root.id,
                            ConstraintSet.START,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.START
                        )
                        else -> {
                            constraintSet.connect(
                                this.root.id,
                                ConstraintSet.START,
                                (this@bindMulti.root as ViewGroup)[position - 1].id,
                                ConstraintSet.END
                            )
                        }
                    }
                    constraintSet.applyTo(this@bindMulti.root)




                    // Registering the chip with the flow lets the flow arrange the chips in its
                    // own order.
                    this@bindMulti.multiListFlow.addView(this.root)
                }
                position++
            }
        }

        /**
         * SURFACE and COMMENT links are drawn flat, with no background and no side margins; every
         * other type keeps the layout's background and margins.
         */
        private fun ProductEditionLinkBinding.bindLink(item: ProductEditionItem.ProductEditionLink) {
            linkText.text = item.label
            if (item.type == ProductEditionLinkType.SURFACE) {
                root.background = null
                (linkText.layoutParams as ConstraintLayout.LayoutParams).marginStart = 0
                (linkIcon.layoutParams as ConstraintLayout.LayoutParams).marginEnd = 0


            } else if (item.type == ProductEditionLinkType.COMMENT) {
                root.background = null
                (linkText.layoutParams as ConstraintLayout.LayoutParams).marginStart = 0
                (linkIcon.layoutParams as ConstraintLayout.LayoutParams).marginEnd = 0
            }
        }

        /**
         * Shows a program summary: its image goes through Coil with a placeholder while loading
         * and on error, and its corners are rounded by 8dp.
         */
        private fun BlocItemProgramBinding.bindLinkAdded(item: ProductEditionItem.ProductEditionLinkAdded) {
            programPicture.load(item.program.imgUrl) {
                placeholder(R.drawable.ic_placeholder)
                error(R.drawable.ic_placeholder)
                transformations(RoundedCornersTransformation(8.getDpf()))
            }
            programTitle.text = item.program.title
            programRef.text = item.program.ref
            programStep.text = item.program.step
            programPrice.text = item.program.price
            // The drawable from the layout is restyled in place with a transparent fill, a 1dp
            // separator-colour stroke and 8dp corners, so the layout must supply a background.
            root.background!!.run {
                overrideColor(this, asColor(R.color.transparent, itemView.context))
                overrideStroke(
                    this,
                    1.getDp(),
                    asColor(R.color.separator, itemView.context)
                )
                overrideCorners(this, 8.getDpf())
            }
            root.run {
            }

        }

        /**
         * Date field: shows the date, or the placeholder hint when there is none, and a tap
         * reports item.type to open the picker.
         */
        private fun ProductEditionDateBinding.bindDate(item: ProductEditionItem.ProductEditionDate) {
            root.run {
                text = item.valueDate
                hint = item.placeholder

                setOnClickListener { interaction?.onDateClicked(item.type) }
                // The end-side icon shows whether the field can be cleared: a clear icon when
                // isClearEnabled is set, otherwise a calendar.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (item.isClearEnabled) R.drawable.ic_clear else R.drawable.ic_calendar,
                    0
                )
            }
        }

        /**
         * Loads the map and then shows one marker at the item's coordinates; the marker is keyed
         * by the map view's id and carries the isPublic flag.
         */
        private fun ProductEditionMapBinding.bindMap(item: ProductEditionItem.ProductEditionMap) {
            leafletMap.run {
                load()
                submitOneMarker(
                    LeafLetMapView.MapMarker(leafletMap.id, item.latitude, item.longitude, item.isPublic)
                )
            }

        }

        /**
         * Fills a checkbox from item.checkItem and reports toggles by id; used for new checkboxes
         * and for rebinding existing ones.
         */
        private fun bindCheck(
            item: ProductEditionItem.ProductEditionItemCheck,
            checkView: AppCompatCheckBox
        ) {
            checkView.run {
                text = item.checkItem.label
                isChecked = item.checkItem.checked
                // The id is kept in the tag so the click handler can read it back from the clicked
                // view. For example, id 42 is stored and then read back as 42 through
                // toString().toInt().
                tag = item.checkItem.id
                setOnClickListener {
                    val view = it as AppCompatCheckBox
                    interaction?.onListItemChecked(view.tag.toString().toInt(), view.isChecked)
                }

            }

        }

        /**
         * Date and time are separate tappable fields, and each reports its own type so the
         * listener knows which picker to open.
         */
        private fun ProductEditionDateTimeBinding.bindDateTime(
            item: ProductEditionItem.ProductEditionDateTime
        ) {
            productEditionDate.run {
                text = item.valueDate
                setOnClickListener { interaction?.onDateClicked(item.dateType) }
            }
            productEditionTime.run {
                text = item.valueTime
                setOnClickListener { interaction?.onTimeClicked(item.timeType) }
            }
        }

        /**
         * Surface row: number, name, floor and area are shown as given, and the edit button
         * reports the row's index.
         */
        private fun BlocItemSurfaceBinding.bindSurface(
            item: ProductEditionItem.ProductEditionSurfaceItem
        ) {
            surfaceNumber.text = item.number
            surfaceName.text = item.name
            surfaceFloor.text = item.floor
            surfaceSurface.text = item.surface
            // The callback sends item.index, which is the index carried by the item itself, not
            // the child's position in the card.
            surfaceEdit.setOnClickListener { interaction?.onSurfaceItemEdit(item.index) }
        }

        /**
         * Delete button for a whole bloc: a tap reports item.blocId.
         */
        private fun BlocItemDeleteBinding.bindDelete(item: ProductEditionItem.ProductEditionDelete) {
            root.run {
                text = item.label
                setOnClickListener { interaction?.onButtonDeleteClicked(item.blocId) }

            }
        }

        /**
         * Openable field: shows the chosen label, or the placeholder hint when nothing is chosen.
         */
        private fun ItemNotEditClearBinding.bindOpen(item: ProductEditionItem.ProductEditionOpen) {
            title.run {
                text = item.label
                hint = item.placeholder
                typeface =
                    ResourcesCompat.getFont(
                        itemView.context,
                        if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold
                    )
            }
            // With an empty label the clear button is INVISIBLE rather than GONE, so it keeps its
            // space and the row's layout does not shift when a value appears.
            clear.visibility = if (item.label.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

    }


}
