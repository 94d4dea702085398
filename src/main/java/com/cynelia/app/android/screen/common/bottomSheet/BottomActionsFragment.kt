/*
 * Shows a bottom sheet that lists blocs of actions under an optional sticky title. The adapter is
 * built in onViewCreated from whichever of the three callback holders are set at that moment and
 * filled with the constructor's list. updateList can replace the rows later. Cancelling or
 * dismissing the sheet tells every non-null callback that the sheet has finished.
 */
package com.cynelia.app.android.screen.common.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.BottomAdapter
import com.cynelia.app.android.view.StickyHeaderBottomSheetDialogFragment
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionType
import com.cynelia.app.models.general.bottomAction.BottomSortType

class BottomActionsFragment<T : BottomActionType>(
    private val mainTitle: String? = null,
    private val blocActionList: List<BottomActionBloc<T>>,
    private val sort: T? = null,
    private val order: BottomSortType? = null
) : StickyHeaderBottomSheetDialogFragment() {

    companion object {
        const val TAG = "BottomActionsFragment"
    }

    /**
     * Lateinit, so updateList before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomAdapter: BottomAdapter<T>
    var actionsCallbacks: ActionsCallback<T>? = null
        /**
         * Renames the generated JVM setter so it does not clash with the explicit
         * setActionsCallbacks method of the same signature.
         */
        @JvmName("assignActionsCallbacks") set

    /** Sets the line callbacks, as most callers do before showing the sheet. */
    fun setActionsCallbacks(callbacks: ActionsCallback<T>?) {
        actionsCallbacks = callbacks
    }
    /**
     * Like actionsCallbacks, this is read only when the adapter is built, so setting it after the
     * view exists does not reach the rows.
     */
    var productSortCallbacks: ProductSortCallback<T>? = null
    var radioCallback: RadioCallback<T>? = null

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeaderView()
        setupRecyclerView()
    }

    /**
     * Cancel and dismiss both notify all three finished callbacks, so listeners hear about the
     * close either way.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        actionsCallbacks?.onActionsFinished()
        productSortCallbacks?.onActionsFinished()
        radioCallback?.onRadioFinished()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionsCallbacks?.onActionsFinished()
        productSortCallbacks?.onActionsFinished()
        radioCallback?.onRadioFinished()
    }

    override fun getContentView(): Int {
        return R.layout.bottom_actions
    }

    override fun getContentHeaderView(): View {
        // Valid only once the view exists; a missing view or id fails fast rather than returning
        // null.
        return view?.findViewById<View>(R.id.actions_header)
            ?: throw IllegalStateException("Header view not found")
    }

    override fun getContentListView(): RecyclerView {
        return view?.findViewById<RecyclerView>(R.id.actions_recyclerView)
            ?: throw IllegalStateException("Recyclerview not found")
    }

    private fun setupHeaderView() {
        // Only a null or empty title hides the header; a blank string such as " " still shows it.
        if (mainTitle.isNullOrEmpty()) {
            getHeaderView().visibility = View.GONE
        } else {
            getHeaderView().visibility = View.VISIBLE
            getHeaderView().findViewById<AppCompatTextView>(R.id.actions_title).text = mainTitle
        }
    }

    private fun setupRecyclerView() {
        bottomAdapter = BottomAdapter(
            actionsCallbacks,
            productSortCallbacks,
            radioCallback,
            sort,
            order
        )

        getContentRecyclerView().apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bottomAdapter
        }

        // setData loads the first list; later changes go through setNewData in updateList.
        bottomAdapter.setData(blocActionList)
    }

    fun updateList(list: List<BottomActionBloc<T>>) {
        bottomAdapter.setNewData(list)
    }

    /**
     * Reports the chosen action type together with a sort direction.
     */
    interface ProductSortCallback<T> {
        fun onActionsClickLine(type: T, sortType: BottomSortType)
        fun onActionsFinished()
    }

    /**
     * Reports the tapped line's value and action type.
     */
    interface ActionsCallback<T> {
        fun onActionsClickLine(value: String, type: T)
        fun onActionsFinished()
    }

    /**
     * Reports the id of the selected radio option.
     */
    interface RadioCallback<T> {
        fun onRadioSelected(idSelected: Int)
        fun onRadioFinished()
    }
}
