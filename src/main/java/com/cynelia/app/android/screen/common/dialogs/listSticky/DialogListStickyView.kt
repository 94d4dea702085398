/*
 * A custom ConstraintLayout renders a searchable list dialog with sticky section headers. State
 * arrives through onStateChanged, which flattens the sections into header and item rows, hands
 * them to the adapter and keeps them for the sticky-header callbacks. User actions (close, clear,
 * search text, row taps) go out through onInteraction, which must be assigned before any of them
 * fire. Events passed to onEvent are forwarded to the enclosing DialogListStickyFragment.
 */
package com.cynelia.app.android.screen.common.dialogs.listSticky

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.DialogListStickyAdapter
import com.cynelia.app.android.databinding.DialogListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.models.DialogListItem
import com.cynelia.app.android.models.DialogListStickyItem
import com.cynelia.app.android.view.decorations.StickHeaderItemDecoration
import com.cynelia.app.screen.common.dialogs.listSticky.DialogListStickyEvent
import com.cynelia.app.screen.common.dialogs.listSticky.DialogListStickyInteraction
import com.cynelia.app.screen.common.dialogs.listSticky.DialogListStickyState

class DialogListStickyView(
    context: Context
) : ConstraintLayout(context), StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * This is lateinit, so any listener that fires before it is assigned throws.
     */
    lateinit var onInteraction: (interaction: DialogListStickyInteraction) -> Unit
    private val dialogListAdapter = DialogListStickyAdapter {
        // The tapped row's tag must hold the line id as a String; a null or non-String tag makes
        // this cast throw.
        val lineId = it.tag as String
        onInteraction.invoke(DialogListStickyInteraction.OnLineSelected(lineId))
    }
    /**
     * Inflates with this view as parent, so the dialog's widgets become children of this layout.
     */
    private val binding = DialogListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is assigned only in onStateChanged, so the header callbacks must not run before the
     * first state arrives.
     */
    private lateinit var listDialogListItem: List<DialogListStickyItem>

    init {
        binding.dialogListClose.setOnClickListener {
            onInteraction.invoke(DialogListStickyInteraction.OnClose)
        }

        binding.dialogListClear.setOnClickListener {
            onInteraction.invoke(DialogListStickyInteraction.OnClear)
        }

        with(binding.dialogListSearch) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        onInteraction(DialogListStickyInteraction.OnSearch(it.toString()))
                    }
                }
            })
            // Tapping the end drawable empties the field, which triggers the watcher above and
            // sends a search with an empty query.
            onRightDrawableClicked {
                it.text.clear()
            }
            clearEditText(
                null,
                null,
                R.drawable.ic_edit_delete
            )
        }

        with(binding.dialogList) {
            layoutManager = LinearLayoutManager(context)
            adapter = dialogListAdapter

            // The divider is added only if the drawable resolves; otherwise the list has no
            // dividers.
            ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)?.also {
                addItemDecoration(
                    DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL).apply {
                        setDrawable(it)
                    }
                )
            }

            // The decoration calls back into this view to learn which positions are headers and
            // how to bind them.
            addItemDecoration(
                StickHeaderItemDecoration(this@DialogListStickyView)
            )
        }

        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_primary.asColor(context))
    }

    fun onStateChanged(state: DialogListStickyState) {
        binding.dialogListTitle.text = state.title

        // A null label hides the clear button; any other value shows the button with that text.
        if (state.clearLabel == null) {
            binding.dialogListClear.visibility = View.GONE
        } else {
            binding.dialogListClear.text = state.clearLabel
            binding.dialogListClear.visibility = View.VISIBLE
        }

        // Each section becomes one header row followed by its lines. For example, sections A (2
        // lines) and B (1 line) give [Header A, A1, A2, Header B, B1], with headers at positions 0
        // and 3. A line is marked selected only when its id equals the selected id, so with no
        // selection nothing is marked.
        listDialogListItem = state.list.map { sticky ->
            listOf(
                DialogListStickyItem.StickyHeader(
                    label = sticky.label
                )
            ) + sticky.list.map { lineData ->
                DialogListStickyItem.StickyItem(
                    DialogListItem(
                        id = lineData.id,
                        label = lineData.name,
                        selected = lineData.id == state.selected?.id
                    )
                )
            }
        }.flatten()

        // The header callbacks index the same list instance that is submitted here.
        dialogListAdapter.submitList(listDialogListItem)
    }

    /**
     * findFragment throws if this view is not hosted inside a DialogListStickyFragment.
     */
    fun onEvent(event: DialogListStickyEvent) {
        when (event) {
            is DialogListStickyEvent.ClearSelection ->
                findFragment<DialogListStickyFragment>()
                    .clearSelection()
            DialogListStickyEvent.Close ->
                findFragment<DialogListStickyFragment>()
                    .dismiss()
            is DialogListStickyEvent.LineClicked ->
                findFragment<DialogListStickyFragment>()
                    .lineSelected(event.id)
        }
    }

    /**
     * Every sticky header uses the same layout, whatever its position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.item_contact_header

    /**
     * Positions past the end are ignored. The header view must be a TextView and the row must be a
     * header, otherwise the casts throw. The label is shown in upper case.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        if (headerPosition >= listDialogListItem.size) return
        (header as TextView).text = (listDialogListItem[headerPosition] as DialogListStickyItem.StickyHeader).label.uppercase()
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // Out-of-range positions count as non-headers, so the decoration can ask beyond the stored
        // list without an index error.
        if (itemPosition >= listDialogListItem.size) return false
        return listDialogListItem[itemPosition] is DialogListStickyItem.StickyHeader
    }
}
