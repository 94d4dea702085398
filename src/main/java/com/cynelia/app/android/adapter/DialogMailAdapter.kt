/*
 * Shows a list of mail blocs, each drawn as one card whose children createView builds one per
 * MailItem, in list order. A full bind discards the card's rows and rebuilds them. A bind with
 * payloads walks lists of MailPayload and rebinds only the child at each index, through the same
 * bind helpers createView uses. Actions go out through the optional MailBlocListener; with a null
 * listener every action does nothing. The card's child order must stay equal to the bloc's item
 * order.
 */
package com.cynelia.app.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.databinding.BlocItemAddBinding
import com.cynelia.app.android.databinding.BlocItemContactDeleteSubtitleBinding
import com.cynelia.app.android.databinding.BlocItemMessageBinding
import com.cynelia.app.android.databinding.ContactUpdateBlocBinding
import com.cynelia.app.android.databinding.ProductBlocCrushBinding
import com.cynelia.app.android.databinding.ProductBlocDeviseListBinding
import com.cynelia.app.android.databinding.ProductBlocEditLabelBinding
import com.cynelia.app.android.databinding.ProductBlocLabelBinding
import com.cynelia.app.android.databinding.ProductBlocNotEditBinding
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.sp
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.mail.MailBloc
import com.cynelia.app.models.mail.MailItem
import com.google.android.material.textfield.TextInputEditText

/**
 * The mail dialog's form: each bloc is a card whose rows are built from its MailItems (sender,
 * copy switch, receivers, language and currency pickers, subject, message). Changed rows come as
 * MailPayload lists and are rebound in place.
 */
