/*
 * Drives a screen that adds a media to a product, or edits or deletes one of its existing medias.
 * The product is loaded once at construction. The controller keeps a working copy of the media and
 * a snapshot of its starting value, and rebuilds the screen's bloc list from that copy whenever a
 * field changes. Validation and deletion call the product manager. On success they write the
 * product back with its new media list through the save use case and send an event. On error they
 * only show a toast and return without saving.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Media
import com.cynelia.app.datas.model.db.product.MediaEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.detail.edition.ProductEditionEditType
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionBloc
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every use case is a constructor parameter so it can be replaced, and the secondary constructor
 * below supplies default instances.
 */
class EditionMediaController(
    scope: CoroutineScope,
    private val productId: Int,
    mediaId: String?,
    private val getProductByIdUseCase: GetProductByIdUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val saveProductUseCase: SaveProductUseCase
): Controller<EditionMediaState, EditionMediaEvent, EditionMediaInteraction>(scope) {

    /**
     * Counter for bloc ids; createListBlocs resets it to 0 so ids restart with each rebuild.
     */
    private var currentBlocId = 0
    /**
     * Replaced after each successful save, so a later validation or deletion starts from the saved
     * product.
     */
    private var product = getProductByIdUseCase(productId)
    /**
     * A null or empty mediaId puts the screen in add mode; any other value means edit mode.
     */
    private val isAddMedia = mediaId.isNullOrEmpty()
    private val medias = product.medias.toMutableList()
    /**
     * In edit mode, first throws NoSuchElementException when no media of the product has the given
     * id.
     */
    internal var media = if (isAddMedia) {
        Media("")
    } else {
        medias.first { it.id == mediaId }
    }
    /**
     * Starting value that hasUpdate compares against.
     */
    private var defaultMedia = media.copy()

    constructor(
        scope: CoroutineScope,
        productId: Int,
        mediaId: String?
    ) : this(
        scope,
        productId,
        mediaId,
        GetProductByIdUseCase(),
        GetDictionaryLabelUseCase(),
        DisplayToastUseCase(),
        SaveProductUseCase()
    )

    /**
     * The title depends on the mode, while the action label is always the validate text.
     */
    override suspend fun computeInitialState(): EditionMediaState {
        val title = if (isAddMedia)
            getDictionaryLabelUseCase(Dictionary.Labels.add_a_media)
        else
            getDictionaryLabelUseCase(Dictionary.Labels.media_editing)

        val validText = getDictionaryLabelUseCase(Dictionary.Labels.validate)

        return EditionMediaState(
            screenLabel = title,
            actionLabel = validText,
            listBlocs = createListBlocs()
        )
    }

    override fun onInteraction(interaction: EditionMediaInteraction) {
        when (interaction) {
            is EditionMediaInteraction.OnEditTextChange -> {
                when (interaction.type) {
                    ProductEditionEditType.MEDIA_EDITION -> {
                        // Only records the text; the blocs are rebuilt later, when
                        // OnEditTextValidated arrives.
                        media = media.copy(value = interaction.text)
                    }
                    else -> Unit
                }
            }

            is EditionMediaInteraction.OnEditTextValidated -> {
                updateBlocs()
            }

            EditionMediaInteraction.OnDialogListDismissed -> {
                // State updates are posted on uiDispatcher rather than applied on the calling
                // thread.
                scope.launch(uiDispatcher) {
                    updateState(EditionMediaControllerOnInteractionClosure7x1)
                }
            }

            is EditionMediaInteraction.OnDialogListClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(EditionMediaControllerOnInteractionClosure6x1(interaction, this@EditionMediaController))
                }
            }

            is EditionMediaInteraction.OnDialogListSelected -> {
                when (interaction.type) {
                    DialogListSingleType.MEDIAS -> {
                        // The dialog id is a string and is converted with toInt, which throws
                        // NumberFormatException if it is not numeric.
                        media = media.copy(typeId = interaction.id.toInt())
                    }
                    else -> Unit
                }
                updateBlocs()
            }

            is EditionMediaInteraction.OnDialogListClear -> {
                when (interaction.type) {
                    DialogListSingleType.MEDIAS -> {
                        // Uses -1 as the type id; when no entry in listMedias has that id, the
                        // list label falls back to an empty string.
                        media = media.copy(typeId = -1)
                    }
                    else -> Unit
                }
                updateBlocs()
            }

            EditionMediaInteraction.OnDialogQuitCancel -> {
                scope.launch(uiDispatcher) {
                    updateState(EditionMediaControllerOnInteractionClosure4x1)
                }
            }

            is EditionMediaInteraction.ButtonClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(EditionMediaControllerOnInteractionClosure3x1(this@EditionMediaController))
                }
            }

            is EditionMediaInteraction.CheckClicked -> {
                // A value equal to INTRANET toggles the internet flag, and any other value toggles
                // extranet.
                if (interaction.value == INTRANET) {
                    media = media.copy(internet = !media.internet)
                } else {
                    media = media.copy(extranet = !media.extranet)
                }
                updateBlocs()
            }

            EditionMediaInteraction.OnDialogQuitOk -> {
                scope.launch(uiDispatcher) {
                    updateState(EditionMediaControllerOnInteractionClosure5x1)

                    val manager = DataInjector.Manager.productManager
                    // The state update before this call and the one after it bracket the
                    // suspending manager call.
                    val mediaEntity = manager.deleteMedia(
                        productId = productId,
                        mediaId = media.id
                    )

                    updateState(EditionMediaControllerOnInteractionClosure5x2)

                    val error = mediaEntity.error

                    if (error != null) {
                        val message = getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred_while_media)
                        displayToastUseCase(message, ToastGenericType.ERROR)
                        return@launch
                    } else {
                        // Builds the new list by filtering the local medias list, which keeps its
                        // own contents; the working media's id selects the entry to drop.
                        product = product.copy(
                            medias = medias.filter { media -> media.id != this@EditionMediaController.media.id }
                        )
                        saveProductUseCase(product)
                        sendEvent(EditionMediaControllerOnInteractionClosure5x4)
                    }
                }
            }

            EditionMediaInteraction.Validate -> {

                // When the working copy still equals the starting value, nothing is sent and no
                // event is emitted.
                if (!hasUpdate()) return

                scope.launch(uiDispatcher) {
                    updateState(EditionMediaControllerOnInteractionClosure2x1)

                    val manager = DataInjector.Manager.productManager
                    val mediaEntity = manager.addOrUpdateMedia(
                        product = product,
                        isAdd = isAddMedia,
                        media = media
                    )

                    updateState(EditionMediaControllerOnInteractionClosure2x2)

                    val error = mediaEntity.error

                    if (error != null) {
                        val message = getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred_while_adding)
                        displayToastUseCase(message, ToastGenericType.ERROR)
                        return@launch
                    } else {
                        // The media returned by the manager is stored, not the working copy, so
                        // values filled in by the manager are the ones kept.
                        val media = ((mediaEntity as DataOneEntity).entity as MediaEntity).media

                        if (isAddMedia) {
                            medias.add(media)
                        } else {
                            // Removes and reinserts at the same index so the edited media keeps
                            // its position in the list.
                            val index = medias.indexOfFirst { it.id == media.id }
                            medias.removeAt(index)
                            medias.add(index, media)
                        }

                        // toList stores a separate snapshot, so later changes to medias do not
                        // reach the saved product.
                        product = product.copy(medias = medias.toList())
                        saveProductUseCase(product)

                        sendEvent(EditionMediaControllerOnInteractionClosure2x3)
                    }
                }
            }
            EditionMediaInteraction.GoBack -> {
                scope.launch(uiDispatcher) {
                    sendEvent(EditionMediaControllerOnInteractionClosure1x1)
                }
            }
        }
    }

    /**
     * True once any field of the working copy differs from the snapshot taken at construction.
     */
    internal fun hasUpdate() = media != defaultMedia

    /**
     * Shared by every interaction that changes a visible field; it regenerates the blocs from the
     * current media.
     */
    private fun updateBlocs() {
        scope.launch(uiDispatcher) {
            updateState(EditionMediaControllerUpdateBlocsClosure1x1(this@EditionMediaController))
        }
    }

    /**
     * Only one bloc is produced, so its id is always 0 after the reset.
     */
    internal fun createListBlocs(): List<MediaEditionBloc> {
        currentBlocId = 0
        return listOfNotNull(
            createBlocInformation()
        )
    }

    private fun createBlocInformation() = MediaEditionBloc(
        id = currentBlocId++,
        list = getItemsInformation()
    )

    /**
     * Items are yielded in display order: provider, then virtual tour, then media link, then the
     * delete button in edit mode only. Spacers with fixed sizes separate them, and the sequence is
     * materialized with toList.
     */
    private fun getItemsInformation(): List<MediaEditionItem> {
        return sequence {
            yield(MediaEditionItem.MediaEditionSpace(16))
            yield(MediaEditionItem.MediaEditionLabel(getDictionaryLabelUseCase(Dictionary.Labels.provider)))
            yield(MediaEditionItem.MediaEditionSpace(16))
            // Shows the name of the listMedias entry whose id matches typeId, or an empty string
            // so the placeholder text applies.
            yield(MediaEditionItem.MediaEditionList(
                label = SharedCommon.Lists.listMedias.firstOrNull { it.id == media.typeId }?.name ?: "",
                placeHolder = SharedCommon.Lists.uninformed,
                type = DialogListSingleType.MEDIAS
            ))
            yield(MediaEditionItem.MediaEditionSpace(32))
            yield(MediaEditionItem.MediaEditionLabel(getDictionaryLabelUseCase(Dictionary.Labels.virtual_tour)))
            yield(MediaEditionItem.MediaEditionSpace(16))
            // Both labels are always shown; a label is selected only when its flag is true, for
            // example internet = true and extranet = false selects INTRANET alone.
            yield(MediaEditionItem.MediaEditionFlowCheck(
                labels = listOf(INTRANET, EXTRANET),
                labelsSelected = listOfNotNull(
                    if (media.internet) INTRANET else null,
                    if (media.extranet) EXTRANET else null,
                )
            ))
            yield(MediaEditionItem.MediaEditionSpace(32))
            yield(MediaEditionItem.MediaEditionLabel(getDictionaryLabelUseCase(Dictionary.Labels.media_link)))
            yield(MediaEditionItem.MediaEditionSpace(16))
            yield(MediaEditionItem.MediaEditionEdit(
                value = media.value,
                placeholder = SharedCommon.Lists.uninformed,
                type = ProductEditionEditType.MEDIA_EDITION,
                editParams = EditParams(KeyboardType.MULTILINE)
            ))
            yield(MediaEditionItem.MediaEditionSpace(24))

            // The delete button only makes sense for an existing media, so add mode omits it.
            if (!isAddMedia) {
                yieldAll(listOf(
                    MediaEditionItem.MediaEditionButton(
                        getDictionaryLabelUseCase(Dictionary.Labels.delete)
                    ),
                    MediaEditionItem.MediaEditionSpace(24)
                ))
            }
        }.toList()
    }

    companion object {
        /**
         * These strings serve both as check labels and as the values compared in CheckClicked.
         */
        const val INTRANET = "Intranet"
        const val EXTRANET = "Extranet"
    }
}
