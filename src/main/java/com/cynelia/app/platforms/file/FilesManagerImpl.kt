/*
 * Stores app files under named subfolders of the internal files directory through okio, and
 * exports a contact as a vCard 3.0 file. Each method resolves the folder against
 * FileProviderImpl's applicationDir; the writers create it first, while the readers and the
 * deleter return early when it is missing. Files are written whole, and listFiles reads every file
 * in a folder fully into memory.
 */
package com.cynelia.app.platforms.file

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import okio.buffer
import okio.use

class FilesManagerImpl : FilesManager {

    private val fileProvider = FileProviderImpl()

    override fun saveFile(folder: String, name: String, data: ByteArray) {
        val fileSystem = fileProvider.fileSystem
        val subFolder = fileProvider.applicationDir.resolve(folder)
        // mustCreate=false lets an existing folder pass; only one level is created, so a nested
        // folder path needs its parent to exist.
        fileSystem.createDirectory(subFolder, false)
        // mustCreate=false on the sink replaces an existing file of the same name; close flushes
        // the buffered bytes to disk.
        fileSystem.sink(subFolder.resolve(name), false).buffer().apply {
            write(data)
            close()
        }
    }

    override fun listFiles(folder: String): Map<String, ByteArray> {
        val fileSystem = fileProvider.fileSystem
        val subFolder = fileProvider.applicationDir.resolve(folder)
        return HashMap<String, ByteArray>().also { map ->
            if (!fileSystem.exists(subFolder)) return map.toMap()
            fileProvider.fileSystem.list(subFolder).forEach { path ->
                fileSystem.source(path).buffer().use {
                    // Keys are bare file names, and each value is the file's full content.
                    map[path.name] = it.readByteArray()
                }
            }
        }.toMap()
    }

    override fun deleteFile(folder: String, name: String) {
        val fileSystem = fileProvider.fileSystem
        val subFolder = fileProvider.applicationDir.resolve(folder)
        // A missing folder or file makes the call a silent no-op.
        if (!fileSystem.exists(subFolder)) return
        val toDeletePath = subFolder.resolve(name)
        if (!fileSystem.exists(toDeletePath)) return
        fileSystem.delete(toDeletePath, false)
    }

    /**
     * Returns the full path string of an existing file, or null when the folder or file is absent.
     */
    override fun getThetaFile(folder: String, name: String): String? {
        val fileSystem = fileProvider.fileSystem
        val subFolder = fileProvider.applicationDir.resolve(folder)
        if (!fileSystem.exists(subFolder)) return null
        val pdfPath = subFolder.resolve(name)
        if (!fileSystem.exists(pdfPath)) return null
        return pdfPath.toString()
    }

    override fun buildVcfFile(folder: String, contact: Contact): String {
        val fileSystem = fileProvider.fileSystem
        val subFolder = fileProvider.applicationDir.resolve(folder)
        fileSystem.createDirectory(subFolder, false)
        // The file name is fixed, so each export replaces the previous vCard in that folder.
        val vcfPath = subFolder.resolve("cynelia_contact.vcf")
        fileSystem.sink(vcfPath, false).buffer().apply {
            val codeCountry = contact.country ?: ""
            val country = GetRealCountryNameByCodeUseCase().invoke(codeCountry)
            // UTC matches the trailing Z of the REV value.
            val timeStamp = Clock.System.now().toLocalDateTime(TimeZone.UTC)
            // Revision timestamp in the basic ISO form yyyyMMddTHHmmssZ
            val revision = "" + timeStamp.year + timeStamp.monthNumber.toString().padStart(2, '0') +
                timeStamp.dayOfMonth.toString().padStart(2, '0') + "T" + timeStamp.hour.toString().padStart(2, '0') +
                timeStamp.minute.toString().padStart(2, '0') + timeStamp.second.toString().padStart(2, '0') + "Z"

            // Each property line ends with CRLF, as the vCard format requires.
            writeUtf8("BEGIN:VCARD\r\n")
            writeUtf8("VERSION:3.0\r\n")
            // N components are family;given;additional;prefix, so civility fills the honorific
            // prefix slot.
            writeUtf8("N:${contact.lastName};${contact.firstName};;${ContactInjector.getCivility(contact)}\r\n")
            writeUtf8("FN:${contact.firstName} ${contact.lastName}\r\n")
            writeUtf8("NICKNAME:${contact.name}\r\n")
            writeUtf8("TEL;TYPE=cell:${contact.mobile}\r\n")
            writeUtf8("TEL;TYPE=HOME,VOICE:${contact.phone}\r\n")
            writeUtf8("EMAIL;TYPE=PREF,INTERNET:${contact.email}\r\n")
            writeUtf8("URL:${contact.website}\r\n")
            writeUtf8("BDAY:${ContactInjector.getFormattedBirthday(contact.birthdayAt, "yyyyMMdd")}\r\n")
            // Components follow the vCard ADR order, with the first two (PO box and extended
            // address) left empty.
            writeUtf8("ADR;TYPE=HOME:;;${contact.address};${contact.cityValue};${contact.addressMore}" +
                ";${contact.postalCode};$country\r\n")
            writeUtf8("REV:$revision\r\n")
            writeUtf8("END:VCARD\r\n")

            close()
        }
        // Returns the path of the written file so callers can locate it.
        return vcfPath.toString()
    }
}
