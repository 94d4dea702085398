/*
 * Builds and drives a full-screen address search dialog view: it inflates its layout, turns button
 * taps, search edits and row picks into DialogLocationInteraction calls, and renders each
 * DialogLocationState it receives. Rendering sets keyboard type, title, a flag image from app
 * assets, search text, empty message and list rows, then opens or closes a country list dialog.
 * DialogLocationEvent values either close the hosting AddressFragment or hand it a picked line.
 * onInteraction is lateinit, so it must be assigned before any click, text edit or list callback
 * fires.
 */
package com.cynelia.app.android.screen.common.dialogs.address

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.cynelia.app.android.Common
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.DialogAddressAdapter
import com.cynelia.app.android.databinding.DialogAddressBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.extensions.showKeyboard
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.screen.common.dialogs.location.DialogLocationEvent
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction
import com.cynelia.app.screen.common.dialogs.location.DialogLocationState

import java.util.Locale

class AddressView(context: Context) : ConstraintLayout(context) {

    /**
     * Reading this before the host assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (DialogLocationInteraction) -> Unit
    /**
     * Keeps the open flag list dialog so that repeated state updates don't open it twice, and so
     * that a null dialogList state can dismiss it.
     */
    private var dialogList: DialogListFragment? = null

    private val binding: DialogAddressBinding =
        DialogAddressBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Each clicked row view is expected to carry its AddressListItem as its tag.
     */
    private val dialogAddressAdapter = DialogAddressAdapter {
        val item = it.tag as AddressListItem
        onInteraction(DialogLocationInteraction.OnLineSelected(item))
    }

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_primary.asColor(context))
        with(binding) {
            // Buttons
            addressClose.setOnClickListener {
                onInteraction(DialogLocationInteraction.OnClose)
            }
            addressFlagFrame.setOnClickListener {
                onInteraction(DialogLocationInteraction.OnFlagClicked)
            }

            // Search
            with(addressSearch) {
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun beforeTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {}
                    // This fires for user typing and also for setText in onStateChanged, so text
                    // set in code is reported back as OnTextChange too.
                    override fun afterTextChanged(c: Editable?) {
                        if (c != null) {
                            onInteraction(
                                DialogLocationInteraction.OnTextChange(c.toString())
                            )
                        }
                    }
                })
                // Tapping the right drawable empties the field, and the watcher above then reports
                // an empty OnTextChange.
                onRightDrawableClicked { it.text.clear() }
                clearEditText(null, null, R.drawable.ic_edit_delete)
            }

            // List
            with(addressList) {
                layoutManager = LinearLayoutManager(context)
                adapter = dialogAddressAdapter
                val divider =
                    ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)
                // The divider decoration is added only when the drawable loads, but
                // StartOffsetItemDecoration is given it even when it is null.
                divider?.let {
                    addItemDecoration(DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL)
                        .apply { setDrawable(divider) })
                }
                addItemDecoration(StartOffsetItemDecoration(divider))
            }
        }
    }

    fun onEvent(event: DialogLocationEvent) {
        if (event == DialogLocationEvent.Close) {
            // findFragment walks up the view tree to the hosting AddressFragment and throws if
            // none is found.
            findFragment<AddressFragment>().dismiss()
        } else if (event is DialogLocationEvent.LineClicked) {
            findFragment<AddressFragment>().lineSelected(event.addressListItem)
        }
    }

    fun onStateChanged(state: DialogLocationState) {
        binding.run {
            addressSearch.inputType = Common.Tools.getKeyboardType(state.keyboardType)
            addressTitle.text = state.title
            // Focus the search field and open the keyboard after a short delay
            addressSearch.run {
                // This runs on every state change, not just the first, so each update refocuses
                // the field and schedules another showKeyboard call 500 ms later.
                requestFocus()
                postDelayed({ showKeyboard() }, 500)
            }

            // Flag
            addressFlag.run {
                val url = "file:///android_asset/flags/${
                    state.countryCodeIcon.lowercase(
                        Locale.ROOT
                    )
                }.svg"
                // The request is enqueued and the image is set on this view when loading finishes,
                // not during this call.
                Coil.imageLoader(context)
                    .enqueue(ImageRequest.Builder(context).data(url).target(this).build())
            }

            // Search
            if (state.editValue != null) {
                // A null editValue leaves the typed text as it is, while a non-null one replaces
                // it and fires the text watcher.
                binding.addressSearch.setText(
                    state.editValue!!,
                    TextView.BufferType.EDITABLE
                )
            }

            // Addresses results
            if (state.list.isEmpty()) {
                empty.visibility = VISIBLE
                empty.text = state.empty
            } else if (state.list.isNotEmpty()) {
                // INVISIBLE hides the empty label but keeps its layout space.
                empty.visibility = INVISIBLE
            }
            // The list is submitted in both branches, so an empty result also clears the old rows.
            dialogAddressAdapter.submitList(state.list)

            // Flag dialog
            manageDialogList(state)
        }
    }

    private fun manageDialogList(state: DialogLocationState) {
        // The field is not reset to null here, so on a later non-null state the old instance's
        // isVisible decides whether a new dialog opens.
        if (state.dialogList == null) {
            dialogList?.dismiss()
            return
        }
        val dialogListType = state.dialogList!!

        // A dialog opens only if none was shown before or the last one is no longer visible; while
        // one is open, later changes to dialogListSelected don't reach it.
        if (dialogList == null || dialogList?.isVisible == false) {
            dialogList = DialogListFragment.show(
                context,
                dialogListType,
                state.dialogListSelected,
                object : DialogListFragment.OnDialogSingleListener {
                    override fun lineSelected(id: String) {
                        // Picking a line reports OnFlagDismissed first and then OnFlagSelected
                        // with the chosen id.
                        dismissed()
                        onInteraction(DialogLocationInteraction.OnFlagSelected(id))
                    }

                    override fun dismissed() {
                        onInteraction(DialogLocationInteraction.OnFlagDismissed)
                    }

                    override fun onCleared() {
                        onInteraction(DialogLocationInteraction.OnFlagClear)
                    }
                })
        }
    }
}