class DialogMailAdapter(
    private val interaction: MailBlocListener? = null,
) : ListAdapter<MailBloc, DialogMailAdapter.MailBlocHolder>(MailItemDiffCallback) {

    /**
     * Every row action is reported here; the adapter keeps no form state, and views change only
     * through bind or payloads.
     */
    interface MailBlocListener {
        fun onEditChanged(item: MailItem.MailEdit, value: String)
        fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean)
        fun switchChanged(item: MailItem.MailSwitch, value: Boolean)
        fun receiverAdd()
        fun receiverRemove(contactId: Int)
        fun onListClicked(item: MailItem.MailList)
        fun onListDeviseClicked(item: MailItem.MailListDevise)
        fun onMessageChanged()
    }

    /**
     * Holds one card whose children are rebuilt on every full bind, so row views are always
     * reached through the child index and never stored.
     */
    class MailBlocHolder(
        private val binding: ContactUpdateBlocBinding,
        private val interaction: MailBlocListener?,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
        private val context: Context = itemView.context

        fun bind(bloc: MailBloc) {
            // Mail blocs show no title row, only their card.
            binding.blocTitle.visibility = View.GONE
            // Dropping the old rows also drops their listeners, which captured the previous items.
            binding.blocCardLayout.removeAllViews()
            bloc.list.forEach { binding.blocCardLayout.addView(createView(it)) }
        }

        /** The payload index is the row's position in the card, one view per item. */
        fun bindPayload(payload: MailPayload) {
            // getChildAt returns null past the last row, so a payload for a row that does not
            // exist is ignored. The child must have been created for the same item type, because
            // each binding's bind looks up that layout's ids and throws when they are missing.
            val view = binding.blocCardLayout.getChildAt(payload.index) ?: return
            when (val item = payload.item) {
                is MailItem.MailLabel -> ProductBlocLabelBinding.bind(view).root.text = item.label
                is MailItem.MailNotEdit -> bindNotEdit(item, ProductBlocNotEditBinding.bind(view))
                is MailItem.MailSwitch -> bindSwitch(item, ProductBlocCrushBinding.bind(view))
                is MailItem.MailContact -> bindContact(item, BlocItemContactDeleteSubtitleBinding.bind(view))
                is MailItem.MailAddContact -> BlocItemAddBinding.bind(view).value.text = item.label
                is MailItem.MailList -> bindList(item, ProductBlocDeviseListBinding.bind(view))
                is MailItem.MailListDevise -> bindListDevise(item, ProductBlocDeviseListBinding.bind(view))
                is MailItem.MailEdit -> bindEdit(item, ProductBlocEditLabelBinding.bind(view))
                is MailItem.MailMessage -> bindMessage(item, BlocItemMessageBinding.bind(view))
                is MailItem.MailSpace -> Unit
            }
        }

        /**
         * Rows are inflated without a parent, so the layout params from their XML root are
         * dropped. This gives each row full width, wrapped height and 16 dp side margins.
         */
        private fun addMargins(view: View) {
            view.layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                marginStart = 16.dp
                marginEnd = 16.dp
            }
        }

        private fun createView(item: MailItem): View = when (item) {
            is MailItem.MailSpace -> View(context).apply {
                // A spacer has no margins and no content; its height is item.size converted
                // through the sp extension rather than dp.
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, item.size.sp)
            }

            is MailItem.MailLabel -> ProductBlocLabelBinding.inflate(inflater).also {
                addMargins(it.root)
                it.root.text = item.label
            }.root

            is MailItem.MailNotEdit -> ProductBlocNotEditBinding.inflate(inflater).also {
                addMargins(it.root)
                bindNotEdit(item, it)
            }.root

            is MailItem.MailSwitch -> ProductBlocCrushBinding.inflate(inflater).also {
                addMargins(it.root)
                bindSwitch(item, it)
                // The listener is attached after bindSwitch, so setting the initial checked state
                // is not reported. On a payload rebind the listener is already in place, so a
                // changed buttonState does call switchChanged.
                it.root.setOnCheckedChangeListener { _, checked -> interaction?.switchChanged(item, checked) }
            }.root

            is MailItem.MailContact -> BlocItemContactDeleteSubtitleBinding.inflate(inflater).also {
                addMargins(it.root)
                bindContact(item, it)
                // The listener captures the contactId of the item this row was created from;
                // payload rebinds do not replace it.
                it.contactTrash.setOnClickListener { interaction?.receiverRemove(item.contactId) }
            }.root

            is MailItem.MailAddContact -> BlocItemAddBinding.inflate(inflater).also {
                addMargins(it.root)
                it.value.text = item.label
                it.root.setOnClickListener { interaction?.receiverAdd() }
            }.root

            is MailItem.MailList -> ProductBlocDeviseListBinding.inflate(inflater).also {
                addMargins(it.root)
                bindList(item, it)
                // A plain list row reacts to taps on deviseText, the only field bindList leaves
                // visible.
                it.deviseText.setOnClickListener { interaction?.onListClicked(item) }
            }.root

            is MailItem.MailListDevise -> ProductBlocDeviseListBinding.inflate(inflater).also {
                addMargins(it.root)
                bindListDevise(item, it)
                // A currency row reacts on deviseList instead, the second field that
                // bindListDevise shows.
                it.deviseList.setOnClickListener { interaction?.onListDeviseClicked(item) }
            }.root

            is MailItem.MailEdit -> ProductBlocEditLabelBinding.inflate(inflater).also {
                addMargins(it.root)
                it.updateEditLabel.visibility = View.GONE
                it.updateEditLabelBefore.visibility = View.GONE
                // keyboardType is fixed here at creation; a payload rebind through bindEdit
                // changes value, hint and error but never the keyboard type.
                it.updateEdit.updateParams(
                    EditParams(keyboardType = item.keyboardType),
                    { value -> interaction?.onEditChanged(item, value) },
                    { editText, hasFocus -> interaction?.onEditFocusChanged(editText, hasFocus) }
                )
                bindEdit(item, it)
            }.root

            is MailItem.MailMessage -> BlocItemMessageBinding.inflate(inflater).also {
                addMargins(it.root)
                bindMessage(item, it)
                // A tap anywhere on the message row is reported to the listener; the message text
                // is not edited in place here.
                it.root.setOnClickListener { interaction?.onMessageChanged() }
            }.root
        }

        private fun bindNotEdit(item: MailItem.MailNotEdit, binding: ProductBlocNotEditBinding) {
            binding.title.text = item.label
            binding.label.visibility = View.GONE
        }

        private fun bindSwitch(item: MailItem.MailSwitch, binding: ProductBlocCrushBinding) {
            binding.root.text = item.label
            binding.root.isChecked = item.buttonState
        }

        private fun bindContact(item: MailItem.MailContact, binding: BlocItemContactDeleteSubtitleBinding) {
            binding.contactText.text = item.label
            binding.contactSub.text = item.subLabel
            // isNullOrEmpty hides the subtitle for both a null and an empty subLabel instead of
            // leaving a blank line.
            binding.contactSub.visibility = if (item.subLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Only enabled contacts show the trash button, so a disabled receiver cannot be
            // removed from this row.
            binding.contactTrash.visibility = if (item.enabled) View.VISIBLE else View.GONE
        }

        private fun bindList(item: MailItem.MailList, binding: ProductBlocDeviseListBinding) {
            // List and currency rows share one layout, so a payload may switch a row between the
            // two kinds; each helper therefore sets deviseList's visibility explicitly.
            binding.deviseList.visibility = View.GONE
            binding.deviseText.hint = item.placeHolder
            binding.deviseText.text = item.label
        }

        private fun bindListDevise(item: MailItem.MailListDevise, binding: ProductBlocDeviseListBinding) {
            binding.deviseText.text = item.labelDevise
            binding.deviseList.visibility = View.VISIBLE
            binding.deviseList.hint = item.placeHolder
            binding.deviseList.text = item.label
        }

        private fun bindEdit(item: MailItem.MailEdit, binding: ProductBlocEditLabelBinding) {
            binding.updateEdit.textInputEditText.apply {
                // Rewriting the same text would move the cursor while the user types.
                if (text?.toString() != item.value) setText(item.value)
                hint = item.placeholder
                // A null error clears any error shown earlier, since TextView treats null that
                // way.
                error = item.error
            }
        }

        private fun bindMessage(item: MailItem.MailMessage, binding: BlocItemMessageBinding) {
            binding.label.text = item.placeholder
            // The label acts as a placeholder: it is visible only while value is empty and hidden
            // once value has any character.
            binding.label.visibility = if (item.value.isEmpty()) View.VISIBLE else View.GONE
            // The message arrives as HTML for e-mails and as text for WhatsApp.
            binding.message.text = androidx.core.text.HtmlCompat.fromHtml(item.value, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailBlocHolder =
        MailBlocHolder(ContactUpdateBlocBinding.inflate(LayoutInflater.from(parent.context), parent, false), interaction)

    override fun onBindViewHolder(holder: MailBlocHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onBindViewHolder(holder: MailBlocHolder, position: Int, payloads: MutableList<Any>) {
        // An empty list means a full rebind: the base implementation calls the two-argument
        // onBindViewHolder, which rebuilds every row.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload must be a List whose elements are all MailPayload, or these casts throw
            // ClassCastException. When several payloads are batched for one position, they are
            // applied in arrival order.
            payloads.forEach { payload -> (payload as List<*>).forEach { holder.bindPayload(it as MailPayload) } }
        }
    }
}
