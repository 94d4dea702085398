/*
 * Contract for storing, listing, deleting and locating files in named subfolders, and for writing
 * a contact as a vCard file.
 */
package com.cynelia.app.platforms.file

import com.cynelia.app.datas.model.db.contact.Contact

interface FilesManager {
    fun saveFile(folder: String, name: String, data: ByteArray)
    fun listFiles(folder: String): Map<String, ByteArray>
    fun deleteFile(folder: String, name: String)
    fun getThetaFile(folder: String, name: String): String?
    fun buildVcfFile(folder: String, contact: Contact): String
}
