package com.cynelia.app.platforms.extensions

import com.cynelia.app.Html

/**
 * Returns the full JS action link
 */
fun Html.actionPlatform(action: String): String {
    // Example: action "open()" gives "App.open()".
    return "App.$action"
}
