/*
 * Renders the regulation edition screen from pushed state and reports every user action upward as
 * a RequestEditionRegulationInteraction through the onInteraction callback. State arrives through
 * onStateChanged, which sets the button labels, the criteria list and whether a DialogListFragment
 * is shown. One-shot events arrive through onEvent, where Close dismisses the enclosing
 * RequestEditionRegulationDialogFragment. The dialogList field carries the shown dialog from one
 * state to the next, so each state can decide whether to keep, open or dismiss it.
 */
package com.cynelia.app.android.screen.common.requests.edition.regulation

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.CriteriaBlocsAdapter
import com.cynelia.app.android.databinding.DialogListActionEditionBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationEvent
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationInteraction
import com.cynelia.app.screen.common.requests.edition.regulation.RequestEditionRegulationState
import com.google.android.material.textfield.TextInputEditText

class RequestEditionRegulationView(context: Context) :
    ConstraintLayout(context) {
    /**
     * The two-argument inflate adds the layout's views directly as children of this
     * ConstraintLayout.
     */
    private val binding = DialogListActionEditionBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Holds the last dialog shown, so later states can skip reopening a visible one or dismiss it
     * once the state drops its dialog type.
     */
    private var dialogList: DialogListFragment? = null

    /**
     * Built during construction, but its listener only calls onInteraction when a callback fires,
     * so the unset lateinit is not read at this point.
     */
    private val blocsAdapter = CriteriaBlocsAdapter(manageBlocItemInteraction())

    /**
     * Must be assigned before any click, list callback or dialog callback fires; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (RequestEditionRegulationInteraction) -> Unit

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.close.setOnClickListener {
            onInteraction(RequestEditionRegulationInteraction.OnClose)
        }
        binding.save.setOnClickListener {
            onInteraction(RequestEditionRegulationInteraction.OnSave)
        }
        binding.delete.setOnClickListener {
            onInteraction(RequestEditionRegulationInteraction.OnDelete)
        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = blocsAdapter
        }
        // The same drawable serves both as the divider between rows and as input to the start
        // offset decoration.
        val margin = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.linear_divider_vertical_16,
            null
        )
        // The divider is only added when the drawable resolved to a non-null value.
        margin?.also { divider ->
            binding.list.addItemDecoration(
                DividerItemDecoration(
                    binding.list.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(divider)
                }
            )
        }
        // Added in every case and given the same drawable, which may be null.
        binding.list.addItemDecoration(
            StartOffsetItemDecoration(margin)
        )
    }

    /**
     * Runs in this order on each state: labels, list contents, then dialog handling, so the dialog
     * is reconciled after the list has been submitted.
     */
    fun onStateChanged(state: RequestEditionRegulationState) {
        binding.save.text = state.saveLabel
        binding.delete.text = state.deleteLabel
        blocsAdapter.submitList(state.list)
        manageDialogList(state)
    }

    fun onEvent(event: RequestEditionRegulationEvent) {
        when (event) {
            // findFragment walks up the view hierarchy to the owning fragment and throws
            // IllegalStateException if this view is not hosted by one.
            RequestEditionRegulationEvent.Close ->
                findFragment<RequestEditionRegulationDialogFragment>().dismiss()
        }
    }

    /**
     * Reconciles the dialog with the state. If the state has a dialog type and the current dialog
     * is visible, nothing changes. If the state has a type and no dialog is visible, a new one
     * opens and is stored. If the state has no type, any stored dialog is dismissed.
     */
    private fun manageDialogList(state: RequestEditionRegulationState) {
        state.dialogList?.also { type ->
            if (dialogList?.isVisible == true)
                return

            dialogList = DialogListFragment.show(
                context,
                type,
                state.dialogListSelected,
                object : DialogListFragment.OnDialogSingleListener {
                    // Reports the dismissal so the state can drop its dialog type; otherwise a
                    // later state would open the dialog again.
                    override fun dismissed() {
                        onInteraction(RequestEditionRegulationInteraction.OnDialogListDismissed)
                    }

                    // The type captured when the dialog opened is sent along with the chosen id,
                    // so the selection maps to the list it came from.
                    override fun lineSelected(id: String) {
                        onInteraction(
                            RequestEditionRegulationInteraction.OnDialogListSelected(
                                type,
                                id
                            )
                        )
                    }

                    override fun onCleared() {
                        onInteraction(RequestEditionRegulationInteraction.OnDialogListClear(type))
                    }
                })
            // Returns here so the dismissal below runs only when the state carries no dialog type.
            return
        }
        dialogList?.dismiss()
    }

    /**
     * Only three kinds of callback produce interactions: clicks on CriteriaList items, edit-text
     * changes and loss of focus on an edit field. Every other callback is an empty override.
     */
    private fun manageBlocItemInteraction() = object : CriteriaBlocsAdapter.CriteriaBlocListener {
        override fun itemClicked(item: CriteriaItem) {
            // Clicks on any other CriteriaItem subtype are ignored.
            if (item is CriteriaItem.CriteriaList)
                onInteraction(RequestEditionRegulationInteraction.OnDialogListClicked(item.type))
        }

        override fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String) {}

        override fun itemDateClicked(type: CriteriaDatesType) {}
        override fun itemDateTimeClicked(type: CriteriaDateTimeType) {}

        override fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, id: Int) {}
        override fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean) {}
        override fun rangeChanged(item: CriteriaItem.CriteriaRange, valueMin: Float, valueMax: Float) {}
        override fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String) {}
        override fun editTextChanged(editType: CriteriaEditType, value: String) =
            onInteraction(RequestEditionRegulationInteraction.OnEditTextChange(editType, value))

        // Gaining focus is ignored. Losing focus sends OnEditTextValidated, which follows the
        // OnEditTextChange interactions already sent for that field.
        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            if (!hasFocus)
                onInteraction(RequestEditionRegulationInteraction.OnEditTextValidated)
        }

        override fun itemAddClicked(type: CriteriaAddType) {}
        override fun itemLocalisationDeleted(
            item: CriteriaItem.CriteriaLocalisation,
            addressSelectedItem: AddressSelectedItem
        ) {
        }

        override fun itemCompare(typeList: DialogListSingleType) {}
        override fun itemAddEdit(type: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem) {}
        override fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, id: String) {}
        override fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, id: String) {}
        override fun onAddCleared(type: CriteriaAddType) {}
        override fun timeZone(item: CriteriaItem.CriteriaTimeZone) {}
        override fun toggleCart(item: CriteriaItem.CriteriaProduct) {}
        override fun toggleBookmark(item: CriteriaItem.CriteriaProduct) {}
        override fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand) {}
    }
}
