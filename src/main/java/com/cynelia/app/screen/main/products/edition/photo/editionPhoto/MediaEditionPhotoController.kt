/*
 * Loads the product once when built, takes the picture of the given rank, and keeps an edited copy
 * beside an untouched baseline; hasUpdate compares the two. Check and radio clicks replace the
 * copy with a changed Picture and rebuild the blocs. Validate and delete call the product manager
 * and, only when it reports no error, store the updated product through saveProductUseCase and
 * then send an event. Download marks the controller busy, fetches and saves the file, reports the
 * result and clears the mark. All state updates and events run in coroutines launched on
 * uiDispatcher in the given scope.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Picture
import com.cynelia.app.datas.model.db.product.getPictureUrl
import com.cynelia.app.models.common.toast.ActionGenericType
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionBloc
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionIconType
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentTokenUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayActionUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.document.DownloadDocumentUseCase
import com.cynelia.app.useCases.document.SaveDocumentUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Edits one photo of a product, found by its rank: its flags (watermark, transfer, print), whether
 * it is a 360° panorama, download, the external photo editor, and deletion. Validate posts the
 * product's picture list (updatePictures); delete removes the picture (deletePicture).
 */
class MediaEditionPhotoController(
    scope: CoroutineScope,
    private val productId: Int,
    rank: Int,
    getProductByIdUseCase: GetProductByIdUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val displayActionUseCase: DisplayActionUseCase,
    private val downloadDocumentUseCase: DownloadDocumentUseCase,
    private val saveDocumentUseCase: SaveDocumentUseCase,
    private val saveProductUseCase: SaveProductUseCase,
    private val getCurrentTokenUseCase: GetCurrentTokenUseCase,
) : Controller<MediaEditionPhotoState, MediaEditionPhotoEvent, MediaEditionPhotoInteraction>(scope) {

    /**
     * Builds every use case with its no-argument constructor; the primary constructor takes them
     * from the caller instead.
     */
    constructor(scope: CoroutineScope, productId: Int, rank: Int) : this(
        scope,
        productId,
        rank,
        GetProductByIdUseCase(),
        GetDictionaryLabelUseCase(),
        DisplayToastUseCase(),
        DisplayActionUseCase(),
        DownloadDocumentUseCase(),
        SaveDocumentUseCase(),
        SaveProductUseCase(),
        GetCurrentTokenUseCase(),
    )

    /**
     * Read once at construction. validate and delete replace it with an updated copy only after
     * the product manager reports no error, and before saving it locally.
     */
    private var product = getProductByIdUseCase(productId)

    /**
     * Throws NoSuchElementException when no picture of the product has this rank.
     */
    internal var picture: Picture = product.pictures.first { it.rank == rank }

    /**
     * Baseline for hasUpdate: the picture as it was when the screen opened.
     */
    private val defaultPicture = picture.copy()
    /**
     * True while a download runs. download returns early while it is set, and createListBlocs
     * passes it to the download action as its third argument.
     */
    private var isDownloading = false

    /**
     * At open the picture still equals its copy, so hasUpdate is false and actionEnabled starts
     * false.
     */
    override suspend fun computeInitialState(): MediaEditionPhotoState = MediaEditionPhotoState(
        screenLabel = getDictionaryLabelUseCase(Dictionary.Labels.photos),
        actionLabel = getDictionaryLabelUseCase(Dictionary.Labels.validate),
        actionEnabled = hasUpdate(),
        listBlocs = createListBlocs(),
    )

    /**
     * Check and radio clicks change picture at once on the calling thread. Every other branch, and
     * the bloc rebuild, runs in a coroutine launched on uiDispatcher.
     */
    override fun onInteraction(interaction: MediaEditionPhotoInteraction) {
        when (interaction) {
            MediaEditionPhotoInteraction.GoBack -> scope.launch(uiDispatcher) {
                sendEvent(MediaEditionPhotoControllerOnInteractionClosure1x1)
            }

            // Both go through validate, which does nothing while the picture is unchanged.
            MediaEditionPhotoInteraction.Validate, is MediaEditionPhotoInteraction.ButtonStateClicked -> validate()

            is MediaEditionPhotoInteraction.ButtonClicked -> scope.launch(uiDispatcher) {
                // The state change for this click is built from the controller itself, not from a
                // snapshot of its fields.
                updateState(MediaEditionPhotoControllerOnInteractionClosure4x1(this@MediaEditionPhotoController))
            }

            is MediaEditionPhotoInteraction.ActionClicked -> when (interaction.item.icon) {
                // Only the action showing the picture name carries the DOWNLOAD icon, so only that
                // action starts a download.
                MediaEditionIconType.DOWNLOAD -> download()
                // The text editor action carries NONE. The event gets the current token, and a
                // missing token is passed as an empty string rather than null.
                MediaEditionIconType.NONE -> scope.launch(uiDispatcher) {
                    sendEvent(MediaEditionPhotoControllerOnInteractionClosure5x1(this@MediaEditionPhotoController, getCurrentTokenUseCase().orEmpty()))
                }
            }

            // Cancel only updates state; no request is made.
            MediaEditionPhotoInteraction.OnDialogQuitCancel -> scope.launch(uiDispatcher) {
                updateState(MediaEditionPhotoControllerOnInteractionClosure6x1)
            }

            // Confirming the dialog deletes at once, with no check of hasUpdate or of a running
            // download.
            MediaEditionPhotoInteraction.OnDialogQuitOk -> delete()

            is MediaEditionPhotoInteraction.CheckClicked -> {
                // The clicked label decides which flag flips, and any value other than WATERMARK
                // or TRANSFER toggles print. Example: with transferIs false, a click on Transfer
                // makes it true and a second click makes it false again; hasUpdate is then false
                // once more, because picture equals defaultPicture.
                picture = when (interaction.value) {
                    WATERMARK -> picture.copy(watermarkedIs = !picture.watermarkedIs)
                    TRANSFER -> picture.copy(transferIs = !picture.transferIs)
                    else -> picture.copy(printIs = !picture.printIs)
                }
                updateBlocs()
            }

            is MediaEditionPhotoInteraction.RadioClicked -> {
                // This sets the flag rather than toggling it. panoramaIs becomes true only for the
                // exact PANORAMA label, so clicking 360° twice keeps it true and clicking Photo
                // makes it false.
                picture = picture.copy(panoramaIs = interaction.value == PANORAMA)
                updateBlocs()
            }
        }
    }

    /**
     * Relies on Picture equality, so every field counts. Flags turned back to their starting
     * values give no update.
     */
    internal fun hasUpdate() = picture != defaultPicture

    /**
     * Posts the product's whole picture list with this picture replaced. Nothing is sent when the
     * picture did not change.
     */
    private fun validate() {
        // When nothing changed there is no request, no state update and no event, so the screen
        // stays open.
        if (!hasUpdate()) return
        scope.launch(uiDispatcher) {
            updateState(MediaEditionPhotoControllerOnInteractionClosure2x1)
            // Swaps in the edited picture by id and keeps every other picture and the list order.
            // Example: pictures with ids 7, 9 and 12 and picture.id 9 give 7, the edited 9, then
            // 12.
            val pictures = product.pictures.map { if (it.id == picture.id) picture else it }
            // The manager gets the product as last stored in this controller together with the
            // full new list, not only this picture.
            val result = DataInjector.Manager.productManager.updatePictures(product = product, pictures = pictures)
            // This update runs after the request whatever its result, before the error check.
            updateState(MediaEditionPhotoControllerOnInteractionClosure2x2)
            val error = result.error
            // On error the toast is shown, product stays as it was and no event is sent, so
            // Validate can be tried again.
            if (error != null) {
                displayToastUseCase(error, ToastGenericType.ERROR)
                return@launch
            }
            // product changes only after success, and it is saved before the event is sent.
            product = product.copy(pictures = pictures)
            saveProductUseCase(product)
            sendEvent(MediaEditionPhotoControllerOnInteractionClosure2x3)
        }
    }

    /**
     * Follows the same order as validate: a state update, then deletePicture, then a state update,
     * and on success the local product loses the picture and is saved before the event.
     */
    private fun delete() {
        scope.launch(uiDispatcher) {
            updateState(MediaEditionPhotoControllerOnInteractionClosure7x1)
            val result = DataInjector.Manager.productManager.deletePicture(productId = productId, pictureId = picture.id)
            updateState(MediaEditionPhotoControllerOnInteractionClosure7x2)
            val error = result.error
            if (error != null) {
                displayToastUseCase(error, ToastGenericType.ERROR)
                return@launch
            }
            // Filters by id, so only this picture leaves the list. The others keep their ranks
            // unchanged, so ranks 1, 2, 3 become 1, 3 after deleting rank 2.
            product = product.copy(pictures = product.pictures.filter { it.id != picture.id })
            saveProductUseCase(product)
            sendEvent(MediaEditionPhotoControllerOnInteractionClosure7x4)
        }
    }

    /**
     * Downloads the full-size picture into the device's files and offers to open it.
     */
    private fun download() {
        // A second tap while a download runs is ignored.
        if (isDownloading) return
        scope.launch(uiDispatcher) {
            // The flag is set and shown before the slow work, so the download action displays its
            // busy flag.
            isDownloading = true
            refreshBlocs()
            // A picture with an empty name is saved under a name built from its id, for example
            // picture_42.jpg for id 42.
            val fileName = picture.name.ifEmpty { "picture_${picture.id}.jpg" }
            // Always uses the non-watermarked URL, the same one the preview shows, whatever
            // watermarkedIs holds.
            val bytes = downloadDocumentUseCase(picture.urlsNotWatermarked.getPictureUrl())
            // An ExternalFile result gets an action message whose interaction interactionAction
            // builds from the saved file name. Any other result shows its message as a plain
            // toast.
            when (val info = saveDocumentUseCase(bytes, fileName)) {
                is NotificationItem.ExternalFile -> displayActionUseCase(
                    info.message,
                    info.action,
                    ActionGenericType.Document(info.fileName),
                    interactionAction(info.fileName)
                )
                else -> displayToastUseCase(info.message, ToastGenericType.DEFAULT)
            }
            // Cleared only after the result is shown; the blocs are then rebuilt so the action
            // stops showing busy.
            isDownloading = false
            refreshBlocs()
        }
    }

    /**
     * Wraps the saved file name in the closure handed to displayActionUseCase.
     */
    internal fun interactionAction(fileName: String) = MediaEditionPhotoControllerInteractionActionClosure(fileName)

    /**
     * Builds the list now, inside the calling coroutine, and hands the finished list to the state
     * update.
     */
    private suspend fun refreshBlocs() {
        updateState(MediaEditionPhotoControllerRefreshBlocsClosure1x1(createListBlocs()))
    }

    /**
     * Unlike refreshBlocs, this can be called outside a coroutine. It launches one and gives the
     * closure the controller rather than a built list.
     */
    private fun updateBlocs() {
        scope.launch(uiDispatcher) {
            updateState(MediaEditionPhotoControllerUpdateBlocsClosure1x1(this@MediaEditionPhotoController))
        }
    }

    /**
     * Builds one bloc with id 0, whose item order is the screen's layout from top to bottom. The
     * radio and check labels are the companion constants, and the selections mirror picture.
     * Example: watermarkedIs and printIs true with transferIs false give labelsSelected Watermark,
     * Print, and with panoramaIs false the selected radio is Photo.
     */
    internal fun createListBlocs(): List<MediaEditionBloc> = listOf(
        MediaEditionBloc(
            id = 0,
            list = listOf(
                MediaEditionItem.MediaEditionPicture(picture.urlsNotWatermarked.getPictureUrl()),
                MediaEditionItem.MediaEditionSpace(16),
                MediaEditionItem.MediaEditionAction(getDictionaryLabelUseCase(Dictionary.Labels.text_editor), MediaEditionIconType.NONE, false),
                MediaEditionItem.MediaEditionAction(picture.name, MediaEditionIconType.DOWNLOAD, isDownloading),
                MediaEditionItem.MediaEditionSpace(32),
                MediaEditionItem.MediaEditionLabel(getDictionaryLabelUseCase(Dictionary.Labels.panoramic_view)),
                MediaEditionItem.MediaEditionSpace(16),
                MediaEditionItem.MediaEditionFlowRadio(
                    labels = listOf(PHOTO, PANORAMA),
                    selected = if (picture.panoramaIs) PANORAMA else PHOTO
                ),
                MediaEditionItem.MediaEditionSpace(32),
                MediaEditionItem.MediaEditionFlowCheck(
                    labels = listOf(WATERMARK, TRANSFER, PRINT),
                    labelsSelected = listOfNotNull(
                        if (picture.watermarkedIs) WATERMARK else null,
                        if (picture.transferIs) TRANSFER else null,
                        if (picture.printIs) PRINT else null,
                    )
                ),
                MediaEditionItem.MediaEditionSpace(24),
                MediaEditionItem.MediaEditionButton(getDictionaryLabelUseCase(Dictionary.Labels.delete)),
                MediaEditionItem.MediaEditionSpace(24),
            )
        )
    )

    /**
     * These labels are both the text shown and the values onInteraction compares against, so
     * changing one changes both. They are not taken from the dictionary.
     */
    companion object {
        const val PHOTO = "Photo"
        const val PANORAMA = "360°"
        const val WATERMARK = "Watermark"
        const val TRANSFER = "Transfer"
        const val PRINT = "Print"
    }
}
