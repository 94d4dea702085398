/*
 * Closed set of user inputs for the photo edition screen. Each click case carries the specific
 * list item that was clicked, typed to its own item subtype. The remaining cases cover back
 * navigation, the two answers to the quit dialog, and validation.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem

sealed class MediaEditionPhotoInteraction {
    data object GoBack : MediaEditionPhotoInteraction()
    data class ButtonClicked(val item: MediaEditionItem.MediaEditionButton) : MediaEditionPhotoInteraction()
    data class ButtonStateClicked(val item: MediaEditionItem.MediaEditionButtonState) : MediaEditionPhotoInteraction()
    data class ActionClicked(val item: MediaEditionItem.MediaEditionAction) : MediaEditionPhotoInteraction()
    data object OnDialogQuitOk : MediaEditionPhotoInteraction()
    data object OnDialogQuitCancel : MediaEditionPhotoInteraction()
    /**
     * Check and radio cases also carry the string value picked for that item.
     */
    data class CheckClicked(val item: MediaEditionItem.MediaEditionFlowCheck, val value: String) : MediaEditionPhotoInteraction()
    data class RadioClicked(val item: MediaEditionItem.MediaEditionFlowRadio, val value: String) : MediaEditionPhotoInteraction()
    data object Validate : MediaEditionPhotoInteraction()
}
