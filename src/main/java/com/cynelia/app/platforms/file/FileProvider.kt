/*
 * Supplies the okio file system and the app's private root directory.
 */
package com.cynelia.app.platforms.file

import okio.FileSystem
import okio.Path

interface FileProvider {
    val fileSystem: FileSystem
    val applicationDir: Path
}
