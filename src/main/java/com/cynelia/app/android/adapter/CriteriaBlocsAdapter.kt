/*
 * Shows a list of CriteriaBloc values as RecyclerView cards. Each bloc's items become child views
 * stacked in one card layout. A full bind clears the card and builds one view per item through
 * createBlocView. That method inflates a layout chosen by the item subtype, wires its listeners to
 * the optional CriteriaBlocListener, and then calls the matching bind method to fill in the
 * content. Partial updates arrive as payloads of Criteria objects. For each one, bindCriteria
 * looks up the existing child at criteria.index and reruns only the content step on it, so the
 * child order built by bind must still match the indices in later payloads. User actions go out
 * through the listener; the shown code never writes values back into the items.
 */
package com.cynelia.app.android.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemAddBinding
import com.cynelia.app.android.databinding.BlocItemCompareBinding
import com.cynelia.app.android.databinding.BlocItemContactDeleteBinding
import com.cynelia.app.android.databinding.BlocItemDoubleTextBinding
import com.cynelia.app.android.databinding.BlocItemListBinding
import com.cynelia.app.android.databinding.BlocItemRadioBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocItemSurfaceRequestBinding
import com.cynelia.app.android.databinding.BlocItemTimeZoneBinding
import com.cynelia.app.android.databinding.ContactBlocListMultiItemBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateListMultiBinding
import com.cynelia.app.android.databinding.ContactUpdateBlocBinding
import com.cynelia.app.android.databinding.ItemNotEditClearBinding
import com.cynelia.app.android.databinding.ProductBlocAdditionalCriteriaBinding
import com.cynelia.app.android.databinding.ProductBlocCheckItemBinding
import com.cynelia.app.android.databinding.ProductBlocCheckItemBubbleBinding
import com.cynelia.app.android.databinding.ProductBlocCrushBinding
import com.cynelia.app.android.databinding.ProductBlocDeviseListBinding
import com.cynelia.app.android.databinding.ProductBlocEditLabelBinding
import com.cynelia.app.android.databinding.ProductBlocFlowBinding
import com.cynelia.app.android.databinding.ProductBlocLabelBinding
import com.cynelia.app.android.databinding.ProductBlocNotEditBinding
import com.cynelia.app.android.databinding.ProductBlocNumbersBinding
import com.cynelia.app.android.databinding.ProductBlocRangeBinding
import com.cynelia.app.android.databinding.ProductListItemSmallBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.sp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.extensions.tint
import com.cynelia.app.android.view.FormattedTextInputLayout
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaIconType
import com.cynelia.app.models.product.search.CriteriaItem
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText

/**
 * A ListAdapter, so the item list and its diffing come from submitted lists compared with
 * CriteriaDiffCallback. There is one view holder kind: onCreateViewHolder ignores viewType and
 * always builds a BlocViewHolder. The listener is nullable, and when it is null every click,
 * change and focus callback below does nothing.
 */
