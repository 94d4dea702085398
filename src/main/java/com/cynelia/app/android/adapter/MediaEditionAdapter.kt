/*
 * Shows each MediaEditionBloc as one card row whose inner views are built from the bloc's items,
 * and forwards user input to an optional MediaEditionBlocListener. A full bind clears the card and
 * adds one child view per item, in list order, through createBlocView. A partial bind receives
 * payloads holding MediaEditionCriteria and refreshes only the child at each criteria's index,
 * re-attaching a binding to that existing view. The small bindX helpers are shared by both paths,
 * so a freshly built view and a refreshed one get the same text, visibility and selection state,
 * while click and edit listeners are attached only when the view is created.
 */
package com.cynelia.app.android.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocItemActionBinding
import com.cynelia.app.android.databinding.BlocItemButtonBinding
import com.cynelia.app.android.databinding.BlocItemButtonStateBinding
import com.cynelia.app.android.databinding.BlocItemCheckBinding
import com.cynelia.app.android.databinding.BlocItemFlowBinding
import com.cynelia.app.android.databinding.BlocItemLabelBinding
import com.cynelia.app.android.databinding.BlocItemListBinding
import com.cynelia.app.android.databinding.BlocItemPictureBinding
import com.cynelia.app.android.databinding.BlocItemRadioBinding
import com.cynelia.app.android.databinding.BlocItemSeparatorBinding
import com.cynelia.app.android.databinding.BlocRootCardBinding
import com.cynelia.app.android.databinding.ProductBlocEditLabelBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.extensions.sp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionBloc
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem
import com.google.android.material.textfield.TextInputEditText

