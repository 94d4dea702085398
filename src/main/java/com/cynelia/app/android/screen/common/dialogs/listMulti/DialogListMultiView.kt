/*
 * Builds the content of a full-screen multi-select list dialog: a title, a search field, a
 * checkable list, and close, clear and done buttons. Each user action becomes a
 * DialogListMultiInteraction passed to onInteraction. The owner feeds DialogListMultiState back
 * through onStateChanged, which rewrites the labels and resubmits the list, and feeds
 * DialogListMultiEvent through onEvent, which acts on the enclosing DialogListMultiFragment. The
 * view keeps no selection of its own, so checks shown on screen come only from state.selected.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.DialogListMultiAdapter
import com.cynelia.app.android.databinding.DialogListMultiBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.models.DialogListItem
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.screen.common.dialogs.listMulti.DialogListMultiEvent
import com.cynelia.app.screen.common.dialogs.listMulti.DialogListMultiInteraction
import com.cynelia.app.screen.common.dialogs.listMulti.DialogListMultiState

class DialogListMultiView(
    context: Context,
) : ConstraintLayout(context) {

    /**
     * The row callbacks cast each row view's tag to DialogListItem to read its id, so the adapter
     * must tag every row with its item, or the cast throws.
     */
    private val dialogListAdapter = DialogListMultiAdapter(
        checkLine = { view -> onInteraction(DialogListMultiInteraction.OnChecked((view.tag as DialogListItem).id)) },
        uncheckLine = { view ->
            onInteraction(
                DialogListMultiInteraction.OnUnChecked(
                    (view.tag as DialogListItem).id
                )
            )
        }
    )

    /**
     * The two-argument inflate adds the layout's children straight into this ConstraintLayout
     * instead of nesting a separate root.
     */
    private val binding: DialogListMultiBinding = DialogListMultiBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Must be assigned before any click, text change or row toggle reaches the view, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (DialogListMultiInteraction) -> Unit
    lateinit var type: DialogListMultiType

    /**
     * Runs after both property initializers above, so binding and dialogListAdapter already exist
     * when listeners and the adapter are wired.
     */
    init {
        binding.dialogMultiListClose.setOnClickListener { onInteraction(DialogListMultiInteraction.OnClose) }
        binding.dialogMultiListClear.setOnClickListener { onInteraction(DialogListMultiInteraction.OnClear) }
        binding.dialogMultiListSeeResults.setOnClickListener { onInteraction(DialogListMultiInteraction.OnDone) }

        binding.dialogMultiListSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable returns early and sends nothing. Otherwise every edit,
                    // including clearing the field, sends the full current text as a search.
                    onInteraction(DialogListMultiInteraction.OnSearch(s?.toString() ?: return))
                }
            }
        )

        // Clearing the text triggers afterTextChanged, so an OnSearch with the emptied query
        // follows.
        binding.dialogMultiListSearch.onRightDrawableClicked {
            it.text.clear()
        }
        binding.dialogMultiListSearch.clearEditText(null, null, R.drawable.ic_edit_delete)

        with(binding.dialogMultiList) {
            layoutManager = LinearLayoutManager(context)
            adapter = dialogListAdapter
        }

        // The view pads itself for system window insets, keeping the full-screen content clear of
        // the system bars.
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_primary.asColor(context))
    }

    /**
     * Text fields are overwritten on every state, so each state must carry all the labels, not
     * just the parts that changed.
     */
    fun onStateChanged(state: DialogListMultiState) {
        binding.dialogMultiListTitle.text = state.title
        binding.dialogMultiListClear.text = state.clearLabel
        binding.dialogMultiListSeeResults.text = state.doneLabel
        binding.dialogMultiListSearch.hint = state.searchPlaceHolder

        // A whole new list is submitted each time, and the adapter compares it with the previous
        // one. Example: list A, B, C with selected holding only B gives three rows, with only B
        // checked.
        dialogListAdapter.submitList(
            state.list.map {
                DialogListItem(
                    id = it.id,
                    label = it.name,
                    selected = it in state.selected
                )
            }
        )
    }

    /**
     * This view must sit inside a DialogListMultiFragment's hierarchy; findFragment throws if no
     * fragment is found.
     */
    fun onEvent(event: DialogListMultiEvent) {
        when (event) {
            DialogListMultiEvent.Close -> findFragment<DialogListMultiFragment>().dismiss()
            is DialogListMultiEvent.Done -> findFragment<DialogListMultiFragment>().lineSelected(event.selected)
        }
    }
}
