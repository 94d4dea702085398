package com.cynelia.app.ricoh

/**
 * Bytes of a file (or thumbnail) downloaded from the camera.
 */
class ImgData(val rawData: ByteArray?)
