/*
 * Builds the local file name for a document, works out whether it is downloading, downloaded or
 * ready, and formats a size given in kilobytes as readable text. getStatus reuses
 * getDocumentFileName without an extension, so the existence check depends on that naming.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.extensions.removeExtension
import com.cynelia.app.extensions.roundTo
import com.cynelia.app.models.general.DocumentStatusType
import kotlin.math.roundToInt

object DocumentInjector {
    fun getDocumentFileName(id: Int, name: String?, extension: String? = null): String {
        val nameLabel = if (!name.isNullOrEmpty()) "-$name" else ""
        // The extension is appended as given, so it must carry its own dot, as getExtension
        // returns it: id 12, name "report", extension ".pdf" gives "12-report.pdf", while a null
        // or empty name gives "12.pdf".
        return id.toString() + nameLabel + if (extension.isNullOrEmpty()) "" else extension
    }

    fun getNameWithoutExtension(docName: String?): String {
        return docName?.removeExtension() ?: ""
    }

    fun getExtension(docName: String?): String? {
        return if (docName.isNullOrEmpty()) {
            null
        } else {
            // lastIndexOf keeps only the final suffix with its dot: "a.tar.gz" gives ".gz". A name
            // with no dot gives null.
            val index = docName.lastIndexOf(".")
            if (index != -1) {
                docName.substring(index)
            }
            else {
                null
            }
        }
    }

    fun getStatus(document: Document, downloading: List<Int>): DocumentStatusType {
        // A running download wins over any file already on disk. Otherwise the file's presence
        // decides between DOWNLOADED and READY.
        return if(downloading.contains(document.id)) {
            DocumentStatusType.IN_PROGRESS
        } else {
            val fileName = getDocumentFileName(document.id, document.name)
            return if(Injector.Platform.toolsManager.externalFileExists(fileName)) DocumentStatusType.DOWNLOADED
            else DocumentStatusType.READY
        }
    }

    // docSize is given in kilobytes
    fun getSize(docSize: Int?): String {
        return if(docSize == null) ""
        else (docSize.toDouble() * 1024).bytesToHumanReadableSize()
    }

    /**
     * The thresholds are Int powers of two compared against the Double byte count. For docSize
     * 2048 the value is 2097152 bytes, which reaches 1 shl 20, so 2097152 / 1048576 = 2.0 is
     * passed to roundTo(1) and labelled MB.
     */
    private fun Double.bytesToHumanReadableSize(): String {
        return when {
            this >= 1 shl 30 -> "${(this / (1 shl 30)).roundTo(1)} GB"
            this >= 1 shl 20 -> "${(this / (1 shl 20)).roundTo(1)} MB"
            this >= 1 shl 10 -> "${(this / (1 shl 10)).roundTo(1)} kB"
            else -> "${this.roundToInt()} bytes"
        }
    }
}
