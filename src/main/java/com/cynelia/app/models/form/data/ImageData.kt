/*
 * Pairs an image string with its ImageSet kind, plus one fixed sample instance.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ImageSet

data class ImageData(
    val img: String,
    val type: ImageSet,
) {
    companion object {
        fun mock(): ImageData {
            return ImageData(img = "Label", type = ImageSet.HTTP)
        }
    }
}
