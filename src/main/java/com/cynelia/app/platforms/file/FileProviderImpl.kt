/*
 * Backs file access with okio's system file system and the app context's internal files directory,
 * resolved again on each read.
 */
package com.cynelia.app.platforms.file

import com.cynelia.app.AndroidInjection
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class FileProviderImpl : FileProvider {

    override val fileSystem: FileSystem
        get() = FileSystem.SYSTEM

    override val applicationDir: Path
        get() = AndroidInjection.appContext.filesDir.path.toPath()
}
