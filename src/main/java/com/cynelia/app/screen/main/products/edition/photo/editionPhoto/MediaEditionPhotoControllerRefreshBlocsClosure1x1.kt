/*
 * State reducer that installs the block list captured at construction and clears loading in the
 * same copy. A refresh result therefore also ends the loading state.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionBloc

class MediaEditionPhotoControllerRefreshBlocsClosure1x1(private val listBlocs : List<MediaEditionBloc>): (MediaEditionPhotoState) -> MediaEditionPhotoState {
    override fun invoke(value: MediaEditionPhotoState): MediaEditionPhotoState {
        return value.copy(listBlocs = listBlocs, loading = false)
    }
}
