/*
 * Renders each RicohPresentationBloc as a card whose children are built one view per
 * RicohPresentationItem, chosen by the item's subtype: spacers, numbered headers, pictures, styled
 * buttons, text inputs, descriptions and expand rows. A full bind clears the card and rebuilds its
 * children, so each child's index equals its item's index in bloc.list. Partial binds carry lists
 * of EditTextPayload and only rewrite the text of the input at that child index. User actions are
 * not handled here; they are passed out through the optional RicohBlocListener.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.cynelia.app.android.Common
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.BlocRootCardBinding
import com.cynelia.app.android.databinding.ComponentEditBinding
import com.cynelia.app.android.databinding.RicohButtonBinding
import com.cynelia.app.android.databinding.RicohExpandBinding
import com.cynelia.app.android.databinding.RicohNewBlocBinding
import com.cynelia.app.android.databinding.RicohPictureBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getSp
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.android.extensions.replaceTagWithDrawable
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.product.ricoh.RicohButtonType
import com.cynelia.app.models.product.ricoh.RicohPictureType
import com.cynelia.app.models.product.ricoh.RicohPresentationBloc
import com.cynelia.app.models.product.ricoh.RicohPresentationItem
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Diffing goes through RicohItemDiffCallback, and every view type gets the same holder class, so
 * all item-specific layout happens inside bind.
 */
