/*
 * Screen that renders RequestEditionSurfaceState into the save and delete labels and a criteria
 * list, and turns user actions into RequestEditionSurfaceInteraction values passed to
 * onInteraction. State also decides whether a DialogListFragment is shown, and the dialog's
 * callbacks feed back into onInteraction. A Close event dismisses the hosting
 * RequestEditionSurfaceDialogFragment. The owner must assign onInteraction before any click or
 * adapter callback fires, and the view must sit inside that fragment for onEvent to work.
 */
package com.cynelia.app.android.screen.common.requests.edition.surface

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
import com.cynelia.app.screen.common.requests.edition.surface.RequestEditionSurfaceEvent
import com.cynelia.app.screen.common.requests.edition.surface.RequestEditionSurfaceInteraction
import com.cynelia.app.screen.common.requests.edition.surface.RequestEditionSurfaceState
import com.google.android.material.textfield.TextInputEditText

class RequestEditionSurfaceView(context: Context) : ConstraintLayout(context) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding = DialogListActionEditionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The listener only reads onInteraction when a callback runs, so building it during
     * construction, before onInteraction is assigned, does not fail.
     */
    private val blocsAdapter = CriteriaBlocsAdapter(manageBlocItemInteraction())

    /**
     * Reference to the last dialog this view opened; it is kept after dismissal and replaced by
     * the next one shown.
     */
    private var dialogList: DialogListFragment? = null

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so the owner must
     * set it before buttons or list items can be used.
     */
    lateinit var onInteraction: (RequestEditionSurfaceInteraction) -> Unit

    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.apply {
            close.setOnClickListener { onInteraction(RequestEditionSurfaceInteraction.OnClose) }
            save.setOnClickListener { onInteraction(RequestEditionSurfaceInteraction.OnSave) }
            delete.setOnClickListener { onInteraction(RequestEditionSurfaceInteraction.OnDelete) }

            list.layoutManager = LinearLayoutManager(context)
            list.adapter = blocsAdapter

            // getDrawable can return null, in which case no divider decoration is added below.
            val verticalDivider = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
            verticalDivider?.let {
                list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL).apply { setDrawable(it) })
            }

            // Added even when the divider drawable is null; it receives the same possibly-null
            // drawable.
            list.addItemDecoration(StartOffsetItemDecoration(verticalDivider))
        }
    }

    /**
     * Called for each emitted state; the dialog is handled after the list is submitted, so a state
     * that both changes the list and opens a dialog updates both.
     */
    fun onStateChanged(state: RequestEditionSurfaceState) {
        binding.apply {
            save.text = state.saveLabel
            delete.text = state.deleteLabel
            blocsAdapter.submitList(state.list)
            manageDialogList(state)
        }
    }

    fun onEvent(event: RequestEditionSurfaceEvent) {
        when(event) {
            // findFragment walks up the view hierarchy and throws if this view is not hosted by a
            // RequestEditionSurfaceDialogFragment.
            RequestEditionSurfaceEvent.Close -> findFragment<RequestEditionSurfaceDialogFragment>().dismiss()
        }
    }

    /**
     * Three outcomes: a null dialogList dismisses any held dialog; a non-null one with a visible
     * dialog does nothing; otherwise a new dialog is shown. For example, two consecutive states
     * with the same dialogList while the dialog is on screen open it only once.
     */
    private fun manageDialogList(state: RequestEditionSurfaceState) {
        val listType = state.dialogList
        if (listType == null) {
            dialogList?.dismiss()
            return
        }

        // A null field or a dialog that is not currently visible counts as not shown, so a new
        // dialog is opened.
        val alreadyShow = dialogList?.isVisible == true
        if (alreadyShow) return

        // The callbacks capture listType from this state, so selections and clears report the type
        // that was current when the dialog opened.
        dialogList = DialogListFragment.show(context, listType, state.dialogListSelected, object : DialogListFragment.OnDialogSingleListener {

            override fun lineSelected(id: String) {
                onInteraction(RequestEditionSurfaceInteraction.OnDialogListSelected(listType, id))
            }

            override fun dismissed() {
                onInteraction(RequestEditionSurfaceInteraction.OnDialogListDismissed)
            }

            override fun onCleared() {
                onInteraction(RequestEditionSurfaceInteraction.OnDialogListClear(listType))
            }

        })
    }

    /**
     * Most adapter callbacks are no-ops here; only list items, text edits and losing focus produce
     * interactions.
     */
    private fun manageBlocItemInteraction() =
        object : CriteriaBlocsAdapter.CriteriaBlocListener {
            override fun itemDateClicked(type: CriteriaDatesType) {}
            override fun itemDateTimeClicked(type: CriteriaDateTimeType) {}
            override fun itemAddClicked(type: CriteriaAddType) {}
            override fun itemAddEdit(type: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem) {}
            override fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String) {}
            override fun itemLocalisationDeleted(
                item: CriteriaItem.CriteriaLocalisation,
                addressSelectedItem: AddressSelectedItem
            ) {
            }
            override fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, id: Int) {}
            override fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String) {}
            override fun rangeChanged(item: CriteriaItem.CriteriaRange, valueMin: Float, valueMax: Float) {}
            override fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, id: String) {}
            override fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, id: String) {}
            override fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand) {}
            override fun itemCompare(typeList: DialogListSingleType) {}
            override fun toggleCart(item: CriteriaItem.CriteriaProduct) {}
            override fun toggleBookmark(item: CriteriaItem.CriteriaProduct) {}
            override fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean) {}
            override fun timeZone(item: CriteriaItem.CriteriaTimeZone) {}

            // Only CriteriaList items open a dialog list; clicks on any other criteria item are
            // ignored.
            override fun itemClicked(item: CriteriaItem) {
                when(item) {

                    is CriteriaItem.CriteriaList -> {
                        onInteraction(RequestEditionSurfaceInteraction.OnDialogListClicked(item.type))
                    }

                    else -> {}
                }
            }

            override fun editTextChanged(editType: CriteriaEditType, value: String) {
                onInteraction(RequestEditionSurfaceInteraction.OnEditTextChange(editType, value))
            }

            // Losing focus is treated as validation of the edited text; gaining focus sends
            // nothing.
            override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
                if (hasFocus) return
                onInteraction(RequestEditionSurfaceInteraction.OnEditTextValidated)
            }

            override fun onAddCleared(type: CriteriaAddType) {}
        }
}
