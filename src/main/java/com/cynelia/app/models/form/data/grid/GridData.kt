/*
 * Holds a list of grid items with an optional listener, plus a mock instance. The mock covers
 * every GridType value at least once.
 */
package com.cynelia.app.models.form.data.grid

import com.cynelia.app.models.form.item.GridListener

data class GridData (
    val items: List<GridItem> = emptyList(),
    val listener: GridListener? = null
) {
    companion object {
        /**
         * One image address, reused by every mock item that has a url.
         */
        internal val image = "https://as2.ftcdn.net/v2/jpg/06/41/42/69/1000_F_641426931_sJkCqdIkiI5GPtbBQ92S7xIJk9akRo33.jpg"
        /**
         * Builds seven items with ids "0" to "6". The ADD and ADD_MEDIA entries have no url, and
         * only the last item sets editable to false.
         */
        fun mock() = GridData(
            listOf(
                GridItem("0", GridType.PHOTO, url = image),
                GridItem("1", GridType.PHOTO_360, url = image),
                GridItem("2", GridType.ADD, name = "Add"),
                GridItem("3", GridType.TRANSFER, name = "Image en cours de transfert", url = image),
                GridItem("4", GridType.MEDIA, name = "Clap.Video", url = image),
                GridItem("5", GridType.ADD_MEDIA, name = "Add Media"),
                GridItem("6", GridType.PHOTO_360, name = "Media not editable", url = image, editable = false)
            )
        )
    }
}