class MediaEditionAdapter(
    private val interaction: MediaEditionBlocListener? = null
) : ListAdapter<MediaEditionBloc, MediaEditionAdapter.MediaEditionHolder>(
    MediaEditionItemDiffCallback
) {

    /**
     * Callbacks raised by the views built in ItemProductEditionHolder; because the adapter's
     * listener is nullable, every call site uses a safe call and simply does nothing when no
     * listener was given.
     */
    interface MediaEditionBlocListener {

        fun onEditChanged(item: MediaEditionItem.MediaEditionEdit, value: String)
        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)
        fun onListClicked(item: MediaEditionItem.MediaEditionList)

        fun itemCheckChanged(item: MediaEditionItem.MediaEditionFlowCheck, value: String, checked: Boolean)
        fun itemRadioClicked(item: MediaEditionItem.MediaEditionFlowRadio, value: String)
        fun itemButtonStateClicked(item: MediaEditionItem.MediaEditionButtonState)
        fun itemButtonClicked(item: MediaEditionItem.MediaEditionButton)
        fun itemActionClicked(item: MediaEditionItem.MediaEditionAction)
    }

    /**
     * viewType is ignored: every row is the same root card, and all per-bloc content is added
     * later in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductEditionHolder {
        return ItemProductEditionHolder(
            BlocRootCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            interaction
        )
    }

    override fun onBindViewHolder(holder: MediaEditionHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * An empty payload list goes through super, which falls back to the two-argument overload and
     * rebuilds the whole card. Otherwise each payload must be a list of MediaEditionCriteria, and
     * only the listed children are updated, without recreating their views.
     */
    override fun onBindViewHolder(holder: MediaEditionHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is a list of criteria, applied in order.
            payloads.forEach { payload ->
                (payload as MutableList<MediaEditionCriteria>).forEach {
                    holder.bindCriteria(it)
                }
            }
        }
    }

    /**
     * Base holder with no-op defaults, so the adapter can call bind and bindCriteria on any holder
     * type.
     */
    open class MediaEditionHolder(view: View) : RecyclerView.ViewHolder(view) {

        open fun bind(bloc: MediaEditionBloc) {}
        open fun bindCriteria(criteria: MediaEditionCriteria) {}
    }

    class ItemProductEditionHolder(
        private val binding: BlocRootCardBinding,
        private val interaction: MediaEditionBlocListener?
    ) : MediaEditionHolder(binding.root) {

        /**
         * The inflater comes from the row's context; views are inflated without a parent, so their
         * XML root layout params are not kept, which is why most items call addLayoutParams
         * afterwards.
         */
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)
        override fun bind(bloc: MediaEditionBloc) {
            // Holders are recycled, so the background is set again and the old children are
            // removed first; without removeAllViews, views from a previously shown bloc would pile
            // up in the card.
            binding.blocCardLayout.setBackgroundResource(R.drawable.product_detail_edition_bloc_bg)
            binding.blocCardLayout.removeAllViews()

            // Children are added in the same order as bloc.list, so child index N always belongs
            // to item N; bindCriteria depends on this to find a view by criteria.index.
            bloc.list.forEach { item ->
                binding.blocCardLayout.addView(createBlocView(item))
            }
        }

        override fun bindCriteria(criteria: MediaEditionCriteria) {
            // criteria.index must point at a child created for an item of the same type, because
            // each branch binds the matching generated binding class to that view and reads its
            // inner views.
            val view = binding.blocCardLayout.getChildAt(criteria.index)

            // Spaces, separators, pictures and plain buttons have no branch here, so a
            // criteria carrying one of them changes nothing.
            when {
                criteria.item is MediaEditionItem.MediaEditionLabel -> {
                    bindLabel(criteria.item, BlocItemLabelBinding.bind(view))
                }
                criteria.item is MediaEditionItem.MediaEditionEdit -> {
                    bindEdit(criteria.item, ProductBlocEditLabelBinding.bind(view))
                }
                criteria.item is MediaEditionItem.MediaEditionList -> {
                    BlocItemListBinding.bind(view).root.apply {
                        text = criteria.item.label
                        // Same font rule as at creation: regular while the label is empty and the
                        // hint shows, semibold once a value is set.
                        typeface = ResourcesCompat.getFont(itemView.context, if (criteria.item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold)
                    }
                }
                criteria.item is MediaEditionItem.MediaEditionFlowCheck -> {
                    bindFlowCheck(criteria.item, BlocItemFlowBinding.bind(view))
                }
                criteria.item is MediaEditionItem.MediaEditionFlowRadio -> {
                    bindFlowRadio(criteria.item, BlocItemFlowBinding.bind(view))
                }
                criteria.item is MediaEditionItem.MediaEditionButtonState -> {
                    bindButtonState(criteria.item,  BlocItemButtonStateBinding.bind(view))
                }
                criteria.item is MediaEditionItem.MediaEditionAction -> {
                    bindAction(criteria.item, BlocItemActionBinding.bind(view))
                }
            }
        }

        private fun createBlocView(item: MediaEditionItem): View {
            return when (item) {
                is MediaEditionItem.MediaEditionSpace -> {
                    View(context)
                        .apply {
                            // The space's height is item.size converted through the sp extension,
                            // and it fills the card's width.
                            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, item.size.sp)

                            if (item.changeColor) {
                                setBackgroundColor(R.color.product_detail_bg_regulation_image.asColor(context))
                            }
                        }
                }
                is MediaEditionItem.MediaEditionSeparator -> {
                    BlocItemSeparatorBinding.inflate(inflater)
                        .apply {
                            if (item.changeColor) {
                                root.setBackgroundColor(R.color.product_detail_bg_regulation_image.asColor(context))
                            }
                        }.root
                }
                is MediaEditionItem.MediaEditionPicture -> {
                    BlocItemPictureBinding.inflate(inflater)
                        .apply {
                            // Coil loads the image asynchronously into the picture view; the view
                            // is returned right away and shows the image once the request
                            // completes.
                            Coil.imageLoader(picture.context).enqueue(
                                ImageRequest.Builder(picture.context)
                                    .data(item.url)
                                    .target(picture)
                                    .build()
                            )
                        }.root
                }
                is MediaEditionItem.MediaEditionLabel -> {
                    BlocItemLabelBinding.inflate(inflater)
                        .apply {
                            (labelText.layoutParams as LinearLayoutCompat.LayoutParams).marginStart = 16.dp
                            bindLabel(item, this)
                        }.root
                }
                is MediaEditionItem.MediaEditionEdit -> {
                    ProductBlocEditLabelBinding.inflate(inflater)
                        .apply {
                            addLayoutParams(root)
                            // bindEdit fills hint, text and height first; updateParams then wires
                            // the listeners, which capture this item, so later criteria refreshes,
                            // which only call bindEdit, still report this same item object.
                            bindEdit(item, this)
                            updateEdit.updateParams(
                                startEditParams = item.editParams,
                                charListener = { value ->
                                    interaction?.onEditChanged(item, value)
                                },
                                focusListener = { editText, hasFocus ->
                                    interaction?.onEditFocusChanged(editText, hasFocus)
                                }
                            )
                        }.root
                }
                is MediaEditionItem.MediaEditionList -> {
                    BlocItemListBinding.inflate(inflater)
                        .apply {
                            addLayoutParams(this.root)
                            root.hint = item.placeHolder
                            root.text = item.label
                            // Regular font while empty (placeholder shown), semibold when a label
                            // is present, e.g. label "" gives regular, "Oak" gives semibold.
                            root.typeface = ResourcesCompat.getFont(itemView.context, if (item.label.isNullOrEmpty()) R.font.omnes_regular else R.font.omnes_semibold)
                            root.setOnClickListener {
                                interaction?.onListClicked(item)
                            }
                        }.root
                }
                is MediaEditionItem.MediaEditionFlowCheck -> {
                    BlocItemFlowBinding.inflate(inflater)
                        .apply {
                            addLayoutParams(this.root)
                            bindFlowCheck(item, this)
                        }.root
                }
                is MediaEditionItem.MediaEditionFlowRadio -> {
                    BlocItemFlowBinding.inflate(inflater)
                        .apply {
                            addLayoutParams(this.root)
                            bindFlowRadio(item, this)
                        }.root
                }
                is MediaEditionItem.MediaEditionButtonState -> {
                    BlocItemButtonStateBinding.inflate(inflater)
                        .apply {
                            addLayoutParams(root)
                            bindButtonState(item, this)
                            // The click listener captures the item passed at creation;
                            // bindCriteria only refreshes label and colours, so clicks keep
                            // reporting this item object.
                            root.setOnClickListener {
                                interaction?.itemButtonStateClicked(item)
                            }
                        }.root
                }
                is MediaEditionItem.MediaEditionAction -> {
                    BlocItemActionBinding.inflate(inflater)
                        .apply {
                            addLayoutParams(root)
                            bindAction(item, this)
                            // As with state buttons, this listener keeps the creation-time item,
                            // while bindAction alone refreshes the label and progress.
                            root.setOnClickListener {
                                interaction?.itemActionClicked(item)
                            }
                        }.root
                }
                is MediaEditionItem.MediaEditionButton -> {
                    BlocItemButtonBinding.inflate(inflater)
                        .apply {
                            // Outlined style: transparent fill, 1dp red stroke and 61dp corner
                            // radius on the existing background, with red label text to match.
                            root.background.overrideColor(
                                R.color.transparent.asColor(context)
                            )
                            root.background.overrideStroke(
                                1.dp,
                                R.color.red.asColor(context)
                            )
                            root.background.overrideCorners(61.dpf)
                            addLayoutParams(this.root)

                            label.text = item.label
                            label.setTextColor(R.color.red.asColor(itemView.context))
                            root.setOnClickListener {
                                interaction?.itemButtonClicked(item)
                            }
                        }.root
                }
            }
        }

        /**
         * Labels in this screen never show the icon or the info view, so both are hidden on every
         * bind.
         */
        private fun bindLabel(item: MediaEditionItem.MediaEditionLabel, binding: BlocItemLabelBinding) {
            binding.labelText.text = item.label
            binding.labelIcon.visibility = GONE
            binding.labelInfo.visibility = GONE
        }

        /**
         * Shared by creation and criteria refresh: hides the two surrounding labels and writes
         * placeholder and value into the inner text field.
         */
        private fun bindEdit(item: MediaEditionItem.MediaEditionEdit, binding: ProductBlocEditLabelBinding) {
            binding.updateEditLabelBefore.visibility = GONE
            binding.updateEditLabel.visibility = GONE

            binding.updateEdit.textInputEditText.apply editText@ {
                hint = item.placeholder
                setText(item.value)

                // A non-null height turns the field into a multi-line style area: text starts at
                // the top, the field is at least height dp tall, and the keyboard shows no action
                // key. Setting the height to WRAP_CONTENT and reassigning the params lets it grow
                // past that minimum as text is added; the cast assumes the field's parent is a
                // FrameLayout. None of these settings are undone when height is null.
                if (item.height != null) {
                    gravity = Gravity.TOP
                    minimumHeight = item.height!!.dp
                    imeOptions = EditorInfo.IME_ACTION_NONE

                    (layoutParams as FrameLayout.LayoutParams)
                        .apply {
                            height = WRAP_CONTENT
                            this@editText.layoutParams = this
                        }
                }
            }
        }

        /**
         * Full width with 16dp side margins; LinearLayoutCompat params match the card layout these
         * views are added to.
         */
        private fun addLayoutParams(view: View) {
            view.layoutParams = LinearLayoutCompat.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                marginStart = 16.dp
                marginEnd = 16.dp
            }
        }

        /**
         * Removes every view referenced by the Flow helper from both the helper and the
         * ConstraintLayout, so a rebind starts from an empty flow. Children not referenced by the
         * flow are left in place.
         */
        private fun clearFlow(binding: BlocItemFlowBinding) {
            binding.flow.referencedIds.forEach { id ->
                binding.flowConstraint.findViewById<View>(id)?.let { view ->
                    binding.flow.removeView(view)
                    binding.flowConstraint.removeView(view)
                }
            }
        }

        /**
         * Rebuilds one checkbox per label, e.g. labels ["A", "B", "C"] with labelsSelected ["B"]
         * gives three boxes where only B is checked and in semibold.
         */
        private fun bindFlowCheck(item: MediaEditionItem.MediaEditionFlowCheck, binding: BlocItemFlowBinding) {
            val labels = item.labels
            val labelsSelected = item.labelsSelected
            clearFlow(binding)

            labels.forEachIndexed { index, label ->
                BlocItemCheckBinding.inflate(inflater)
                    .apply {
                        // A generated id is needed because ConstraintSet and the Flow helper refer
                        // to views by id.
                        root.id = View.generateViewId()
                        root.text = label
                        root.isChecked = labelsSelected.contains(label)
                        // The font is picked from the checked state at bind time only; toggling a
                        // box does not change it until the item is bound again.
                        root.typeface = ResourcesCompat.getFont(itemView.context, if (root.isChecked) R.font.omnes_semibold else R.font.omnes_regular)
                        // The listener is set after isChecked, so the initial state does not fire
                        // a callback; afterwards each toggle reports the box's text and its new
                        // state.
                        root.setOnCheckedChangeListener { checkBox, isChecked ->
                            checkBox.text.toString().let {
                                interaction?.itemCheckChanged(item, it, isChecked)
                            }
                        }

                        binding.flowConstraint.addView(root, ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ))

                        // The current constraints are cloned before connecting, so constraints of
                        // earlier boxes are kept when the set is applied. The first box starts at
                        // the parent's start; each later one starts at the end of the child at
                        // index - 1 of flowConstraint.
                        ConstraintSet().also { constraintSet ->
                            constraintSet.clone(binding.flowConstraint)
                            if (index == 0) {
                                constraintSet.connect(
                                    root.id, ConstraintSet.START,
                                    ConstraintSet.PARENT_ID, ConstraintSet.START
                                )
                            } else {
                                constraintSet.connect(
                                    root.id, ConstraintSet.START,
                                    binding.flowConstraint[index - 1].id, ConstraintSet.END
                                )
                            }
                            constraintSet.applyTo(binding.flowConstraint)
                        }
                        // Adding the view to the Flow helper is what makes the flow arrange it
                        // alongside the others.
                        binding.flow.addView(root)
                    }
            }
        }

        /**
         * Same build steps as bindFlowCheck, but with radio buttons and a single selected value:
         * labels ["Small", "Large"] with selected "Large" checks only Large.
         */
        private fun bindFlowRadio(item: MediaEditionItem.MediaEditionFlowRadio, binding: BlocItemFlowBinding) {
            val labels = item.labels
            val labelsSelected = listOf(item.selected)
            clearFlow(binding)

            labels.forEachIndexed { index, label ->
                BlocItemRadioBinding.inflate(inflater)
                    .apply {
                        root.id = View.generateViewId()
                        root.text = label
                        root.isChecked = labelsSelected.contains(label)
                        root.typeface = ResourcesCompat.getFont(itemView.context, if (root.isChecked) R.font.omnes_semibold else R.font.omnes_regular)
                        // A click listener, not a checked-change listener, reports the tapped
                        // radio's text. These radios sit in a ConstraintLayout rather than a
                        // RadioGroup, so clicking one does not uncheck the others; the single
                        // selection shown comes from rebinding with item.selected.
                        root.setOnClickListener { view ->
                            (view as AppCompatRadioButton).text.toString().let {
                                interaction?.itemRadioClicked(item, it)
                            }
                        }

                        binding.flowConstraint.addView(root, ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ))

                        // Same constraint chaining as for checkboxes: parent start for the first
                        // radio, end of child index - 1 for the rest.
                        ConstraintSet().also { constraintSet ->
                            constraintSet.clone(binding.flowConstraint)
                            if (index == 0) {
                                constraintSet.connect(
                                    root.id, ConstraintSet.START,
                                    ConstraintSet.PARENT_ID, ConstraintSet.START
                                )
                            } else {
                                constraintSet.connect(
                                    root.id, ConstraintSet.START,
                                    binding.flowConstraint[index - 1].id, ConstraintSet.END
                                )
                            }
                            constraintSet.applyTo(binding.flowConstraint)
                        }
                        binding.flow.addView(root)
                    }
            }
        }

        /**
         * Disabled state buttons use the secondary label colour and an enabled label uses the
         * common black; the enabled flag is set on the label only, while the click listener stays
         * on the root.
         */
        private fun bindButtonState(item: MediaEditionItem.MediaEditionButtonState, binding: BlocItemButtonStateBinding) {
            binding.label.text = item.label
            binding.label.isEnabled = item.isEnabled
            binding.label.setTextColor(if (item.isEnabled) R.color.black_common.asColor(itemView.context) else R.color.label_secondary.asColor(itemView.context))
        }

        private fun bindAction(item: MediaEditionItem.MediaEditionAction, binding: BlocItemActionBinding) {
            binding.label.text = item.label
            // INVISIBLE rather than GONE keeps the progress view's space, so the label does not
            // shift when a download starts or ends.
            binding.progress.visibility = if (item.isDownloading) VISIBLE else INVISIBLE
        }
    }
}
