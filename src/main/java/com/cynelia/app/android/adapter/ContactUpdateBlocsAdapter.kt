/*
 * Shows a list of editable blocs as cards in a RecyclerView, one card per UpdateBloc, and sends
 * every user action to a single UpdateBlocListener. A full bind clears the card and rebuilds one
 * child view per UpdateItem in list order, choosing the layout from the item's type. A partial
 * bind, driven by ContactCriteria payloads, finds an existing child by index and refreshes it in
 * place, so child positions must keep matching the bloc's item positions. The holder keeps the
 * card's original background and side padding so it can restore them on reuse, because an
 * UpdateRequired item clears them during a build.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.cynelia.app.android.Common
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemAddBinding
import com.cynelia.app.android.databinding.BlocItemCheckBinding
import com.cynelia.app.android.databinding.BlocItemLabelFlowBinding
import com.cynelia.app.android.databinding.BlocItemListBinding
import com.cynelia.app.android.databinding.BlocItemRadioBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.ComponentEditBinding
import com.cynelia.app.android.databinding.ContactBlocCheckInlineBinding
import com.cynelia.app.android.databinding.ContactBlocListMultiItemBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateActionBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateCriteriaBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateDateBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateLabelBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateListMultiBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateListPhoneCodesBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateRequiredBinding
import com.cynelia.app.android.databinding.ContactBlocUpdateToggleBinding
import com.cynelia.app.android.databinding.ContactUpdateBlocBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.android.screen.common.update.EditionListener
import com.cynelia.app.models.contact.ContactIconType
import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.contact.UpdateCheckType
import com.cynelia.app.models.contact.UpdateEditType
import com.cynelia.app.models.contact.UpdateItem
import com.cynelia.app.models.contact.UpdateRadioType
import com.google.android.material.textfield.TextInputEditText

/**
 * Adapter for UpdateBloc lists; `interaction` receives every click, check, edit and delete event
 * (it may be null, and then events are dropped), and `addMargin` picks between fixed 16dp side and
 * bottom padding and the layout's own padding on each card.
 */
