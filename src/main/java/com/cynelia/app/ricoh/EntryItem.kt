package com.cynelia.app.ricoh

data class EntryItem(
    val name: String,
    val fileUrl: String,
    var selected: Boolean,
    val loading: Boolean = false,
    val pictureData: ByteArray?,
) {
    /**
     * Equality compares name, fileUrl, loading and pictureData contents; the selected flag is
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EntryItem

        if (name != other.name) return false
        if (fileUrl != other.fileUrl) return false
        if (loading != other.loading) return false
        if (!pictureData.contentEquals(other.pictureData)) return false

        return true
    }

    /**
     * Hash uses name, fileUrl, loading and pictureData contents to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + fileUrl.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + pictureData.contentHashCode()
        return result
    }
}
