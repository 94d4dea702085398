/*
 * Holds the picture view's values, with equality and hashing overridden so that two states are
 * compared by the contents of their picture bytes alone.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

data class MediaRicohPictureState(
    val pictureUri: String? = null,
    val pictureData: ByteArray? = null,
    val loading: Boolean = false,
    val resume: String,
    val keep: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MediaRicohPictureState

        // If both arrays are null the states are equal, and if only one is null they differ.
        // Otherwise the bytes are compared element by element, and the URI, loading, resume and
        // keep fields are never checked.
        if (pictureData != null) {
            if (other.pictureData == null) return false
            if (!pictureData.contentEquals(other.pictureData)) return false
        } else if (other.pictureData != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, which matches equals treating two null arrays as equal.
        return pictureData?.contentHashCode() ?: 0
    }
}
