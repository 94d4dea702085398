/*
 * Screen view that shows a list of media edition blocs under a header with back and action
 * buttons. Each EditionMediaState it receives updates the title, action button, list and three
 * kinds of dialog. Taps on the header, list items and dialogs become EditionMediaInteraction
 * values sent to onInteraction. One-off events arrive through onEvent. The host must assign
 * onInteraction before any callback fires, and the adapter is only attached to the list once the
 * view reaches a window.
 */
package com.cynelia.app.android.screen.main.products.edition.media.editionMedia

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.MediaEditionAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.listSingle.DialogListFragment
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaEvent
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaInteraction
import com.cynelia.app.screen.main.products.edition.media.editionMedia.EditionMediaState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

class EditionMediaView(context: Context) : ConstraintLayout(context) {

    /**
     * Left uninitialized until the host sets it; any click or dialog callback before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (EditionMediaInteraction) -> Unit

    /**
     * Built on first use, either in onAttachedToWindow or in onStateChanged, whichever runs first;
     * its listener forwards to onInteraction.
     */
    private val mediasEditionPhotoAdapter: MediaEditionAdapter by lazy { MediaEditionAdapter(manageBlocItemInteraction()) }

    // region DIALOG
    private var dialogList: DialogListFragment? = null
    /**
     * Holds the last shown message dialog so the next state can dismiss it.
     */
    private var dialogMessage: AlertDialog? = null
    private var dialogProgress: ProgressDialogFragment? = null

    // endregion

    private val binding =
        ScreenListHeaderBinding.inflate(LayoutInflater.from(context), this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach reassigns the same lazily built adapter, so list data submitted before
        // attachment is kept.
        binding.list.adapter = mediasEditionPhotoAdapter
    }

    init {
        fitsSystemWindows = true
        setBackgroundColor(asColor(R.color.bg_classic, context))

        binding.back.setOnClickListener {
            onInteraction(EditionMediaInteraction.GoBack)
        }

        binding.action.setOnClickListener {
            onInteraction(EditionMediaInteraction.Validate)
        }

        binding.list.apply {
            val myContext = context
            layoutManager = LinearLayoutManager(context)

            // The divider drawable may be null; in that case no DividerItemDecoration is added.
            val dr = ResourcesCompat.getDrawable(
                myContext.resources,
                R.drawable.linear_divider_vertical_16,
                null
            )
            if (dr != null) {
                val decoration = DividerItemDecoration(
                    this.context, DividerItemDecoration.VERTICAL
                )
                decoration.setDrawable(dr)
                this.addItemDecoration(decoration)
            }

            // Added in both cases, and it receives dr even when dr is null.
            this.addItemDecoration(StartOffsetItemDecoration(dr))
        }
    }

    fun onEvent(event: EditionMediaEvent) {
        when (event) {
            // Navigates up using the NavController found from this view, so the view must sit
            // inside a navigation host.
            EditionMediaEvent.GotoBack -> findNavController().navigateUp()
        }
    }

    fun onStateChanged(state: EditionMediaState) {
        binding.title.text = state.screenLabel

        // INVISIBLE, not GONE, so the button keeps its space in the header.
        if (state.actionLabel == null) {
            binding.action.visibility = INVISIBLE
        } else {
            binding.action.visibility = VISIBLE
            binding.action.text = state.actionLabel
            binding.action.isEnabled = state.actionEnabled
        }

        // The list is resubmitted on every state, not only when the blocs change.
        mediasEditionPhotoAdapter.submitList(state.listBlocs)

        // All three dialog handlers run on every state, in this order; each one decides for itself
        // whether to show, keep or dismiss its dialog.
        manageMessage(state)
        manageProgressDialog(state)
        manageDialogList(state)
    }

    //region MANAGE MESSAGE AND DIALOGS
    private fun manageMessage(state: EditionMediaState) {
        val message = state.dialog

        if (message == null) {
            dialogMessage?.dismiss()
        } else {

            // A new dialog is built and shown for every state that carries a message, even if the
            // same message is repeated. The previous one is dismissed first.
            dialogMessage?.dismiss()
            // The dialog is not cancelable, so it closes only through one of its two buttons or
            // through a later state.
            val newDialog =
                MaterialAlertDialogBuilder(context, R.style.Cynelia_MaterialAlertDialog)
                    .setTitle(message.title)
                    .setCancelable(false)
                    .setMessage(message.msg)
                    .setPositiveButton(message.okAction) { _, _ ->
                        onInteraction(EditionMediaInteraction.OnDialogQuitOk)
                    }
                    .setNegativeButton(message.cancelAction) { _, _ ->
                        onInteraction(EditionMediaInteraction.OnDialogQuitCancel)
                    }

            newDialog.create().also {
                it.show()
                dialogMessage = it
            }
        }
    }

    private fun manageProgressDialog(state: EditionMediaState) {
        // The progress dialog is dismissed and then shown again on every loading state, so two
        // loading states in a row create two dialogs one after the other.
        dialogProgress?.dismiss()

        if (state.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    private fun manageDialogList(state: EditionMediaState) {
        val diagType = state.dialogList

        if (diagType == null) {
            dialogList?.dismiss()
            return
        }

        // A new list dialog opens only when none is visible. A state with a different list type
        // while one is showing keeps the dialog that is already open.
        if (dialogList?.isVisible != true) {
            dialogList =
                DialogListFragment.show(
                    context,
                    diagType,
                    state.dialogListSelected,
                    object : DialogListFragment.OnDialogSingleListener {
                        override fun lineSelected(id: String) {
                            // diagType is the type captured when this dialog was opened, not the
                            // type in any later state.
                            onInteraction(EditionMediaInteraction.OnDialogListSelected(diagType,id))
                        }

                        override fun dismissed() {
                            onInteraction(EditionMediaInteraction.OnDialogListDismissed)
                        }

                        override fun onCleared() {
                            onInteraction(EditionMediaInteraction.OnDialogListClear(diagType))
                        }
                    }
                )
        }
    }

    //endregion
    private fun manageBlocItemInteraction(): MediaEditionAdapter.MediaEditionBlocListener =

        object : MediaEditionAdapter.MediaEditionBlocListener {
            override fun itemCheckChanged(
                item: MediaEditionItem.MediaEditionFlowCheck,
                value: String, checked: Boolean
            ) {
                // The checked flag is not forwarded; only the item and the value are sent.
                onInteraction(EditionMediaInteraction.CheckClicked(item, value))
            }

            override fun itemRadioClicked(
                item: MediaEditionItem.MediaEditionFlowRadio,
                value: String
            ) {
                // not used here
            }

            override fun itemButtonClicked(item: MediaEditionItem.MediaEditionButton) {
                onInteraction(EditionMediaInteraction.ButtonClicked(item))
            }

            override fun itemButtonStateClicked(item: MediaEditionItem.MediaEditionButtonState) {
                // not used here
            }

            override fun itemActionClicked(item: MediaEditionItem.MediaEditionAction) {
                // not used here
            }

            override fun onListClicked(item: MediaEditionItem.MediaEditionList) {
                onInteraction(EditionMediaInteraction.OnDialogListClicked(item.type))
            }

            override fun onEditChanged(item: MediaEditionItem.MediaEditionEdit, value: String) {
                onInteraction(EditionMediaInteraction.OnEditTextChange(item.type, value))
            }

            override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
                // Losing focus counts as validating the edit; gaining focus sends nothing.
                if (!hasFocus) {
                    onInteraction(EditionMediaInteraction.OnEditTextValidated)
                }
            }
        }
}
