/*
 * Renders a list of HistoricEditionBloc cards in a RecyclerView, each card showing an optional
 * title and one child view per HistoricEditionItem in the bloc's list. A full bind clears the card
 * and builds every child through createBlocView, which picks a layout by item subtype, attaches
 * callbacks to the optional HistoricEditionListener and fills the view through the matching bind
 * helper. A partial bind receives payloads of HistoricCriteria and passes each one to
 * bindCriteria, which reuses the child at the criteria's index and runs the same bind helper on
 * it. Because of this, child positions must keep matching list positions between the two paths.
 * User actions never change the models here; they only go out through the listener.
 */
package com.cynelia.app.android.adapter

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.cynelia.app.android.Common
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemAddBinding
import com.cynelia.app.android.databinding.BlocItemContactDeleteBinding
import com.cynelia.app.android.databinding.BlocItemFlowBinding
import com.cynelia.app.android.databinding.BlocItemLabelBinding
import com.cynelia.app.android.databinding.BlocItemListBinding
import com.cynelia.app.android.databinding.BlocItemProductStarsActionsBinding
import com.cynelia.app.android.databinding.BlocItemRadioBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.ComponentEditBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateDateBinding
import com.cynelia.app.android.databinding.ContactUpdateBlocBinding
import com.cynelia.app.android.databinding.ItemNotEditClearBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.sp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.common.historic.HistoricEditionBloc
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionAdd
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionContact
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionDate
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionEdit
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionFlow
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionLabel
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionList
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionOpen
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionProduct
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionSeparator
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionSpace
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionSwitch
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionTime
import com.cynelia.app.models.common.historic.HistoricEditionItem.HistoricEditionTimeDouble
import com.cynelia.app.models.product.search.CriteriaAddType
import com.google.android.material.textfield.TextInputEditText

/**
 * ContactHistoricEditionDiffCallback drives the list updates submitted to this ListAdapter, and
 * any change payloads it produces reach the three-argument onBindViewHolder below.
 */
