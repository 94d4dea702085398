/*
 * State reducer that sets actionEnabled from the controller's hasUpdate check and replaces the
 * block list with a fresh one from createListBlocs, both in one copy.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

class MediaEditionPhotoControllerUpdateBlocsClosure1x1(private val controller: MediaEditionPhotoController) : (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(state: MediaEditionPhotoState): MediaEditionPhotoState {
        val hasUpdate = controller.hasUpdate()
        return state.copy(actionEnabled = hasUpdate, listBlocs = controller.createListBlocs())
    }
}
