/*
 * Enumerates two image kinds, HTTP and SVG, with no attached data.
 */
package com.cynelia.app.models.form

enum class ImageSet {
    HTTP, SVG
}
