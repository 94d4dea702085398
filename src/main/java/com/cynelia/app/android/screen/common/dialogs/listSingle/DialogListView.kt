/*
 * Full-screen list dialog layout. It turns close, clear, search typing and row taps into
 * DialogListInteraction values sent to onInteraction, and onStateChanged redraws title, clear
 * button and rows from a DialogListState. onEvent sends controller events to the enclosing
 * DialogListFragment through findFragment, so the view must sit inside that fragment's hierarchy.
 * onInteraction must be assigned before any listener fires.
 */
package com.cynelia.app.android.screen.common.dialogs.listSingle

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.DialogListAdapter
import com.cynelia.app.android.databinding.DialogListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.models.DialogListItem
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.screen.common.dialogs.list.DialogListEvent
import com.cynelia.app.screen.common.dialogs.list.DialogListInteraction
import com.cynelia.app.screen.common.dialogs.list.DialogListState

class DialogListView(context: Context) : ConstraintLayout(context) {

  /**
   * Every listener below calls this, so a tap or text change before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var onInteraction: (DialogListInteraction) -> Unit
  /**
   * The tapped row's tag is cast to String as the line id; a null or non-String tag makes the cast
   * throw.
   */
  private val dialogListAdapter = DialogListAdapter { onInteraction(DialogListInteraction.OnLineSelected(it.tag as String)) }

  /**
   * Inflates with this view as parent. Property initializers and init blocks run in declaration
   * order, so all wiring here happens before the init block below.
   */
  private val binding = DialogListBinding.inflate(LayoutInflater.from(context), this).also { binding ->
    binding.dialogListClose.setOnClickListener { onInteraction(DialogListInteraction.OnClose) }
    binding.dialogListClear.setOnClickListener { onInteraction(DialogListInteraction.OnClear) }
    binding.dialogListSearch.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // A null Editable is skipped. Otherwise every change, including clearing to empty, sends
        // the whole current text as a search.
        s ?: return
        onInteraction(DialogListInteraction.OnSearch(s.toString()))
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
    // Clearing the text here fires afterTextChanged, so it also sends OnSearch with an empty
    // string.
    binding.dialogListSearch.onRightDrawableClicked { it.text.clear() }
    binding.dialogListSearch.clearEditText(null, null, R.drawable.ic_edit_delete)

    binding.dialogList.layoutManager = LinearLayoutManager(context)
    binding.dialogList.adapter = dialogListAdapter
    // The divider decoration is added only when the drawable resolves.
    val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)
    if (divider != null) {
      val dividerItemDecoration = DividerItemDecoration(binding.dialogList.context, DividerItemDecoration.VERTICAL)
      dividerItemDecoration.setDrawable(divider)
      binding.dialogList.addItemDecoration(dividerItemDecoration)
    }
    // Added even when divider is null; it receives the nullable drawable as is.
    binding.dialogList.addItemDecoration(StartOffsetItemDecoration(divider))
  }

  /**
   * Runs after the binding initializer above because it is declared later.
   */
  init {
    fitsSystemWindows = true
    setBackgroundColor(R.color.bg_primary.asColor(context))
  }

  fun onStateChanged(state: DialogListState) {
    binding.dialogListTitle.setText(state.title)
    // A null clearLabel hides the clear button; any other value shows it with that label.
    if (state.clearLabel == null) binding.dialogListClear.visibility = View.GONE
    else {
      binding.dialogListClear.setText(state.clearLabel)
      binding.dialogListClear.visibility = View.VISIBLE
    }
    // Each choice becomes a row. It is marked selected when it equals state.selected, so the
    // choice type's equals decides the match. submitList hands the new list to the adapter.
    dialogListAdapter.submitList(state.list.map { choice ->
      DialogListItem(
        choice.id,
        choice.name,
        choice == state.selected,
        choice.enable,
        when (state.type) {
          // For the three phone-code types, the lowercased name goes into the icon slot instead of
          // choice.icon, so a name "AB" yields "ab".
          DialogListSingleType.PHONE_CODES,
          DialogListSingleType.PHONE_CODES_SECOND_CONTACT,
          DialogListSingleType.PHONE_CODES_COORDINATES -> choice.name.lowercase()
          else -> choice.icon
        }
      )
    })
  }

  /**
   * Close dismisses the fragment, LineClicked and ClearSelection are passed to it, and any other
   * event is ignored. findFragment throws when the view is not inside a fragment.
   */
  fun onEvent(event: DialogListEvent) {
    when (event) {
      DialogListEvent.Close -> findFragment<DialogListFragment>().dismiss()
      is DialogListEvent.LineClicked -> findFragment<DialogListFragment>().lineSelected(event.id)
      is DialogListEvent.ClearSelection -> findFragment<DialogListFragment>().clearSelection()
      else -> Unit
    }
  }
}