class HistoricEditionAdapter(private val interaction: HistoricEditionListener? = null) :
    ListAdapter<HistoricEditionBloc, HistoricEditionAdapter.ContactHistoricEditionHolder>(
        ContactHistoricEditionDiffCallback
    ) {

    /**
     * Receives every user action from the cards. The adapter holds it as nullable and makes each
     * call through ?., so an adapter built without a listener still shows the data but drops all
     * clicks and edits.
     */
    interface HistoricEditionListener {
        fun itemClicked(item: HistoricEditionItem)
        fun removeContact(item: HistoricEditionItem.HistoricEditionContact)
        /**
         * Gets only the addType of the open row whose clear button was tapped, not the item
         * itself.
         */
        fun itemClear(type: CriteriaAddType)
        fun onEditChanged(item: HistoricEditionItem.HistoricEditionEdit, value: String)
        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)
        /**
         * The value is the text of the tapped radio button, which bindFlow copies from one entry
         * of item.list.
         */
        fun itemFlowClicked(item: HistoricEditionItem.HistoricEditionFlow, value: String)
        fun productAction(item: HistoricEditionItem.HistoricEditionProduct)
        /**
         * The value is the switch's checked state, read after the user's tap has already toggled
         * it.
         */
        fun switchChanged(item: HistoricEditionItem.HistoricEditionSwitch, value: Boolean)
    }

    /**
     * viewType is not read: every row uses the same card layout and holder, and item kinds differ
     * only among the card's children.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlocViewHolder {
        val binding = ContactUpdateBlocBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BlocViewHolder(binding, interaction)
    }

    /**
     * Full bind path: the card is cleared and every child is rebuilt from the bloc.
     */
    override fun onBindViewHolder(holder: ContactHistoricEditionHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: ContactHistoricEditionHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the super call falls back to the two-argument onBindViewHolder, which
        // is a full rebuild of the card.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Every payload is read in order, and each must be a list of HistoricCriteria; any other
            // type fails at runtime when the loop reads its elements.
            for (payload in payloads) {
                @Suppress("UNCHECKED_CAST") val criterias = payload as MutableList<HistoricCriteria>
                // Each criteria is applied on its own, so one payload that holds several criteria
                // updates several children of the same card in a single pass.
                for (criteria in criterias) holder.bindCriteria(criteria)
            }
        }
    }

    /**
     * Base holder whose two bind methods do nothing by default; BlocViewHolder overrides both.
     */
    open class ContactHistoricEditionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(bloc: HistoricEditionBloc) {}
        open fun bindCriteria(criteria: HistoricCriteria) {}
    }

    class BlocViewHolder(
        private val binding: ContactUpdateBlocBinding,
        private val interaction: HistoricEditionListener?,
    ) : ContactHistoricEditionHolder(binding.root) {
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)
        /**
         * Built once per holder and shared by every picture load in bindProduct, giving 8dp
         * rounded corners.
         */
        private val roundTransformation8 = RoundedCornersTransformation(8.dpf)

        // Rebinds an existing child view of the card at the criteria's index
        override fun bindCriteria(criteria: HistoricCriteria) {
            // The index must point at a child that bind created for an item of the same kind. The
            // binding classes and casts below expect that exact view type, so an index outside the
            // card's children, or a child of another kind, fails at runtime.
            val childAt = binding.blocCardLayout.getChildAt(criteria.index)
            // Spaces and separators fall into the empty branch because they hold nothing to
            // rebind. The click listeners that createBlocView attaches for edit, open, contact and
            // product rows are not touched here. The helpers for list, date, time, add, switch and
            // flow set their listeners again with the new item, and bindTimeDouble rebuilds its
            // halves with new ones.
            when (val item = criteria.item) {
                is HistoricEditionEdit -> bindEdit(item, ComponentEditBinding.bind(childAt))
                is HistoricEditionTimeDouble -> bindTimeDouble(item, childAt as LinearLayoutCompat)
                is HistoricEditionFlow -> bindFlow(item, BlocItemFlowBinding.bind(childAt))
                is HistoricEditionContact -> bindContact(item, BlocItemContactDeleteBinding.bind(childAt))
                is HistoricEditionProduct -> bindProduct(item, BlocItemProductStarsActionsBinding.bind(childAt))
                is HistoricEditionOpen -> bindOpen(item, ItemNotEditClearBinding.bind(childAt))
                is HistoricEditionAdd -> bindAdd(item, BlocItemAddBinding.bind(childAt))
                is HistoricEditionDate -> bindDate(item, ContactBlocUpdateDateBinding.bind(childAt))
                is HistoricEditionLabel -> bindLabel(item, BlocItemLabelBinding.bind(childAt))
                is HistoricEditionList -> bindList(item, BlocItemListBinding.bind(childAt))
                is HistoricEditionSwitch -> bindSwitch(item, childAt as SwitchCompat)
                is HistoricEditionTime -> bindTime(item, childAt as AppCompatTextView)
                else -> {}
            }
        }

        override fun bind(bloc: HistoricEditionBloc) {
            binding.blocCardLayout.setPadding(16.dp, 0, 16.dp, 16.dp)
            // A null or empty label hides the title with GONE, so it takes no space above the
            // children.
            if (bloc.label.isNullOrEmpty()) binding.blocTitle.visibility = View.GONE else {
                binding.blocTitle.visibility = View.VISIBLE
                binding.blocTitle.text = bloc.label
            }

            // Every child from the previous bind is dropped and rebuilt in list order, so child i
            // always matches bloc.list[i]; bindCriteria relies on this to find a row by
            // criteria.index.
            binding.blocCardLayout.removeAllViews()
            for (item in bloc.list) binding.blocCardLayout.addView(createBlocView(item))
        }

        /**
         * Builds one view per item, wires listeners that capture this item, and fills the view
         * through the bind helper that bindCriteria also uses. bindTimeDouble calls it as well for
         * the two halves of a double row, so any kind can appear nested inside one.
         */
        private fun createBlocView(item: HistoricEditionItem): View {
            return when (item) {
                is HistoricEditionSpace -> {
                    val view = View(context)
                    // The width fills the card, and the height is item.size passed through the sp
                    // extension.
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, item.size.sp
                    )
                    // The background is coloured only when changeColor is set; otherwise the
                    // spacer stays transparent.
                    if (item.changeColor)
                        view.setBackgroundColor(R.color.product_detail_bg_regulation_image.asColor(context))
                    view
                }

                is HistoricEditionSeparator -> {
                    // Inflated without a parent, like the other layouts here, so the root's own
                    // layout_ attributes are not applied and the card gives the view its default
                    // layout params on addView.
                    val binding = BlocItemSeparatorBinding.inflate(LayoutInflater.from(context))
                    if (item.changeColor) binding.root.setBackgroundColor(R.color.product_detail_bg_regulation_image.asColor(context))
                    binding.root
                }

                is HistoricEditionLabel -> {
                    val binding = BlocItemLabelBinding.inflate(LayoutInflater.from(context))
                    bindLabel(item, binding)
                    binding.root
                }

                is HistoricEditionEdit -> {
                    val binding = ComponentEditBinding.inflate(LayoutInflater.from(context))
                    // initialize takes a text callback and a focus callback. A null text is
                    // forwarded to the listener as an empty string, so onEditChanged never
                    // receives null.
                    binding.root.initialize(
                        { interaction?.onEditChanged(item, it ?: "") },
                        { editText: TextInputEditText, focused: Boolean ->
                            interaction?.onEditFocusChanged(editText, focused)
                        })
                    bindEdit(item, binding)
                    binding.root
                }

                is HistoricEditionList -> {
                    val binding = BlocItemListBinding.inflate(LayoutInflater.from(context))
                    bindList(item, binding)
                    binding.root
                }

                is HistoricEditionOpen -> {
                    val binding = ItemNotEditClearBinding.inflate(inflater)
                    // A tap on the row reports the whole item, while a tap on the clear button
                    // reports only its addType.
                    binding.root.setOnClickListener { interaction?.itemClicked(item) }
                    binding.clear.setOnClickListener { interaction?.itemClear(item.addType) }
                    bindOpen(item, binding)
                    binding.root
                }

                is HistoricEditionTimeDouble -> {
                    // A horizontal line that centres its two halves vertically; bindTimeDouble
                    // fills it.
                    val lineView = LinearLayoutCompat(context)
                    lineView.orientation = LinearLayoutCompat.HORIZONTAL
                    lineView.gravity = Gravity.CENTER_VERTICAL
                    bindTimeDouble(item, lineView)
                    lineView
                }

                is HistoricEditionSwitch -> {
                    val switchView = SwitchCompat(context)
                    bindSwitch(item, switchView)
                    switchView
                }

                is HistoricEditionDate -> {
                    val binding = ContactBlocUpdateDateBinding.inflate(LayoutInflater.from(context))
                    bindDate(item, binding)
                    binding.root
                }

                is HistoricEditionTime -> {
                    val labelView = AppCompatTextView(context)
                    bindTime(item, labelView)
                    labelView
                }

                is HistoricEditionContact -> {
                    val binding = BlocItemContactDeleteBinding.inflate(LayoutInflater.from(context))
                    // The trash button and the rest of the row report different actions: removal
                    // for the trash, itemClicked for the row.
                    binding.contactTrash.setOnClickListener { interaction?.removeContact(item) }
                    binding.root.setOnClickListener { interaction?.itemClicked(item) }

                    bindContact(item, binding)
                    binding.root
                }

                is HistoricEditionAdd -> {
                    val binding = BlocItemAddBinding.inflate(LayoutInflater.from(context))
                    bindAdd(item, binding)
                    binding.root
                }

                is HistoricEditionFlow -> {
                    val binding = BlocItemFlowBinding.inflate(inflater)
                    bindFlow(item, binding)
                    binding.root
                }

                is HistoricEditionProduct -> {
                    val binding = BlocItemProductStarsActionsBinding.inflate(inflater)
                    bindProduct(item, binding)
                    // The whole card is the action target; bindProduct sets no listener of its
                    // own.
                    binding.root.setOnClickListener { interaction?.productAction(item) }
                    binding.root
                }

                else -> {
                    // Any other item kind gets an empty View, so the child count still equals the
                    // list size and later indexes stay aligned for bindCriteria.
                    View(context)
                }
            }
        }

        private fun bindLabel(item: HistoricEditionLabel, binding: BlocItemLabelBinding) {
            binding.labelText.text = item.label
            // Label rows never show the icon or the info view.
            binding.labelIcon.visibility = View.GONE
            binding.labelInfo.visibility = View.GONE
        }

        private fun bindEdit(item: HistoricEditionEdit, binding: ComponentEditBinding) {
            binding.root.setHint(item.placeholder)
            val editText = binding.root.textInputEditText
            editText.setText(item.value)
            // Common.Tools.getKeyboardType maps the item's keyboardType to an Android input type.
            // setText runs on every bind, replacing whatever the field holds at that moment.
            editText.inputType = Common.Tools.getKeyboardType(item.keyboardType)
        }

        private fun bindList(item: HistoricEditionList, binding: BlocItemListBinding) {
            val root = binding.root
            root.setHint(item.placeHolder)
            root.text = item.label
            // Uses the regular font when label is null or empty, which is when the hint shows, and
            // semibold once a value is set.
            root.typeface = ResourcesCompat.getFont(
                itemView.context,
                if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold
            )
            // Set inside the helper, so a partial rebind replaces the listener with one that
            // captures the new item.
            root.setOnClickListener { interaction?.itemClicked(item) }
        }

        private fun bindOpen(item: HistoricEditionOpen, binding: ItemNotEditClearBinding) {
            binding.title.text = item.label
            binding.title.hint = item.placeholder
            binding.title.typeface = ResourcesCompat.getFont(
                itemView.context,
                if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold
            )

            // INVISIBLE rather than GONE keeps the clear button's space in the row even when there
            // is no value to clear.
            binding.clear.visibility = if (item.label.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        private fun bindTimeDouble(item: HistoricEditionTimeDouble, lineView: LinearLayoutCompat) {
            // Both halves are rebuilt from scratch on every bind, including a partial one, so
            // nothing from the previous halves survives.
            lineView.removeAllViews()

            val view1 = createBlocView(item.item1 as HistoricEditionItem).apply { id = View.generateViewId() }
            // A weight of 0 makes the half wrap its content; any other weight gives it width 0 and
            // a share of the width left over. Example: weights 2 and 1 split the width remaining
            // after the 16dp margin into two thirds and one third, while weights 0 and 1 let the
            // first half wrap and the second fill the rest.
            val p1 = if (item.weight1 == 0f) LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            else LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.weight1)
            // Only the first half carries an end margin, which gives the 16dp gap between the two.
            p1.marginEnd = 16.dp
            lineView.addView(view1, p1)

            val view2 = createBlocView(item.item2 as HistoricEditionItem).apply { id = View.generateViewId() }
            val p2 = if (item.weight2 == 0f) LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            else LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.weight2)
            lineView.addView(view2, p2)
        }

        private fun bindSwitch(item: HistoricEditionSwitch, switchView: SwitchCompat) {
            // The view is created in code, so full-width layout params are set here instead of
            // coming from a layout file.
            switchView.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            switchView.text = item.label
            switchView.isChecked = item.value
            // A new id is generated on every bind, including partial rebinds.
            switchView.id = View.generateViewId()
            switchView.typeface = ResourcesCompat.getFont(switchView.context, R.font.omnes_medium)
            switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            switchView.setTextColor(R.color.label_primary.asColor(itemView.context))
            switchView.isAllCaps = true

            // A click listener is used instead of a checked-change listener, so setting isChecked
            // above during a bind reports nothing. After a user tap, isChecked already holds the
            // new state.
            switchView.setOnClickListener {
                interaction?.switchChanged(item, switchView.isChecked)
            }
        }

        private fun bindDate(item: HistoricEditionDate, binding: ContactBlocUpdateDateBinding) {
            val root = binding.root
            root.setHint(item.placeholder)
            root.text = item.value
            // Set inside the helper, so a partial rebind points the date row at the new item.
            root.setOnClickListener { interaction?.itemClicked(item) }
        }

        private fun bindTime(item: HistoricEditionTime, labelView: AppCompatTextView) {
            labelView.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            labelView.text = item.value
            labelView.id = View.generateViewId()
            labelView.typeface = ResourcesCompat.getFont(labelView.context, R.font.omnes_semibold)
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            labelView.setTextColor(R.color.label_primary.asColor(itemView.context))
            labelView.setPadding(16.dp, 12.dp, 16.dp, 12.dp)
            // bg_rounded is set first, then its fill, corners and stroke are overridden:
            // transparent fill, 8dp corners and a 1dp grey_shape_2 outline.
            labelView.setBackgroundResource(R.drawable.bg_rounded)
            labelView.background.apply {
                overrideColor(R.color.transparent.asColor(labelView.context))
                overrideCorners(8.dpf)
                overrideStroke(1.dp, R.color.grey_shape_2.asColor(labelView.context))
            }

            labelView.setOnClickListener { interaction?.itemClicked(item) }
        }

        private fun bindFlow(item: HistoricEditionFlow, binding: BlocItemFlowBinding) {
            // Drop the radio buttons left from a previous bind
            for (i in binding.flowConstraint.childCount - 1 downTo 0) {
                val view = binding.flowConstraint[i]
                // Children that are not radio buttons stay in place. Walking from the last index
                // down keeps the indexes still to visit valid after each removal.
                if (view is AppCompatRadioButton) binding.flowConstraint.removeView(view)
            }

            for ((index, string) in item.list.withIndex()) {
                val radioBinding = BlocItemRadioBinding.inflate(inflater)
                // ConstraintSet.clone needs every child of the layout to have an id, so the button
                // gets one before it is added.
                radioBinding.root.id = View.generateViewId()
                radioBinding.root.text = string

                // A button is checked when its string equals item.selected. A selected value that
                // matches no entry leaves every button unchecked, and duplicate strings would all
                // be checked.
                radioBinding.root.isChecked = item.selected == string
                radioBinding.root.typeface = ResourcesCompat.getFont(
                    itemView.context,
                    if (radioBinding.root.isChecked) R.font.omnes_semibold else R.font.omnes_regular
                )

                // Reports the tapped button's text; the checked state shown is not changed here
                // and only follows item.selected on the next bind.
                radioBinding.root.setOnClickListener {
                    it as AppCompatRadioButton
                    interaction?.itemFlowClicked(item, it.text.toString())
                }

                binding.flowConstraint.addView(
                    radioBinding.root, ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )

                // Anchor the first button to the parent start, the others to the end of the previous child
                val set = ConstraintSet()
                // The set is cloned from the current layout on each pass, so earlier connections
                // are kept and applyTo writes them back together with the new one. For index > 0
                // the anchor is the layout's child at index - 1, which also counts any non-radio
                // children kept by the removal loop, not only the buttons added here.
                set.clone(binding.flowConstraint)
                if (index == 0) set.connect(
                    radioBinding.root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
                )
                else set.connect(
                    radioBinding.root.id,
                    ConstraintSet.START,
                    binding.flowConstraint[index - 1].id,
                    ConstraintSet.END
                )
                set.applyTo(binding.flowConstraint)

                // The same button is also handed to binding.flow after it has been added to
                // flowConstraint and constrained.
                binding.flow.addView(radioBinding.root)
            }
        }

        private fun bindContact(item: HistoricEditionContact, binding: BlocItemContactDeleteBinding) {
            binding.contactText.text = item.value
            // Without displayTrash the trash button is GONE, so the contact text can use its
            // space.
            binding.contactTrash.visibility = if (item.displayTrash) View.VISIBLE else View.GONE
        }

        private fun bindAdd(item: HistoricEditionAdd, binding: BlocItemAddBinding) {
            binding.value.text = item.value
            // The padding and the rounded transparent background with a grey outline are reapplied
            // on every bind, the same styling bindTime uses.
            binding.root.setPadding(16.dp, 16.dp, 16.dp, 16.dp)
            binding.root.setBackgroundResource(R.drawable.bg_rounded)
            binding.root.background.apply {
                overrideColor(R.color.transparent.asColor(binding.root.context))
                overrideCorners(8.dpf)
                overrideStroke(1.dp, R.color.grey_shape_2.asColor(binding.root.context))
            }

            // Set inside the helper, so a partial rebind reports the new item.
            binding.root.setOnClickListener { interaction?.itemClicked(item) }
        }

        private fun bindProduct(
            item: HistoricEditionProduct,
            binding: BlocItemProductStarsActionsBinding
        ) {
            binding.productTitle.text = item.title
            binding.productRef.text = item.ref
            binding.productStep.text = item.status
            binding.productPrice.text = item.price

            // An empty pictureUrl loads the placeholder drawable instead. Both branches apply the
            // same 8dp rounded corners through Coil.
            if (item.pictureUrl.isEmpty()) binding.productPicture.load(R.drawable.ic_placeholder) {
                transformations(roundTransformation8)
            }
            else binding.productPicture.load(item.pictureUrl) {
                transformations(roundTransformation8)
            }

            // Stars from a previous bind are removed first so they do not stack up.
            binding.productStars.removeAllViews()
            // Example: maxStars 5 and stars 3 give indexes 0–2 as active stars tinted
            // label_primary and 3–4 as inactive stars tinted label_tertiary. If maxStars is 0 or
            // less, no stars are drawn; if stars is at least maxStars, every star is active.
            for (index in 0 until item.maxStars) {
                val image = AppCompatImageView(context)
                val startColor: ColorStateList = if (index < item.stars) {
                    image.setImageResource(R.drawable.ic_star_active)
                    ColorStateList.valueOf(
                        R.color.label_primary.asColor(
                            image.context
                        )
                    )
                } else {
                    image.setImageResource(R.drawable.ic_star_inactive)
                    ColorStateList.valueOf(
                        R.color.label_tertiary.asColor(
                            image.context
                        )
                    )
                }

                image.imageTintList = startColor

                val params = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                params.marginEnd = 4.dp
                binding.productStars.addView(image, params)
            }

            // The overrides apply to whatever background the layout root already has, since no
            // drawable resource is set here, unlike bindAdd and bindTime.
            binding.root.background.apply {
                overrideColor(R.color.transparent.asColor(context))
                overrideCorners(8.dpf)
                overrideStroke(1.dp, R.color.grey_shape_2.asColor(context))
            }
        }
    }
}
