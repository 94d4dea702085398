package com.cynelia.app.ricoh

data class EntryItem(
    val name: String,
    val fileUrl: String,
    var selected: Boolean,
    val loading: Boolean = false,
    val pictureData: ByteArray?,
) {
    /**
     * Equality compares only pictureData contents; name, fileUrl, selected and loading are
     * ignored, so two items with equal bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EntryItem

        if (!pictureData.contentEquals(other.pictureData)) return false

        return true
    }

    /**
     * Hash uses pictureData contents to stay consistent with equals; null data hashes to zero.
     */
    override fun hashCode(): Int {
        return pictureData.contentHashCode()
    }
}