class MediaRicohAdapter(
    private val interaction: RicohBlocListener? = null
) : ListAdapter<RicohPresentationBloc, MediaRicohAdapter.RicohBlocHolder>(
    RicohItemDiffCallback
) {

    /**
     * viewType is ignored, and attachToParent is false because RecyclerView attaches the root
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RicohItemBlocHolder {
        val binding = BlocRootCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RicohItemBlocHolder(binding, interaction)
    }

    override fun onBindViewHolder(holder: RicohBlocHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onBindViewHolder(holder: RicohBlocHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // An empty payload list means a full rebind, because RecyclerView's default
            // three-argument implementation forwards to the two-argument onBindViewHolder.
            payloads.isNullOrEmpty() -> super.onBindViewHolder(holder, position, payloads)
            else -> {
                // Each payload carries a list of pending changes, applied in order
                payloads.forEach { changes ->
                    (changes as MutableList<*>).forEach { payload ->
                        when (payload) {
                            is RicohPayloads.EditTextPayload -> holder.bindEditText(payload)
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter only talks to this base type, whose bind methods do nothing; RicohItemBlocHolder
     * overrides both.
     */
    open class RicohBlocHolder(binding: BlocRootCardBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(bloc: RicohPresentationBloc) {}
        open fun bindEditText(payload: RicohPayloads.EditTextPayload) {}
    }

    class RicohItemBlocHolder(
        private val binding: BlocRootCardBinding,
        private val interaction: RicohBlocListener?,
    ) : RicohBlocHolder(binding) {
        /**
         * context and inflater are captured once per holder and reused for every view built in
         * createBlocView.
         */
        private val context = itemView.context
        private val inflater = LayoutInflater.from(context)

        override fun bind(bloc: RicohPresentationBloc) {
            // Elevation 0 and horizontal padding of 16.getDp() (top and bottom 0) are set again on
            // every bind, so a recycled holder always gets them.
            binding.root.cardElevation = 0f

            binding.blocCardLayout.setPadding(
                /* left = */ 16.getDp(),
                /* top = */ 0,
                /* right = */ 16.getDp(),
                /* bottom = */ 0
            )

            // Removing the old children first keeps child indexes equal to item indexes; without
            // it, a recycled holder would append after the previous bloc's views and bindEditText
            // would reach the wrong child.
            binding.blocCardLayout.removeAllViews()
            bloc.list.forEach { ricohPresentationItem ->
                binding.blocCardLayout.addView(createBlocView(item = ricohPresentationItem))
            }
        }

        override fun bindEditText(payload: RicohPayloads.EditTextPayload) {
            // getChildAt returns null for an index outside the card, so an out-of-range payload
            // fails the TextInputLayout check and does nothing, and a child of any other type is
            // skipped too; for items [Space, NewBloc, Edit], index 2 reaches the input.
            val viewEdit = binding.blocCardLayout.getChildAt(payload.index)
            if (viewEdit is TextInputLayout) {
                viewEdit.findViewById<TextInputEditText>(R.id.edit)
                    .setText(payload.value)
            }
        }

        /**
         * Builds a fresh view for one item; each branch returns the root view that bind adds to
         * the card.
         */
        private fun createBlocView(item: RicohPresentationItem) = when (item) {
            is RicohPresentationItem.RicohItemSpace -> View(context).also { space ->
                space.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.size.getSp())
                // The spacer fills the width, and its height is item.size passed through getSp; it
                // gets a background colour only when changeColor is set and otherwise has none.
                if (item.changeColor) {
                    space.setBackgroundColor(
                        asColor(
                            R.color.product_detail_bg_regulation_image,
                            context
                        )
                    )
                }
            }

            is RicohPresentationItem.RicohItemNewBloc -> RicohNewBlocBinding.inflate(inflater).also { binding ->
                binding.index.background.overrideColor(asColor(R.color.green, context))
                // The index badge's background drawable is styled in code: green fill, 50.getDpf()
                // corner radius and a stroke of width 0.
                binding.index.background.overrideCorners(50.getDpf())
                binding.index.background.overrideStroke(width = 0.getDp(), color = asColor(R.color.black_common, context))

                binding.index.text = item.index.toString()
                binding.title.text = item.title

                val description = item.description
                // A null description hides the text view; otherwise the text is set before
                // replaceTagWithDrawable runs on it, since that call works on the text already in
                // the view for the "#wifi#" tag and the wifi icon.
                if (description == null) {
                    binding.description.visibility = View.GONE
                } else {
                    binding.description.visibility = View.VISIBLE
                    binding.description.text = description
                    binding.description.replaceTagWithDrawable("#wifi#", R.drawable.ic_wifi_text)
                }
            }.root

            is RicohPresentationItem.RicohItemPicture -> RicohPictureBinding.inflate(inflater).also { binding ->
                val rId = when (item.type) {
                    // Each RicohPictureType maps to one drawable; because this when is used as a
                    // value, a new enum value must be added here before the code compiles.
                    RicohPictureType.WIFI_NOT_TOUCH -> R.drawable.theta_not_touch
                    RicohPictureType.WIFI_TOUCH -> R.drawable.theta_touch
                    RicohPictureType.SERIAL_NUMBER -> R.drawable.theta_serial_number
                }
                val imageView = binding.root
                // The drawable is enqueued on Coil's shared image loader with the root image view
                // as target, so it loads asynchronously and may appear after bind returns.
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(rId).target(imageView).build()
                )
            }.root

            is RicohPresentationItem.RicohItemButton -> RicohButtonBinding.inflate(inflater).also { binding ->
                binding.root.text = item.label

                // Only WIFI_SETTINGS (outlined, 61.getDpf() corners, 1.getDp() stroke) and
                // CONNECTION (green fill, stroke width 0) are restyled; other types keep the
                // inflated layout's background and text colour.
                when (item.type) {
                    RicohButtonType.WIFI_SETTINGS -> {
                        binding.root.background.overrideColor(
                            asColor(R.color.bg_classic_inverse, context)
                        )
                        binding.root.background.overrideCorners(61.getDpf())
                        binding.root.background.overrideStroke(
                            width = 1.getDp(),
                            color = asColor(R.color.label_primary, context)
                        )
                        binding.root.setTextColor(asColor(R.color.label_primary, context))
                    }

                    RicohButtonType.CONNECTION -> {
                        binding.root.background.overrideColor(
                            asColor(R.color.green, context)
                        )
                        binding.root.background.overrideCorners(61.getDpf())
                        binding.root.background.overrideStroke(
                            width = 0.getDp(),
                            color = asColor(R.color.label_primary, context)
                        )
                        binding.root.setTextColor(asColor(R.color.black_common, context))
                    }

                    else -> {}
                }

                // The click passes the item itself, and does nothing when the listener is null.
                binding.root.setOnClickListener {
                    interaction?.buttonClicked(item)
                }

            }.root

            is RicohPresentationItem.RicohItemEdit -> ComponentEditBinding.inflate(inflater).also { binding ->
                binding.root.initialize(
                    charListener = { text -> interaction?.onEditChanged(item, text) },
                    focusListener = { editText, hasFocus -> interaction?.onEditFocusChanged(editText, hasFocus) }
                )

                // Both the end icon mode and, further down, the input type come from Common.Tools
                // and are chosen by item.keyboardType.
                binding.root.endIconMode = Common.Tools.getInputLayoutEndIcon(item.keyboardType)
                binding.root.hint = item.placeholder

                // For PASSWORD fields the end icon view is clicked once in code; this runs after
                // endIconMode is set, so the click reaches the icon configured for this keyboard
                // type.
                item.takeIf { it.keyboardType == KeyboardType.PASSWORD }
                    ?.apply {
                        binding.root.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
                    }

                // The starting text is item.value; a full bind rebuilds the input from the item,
                // while payload binds only replace its text.
                binding.root.textInputEditText.apply {
                    setText(item.value)
                    inputType = Common.Tools.getKeyboardType(item.keyboardType)
                }
            }.root

            is RicohPresentationItem.RicohItemDescription -> {
                // Descriptions are built in code rather than inflated: full width, wrapped height,
                // a generated id, the omnes_medium font and textSize 14f, which TextView reads as
                // sp.
                AppCompatTextView(context).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    )
                    text = item.value
                    id = View.generateViewId()
                    typeface = ResourcesCompat.getFont(context, R.font.omnes_medium)
                    textSize = 14f
                }
            }

            is RicohPresentationItem.RicohItemExpand -> RicohExpandBinding.inflate(inflater).also { binding ->
                binding.root.setOnClickListener {
                    // A click only reports the item; the arrow follows item.isOpen as bound, so it
                    // changes only after the card is bound again with the new state.
                    interaction?.expandClicked(item = item)
                }
                binding.expandLabel.text = item.label
                binding.expandIcon.setImageResource(
                    if (item.isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                )
            }.root
        }
    }

    /**
     * Callbacks for user actions inside the cards; any of them may go unheard, because the
     * adapter's listener is nullable.
     */
    interface RicohBlocListener {
        fun buttonClicked(item: RicohPresentationItem.RicohItemButton)
        fun expandClicked(item: RicohPresentationItem.RicohItemExpand)
        fun onEditChanged(item: RicohPresentationItem.RicohItemEdit, value: String)
        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)
    }
}