class CriteriaBlocsAdapter(
    private val interaction: CriteriaBlocListener? = null,
) : ListAdapter<CriteriaBloc, CriteriaBlocsAdapter.MoreCriteriaHolder>(CriteriaDiffCallback) {

    /**
     * Base holder with empty bind hooks, so the adapter's onBindViewHolder methods can call either
     * hook on any holder without a cast.
     */
    open class MoreCriteriaHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Full rebind of a whole bloc; the default does nothing.
         */
        open fun bind(bloc: CriteriaBloc) {}
        /**
         * Partial rebind of one criteria entry inside an already built bloc; the default does
         * nothing.
         */
        open fun bindCriteria(criteria: Criteria) {}
    }

    /**
     * Holds one bloc card. bind rebuilds every child view; bindCriteria refreshes a single child
     * in place. Each item subtype has a creation branch in createBlocView, which inflates and
     * wires listeners, and a separate bind method that only writes content. Keeping them separate
     * is what lets bindCriteria reuse the bind step without stacking new listeners or new views.
     */
    class BlocViewHolder constructor(
        private val binding: ContactUpdateBlocBinding,
        internal val interaction: CriteriaBlocListener?,
    ) : MoreCriteriaHolder(binding.root) {

        private val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
        private val context: Context = itemView.context
        /**
         * One rounded-corner transformation with an 8 dp radius, shared by every product picture
         * loaded in this holder.
         */
        private val roundTransformation = RoundedCornersTransformation(8.dpf)

        /**
         * The child at criteria.index is wrapped in the binding type that createBlocView used for
         * that item subtype, because ViewBinding.bind only looks up child views by id. If the item
         * at that index now has a different subtype, bind cannot find the views it expects and
         * throws. Subtypes with no branch here fall to else and get no partial refresh: spaces,
         * separators, added contacts, products and the double list/edit rows. Those only change
         * through a full bind.
         */
        override fun bindCriteria(criteria: Criteria) {
            // getChildAt returns null when the index is outside the card's child range, so the
            // index must come from the same item list that bind laid out.
            val childAt = binding.blocCardLayout.getChildAt(criteria.index)
            when (val item = criteria.item) {
                is CriteriaItem.CriteriaLabel -> bindLabel(item, ProductBlocLabelBinding.bind(childAt))
                is CriteriaItem.CriteriaEdit -> bindEdit(item, ProductBlocEditLabelBinding.bind(childAt))
                is CriteriaItem.CriteriaNotEdit -> bindNotEdit(item, ProductBlocNotEditBinding.bind(childAt))
                is CriteriaItem.CriteriaList -> bindList(item, ProductBlocDeviseListBinding.bind(childAt))
                is CriteriaItem.CriteriaMulti -> bindMulti(item, ContactBlocUpdateListMultiBinding.bind(childAt))
                is CriteriaItem.CriteriaCheck -> bindCheck(item, ProductBlocFlowBinding.bind(childAt))
                is CriteriaItem.CriteriaRange -> bindRange(item, ProductBlocRangeBinding.bind(childAt))
                is CriteriaItem.CriteriaNumber -> bindNumber(item, ProductBlocNumbersBinding.bind(childAt))
                is CriteriaItem.CriteriaExpand -> bindExpand(item, ProductBlocAdditionalCriteriaBinding.bind(childAt))
                is CriteriaItem.CriteriaRadio -> bindRadio(item, ProductBlocFlowBinding.bind(childAt))
                is CriteriaItem.CriteriaSwitch -> bindSwitch(item, ProductBlocCrushBinding.bind(childAt))
                is CriteriaItem.CriteriaLocalisation -> bindLocalisation(item, ContactBlocUpdateListMultiBinding.bind(childAt))
                is CriteriaItem.CriteriaCompare -> bindCompare(item, BlocItemCompareBinding.bind(childAt))
                is CriteriaItem.CriteriaAdd -> bindingAdd(item, BlocItemAddBinding.bind(childAt))
                is CriteriaItem.CriteriaOpen -> bindingOpen(item, ItemNotEditClearBinding.bind(childAt))
                is CriteriaItem.CriteriaAddedItem -> bindSurfaceRequest(item, BlocItemSurfaceRequestBinding.bind(childAt))
                is CriteriaItem.CriteriaDateDouble -> bindDate(item, BlocItemListBinding.bind(childAt))
                is CriteriaItem.CriteriaDateTime -> bindDateTime(item, BlocItemListBinding.bind(childAt))
                is CriteriaItem.CriteriaTimeZone -> bindTimeZone(item, BlocItemTimeZoneBinding.bind(childAt))
                is CriteriaItem.CriteriaDoubleText -> bindDoubleText(item, BlocItemDoubleTextBinding.bind(childAt))
                else -> {}
            }
        }

        /**
         * Hides the title when the label is null or empty. Otherwise an information bloc is shown
         * in primary colour with mixed case, and any other bloc in secondary colour and all caps.
         */
        override fun bind(bloc: CriteriaBloc) {
            with(binding.blocTitle) {
                if (bloc.label.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = bloc.label
                    setTextColor(
                        if (bloc.displayAsInformation) R.color.label_primary.asColor(context)
                        else R.color.label_secondary.asColor(context)
                    )
                    isAllCaps = !bloc.displayAsInformation
                }
            }
            // Holders are recycled, so the previous bloc's children must be cleared before adding
            // new ones. Without this, views from two blocs would stack up. Children are added in
            // list order, so child i always matches bloc.list[i]; bindCriteria relies on that.
            binding.blocCardLayout.removeAllViews()
            bloc.list.forEach { item ->
                binding.blocCardLayout.addView(createBlocView(item))
            }
        }

        /**
         * Replaces the view's layout params entirely with full width, wrapped height and 16 dp
         * start and end margins. Any params set earlier on the view are lost, and a later addView
         * that passes its own params overrides these.
         */
        private fun addMargins(view: View) {
            view.layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                marginStart = 16.dp
                marginEnd = 16.dp
            }
        }

        /**
         * Inflates the view for one item, attaches its listeners and then fills it through the
         * matching bind method. Inflation uses no parent, so the XML root's layout attributes are
         * dropped; that is why most branches call addMargins to give the view its params. The
         * double list/edit branch calls this method recursively for its two halves.
         */
        private fun createBlocView(item: CriteriaItem): View {
            return when (item) {
                is CriteriaItem.CriteriaSpace -> View(context).apply {
                    // Full-width spacer whose height is item.size converted by the sp extension.
                    // It gets no margins, so a coloured spacer spans the whole card width.
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, item.size.sp)
                    if (item.changeColor) {
                        setBackgroundColor(
                            R.color.product_detail_bg_regulation_image.asColor(context)
                        )
                    }
                }

                is CriteriaItem.CriteriaSeparator -> {
                    // The separator keeps its XML look unless changeColor asks for the same
                    // background colour the coloured spacer uses.
                    val binding = BlocItemSeparatorBinding.inflate(inflater)
                    if (item.changeColor) {
                        binding.root.setBackgroundColor(
                            R.color.product_detail_bg_regulation_image.asColor(context)
                        )
                    }
                    binding.root
                }

                is CriteriaItem.CriteriaLabel -> {
                    val binding = ProductBlocLabelBinding.inflate(inflater)
                    addMargins(binding.root)
                    binding.root.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                    bindLabel(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaEdit -> {
                    val binding = ProductBlocEditLabelBinding.inflate(inflater)

                    addMargins(binding.root)

                    // Hidden at creation, but bindEdit sets this label's visibility again from
                    // labelAfter right away, so labelAfter decides what is finally shown.
                    binding.updateEditLabel.visibility = View.GONE

                    // Passes the field settings and two callbacks to the input layout. Text
                    // changes are reported with the item's edit type, and a null text is sent as
                    // an empty string. Focus changes pass the inner edit text through unchanged.
                    binding.updateEdit.updateParams(
                        item.editParams,
                        { interaction?.editTextChanged(item.type, it ?: "") },
                        { editText, hasFocus ->
                            interaction?.onEditFocusChanged(editText, hasFocus)
                        }
                    )

                    bindEdit(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaNotEdit -> {
                    val binding = ProductBlocNotEditBinding.inflate(inflater)

                    addMargins(binding.root)
                    bindNotEdit(item, binding)

                    binding.root
                }

                is CriteriaItem.CriteriaList -> {
                    val binding = ProductBlocDeviseListBinding.inflate(inflater)

                    addMargins(binding.root)

                    bindList(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaMulti -> {
                    val binding = ContactBlocUpdateListMultiBinding.inflate(inflater)

                    addMargins(binding.root)

                    // Tapping anywhere on the row opens the selection. Removing a single chip is
                    // wired separately, inside bindFlow.
                    binding.root.setOnClickListener { interaction?.itemClicked(item) }
                    bindMulti(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaAdd -> {
                    // Draws a transparent box with 8 dp corners and a 1 dp grey stroke.
                    // setBackgroundResource must run first because the three override calls change
                    // whatever drawable is currently the background.
                    val binding = BlocItemAddBinding.inflate(LayoutInflater.from(context))
                    addMargins(binding.root)
                    binding.root.apply {
                        setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                        setBackgroundResource(R.drawable.bg_rounded)
                        background.overrideColor(R.color.transparent.asColor(context))
                        background.overrideCorners(8.dpf)
                        background.overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
                        setOnClickListener {
                            interaction?.itemClicked(item)
                        }
                    }
                    bindingAdd(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaAdded -> {
                    val binding = BlocItemContactDeleteBinding.inflate(LayoutInflater.from(context))
                    addMargins(binding.root)
                    // Only the trash icon reacts to taps. bindingAdded decides whether that icon
                    // is visible.
                    binding.contactTrash.setOnClickListener { interaction?.itemClicked(item) }
                    bindingAdded(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaProduct -> {
                    // A product row has three separate tap targets: the row opens the item, the
                    // cart icon toggles the cart and the heart toggles the bookmark.
                    val binding = ProductListItemSmallBinding.inflate(LayoutInflater.from(context))
                    addMargins(binding.root)
                    binding.root.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                    binding.blocCart.setOnClickListener {
                        interaction?.toggleCart(item)
                    }
                    binding.blocBookmark.setOnClickListener {
                        interaction?.toggleBookmark(item)
                    }
                    bindingProduct(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaRange -> {
                    val binding = ProductBlocRangeBinding.inflate(inflater)
                    addMargins(binding.root)

                    with(binding.rangeSlider) {
                        // Range bounds and step are set before the selected values. The Material
                        // slider checks that each value lies between valueFrom and valueTo and
                        // fits the step. For example, min 0, max 100, step 10, selectedMin 20 and
                        // selectedMax 80 give thumbs at 20f and 80f.
                        valueFrom = item.min.toFloat()
                        valueTo = item.max.toFloat()
                        stepSize = item.step.toFloat()
                        values = listOf(item.selectedMin.toFloat(), item.selectedMax.toFloat())

                        // Only user drags are reported, so values set in code here or in bindRange
                        // do not trigger rangeChanged. Both thumb values are sent on every change,
                        // not just the one that moved.
                        addOnChangeListener { slider, value, fromUser ->
                            if (fromUser) {
                                interaction?.rangeChanged(item, slider.values[0], slider.values[1])
                            }
                        }
                    }
                    bindRange(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaExpand -> {
                    val binding = ProductBlocAdditionalCriteriaBinding.inflate(inflater)
                    addMargins(binding.root)
                    bindExpand(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaRadio -> {
                    val binding = ProductBlocFlowBinding.inflate(inflater)
                    addMargins(binding.root)
                    bindRadio(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaCheck -> {
                    val binding = ProductBlocFlowBinding.inflate(inflater)
                    addMargins(binding.root)

                    bindCheck(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaNumber -> {
                    val binding = ProductBlocNumbersBinding.inflate(inflater)
                    addMargins(binding.root)
                    bindNumber(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaSwitch -> {
                    val binding = ProductBlocCrushBinding.inflate(inflater)
                    addMargins(binding.root)
                    // The switch state is read on click rather than through a checked-change
                    // listener. A CompoundButton toggles itself before its click listener runs, so
                    // the value sent is the new state. Setting isChecked in bindSwitch does not
                    // fire this callback.
                    binding.root.setOnClickListener { v ->
                        interaction?.switchedChanged(item, (v as SwitchCompat).isChecked)
                    }
                    bindSwitch(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaLocalisation -> {
                    val binding = ContactBlocUpdateListMultiBinding.inflate(inflater)
                    addMargins(binding.root)
                    binding.root.setOnClickListener { interaction?.itemClicked(item) }
                    bindLocalisation(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaCompare -> {
                    val binding = BlocItemCompareBinding.inflate(inflater)
                    addMargins(binding.root)

                    // The comparator and the type list are styled the same way as other boxed
                    // fields. Each opens a choice dialog through itemCompare with its own list
                    // type: symbolList for the comparator and typeList for the type.
                    binding.comparator.apply {
                        background.overrideColor(R.color.transparent.asColor(context))
                        background.overrideCorners(8.dpf)
                        background.overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
                        setOnClickListener {
                            interaction?.itemCompare(item.symbolList)
                        }
                    }
                    // Number edits are reported under the compare item's editType, with null sent
                    // as an empty string, in the same way as a plain edit field.
                    binding.number.updateParams(
                        item.editParams,
                        { interaction?.editTextChanged(item.editType, it ?: "") },
                        { editText, hasFocus ->
                            interaction?.onEditFocusChanged(editText, hasFocus)
                        }
                    )
                    binding.listType.apply {
                        background.overrideColor(R.color.transparent.asColor(context))
                        background.overrideCorners(8.dpf)
                        background.overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
                        setOnClickListener {
                            interaction?.itemCompare(item.typeList)
                        }
                    }
                    bindCompare(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaOpen -> {
                    val binding = ItemNotEditClearBinding.inflate(inflater)
                    addMargins(binding.root)

                    // The row and its clear button act on the same addType. The row starts adding
                    // or choosing, and the clear button resets it.
                    binding.root.setOnClickListener {
                        interaction?.itemAddClicked(item.addType)
                    }

                    binding.clear.setOnClickListener {
                        interaction?.onAddCleared(item.addType)
                    }

                    bindingOpen(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaAddedItem -> {
                    val binding =
                        BlocItemSurfaceRequestBinding.inflate(LayoutInflater.from(context))

                    addMargins(binding.root)

                    // Only the edit button reacts to taps; the rest of the row is a bordered,
                    // read-only display.
                    binding.edit.setOnClickListener {
                        interaction?.itemAddEdit(item.addType, item)
                    }

                    binding.root.run {
                        background.overrideColor(R.color.transparent.asColor(context))
                        background.overrideCorners(8.dpf)
                        background.overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
                    }

                    bindSurfaceRequest(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaDateDouble -> {
                    val binding =
                        BlocItemListBinding.inflate(LayoutInflater.from(context))

                    addMargins(binding.root)

                    // The root of this layout is a text view, so size, font, border and click are
                    // set directly on it.
                    binding.root.apply {
                        setOnClickListener { interaction?.itemClicked(item) }
                        setTextSize(COMPLEX_UNIT_SP, 17.0f)
                        typeface = ResourcesCompat.getFont(context, R.font.paralucent_semibold)
                        background.overrideColor(R.color.transparent.asColor(context))
                        background.overrideCorners(8.dpf)
                        background.overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
                    }

                    bindDate(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaDateTime -> {
                    val binding =
                        BlocItemListBinding.inflate(LayoutInflater.from(context))

                    addMargins(binding.root)

                    binding.root.apply {
                        setOnClickListener {
                            // A date/time row reports only its type to the listener, not the item
                            // itself.
                            interaction?.itemDateTimeClicked(item.type)
                        }
                        setTextSize(COMPLEX_UNIT_SP, 17.0f)
                        typeface = ResourcesCompat.getFont(context, R.font.paralucent_semibold)
                        background.overrideColor(R.color.transparent.asColor(context))
                        background.overrideCorners(8.dpf)
                        background.overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
                    }

                    bindDateTime(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaTimeZone -> {
                    val binding =
                        BlocItemTimeZoneBinding.inflate(LayoutInflater.from(context))

                    addMargins(binding.root)
                    // Time and zone are two separate tap targets in one row. The time opens
                    // through itemClicked, the zone through timeZone.
                    binding.time.setOnClickListener { interaction?.itemClicked(item) }
                    binding.zone.setOnClickListener { interaction?.timeZone(item) }

                    bindTimeZone(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaDoubleText -> {
                    val binding =
                        BlocItemDoubleTextBinding.inflate(LayoutInflater.from(context))

                    addMargins(binding.root)
                    binding.root.setOnClickListener { interaction?.itemClicked(item) }

                    bindDoubleText(item, binding)
                    binding.root
                }

                is CriteriaItem.CriteriaDoubleListEdit -> {
                    // Builds a horizontal row from two item views created recursively. A weight of
                    // 0 makes that half wrap its content. Any other weight gives it zero width
                    // plus that share of the leftover space. For example, weight1 = 2 and weight2
                    // = 1 split the remaining width two thirds to one third, after the 16 dp gap
                    // that sits only after the first view.
                    val linearLayout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    val view1 = createBlocView(item.list)
                    // Each half gets a generated id, so two halves inflated from the same layout
                    // do not share an id.
                    view1.id = View.generateViewId()
                    linearLayout.addView(view1,
                        (if (item.weight1 == 0f) LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                        else LinearLayout.LayoutParams(0, MATCH_PARENT, item.weight1)).apply {
                            marginEnd = 16.dp
                        })
                    val view2 = createBlocView(item.edit)
                    view2.id = View.generateViewId()
                    linearLayout.addView(view2,
                        if (item.weight2 == 0f) LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                        else LinearLayout.LayoutParams(0, MATCH_PARENT, item.weight2)
                    )
                    // Margins go on the row itself. The params each half got from addMargins were
                    // already replaced by the LinearLayout params passed to addView.
                    addMargins(linearLayout)
                    linearLayout
                }
            }
        }

        private fun bindSwitch(
            item: CriteriaItem.CriteriaSwitch,
            binding: ProductBlocCrushBinding
        ) {
            binding.root.text = item.label
            binding.root.isChecked = item.checked
        }

        private fun bindLocalisation(
            item: CriteriaItem.CriteriaLocalisation,
            binding: ContactBlocUpdateListMultiBinding
        ) {
            // The chips show the name of each selected location. Chip removal goes to a handler
            // object built from the item and this holder, instead of the inline lambda that
            // bindMulti uses.
            bindFlow(
                item.listLabels.map { it.name },
                item.placeHolder,
                binding,
                CriteriaBlocsAdapterBlocViewHolderBindLocalisationClosure2(item, this)
            )
        }

        /**
         * A title label is 20 sp semibold in mixed case. Any other label is 14 sp medium, and it
         * is mixed case in secondary colour when displayAsSubLabel is set, or all caps otherwise.
         * A text colour is only set in the sub-label case.
         */
        private fun bindLabel(item: CriteriaItem.CriteriaLabel, binding: ProductBlocLabelBinding) {
            binding.root.apply {
                text = item.label
                if (item.asTitle) {
                    setTextSize(COMPLEX_UNIT_SP, 20f)
                    typeface = ResourcesCompat.getFont(context, R.font.paralucent_semibold)
                    isAllCaps = false
                } else {
                    setTextSize(COMPLEX_UNIT_SP, 14f)
                    typeface = ResourcesCompat.getFont(context, R.font.omnes_medium)
                    if (item.displayAsSubLabel) {
                        isAllCaps = false
                        setTextColor(R.color.label_secondary.asColor(itemView.context))
                    } else {
                        isAllCaps = true
                    }
                }
                // Drawable resource 0 means no drawable, so only a TRASH icon places a trash image
                // at the end. The tint is red for trash and primary colour otherwise.
                val drawableTrash = if (item.icon == CriteriaIconType.TRASH) R.drawable.ic_trash else 0
                val color = if (item.icon == CriteriaIconType.TRASH) R.color.red else R.color.label_primary
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableTrash, 0)
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(color.asColor(context))
                )
            }
        }

        /**
         * With minHeight set, the outer input layout gets zero width, weight 1 and that height in
         * dp, and the inner edit text is stretched to fill it. For example, minHeight 120 gives a
         * 120.dp tall field. Without minHeight, both keep their inflated params. A null suffix is
         * shown as an empty suffix.
         */
        private fun bindEdit(item: CriteriaItem.CriteriaEdit, binding: ProductBlocEditLabelBinding) {
            binding.updateEdit.apply {
                setSuffixText(item.suffix ?: "")
                item.minHeight?.let { height ->
                    layoutParams = LinearLayoutCompat.LayoutParams(0.dp, height.dp).apply {
                        weight = 1f
                    }
                }
                textInputEditText.apply {
                    setText(item.value)
                    hint = item.placeholder
                    error = item.error
                    if (item.minHeight != null) {
                        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    }
                }
            }
            // The before and after labels are shown only when they are non-null. An empty string
            // still makes its label visible.
            binding.updateEditLabelBefore.run {
                if (item.labelBefore == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = item.labelBefore
                }
            }
            binding.updateEditLabel.run {
                if (item.labelAfter == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = item.labelAfter
                }
            }
        }

        private fun bindNotEdit(item: CriteriaItem.CriteriaNotEdit, binding: ProductBlocNotEditBinding) {
            binding.title.text = item.value
            binding.label.visibility = View.GONE
        }

        /**
         * Two layouts share this binding. When labelDevise is present, deviseText becomes an
         * all-caps caption and deviseList shows the value and takes the taps. When it is absent,
         * deviseText itself becomes the tappable field, with a hint, a forward arrow and a rounded
         * left background, and deviseList is hidden.
         */
        private fun bindList(item: CriteriaItem.CriteriaList, binding: ProductBlocDeviseListBinding) {
            if (item.labelDevise != null) {
                binding.deviseText.apply {
                    text = item.labelDevise
                    isAllCaps = true
                    typeface = ResourcesCompat.getFont(itemView.context, R.font.omnes_medium)
                    setTextSize(COMPLEX_UNIT_SP, 14f)
                    background = null
                    setPadding(0, 10.dp, 0, 10.dp)
                }
                binding.deviseList.apply {
                    visibility = View.VISIBLE
                    setText(item.label)
                    setOnClickListener { interaction?.itemClicked(item) }
                }
                if (item.icon.isNotEmpty()) {
                    binding.updateListFlag.apply {
                        visibility = View.VISIBLE
                        val url = "file:///android_asset/flags/${item.icon}.svg"
                        load(url)
                    }
                }
            } else {
                binding.deviseText.apply {
                    hint = item.placeHolder
                    text = item.label
                    isAllCaps = false
                    // Regular weight for an empty value, so the placeholder hint looks lighter.
                    // Semibold once a value is present.
                    typeface = if (item.label.isNullOrEmpty()) {
                        ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                    } else {
                        ResourcesCompat.getFont(itemView.context, R.font.omnes_semibold)
                    }
                    setTextSize(COMPLEX_UNIT_SP, 17.0f)
                    binding.leftLayout.setBackgroundResource(R.drawable.contact_add_bg_unselected)
                    setPadding(16.dp, 12.dp, 16.dp, 12.dp)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nav_forward, 0)
                    setOnClickListener { interaction?.itemClicked(item) }
                }
                if (item.icon.isNotEmpty()) {
                    binding.updateListFlagLeft.apply {
                        visibility = View.VISIBLE
                        val url = "file:///android_asset/flags/${item.icon}.svg"
                        load(url)
                    }
                }
                binding.deviseList.visibility = View.GONE
            }
        }

        /**
         * The delete button of each chip carries its label as a tag, so the removed entry is
         * reported by its label string.
         */
        private fun bindMulti(item: CriteriaItem.CriteriaMulti, binding: ContactBlocUpdateListMultiBinding) {
            bindFlow(item.listLabels, item.placeHolder, binding) { view ->
                interaction?.itemMultiDeleted(item, view.tag as String)
            }
        }

        /**
         * Rebuilds the chip list inside a ConstraintLayout whose layout is driven by the
         * multiListFlow helper. An empty list shows a single text view with the placeholder as its
         * hint. Otherwise one chip is created per label, each with a delete button that passes its
         * view to clickItem.
         */
        private fun bindFlow(
            items: List<String>,
            placeHolder: String?,
            binding: ContactBlocUpdateListMultiBinding,
            clickItem: (View) -> Unit,
        ) {
            // The first two children of the layout are fixed; only the generated entries are removed
            binding.root.removeViews(2, binding.root.childCount - 2)
            if (items.isEmpty()) {
                // Flow refers to its views by id, so even the placeholder needs a generated id
                // before it is added to multiListFlow.
                val view = AppCompatTextView(context).apply {
                    id = View.generateViewId()
                    hint = placeHolder
                    gravity = Gravity.CENTER_VERTICAL

                    typeface = ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                    setTextSize(COMPLEX_UNIT_SP, 17.0f)
                }
                binding.root.addView(view, ConstraintLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
                binding.multiListFlow.addView(view)
            } else {
                items.forEachIndexed { i, s ->
                    val binding1 = ContactBlocListMultiItemBinding.inflate(inflater)
                    binding1.root.apply {
                        // Generated ids keep the chips distinct for both the ConstraintSet and
                        // Flow, since every chip is inflated from the same layout.
                        id = View.generateViewId()
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    binding1.updateListMultiItemText.text = s

                    // The tag is set at click time to this chip's label, so the handler can tell
                    // which chip was removed by reading view.tag.
                    binding1.updateListMultiItemDel.setOnClickListener {
                        it.tag = s
                        clickItem(it)
                    }

                    binding.root.addView(
                        binding1.root, ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    )
                    // Clones the root's current constraints, gives the new chip a horizontal start
                    // constraint and applies the result back to the root. This runs after the chip
                    // is added, because a ConstraintSet only holds views that are already
                    // children.
                    ConstraintSet().apply {
                        clone(binding.root)
                        if (i == 0) {
                            connect(binding1.root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        } else {
                            connect(
                                binding1.root.id,
                                ConstraintSet.START,
                                (binding.root as ViewGroup).get(i - 1).id,
                                ConstraintSet.END,
                            )
                        }
                    }.applyTo(binding.root)
                    // Registering the chip with the Flow helper is what puts it into the wrapping
                    // layout.
                    binding.multiListFlow.addView(binding1.root)
                }
            }
        }

        /**
         * List equality compares element by element, so the slider values are only reassigned when
         * a selected bound actually changed.
         */
        private fun bindRange(item: CriteriaItem.CriteriaRange, binding: ProductBlocRangeBinding) {
            binding.rangeText.text = item.label
            val liste = listOf(item.selectedMin.toFloat(), item.selectedMax.toFloat())
            if(binding.rangeSlider.values != liste) binding.rangeSlider.values = liste
        }

        private fun bindNumber(item: CriteriaItem.CriteriaNumber, binding: ProductBlocNumbersBinding) {
            // Bubbles from an earlier bind carry their id as tag and are removed before appending.
            for (i in binding.root.childCount - 1 downTo 0) {
                // Children are visited from the last to the first, so removing one does not shift
                // the indices still to be visited. The fixed children survive because they have no
                // tag.
                if (binding.root.getChildAt(i).tag != null) binding.root.removeViewAt(i)
            }
            item.listNumber.forEach {
                // Each bubble is a 44 dp square followed by a 16 dp gap. It is marked selected
                // when item.selected contains its id as a string.
                val binding1 = ProductBlocCheckItemBubbleBinding.inflate(inflater)
                binding1.root.tag = it.id
                binding1.root.apply {
                    setPadding(0, 0, 0, 0)
                    text = it.name
                    isSelected = item.selected.contains(it.id.toString())
                    // The bubble's tag is its id, so numberChanged receives that id as a string,
                    // not the bubble's text.
                    setOnClickListener { v ->
                        (v as AppCompatTextView).let { t -> interaction?.numberChanged(item, t.tag.toString()) }
                    }
                }
                val layoutParams = LinearLayoutCompat.LayoutParams(44.dp, 44.dp).apply {
                    rightMargin = 16.dp
                }
                binding.root.addView(binding1.root, layoutParams)
            }
        }

        private fun bindExpand(item: CriteriaItem.CriteriaExpand, binding: ProductBlocAdditionalCriteriaBinding) {
            // ARROW_UP shows the up arrow, and any other icon value shows the down arrow.
            val drawableEnd = if (item.icon == CriteriaIconType.ARROW_UP) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            binding.root.apply {
                text = item.label
                setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableEnd, 0)
                setOnClickListener {
                    interaction?.toggleAdditionalCriteria(item)
                }
            }
        }

        /**
         * Keeps the first child of the flow container and rebuilds every radio after it. A choice
         * is checked when its id, turned into a string, equals item.selected; for example,
         * selected "3" checks the choice with id 3. The checked choice is shown in semibold.
         */
        private fun bindRadio(item: CriteriaItem.CriteriaRadio, binding: ProductBlocFlowBinding) {
            binding.flowConstraint.removeViews(1, binding.flowConstraint.childCount - 1)
            item.list.forEachIndexed { i, choice ->
                val binding1 = BlocItemRadioBinding.inflate(inflater)
                binding1.root.tag = choice.id
                binding1.root.apply {
                    id = View.generateViewId()
                    text = choice.name
                    isChecked = item.selected == choice.id.toString()
                    typeface = if (isChecked) ResourcesCompat.getFont(itemView.context, R.font.omnes_semibold)
                    else ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                    setOnClickListener {
                        // Reports the tapped choice's id. The checked state shown next time comes
                        // from the item passed to the following bind, not from this view.
                        interaction?.itemRadioClicked(item, choice.id)
                    }
                }
                addConstraintFlowView(binding.root, binding.flow, binding1.root, i)
            }
        }

        /**
         * Two looks for multi-choice lists. Checkbox rows are stacked with no vertical gap.
         * Selectable bubbles are used otherwise, with a 16 dp vertical gap. Either way, the first
         * child of the flow container is kept and every choice view after it is rebuilt.
         */
        private fun bindCheck(item: CriteriaItem.CriteriaCheck, binding: ProductBlocFlowBinding) {
            binding.flowConstraint.removeViews(1, binding.flowConstraint.childCount - 1)
            binding.flow.setVerticalGap(if (item.displayAsCheck) 0 else 16.dp)

            item.list.forEachIndexed { i, choice ->
                val binding1: ViewBinding =
                    if (item.displayAsCheck) {
                        ProductBlocCheckItemBinding.inflate(inflater).apply {
                            with(root) {
                                id = View.generateViewId()
                                text = choice.name
                                isChecked = item.selected.contains(choice.id)
                                typeface = ResourcesCompat.getFont(
                                    itemView.context,
                                    if (isChecked) R.font.omnes_semibold else R.font.omnes_regular
                                )
                                // The listener is attached after isChecked is set, so the initial
                                // state does not report a spurious add or remove.
                                setOnCheckedChangeListener { _, b ->
                                    if (b) interaction?.itemCheckAdd(item, choice.id)
                                    else interaction?.itemCheckRemove(item, choice.id)
                                }
                            }
                        }
                    } else {
                        ProductBlocCheckItemBubbleBinding.inflate(inflater).apply {
                            with(root) {
                                id = View.generateViewId()
                                text = choice.name
                                isSelected = item.selected.contains(choice.id)
                                setOnClickListener { v ->
                                    (v as AppCompatTextView).let {
                                        // A bubble's selected flag is only set at bind time, so a
                                        // tap decides between add and remove from the state of the
                                        // last bind. A selected bubble asks to be removed; any
                                        // other bubble asks to be added.
                                        if (isSelected) {
                                            interaction?.itemCheckRemove(item, choice.id)
                                        } else {
                                            interaction?.itemCheckAdd(item, choice.id)
                                        }
                                    }
                                }
                            }
                        }
                    }
                // Chains the new choice into the flow container in the same way bindFlow places
                // chips.
                addConstraintFlowView(binding.root, binding.flow, binding1.root, i)
            }
        }

        private fun bindCompare(item: CriteriaItem.CriteriaCompare, binding: BlocItemCompareBinding) {
            // With no number, the number field is removed from the layout entirely (GONE) rather
            // than left empty.
            if (item.number == null) {
                binding.number.visibility = View.GONE
            } else {
                binding.number.visibility = View.VISIBLE
                binding.number.textInputEditText.setText(item.number)
            }

            binding.comparator.text = item.symbolLabel
            binding.listType.text = item.typeLabel
        }

        private fun bindingAdd(item: CriteriaItem.CriteriaAdd, binding: BlocItemAddBinding) {
            binding.value.text = item.label
        }

        private fun bindingAdded(item: CriteriaItem.CriteriaAdded, binding: BlocItemContactDeleteBinding) {
            binding.contactText.text = item.label
            binding.contactTrash.apply {
                // INVISIBLE keeps the trash icon's space, so labels line up whether or not removal
                // is allowed.
                visibility = if (item.removeEnabled) View.VISIBLE else View.INVISIBLE
                tint(R.color.red)
            }
        }

        private fun bindingProduct(item: CriteriaItem.CriteriaProduct, binding: ProductListItemSmallBinding) {
            binding.blocTitle.text = item.title
            binding.blocRef.text = item.ref
            binding.blocStatus.text = item.saleInProgress
            binding.blocPrice.text = item.price
            binding.blocPicture.apply {
                load(item.pictureUrl) {
                    transformations(roundTransformation)
                }
            }

            // The cart button shows a trash icon when the product is already in the cart, and an
            // add-to-cart icon otherwise.
            binding.blocCart.setImageResource(
                if (item.isCarted) R.drawable.ic_trash else R.drawable.ic_cart_add
            )
            // A null tint lets the heart drawable show its own colours when bookmarked. Otherwise
            // the empty heart is tinted with the primary label colour.
            ImageViewCompat.setImageTintList(
                binding.blocBookmark, if (item.isBookmarked) null else ColorStateList.valueOf(
                    R.color.label_primary.asColor(binding.blocBookmark.context)
                )
            )
            binding.blocBookmark.setImageResource(
                if (item.isBookmarked) R.drawable.ic_heart else R.drawable.ic_heart_empty
            )
        }

        private fun bindingOpen(item: CriteriaItem.CriteriaOpen, binding: ItemNotEditClearBinding) {
            binding.title.apply {
                text = item.label
                hint = item.placeholder
                // Regular weight while only the placeholder shows, semibold once a label is set.
                typeface = if (item.label.isNullOrEmpty()) {
                    ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                } else {
                    ResourcesCompat.getFont(itemView.context, R.font.omnes_semibold)
                }
            }

            // The clear button is INVISIBLE rather than GONE, so the title width stays the same
            // whether or not there is a value.
            binding.clear.visibility = if (item.label.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        private fun bindSurfaceRequest(item: CriteriaItem.CriteriaAddedItem, binding: BlocItemSurfaceRequestBinding) {
            // The number badge is shown only when a number is present.
            if (item.number == null) {
                binding.number.visibility = View.GONE
            } else {
                binding.number.visibility = View.VISIBLE
                binding.number.text = item.number
            }

            binding.name.text = item.type
            binding.surface.text = item.label
            binding.root.apply {

            }
        }

        private fun bindDate(item: CriteriaItem.CriteriaDateDouble, binding: BlocItemListBinding) {
            binding.root.run {
                text = item.dateLabel
            }
        }

        private fun bindDateTime(item: CriteriaItem.CriteriaDateTime, binding: BlocItemListBinding) {
            binding.root.apply {
                text = item.dateLabel
                hint = item.placeholder
                // The clear icon takes priority over the type icon. Otherwise the TIME type shows
                // a timer, and every other type shows a calendar. All three icons get the primary
                // label tint.
                val icon = if (item.isClearEnabled) R.drawable.ic_clear else when (item.type) {
                    CriteriaDateTimeType.TIME -> R.drawable.ic_timer
                    else -> R.drawable.ic_calendar
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(R.color.label_primary.asColor(context))
                )
            }
        }

        private fun bindTimeZone(item: CriteriaItem.CriteriaTimeZone, binding: BlocItemTimeZoneBinding) {
            // Time and zone are written to the two separate tap targets that createBlocView wired.
            binding.time.text = item.timeLabel
            binding.zone.text = item.zoneLabel
        }

        private fun bindDoubleText(item: CriteriaItem.CriteriaDoubleText, binding: BlocItemDoubleTextBinding) {
            binding.root.layoutParams
            binding.label1.text = item.label
            binding.label2.text = item.counter
        }

        /**
         * Adds a choice view to a ConstraintLayout and references it from the Flow helper, which
         * does the wrapping layout. The child needs a non-zero id, set by the callers, so both the
         * ConstraintSet connection and the Flow reference can find it. The index decides whether
         * the start is anchored to the parent or to an earlier child.
         */
        private fun addConstraintFlowView(
            constraintView: ConstraintLayout,
            flowView: Flow,
            childView: View,
            index: Int,
        ) {
            constraintView.addView(
                childView, ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            )
            ConstraintSet().apply {
                clone(constraintView)
                if (index == 0) {
                    connect(childView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                } else {
                    connect(
                        childView.id,
                        ConstraintSet.START,
                        constraintView[index - 1].id,
                        ConstraintSet.END,
                    )
                }
            }.applyTo(constraintView)
            flowView.addView(childView)
        }
    }

    /**
     * Inflating with the parent but without attaching lets the card's XML layout params apply
     * inside the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlocViewHolder {
        return BlocViewHolder(
            ContactUpdateBlocBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            interaction
        )
    }

    /**
     * Full bind: the holder rebuilds every child view of the bloc at this position.
     */
    override fun onBindViewHolder(holder: MoreCriteriaHolder, position: Int) {
        val bloc = currentList[position]
        holder.bind(bloc)
    }

    override fun onBindViewHolder(holder: MoreCriteriaHolder, position: Int, payloads: MutableList<Any>) {
        // No payload means a full rebind. The base implementation calls the two-argument
        // onBindViewHolder above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload holds changed criteria, rebound in place in order
            payloads.forEach {
                // Every payload must be a list whose elements are all Criteria. Any other payload
                // shape fails on the cast.
                for (s in it as MutableList<*>) {
                    holder.bindCriteria(s as Criteria)
                }
            }
        }
    }

    /**
     * Receives every user action from the bloc views. The adapter passes along the tapped item,
     * choice ids as sent by each view, or raw text. Applying the change and submitting an updated
     * list is left to the implementer.
     */
    interface CriteriaBlocListener {
        fun itemClicked(item: CriteriaItem)
        /**
         * name is the removed chip's label, taken from the tag set in bindFlow.
         */
        fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String)
        fun itemDateClicked(type: CriteriaDatesType)
        fun itemDateTimeClicked(type: CriteriaDateTimeType)
        fun itemLocalisationDeleted(item: CriteriaItem.CriteriaLocalisation, zone: AddressSelectedItem)
        /**
         * Called only for user drags, with both current thumb values.
         */
        fun rangeChanged(item: CriteriaItem.CriteriaRange, valueMin: Float, valueMax: Float)
        /**
         * itemId is the tapped choice's id, unchanged.
         */
        fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, itemId: Int)
        fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, itemId: String)
        fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, itemId: String)
        fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean)
        /**
         * value is the current field text, with null replaced by an empty string.
         */
        fun editTextChanged(editType: CriteriaEditType, value: String)
        /**
         * value is the tapped bubble's id as a string, read from its tag.
         */
        fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String)
        /**
         * Receives either the comparator's symbolList or the type list, depending on which box was
         * tapped.
         */
        fun itemCompare(typeList: DialogListSingleType)
        fun itemAddEdit(addType: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem)
        fun itemAddClicked(addType: CriteriaAddType)
        fun onAddCleared(addType: CriteriaAddType)
        fun toggleCart(item: CriteriaItem.CriteriaProduct)
        fun toggleBookmark(item: CriteriaItem.CriteriaProduct)
        fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand)
        fun timeZone(item: CriteriaItem.CriteriaTimeZone)
        /**
         * Passes the inner edit text of either an edit field or a compare number field, together
         * with its new focus state.
         */
        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)
    }
}
