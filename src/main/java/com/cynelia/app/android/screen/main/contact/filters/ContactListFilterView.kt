/*
 * A full-screen filter panel that renders a ContactFilterState and reports every user action
 * upward as a ContactFilterInteraction through onInteraction. Each new state arrives through
 * onStateChanged, which updates the labels, submits the row list to the adapter and opens or
 * dismisses the single-choice and multi-choice dialogs to match the state. Button clicks, row
 * callbacks and dialog callbacks are all translated into interactions, so whatever owns the state
 * decides what changes. One-off events come through onEvent, where Close dismisses the hosting
 * ContactListFilterDialogFragment.
 */
package com.cynelia.app.android.screen.main.contact.filters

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
import com.cynelia.app.screen.main.contact.filter.ContactFilterEvent
import com.cynelia.app.screen.main.contact.filter.ContactFilterInteraction
import com.cynelia.app.screen.main.contact.filter.ContactFilterState
import com.google.android.material.textfield.TextInputEditText

class ContactListFilterView(context: Context) : ConstraintLayout(context) {

    /**
     * The host must assign this before the first click or callback fires; calling it while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ContactFilterInteraction) -> Unit

    /**
     * The last dialog shown of each kind is kept so that a later state can dismiss it, or can
     * avoid opening a second copy while it is still visible.
     */
    private var dialogList: DialogListFragment? = null
    private var dialogListMulti: DialogListMultiFragment? = null

    /**
     * Declared before binding because the binding setup attaches it to the list, and property
     * initializers run top to bottom.
     */
    private val filterAdapter = ContactUpdateBlocsAdapter(manageBlocItemInteraction(), false)

    private val binding =  DialogListButtonsBinding.inflate(LayoutInflater.from(context), this).apply {
        close.setOnClickListener {
            onInteraction(ContactFilterInteraction.OnClose)
        }
        clear.setOnClickListener {
            onInteraction(ContactFilterInteraction.OnClear)
        }
        seeResults.setOnClickListener {
            onInteraction(ContactFilterInteraction.OnDone)
        }

        list.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = filterAdapter
            // getDrawable may return null; the DividerItemDecoration is added only when the
            // drawable loads, while StartOffsetItemDecoration receives it either way.
            val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
            divider?.let {
                val dividerItemDecoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(it)
                addItemDecoration(dividerItemDecoration)
            }
            this.addItemDecoration(StartOffsetItemDecoration(divider))
        }
    }

    init {
        // Lets the system apply window insets as padding, so the content stays clear of the system
        // bars.
        fitsSystemWindows = true
        setBackgroundColor(asColor(R.color.bg_secondary, context))
    }

    /**
     * Each call rewrites all labels and the list and then syncs both dialogs, so it can run for
     * every emitted state without reopening a dialog that is still visible.
     */
    fun onStateChanged(state: ContactFilterState) {
        binding.title.text        = state.title
        binding.clear.text        = state.clearLabel
        binding.seeResults.text   = state.doneLabel

        filterAdapter.submitList(state.list)

        manageDialogList(state)
        manageDialogListMulti(state)
    }

    /**
     * findFragment walks up the view hierarchy to the hosting fragment and throws if no such
     * fragment hosts this view.
     */
    fun onEvent(event: ContactFilterEvent) {
        when(event) {
            ContactFilterEvent.Close -> {
                findFragment<ContactListFilterDialogFragment>().dismiss()
            }
        }
    }

    /**
     * Null dismisses any held dialog, while a named type opens a new dialog unless the held one is
     * visible. For example, if the state names a type and the earlier dialog has already been
     * dismissed (isVisible false), a fresh dialog opens and replaces the reference.
     */
    private fun manageDialogList(state: ContactFilterState) {
        val listType = state.dialogList

        if (listType == null) {
            dialogList?.dismiss()
        } else if (dialogList?.isVisible != true) {
            // The listener captures listType, so selections and clears are reported for the type
            // that opened this dialog, even if a later state names another one.
            dialogList = DialogListFragment.show(context, listType, state.dialogListSelected, object: DialogListFragment.OnDialogSingleListener {
                override fun lineSelected(id: String) {
                    onInteraction(ContactFilterInteraction.OnDialogListSelected(listType, id))
                }

                override fun onCleared() {
                    onInteraction(ContactFilterInteraction.OnDialogListClear(listType))
                }

                // If the state kept naming a type after this, the next onStateChanged would reopen
                // the dialog, because the dismissed one is no longer visible.
                override fun dismissed() {
                    onInteraction(ContactFilterInteraction.OnDialogListDismissed)
                }
            })
        }
    }

    /**
     * Follows the same rules as manageDialogList, except that the dialog reports the whole
     * selection at once when the user is done, rather than one line at a time.
     */
    private fun manageDialogListMulti(state: ContactFilterState) {
        val listType = state.dialogListMulti

        if (listType == null) {
            dialogListMulti?.dismiss()
        } else if (dialogListMulti?.isVisible != true) {
            dialogListMulti = DialogListMultiFragment.show(context, listType, state.dialogListMultiSelected, object: DialogListMultiFragment.OnDialogMultiListener {
                override fun doneSelection(selection: List<Choice>) {
                    onInteraction(ContactFilterInteraction.OnDialogListMultiSelected(listType, selection))
                }

                override fun dismissed() {
                    onInteraction(ContactFilterInteraction.OnDialogListMultiDismissed)
                }

            })
        }
    }

    /**
     * List rows and multi-list rows open their dialog by type, and other row kinds ignore plain
     * clicks; radio, checkbox and chip-delete actions map one-to-one onto interactions.
     */
    private fun manageBlocItemInteraction() = object: ContactUpdateBlocsAdapter.UpdateBlocListener {
        override fun itemClicked(item: UpdateItem) {
            when(item) {
                is UpdateItem.UpdateList -> onInteraction(ContactFilterInteraction.OnDialogListClicked(item.type))
                is UpdateItem.UpdateListMulti -> onInteraction(ContactFilterInteraction.OnDialogListMultiClicked(item.type))
                else -> {}
            }
        }

        override fun itemMultiDeleted(item: UpdateItem.UpdateListMulti, name: String) {
            onInteraction(ContactFilterInteraction.OnDeleteListMulti(item.type, name))
        }

        override fun itemRadioClicked(type: UpdateRadioType, value: String) {
            onInteraction(ContactFilterInteraction.OnUpdateRadio(type, value))
        }

        override fun itemCheckAdd(type: UpdateCheckType, value: String) {
            onInteraction(ContactFilterInteraction.OnUpdateCheckAdd(type, value))
        }

        override fun itemCheckRemove(type: UpdateCheckType, value: String) {
            onInteraction(ContactFilterInteraction.OnUpdateCheckRemove(type, value))
        }

        // Edit rows send no interaction from this view, so text changes and focus changes do not
        // reach the filter state.
        override fun editTextChanged(item: UpdateItem.UpdateEdit, value: String) {
        }

        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
        }
    }
}