class ContactUpdateBlocsAdapter constructor(
    private val interaction: UpdateBlocListener? = null,
    private val addMargin: Boolean = true
): ListAdapter<UpdateBloc, ContactUpdateBlocsAdapter.ContactUpdateHolder>(ContactUpdateDiffCallback) {

    /**
     * Base holder whose `bind` and `bindCriteria` do nothing by default; both onBindViewHolder
     * overloads call through this type, so any holder needs to override only the kinds of binding
     * it supports.
     */
    open class ContactUpdateHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        open fun bind(bloc: UpdateBloc) {}
        open fun bindCriteria(criteria: ContactCriteria) {}
    }

    /**
     * Holder for one bloc card: `bind` builds every child view from scratch, while `bindCriteria`
     * refreshes a single existing child and leaves the others alone.
     */
    class BlocViewHolder(
        private val binding: ContactUpdateBlocBinding,
        private val interaction: UpdateBlocListener?,
        private val addMargin: Boolean = true
    ) : ContactUpdateHolder(binding.root) {

        /**
         * Read once when the holder is created, before any bind has changed the card, so they keep
         * the layout's original values for later restoring.
         */
        private val context = itemView.context
        /**
         * Kept because an UpdateRequired item clears the card background; `bind` puts this
         * drawable back on every full bind.
         */
        private val cardBackground = binding.blocCardLayout.background
        /**
         * Original side padding, used by `bind` only when `addMargin` is false; the top and bottom
         * padding are not saved here.
         */
        private val cardPaddingLeft = binding.blocCardLayout.paddingLeft
        private val cardPaddingRight = binding.blocCardLayout.paddingRight

        /**
         * Forwards check events from the checkbox flow with the item's UpdateCheckType; each
         * method casts the item to the subclass it expects, so itemCheckAdd and itemCheckRemove
         * need an UpdateCheck and itemRadioClicked needs an UpdateRadio.
         */
        private val checkListener = object : EditionListener<UpdateItem> {
            override fun itemCheckAdd(item: UpdateItem, value: String) {
                interaction?.itemCheckAdd((item as UpdateItem.UpdateCheck).type, value)
            }

            override fun itemCheckRemove(item: UpdateItem, value: String) {
                interaction?.itemCheckRemove((item as UpdateItem.UpdateCheck).type, value)
            }

            override fun itemRadioClicked(item: UpdateItem, value: String) {
                interaction?.itemRadioClicked((item as UpdateItem.UpdateRadio).type, value)
            }
        }

        /**
         * Forwards in the same way as checkListener; bindRadio calls only its itemRadioClicked,
         * which needs an UpdateRadio item.
         */
        private val radioListener = object : EditionListener<UpdateItem> {
            override fun itemCheckAdd(item: UpdateItem, value: String) {
                interaction?.itemCheckAdd((item as UpdateItem.UpdateCheck).type, value)
            }

            override fun itemCheckRemove(item: UpdateItem, value: String) {
                interaction?.itemCheckRemove((item as UpdateItem.UpdateCheck).type, value)
            }

            override fun itemRadioClicked(item: UpdateItem, value: String) {
                interaction?.itemRadioClicked((item as UpdateItem.UpdateRadio).type, value)
            }
        }

        /**
         * Partial rebind: `criteria.index` picks the card child, and `criteria.item` picks the
         * binding class used to attach to it. Because `bind` adds one child per list entry in
         * order, index i is the view built for bloc.list[i]. For example, with [Label, Space,
         * Edit], index 2 with an UpdateEdit refreshes the edit field. The child must already have
         * the layout of that item type, or the binding's `bind` cannot find its views. Click and
         * text listeners set in createBlocView are not set again here.
         */
        override fun bindCriteria(criteria: ContactCriteria): Unit = with(binding) {
            // getChildAt returns null for an index outside the card's children, so the index must
            // be a valid child position.
            val child = binding.blocCardLayout.getChildAt(criteria.index)
            when(criteria.item) {
                is UpdateItem.UpdateLabel -> {
                    bindLabel(
                        criteria.item as UpdateItem.UpdateLabel,
                        ContactBlocUpdateLabelBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateAction -> {
                    bindAction(
                        criteria.item as UpdateItem.UpdateAction,
                        ContactBlocUpdateActionBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateEdit -> {
                    bindEdit(
                        criteria.item as UpdateItem.UpdateEdit,
                        ComponentEditBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateListFlag -> {
                    bindListFlag(
                        criteria.item as UpdateItem.UpdateListFlag,
                        ContactBlocUpdateListPhoneCodesBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateList -> {
                    bindList(
                        criteria.item as UpdateItem.UpdateList,
                        BlocItemListBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateListMulti -> {
                    bindMultiList(
                        criteria.item as UpdateItem.UpdateListMulti,
                        ContactBlocUpdateListMultiBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateCheck -> {
                    bindCheck(
                        criteria.item as UpdateItem.UpdateCheck,
                        BlocItemLabelFlowBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateCheckInLine -> {
                    bindCheckInLine(
                        criteria.item as UpdateItem.UpdateCheckInLine,
                        ContactBlocCheckInlineBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateRadio -> {
                    bindRadio(
                        criteria.item as UpdateItem.UpdateRadio,
                        BlocItemLabelFlowBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateTextToggle -> {
                    bindToggle(
                        criteria.item as UpdateItem.UpdateTextToggle,
                        ContactBlocUpdateToggleBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateDate -> {
                    bindDate(
                        criteria.item as UpdateItem.UpdateDate,
                        ContactBlocUpdateDateBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateTextAddContact -> {
                    bindAddContact(
                        criteria.item as UpdateItem.UpdateTextAddContact,
                        BlocItemAddBinding.bind(child)
                    )
                }
                is UpdateItem.UpdateCriteria -> {
                    // This calls the private two-argument bindCriteria overload further down, not
                    // this method again.
                    bindCriteria(
                        criteria.item as UpdateItem.UpdateCriteria,
                        ContactBlocUpdateCriteriaBinding.bind(child)
                    )
                }
                else -> {}
            }
        }

        /**
         * Resets the card before building children: background and padding first, then the title,
         * then the children. The order matters because an UpdateRequired child changes the same
         * padding and background while the list is being built.
         */
        override fun bind(bloc: UpdateBloc) = with(binding) {
            blocCardLayout.background = cardBackground
            // With addMargin the padding is getDp(16) on the left, right and bottom and 0 on top.
            // Without it, the original side padding comes back and the current top and bottom
            // values are kept.
            if (addMargin) {
                blocCardLayout.setPadding(
                    getDp(16),
                    0,
                    getDp(16),
                    getDp(16)
                )
            } else {
                blocCardLayout.setPadding(cardPaddingLeft, blocCardLayout.paddingTop, cardPaddingRight, blocCardLayout.paddingBottom)
            }

            // A null or empty label hides the title with GONE, so it takes no space.
            if(bloc.label.isNullOrEmpty()){
                blocTitle.visibility = View.GONE
            }else {
                blocTitle.visibility = View.VISIBLE
                blocTitle.text = bloc.label
            }

            // Removes every child of a reused holder, so each full bind starts empty and child i
            // always matches bloc.list[i].
            blocCardLayout.removeAllViews()
            bloc.list.forEach { item ->
                binding.blocCardLayout.addView(createBlocView(item))
            }
        }

        /**
         * Builds one child view for an item through an if/else chain on its type. Each binding is
         * inflated without a parent, so the card's addView gives it default layout params.
         * Listeners set here are attached once per full bind and keep the item instance they were
         * created with.
         */
        private fun createBlocView(item: UpdateItem) : View {
            // A spacer of height getSp(item.size) across the full width, optionally tinted with
            // the same colour as a tinted separator.
            if (item is UpdateItem.UpdateSpace) {
                return View(context).apply {
                    val height = getSp(item.size)
                    val width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = ViewGroup.LayoutParams(width, height)
                    if (item.changeColor) {
                        setBackgroundColor(asColor(R.color.product_detail_bg_regulation_image, context))
                    }
                }
            }else if (item is UpdateItem.UpdateSeparator) {
                // The `return` inside `apply` returns from createBlocView with the separator root.
                BlocItemSeparatorBinding.inflate(LayoutInflater.from(context)).apply {
                    if (item.changeColor) {
                        root.setBackgroundColor(asColor(R.color.product_detail_bg_regulation_image, context))
                    }
                    return root
                }
            }else if (item is UpdateItem.UpdateLabel){
                ContactBlocUpdateLabelBinding.inflate(LayoutInflater.from(context)).apply {
                    bindLabel(item, this)
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateAction){
                ContactBlocUpdateActionBinding.inflate(LayoutInflater.from(context)).apply {
                    bindAction(item, this)
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateEdit){
                ComponentEditBinding.inflate(LayoutInflater.from(context)).apply {
                    // The text and focus callbacks are attached only here, not in bindEdit, so a
                    // partial rebind keeps the callbacks and the item captured at creation. A null
                    // text is reported as "".
                    root.initialize(charListener = {
                        interaction?.editTextChanged(
                            item,
                            it ?: ""
                        )
                    }, focusListener = { it, newFocus ->
                        interaction?.onEditFocusChanged(it, newFocus)
                    })
                    // Fills hint, value, keyboard and error state after the callbacks are
                    // installed.
                    bindEdit(item, this)
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateListFlag){
                ContactBlocUpdateListPhoneCodesBinding.inflate(LayoutInflater.from(context)).apply {
                    bindListFlag(item, this)

                    // Clicks go to the flag row, not the whole item, and report the item captured
                    // when the view was built.
                    layoutFlag.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateList){
                BlocItemListBinding.inflate(LayoutInflater.from(context)).apply {
                    bindList(item, this)
                }.also { return it.root }
            }else if(item is UpdateItem.UpdateListMulti) {
                ContactBlocUpdateListMultiBinding.inflate(LayoutInflater.from(context)).apply {
                    bindMultiList(item, this)

                    // The whole multi-select row reports a click; each chip's delete button is
                    // wired separately in bindMultiList.
                    root.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateCheck){
                BlocItemLabelFlowBinding.inflate(LayoutInflater.from(context)).apply {
                    bindCheck(item, this)
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateCheckInLine){
                ContactBlocCheckInlineBinding.inflate(LayoutInflater.from(context)).apply {
                    bindCheckInLine(item, this)
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateRadio){
                BlocItemLabelFlowBinding.inflate(LayoutInflater.from(context)).apply {
                    bindRadio(item, this)
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateTextToggle){
                ContactBlocUpdateToggleBinding.inflate(LayoutInflater.from(context)).apply {
                    bindToggle(item, this)

                    root.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                }.also { return it.root }
            } else if (item is UpdateItem.UpdateDate) {
                ContactBlocUpdateDateBinding.inflate(LayoutInflater.from(context)).apply {
                    bindDate(item, this)
                }.also { return it.root }
            } else if (item is UpdateItem.UpdateTextAddContact){
                BlocItemAddBinding.inflate(LayoutInflater.from(context)).apply {
                    bindAddContact(item, this)

                    root.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                }.also { return it.root }
            } else if(item is UpdateItem.UpdateRequired){
                // Shown as plain text, with no click handling.
                ContactBlocUpdateRequiredBinding.inflate(LayoutInflater.from(context)).apply {
                    root.text = item.value
                    // An UpdateRequired item changes the whole card: side padding is dropped and
                    // the background is cleared. The effect persists for later items in the same
                    // bind. A holder reused for a bloc without this item gets its side padding
                    // and background back in bind().
                    binding.blocCardLayout.setPadding(0, binding.blocCardLayout.paddingTop, 0, binding.blocCardLayout.paddingBottom)
                    binding.blocCardLayout.setBackgroundResource(0)
                }.also { return it.root }
            }else if (item is UpdateItem.UpdateCriteria){
                ContactBlocUpdateCriteriaBinding.inflate(LayoutInflater.from(context)).apply {
                    bindCriteria(item, this)
                }.also { return it.root }
            }
            // Fallback for item types with no branch above, such as one not handled here. An empty
            // view is still added so that later children keep the index of their item.
            return View(context)
        }

        private fun bindLabel(item: UpdateItem.UpdateLabel, binding: ContactBlocUpdateLabelBinding) = with(binding) {
            root.text = item.label
        }

        /**
         * EMPTY makes the icon INVISIBLE, so it keeps its space. TRASH shows the trash icon and
         * reports a click on it. Any other icon value leaves the icon as the layout or an earlier
         * bind left it.
         */
        private fun bindAction(item: UpdateItem.UpdateAction, binding: ContactBlocUpdateActionBinding) = with(binding) {
            blocActionTitle.text = item.label
            when(item.icon){
                ContactIconType.EMPTY -> {
                    blocActionIcon.visibility = View.INVISIBLE
                }
                ContactIconType.TRASH -> {
                    blocActionIcon.visibility = View.VISIBLE
                    blocActionIcon.setImageResource(R.drawable.ic_trash)
                    blocActionIcon.setOnClickListener {
                        interaction?.itemClicked(item)
                    }
                }
                else -> {}
            }
        }

        /**
         * Clears the error first so that a rebind with no error removes an old one. MOBILE,
         * MOBILE_SC and PHONE then show the error exactly when `item.error` is non-null. COMMENT
         * turns off single-line mode. Other types keep the error hidden.
         */
        private fun bindEdit(item: UpdateItem.UpdateEdit, binding: ComponentEditBinding) {
            binding.root.apply {
                isErrorEnabled = false
                typeface = ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                hint = item.placeholder
                textInputEditText.apply {
                    setText(item.value)
                    // The keyboard type comes from Common.Tools.getKeyboardType, which maps the
                    // item's keyboardType to an input type.
                    inputType = Common.Tools.getKeyboardType(item.keyboardType)
                }
                when(item.type){
                    UpdateEditType.MOBILE, UpdateEditType.MOBILE_SC -> {
                        isErrorEnabled = item.error != null
                        error = item.error
                    }
                    UpdateEditType.PHONE -> {
                        isErrorEnabled = item.error != null
                        error = item.error
                    }
                    UpdateEditType.COMMENT -> {
                        textInputEditText.setSingleLine(false)
                    }
                    else -> {}
                }
            }
        }

        private fun bindListFlag(item: UpdateItem.UpdateListFlag, binding: ContactBlocUpdateListPhoneCodesBinding) = with(binding){
            label.text = item.label
            flag.apply {
                val url = "file:///android_asset/flags/${item.icon}.svg"
                val imageLoader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .target(flag)
                    .build()
                imageLoader.enqueue(request)
            }
            indice.text = item.indice
        }

        /**
         * An empty label shows the placeholder hint in the regular font, and a filled label uses
         * semibold. The click listener is set again on every bind, so a partial rebind reports the
         * new item.
         */
        private fun bindList(item: UpdateItem.UpdateList, binding: BlocItemListBinding) = with(binding) {
            this.root.apply {
                hint = item.placeHolder
                text = item.label
                typeface =
                    when(item.label.isNullOrEmpty()){
                        true -> ResourcesCompat.getFont(itemView.context, R.font.omnes_regular)
                        else -> ResourcesCompat.getFont(itemView.context, R.font.omnes_semibold)
                    }

                setOnClickListener {
                    interaction?.itemClicked(item)
                }
            }
        }

        /**
         * Removes chips left from a previous bind, then either shows the placeholder text when
         * there are no labels, or hides it with INVISIBLE so it keeps its space, and adds one chip
         * per label. Each chip needs its own generated id because the Flow helper and the
         * ConstraintSet refer to views only by id.
         */
        private fun bindMultiList(item: UpdateItem.UpdateListMulti, binding: ContactBlocUpdateListMultiBinding) = with(binding) {
            clearFlow(binding.root, multiListFlow)
            if (item.listLabels.isEmpty()) {
                updateListMultiText.visibility = View.VISIBLE
                updateListMultiText.text = item.placeHolder
            } else {
                updateListMultiText.visibility = View.INVISIBLE
                item.listLabels.forEachIndexed { index, labels ->
                    val labelOption = ContactBlocListMultiItemBinding.inflate(LayoutInflater.from(context)).apply {
                        // A fresh id on every bind keeps chip ids unique inside the parent
                        // ConstraintLayout.
                        root.id = View.generateViewId()
                        updateListMultiItemText.text = labels
                        updateListMultiItemDel.setOnClickListener {
                            // The delete button reports the chip's label text, not its index.
                            interaction?.itemMultiDeleted(item, labels)
                        }
                    }.root


                    //-- In order to align our programmatically added label correctly within the parent Flow layout, the constraint set ID must be updated --//
                    binding.root.addView(labelOption, ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ))

                    // The clone is taken after addView, so it includes the new chip and can
                    // constrain it; applyTo then writes the constraints back to the parent.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.root)

                    if (index == 0) {
                        constraintSet.connect(labelOption.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    } else {
                        // `binding.root[index - 1]` is the parent's child at that position,
                        // counting every child of the parent, not only the chips.
                        constraintSet.connect(labelOption.id, ConstraintSet.START, binding.root[index - 1].id, ConstraintSet.END)
                    }

                    constraintSet.applyTo(binding.root)
                    // Registers the chip id with the Flow; clearFlow uses these registered ids to
                    // find and remove the chips on the next bind.
                    binding.multiListFlow.addView(labelOption)
                }
            }
        }

        /**
         * Builds one checkbox per option in item.list inside the Flow. An option is checked when
         * item.selected contains it, and checked options use the semibold font. The label row is
         * hidden when the label is null or empty. Old checkboxes are removed first so rebinding
         * does not pile them up.
         */
        private fun bindCheck(item: UpdateItem.UpdateCheck, binding: BlocItemLabelFlowBinding) = with(binding) {
            val label: CharSequence? = item.label

            if (label.isNullOrEmpty()) {
                flowText.visibility = View.GONE
            }else{
                flowText.visibility = View.VISIBLE
                flowText.text = item.label
            }
            clearFlow(flowConstraint, flow)
            item.list.forEachIndexed { index, item2 ->
                BlocItemCheckBinding.inflate(LayoutInflater.from(context)).root.apply {
                    id = View.generateViewId()
                    text = item2
                    // The checked state is set before the change listener is attached, so filling
                    // the initial state sends no itemCheckAdd or itemCheckRemove.
                    isChecked = item.selected.contains(item2)
                    typeface = ResourcesCompat.getFont(context,
                        when(isChecked){
                            true -> R.font.omnes_semibold
                            else -> R.font.omnes_regular
                        }
                    )
                    // Sends the box's own text as the value, so the listener sees the option
                    // string, not its index. The font set above is not updated when the box is
                    // toggled; it changes on the next bind.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        when(isChecked){
                            true -> checkListener.itemCheckAdd(item, buttonView.text.toString())
                            else -> checkListener.itemCheckRemove(item, buttonView.text.toString())
                        }
                    }

                    //-- In order to align our programmatically added label correctly within the parent Flow layout, the constraint set ID must be updated --//
                    flowConstraint.addView(this, ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ))

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(flowConstraint)

                    if (index == 0) {
                        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    } else {
                        constraintSet.connect(id, ConstraintSet.START, flowConstraint[index - 1].id, ConstraintSet.END)
                    }

                    constraintSet.applyTo(flowConstraint)
                    flow.addView(this)
                }
            }
        }

        /**
         * Same structure as bindCheck, but with radio buttons reported through radioListener. The
         * selected test compares the button's current text with item.selected.
         */
        private fun bindRadio(item: UpdateItem.UpdateRadio, binding: BlocItemLabelFlowBinding) = with(binding) {
            val label: CharSequence? = item.label
            if(label.isNullOrEmpty()){
                flowText.visibility = View.GONE
            }else{
                flowText.visibility = View.VISIBLE
                flowText.text = item.label
            }

            clearFlow(flowConstraint, flow)
            item.list.forEachIndexed { index, item2 ->
                BlocItemRadioBinding.inflate(LayoutInflater.from(context)).root.apply {
                    id = View.generateViewId()
                    text = item2
                    isChecked = item.selected.contains(text)
                    typeface = ResourcesCompat.getFont(context,
                        when(isChecked){
                            true -> R.font.omnes_semibold
                            else -> R.font.omnes_regular
                        }
                    )
                    // Uses a click listener rather than a checked-change listener, so every tap is
                    // reported, including a tap on the option that is already selected.
                    setOnClickListener { v ->
                        radioListener.itemRadioClicked(item, (v as AppCompatRadioButton).text.toString())
                    }

                    //-- In order to align our programmatically added label correctly within the parent Flow layout, the constraint set ID must be updated --//
                    flowConstraint.addView(this, ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ))

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(flowConstraint)

                    if (index == 0) {
                        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    } else {
                        constraintSet.connect(id, ConstraintSet.START, flowConstraint[index - 1].id, ConstraintSet.END)
                    }

                    constraintSet.applyTo(flowConstraint)
                    flow.addView(this)
                }
            }
        }

        /**
         * The layout has exactly two checkboxes, filled from item.list[0] and item.list[1]; any
         * further entries are not shown.
         */
        private fun bindCheckInLine(item: UpdateItem.UpdateCheckInLine, binding: ContactBlocCheckInlineBinding) = with(binding){
            inlineText.text = item.label

            setCheckBoxInLine(inlineCheck1, item, 0)
            setCheckBoxInLine(inlineCheck2, item, 1)
        }

        private fun bindToggle(item: UpdateItem.UpdateTextToggle, binding: ContactBlocUpdateToggleBinding) = with(binding) {
            this.root.text = item.value
        }

        /**
         * The end icon is the clear icon when isClearEnabled is true, and the calendar icon
         * otherwise. Both cases report the same itemClicked, so the listener has to read the item
         * to tell them apart.
         */
        private fun bindDate(item: UpdateItem.UpdateDate, binding: ContactBlocUpdateDateBinding) {
            binding.root.apply {
                hint = item.placeholder
                text = item.value
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    when (item.isClearEnabled) {
                        true -> R.drawable.ic_clear
                        else -> R.drawable.ic_calendar
                    },
                    0
                )
                setOnClickListener {
                    interaction?.itemClicked(item)
                }
            }
        }

        private fun bindAddContact(item: UpdateItem.UpdateTextAddContact, binding: BlocItemAddBinding) = with(binding) {
            this.value.text = item.value
        }

        /**
         * Two-argument overload for UpdateCriteria rows: it shows an up arrow when expanded and a
         * down arrow otherwise, and reports clicks with the current item.
         */
        private fun bindCriteria(item: UpdateItem.UpdateCriteria, binding: ContactBlocUpdateCriteriaBinding) = with(binding) {
            this.root.apply {
                text = item.value
                setCompoundDrawablesWithIntrinsicBounds(0, 0, when(item.isExpand){
                    true -> R.drawable.ic_arrow_up
                    else -> R.drawable.ic_arrow_down
                }, 0)
                setOnClickListener {
                    interaction?.itemClicked(item)
                }
            }
        }


        /**
         * Removes from the parent every view the Flow currently references, then empties the
         * Flow's id list. Ids not found in the parent are skipped. This must run before new views
         * are added to the Flow, otherwise views from earlier binds stay on screen.
         */
        private fun clearFlow(parent: ConstraintLayout, flow: ConstraintHelper) {
            flow.referencedIds.forEach { id ->
                parent.findViewById<View>(id)?.let { parent.removeView(it) }
            }
            flow.referencedIds = IntArray(0)
        }

        /**
         * Fills one inline checkbox from item.list[index]; when the list is too short, for example
         * a one-entry list at index 1, the box gets empty text. Toggles are reported straight to
         * `interaction` with item.type, and the font is chosen from the checked state at bind
         * time.
         */
        private fun setCheckBoxInLine(checkView: AppCompatCheckBox, item: UpdateItem.UpdateCheckInLine, index: Int) {
           checkView.apply {
               text = if (item.list.size > index) item.list[index] else ""
               isChecked = item.selected.contains(text)
               setOnCheckedChangeListener { buttonView, isChecked ->
                   when (isChecked) {
                       true -> interaction?.itemCheckAdd(item.type, buttonView.text.toString())
                       else -> interaction?.itemCheckRemove(item.type, buttonView.text.toString())
                   }
               }
               typeface = ResourcesCompat.getFont(itemView.context,
                   when (isChecked) {
                       true -> R.font.omnes_semibold
                       else -> R.font.omnes_regular
                   }
               )
           }
        }
    }

    /**
     * Callbacks for every user action in the card. Check and radio events carry only the item's
     * type and the option text, while click, delete and edit events carry the item itself.
     */
    interface UpdateBlocListener {
        fun itemClicked(item: UpdateItem)
        fun itemCheckAdd(type: UpdateCheckType, value: String)
        fun itemCheckRemove(type: UpdateCheckType, value: String)
        fun itemRadioClicked(type: UpdateRadioType, value: String)
        fun itemMultiDeleted(item: UpdateItem.UpdateListMulti, name: String)
        fun editTextChanged(item: UpdateItem.UpdateEdit, value: String)
        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)
    }

    /**
     * There is a single view type, so every row is a BlocViewHolder. It is inflated with
     * attachToParent false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BlocViewHolder {
        return BlocViewHolder(
            binding = ContactUpdateBlocBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), interaction, addMargin
        )
    }

    /**
     * Full bind: rebuilds every child of the card from the bloc at this position.
     */
    override fun onBindViewHolder(holder: ContactUpdateHolder, position: Int) {
        return holder.bind(currentList[position])
    }

    override fun onBindViewHolder(
        holder: ContactUpdateHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload list triggers a partial rebind: every payload is read in order, and
        // each must be a list of ContactCriteria. Each entry rebinds one existing child view in
        // place. The card's children are not rebuilt.
        if (payloads.isNullOrEmpty()) {
            // With no payloads, the base implementation calls the two-argument onBindViewHolder,
            // which does a full rebuild.
            super.onBindViewHolder(holder, position, payloads)
        }else {
            payloads.forEach { payload ->
                (payload as MutableList<*>).forEach { criteria ->
                    holder.bindCriteria(
                        criteria as ContactCriteria
                    )
                }
            }
        }
    }

}
