/*
 * Renders the agencies filter screen and turns user actions into AgenciesFilterInteraction calls.
 * State comes in through onStateChanged, which sets the labels and hands the item list to the bloc
 * adapter. It then opens or dismisses the single-choice and multi-choice picker dialogs, depending
 * on whether the state carries a dialog type. Buttons, list rows and dialog callbacks all report
 * back only through onInteraction. onEvent handles one-off events: Close dismisses the enclosing
 * AgenciesFilterDialogFragment found from this view.
 */
package com.cynelia.app.android.screen.common.agency.filter

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ContactUpdateBlocsAdapter
import com.cynelia.app.android.databinding.DialogListButtonsBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.listMulti.DialogListMultiFragment
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.UpdateCheckType
import com.cynelia.app.models.contact.UpdateItem
import com.cynelia.app.models.contact.UpdateRadioType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterEvent
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterInteraction
import com.cynelia.app.screen.common.agency.filter.AgenciesFilterState
import com.google.android.material.textfield.TextInputEditText

class AgenciesFilterView(context: Context) : ConstraintLayout(context) {

    /**
     * The listeners read this when they fire, not when they are created. It may be assigned after
     * construction, but it must be set before any click or dialog callback, or the lateinit access
     * throws.
     */
    lateinit var onInteraction: (AgenciesFilterInteraction) -> Unit

    /**
     * Keeps the last picker that was opened, so later states can dismiss it or avoid stacking a
     * second copy while it is still visible.
     */
    private var dialogList: DialogListFragment? = null
    private var dialogListMulti: DialogListMultiFragment? = null

    /**
     * Built before binding inflates. Its listener comes from manageBlocItemInteraction, so row
     * clicks reach onInteraction like the buttons do.
     */
    private val filterAdapter = ContactUpdateBlocsAdapter(manageBlocItemInteraction(), false)
    /**
     * The two-argument inflate attaches the generated layout directly under this ConstraintLayout.
     */
    private val binding = DialogListButtonsBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.close.setOnClickListener { onInteraction(AgenciesFilterInteraction.OnClose) }
        binding.clear.setOnClickListener { onInteraction(AgenciesFilterInteraction.OnClear) }
        binding.seeResults.setOnClickListener { onInteraction(AgenciesFilterInteraction.OnDone) }

        // List
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
            val drawable = ResourcesCompat.getDrawable(
                context.resources, R.drawable.linear_divider_vertical_16, null
            )
            // The divider is added only when the drawable resolves. StartOffsetItemDecoration
            // below still receives the same drawable, which may be null.
            drawable?.let {
                val itemDecoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(drawable)
                }
                addItemDecoration(itemDecoration)
            }
            addItemDecoration(StartOffsetItemDecoration(drawable))
        }

        // Lets this view take the system window insets as padding, since it fills the dialog.
        fitsSystemWindows = true
        setBackgroundColor(asColor(R.color.bg_secondary, context))
    }

    //================================================================================
    // Lifecycle methods
    //================================================================================

    fun onStateChanged(state: AgenciesFilterState) {
        binding.title.text = state.title
        binding.clear.text = state.clearLabel
        binding.seeResults.text = state.doneLabel

        // The whole list is submitted again on every state, not just the rows that changed.
        filterAdapter.submitList(state.list)

        // Runs on every state, so each picker is reconciled each time: it is opened, left alone,
        // or dismissed.
        manageDialogList(state)
        manageDialogListMulti(state)
    }

    fun onEvent(event: AgenciesFilterEvent) {
        when (event) {
            // findFragment walks up the view tree to the hosting fragment and throws if this view
            // is not inside an AgenciesFilterDialogFragment.
            AgenciesFilterEvent.Close -> { findFragment<AgenciesFilterDialogFragment>().dismiss() }
        }
    }

    //================================================================================
    // Private methods
    //================================================================================

    /**
     * The dialog list is shown immediately when [DialogListSingleType] is not null and dismissed when it's null.
     */
    private fun manageDialogList(state: AgenciesFilterState) {

        // The stored reference is not cleared after dismiss. Because the old dialog is no longer
        // visible, a later non-null type still opens a fresh one.
        if (state.dialogList == null) {
            dialogList?.dismiss()
            return
        }

        val type = state.dialogList!!
        // Covers both a null reference and a dismissed dialog. For example, if two states arrive
        // with the same type while the picker is showing, the second does nothing. If the user has
        // already closed the picker, a new one is shown with state.dialogListSelected.
        if (dialogList?.isVisible != true) {
            dialogList = DialogListFragment.show(
                context,
                type,
                state.dialogListSelected,
                object : DialogListFragment.OnDialogSingleListener {
                    override fun dismissed() { onInteraction(AgenciesFilterInteraction.OnDialogListDismissed) }
                    // The callbacks capture the type that was current when the dialog opened, not
                    // the type in later states.
                    override fun lineSelected(id: String) { onInteraction(AgenciesFilterInteraction.OnDialogListSelected(type, id)) }
                    override fun onCleared() { onInteraction(AgenciesFilterInteraction.OnDialogListClear(type)) }
                }
            )
        }
    }

    /**
     * The dialog list multi is shown immediately when [DialogListMultiType] is not null and dismissed when it's null.
     */
    private fun manageDialogListMulti(state: AgenciesFilterState) {

        if (state.dialogListMulti == null) {
            dialogListMulti?.dismiss()
            return
        }

        val type = state.dialogListMulti!!
        // Same rule as the single picker: a new dialog opens only when none is currently visible.
        if (dialogListMulti?.isVisible != true) {
            dialogListMulti = DialogListMultiFragment.show(
                context,
                type,
                state.dialogListMultiSelected,
                object : DialogListMultiFragment.OnDialogMultiListener {
                    override fun dismissed() { onInteraction(AgenciesFilterInteraction.OnDialogListMultiDismissed) }
                    // The selection chosen in the dialog is forwarded as a whole, together with
                    // the type captured when it opened.
                    override fun doneSelection(selection: List<Choice>) {
                        onInteraction(AgenciesFilterInteraction.OnDialogListMultiSelected(type, selection))
                    }
                }
            )
        }
    }

    //================================================================================
    // ContactUpdateBlocsAdapter management
    //================================================================================

    private fun manageBlocItemInteraction() = object : ContactUpdateBlocsAdapter.UpdateBlocListener {
        // Only UpdateList and UpdateListMulti rows open a picker. Clicks on any other row kind are
        // ignored.
        override fun itemClicked(item: UpdateItem) {
            when (item) {
                is UpdateItem.UpdateList -> onInteraction(AgenciesFilterInteraction.OnDialogListClicked(item.type))
                is UpdateItem.UpdateListMulti -> onInteraction(AgenciesFilterInteraction.OnDialogListMultiClicked(item.type))
                else -> {}
            }
        }
        // Radio, check and edit callbacks do nothing on this screen. Besides row clicks, only
        // itemMultiDeleted below produces an interaction.
        override fun itemRadioClicked(type: UpdateRadioType, value: String) {}
        override fun itemCheckAdd(type: UpdateCheckType, value: String) {}
        override fun itemCheckRemove(type: UpdateCheckType, value: String) {}
        // Forwards the row's type together with the removed name. It is up to the controller to
        // decide what the new selection is.
        override fun itemMultiDeleted(item: UpdateItem.UpdateListMulti, name: String) { onInteraction(AgenciesFilterInteraction.OnDeleteListMulti(item.type, name)) }
        override fun editTextChanged(item: UpdateItem.UpdateEdit, value: String) {}
        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {}
    }
}
